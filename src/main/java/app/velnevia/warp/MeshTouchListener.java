/*
 * Applies a radial bulge to a square-gridded crop of the image, driven by a seek bar. When a drag
 * starts while running is false, it maps the layout into bitmap pixels and copies that region into
 * meshBitmap. It then stores in srcPoints, for each grid point, a displacement that fades out
 * toward the crop's half-width. Each progress change scales those displacements, warps the
 * unchanged crop through them and composites the result onto meshCanvas.
 */
package app.velnevia.warp;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.bramerel.editor.velnevia.StartPointSeekBar;

public class MeshTouchListener implements StartPointSeekBar.OnSeekBarChangeListener {
    public final MeshState editor;

    public MeshTouchListener(MeshState editor) {
        this.editor = editor;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onStartTrackingTouch(StartPointSeekBar seekBar) {
        if (editor.listener != null) {
            editor.listener.onSeekStart(seekBar);
        }

        if (!editor.running.get()) {
            editor.imageView.getImageMatrix().getValues(editor.matrixValues);
            // Converts the layout's near edge from view to bitmap pixels: it subtracts the matrix
            // translation (index 2) and the padding, then divides by the x scale (index 0). y uses
            // indices 5 and 4.
            editor.offsetX = (int) ((editor.layout.getTranslationX() - editor.matrixValues[2] - (float) editor.imageView.getPaddingLeft()) / editor.matrixValues[0]);
            editor.offsetY = (int) ((editor.layout.getTranslationY() - editor.matrixValues[5] - (float) editor.imageView.getPaddingTop()) / editor.matrixValues[4]);
            // The far edge lies edgeInset view pixels past the near one, so the crop is about
            // edgeInset divided by the scale in each direction.
            int endX = (int) ((editor.layout.getTranslationX() + editor.edgeInset - editor.matrixValues[2] - (float) editor.imageView.getPaddingLeft()) / editor.matrixValues[0]);
            int endY = (int) ((editor.layout.getTranslationY() + editor.edgeInset - editor.matrixValues[5] - (float) editor.imageView.getPaddingTop()) / editor.matrixValues[4]);
            // Setup runs only when the crop reaches into the bitmap. Otherwise running stays false
            // and progress changes draw nothing.
            if (endX >= 1 && endY >= 1 && editor.offsetX < editor.maxX && editor.offsetY < editor.maxY) {
                editor.running.set(true);
                editor.meshBitmap = Bitmap.createBitmap(endX - editor.offsetX, endY - editor.offsetY, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(editor.meshBitmap);
                canvas.drawBitmap(editor.sourceBitmap, -editor.offsetX, -editor.offsetY, null);
                // The grid gets one cell per 5 pixels, capped at 10: a 30-pixel crop gets 6
                // columns and a 200-pixel crop gets 10. It has as many rows as columns.
                editor.gridCols = Math.min((int) ((float) (endX - editor.offsetX) / 5.0F), 10);
                // Counts floats, not points: 10 columns give 11×11×2 = 242.
                editor.pointCount = (editor.gridCols + 1) * (editor.gridCols + 1) * 2;
                editor.srcPoints = new float[editor.pointCount];
                editor.dstPoints = new float[editor.pointCount];
                editor.cellSize = (float) editor.meshBitmap.getWidth() / (float) editor.gridCols;
                float radius = (float) editor.meshBitmap.getWidth() / 2.0F;
                float center = (float) editor.meshBitmap.getWidth() / 2.0F;

                // Displacement falls off linearly from the centre to the edge of the circle.
                for (int i = 0; i < editor.pointCount; i += 2) {
                    int index = i / 2;
                    int col = index % (editor.gridCols + 1);
                    int row = index / (editor.gridCols + 1);
                    float lx = (float) col * editor.cellSize - center;
                    float ly = (float) row * editor.cellSize - center;
                    float dist = (float) Math.sqrt(Math.pow(lx, 2.0D) + Math.pow(ly, 2.0D));
                    if (dist < radius) {
                        // With width 100 (radius 50), the point at (25, 50) has lx -25, ly 0,
                        // distance 25 and strength 0.5, so its displacement is (-12.5, 0). Points
                        // at or beyond the radius stay fixed.
                        float strength = (radius - dist) / radius;
                        editor.srcPoints[i] = lx * strength;
                        editor.srcPoints[i + 1] = ly * strength;
                    } else {
                        editor.srcPoints[i] = 0.0F;
                        editor.srcPoints[i + 1] = 0.0F;
                    }
                }

            }
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onStopTrackingTouch(StartPointSeekBar seekBar) {
        if (editor.listener != null) {
            editor.listener.onSeekEnd(seekBar);
        }

    }

    @Override
    public void onProgressChanged(StartPointSeekBar seekBar, long value) {
        if (editor.running.get()) {
            for (int i = 0; i < editor.pointCount; i += 2) {
                int index = i / 2;
                int col = index % (editor.gridCols + 1);
                int row = index / (editor.gridCols + 1);
                // value 75 applies the full displacement, 0 gives the regular grid, and negative
                // values push points the other way.
                float factor = value / 75.0F;
                editor.dstPoints[i] = editor.srcPoints[i] * factor + (float) col * editor.cellSize;
                editor.dstPoints[i + 1] = editor.srcPoints[i + 1] * factor + (float) row * editor.cellSize;
            }
            // Each change warps the original meshBitmap into a fresh bitmap, so results do not
            // build up. That bitmap is recycled once it is copied onto meshCanvas at the crop
            // offset.
            Bitmap bitmap = Bitmap.createBitmap(editor.meshBitmap.getWidth(), editor.meshBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmapMesh(editor.meshBitmap, editor.gridCols, editor.gridCols, editor.dstPoints, 0, null, 0, null);
            editor.meshCanvas.drawBitmap(bitmap, editor.offsetX, editor.offsetY, null);
            bitmap.recycle();
            editor.imageView.invalidate();
        }
    }
}
