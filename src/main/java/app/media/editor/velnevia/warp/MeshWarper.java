/*
 * Bends the part of a source bitmap that lies under a preview layout by moving mesh vertices
 * sideways as a seek bar is dragged. On seek start, while meshReady is false, the layout's
 * position and size are mapped through the image matrix into bitmap pixels. That region is then
 * cropped, and a vertex grid with a horizontal offset per vertex is built. Each progress change
 * shifts the vertex x values in place by the change since the previous progress, so the warp
 * accumulates, and paints the rendered mesh onto canvas.
 */
package app.media.editor.velnevia.warp;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bramerel.editor.velnevia.ScaleImage;
import com.bramerel.editor.velnevia.StartPointSeekBar;

import e.m.a.slim.SeekListener;

import java.util.concurrent.atomic.AtomicBoolean;

public class MeshWarper {
    public int gridCols;
    public int gridRows;
    public float[] verts;
    public float[] waveOffsets;
    public int vertexCount;
    public AtomicBoolean meshReady;
    public Canvas canvas;
    public Bitmap sourceBitmap;
    public Bitmap croppedBitmap;
    public ScaleImage scaleImage;
    public ConstraintLayout previewLayout;
    public SeekListener listener;
    /**
     * Index 0 and 4 hold the x and y scales of the image matrix, and 2 and 5 hold its
     * translations.
     */
    public float[] matrixValues = new float[9];
    public int originX, originY;
    public long lastTime;

    public StartPointSeekBar.OnSeekListener seekListener = new StartPointSeekBar.OnSeekListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onSeekStart(StartPointSeekBar seekBar) {
            SeekListener listener = MeshWarper.this.listener;
            if (listener != null) {
                listener.onSeekStart(seekBar);
            }
            // While meshReady is set, later starts keep the existing vertices and lastTime.
            if (!meshReady.get()) {
                lastTime = 0;
                scaleImage.getImageMatrix().getValues(matrixValues);

                // Removes the image translation (and the top padding for y), then divides by the
                // scale to get bitmap pixels.
                originX = Math.round((previewLayout.getTranslationX() - matrixValues[2]) / matrixValues[0]);
                originY = Math.round((previewLayout.getTranslationY() - matrixValues[5] - scaleImage.getPaddingTop()) / matrixValues[4]);

                int w = Math.round(previewLayout.getWidth() / matrixValues[0]);
                int h = Math.round(previewLayout.getHeight() / matrixValues[4]);
                float halfWidth = w / 2f;
                float circleCenterX = halfWidth;
                float circleRadius = h / 2f;
                float overflowY = 0;

                // If the region begins left of the bitmap it is trimmed, and the wave centre moves
                // with it so it stays over the layout's middle.
                if (originX < 0) {
                    circleCenterX += originX;
                    w += originX;
                    originX = 0;
                }
                // overflowY keeps the rows clipped above the bitmap, so the sine profile still
                // starts at the layout's top.
                if (originY < 0) {
                    overflowY = -originY;
                    h += originY;
                    originY = 0;
                }
                w = Math.min(w, sourceBitmap.getWidth() - originX);
                h = Math.min(h, sourceBitmap.getHeight() - originY);
                // Regions under 50 pixels on either side are skipped and meshReady stays false;
                // this also keeps gridRows at 5 or more.
                if (w < 50 || h < 50) {
                    return;
                }

                croppedBitmap = Bitmap.createBitmap(sourceBitmap, originX,
                    originY, w, h);

                float cellWidth;
                float cellHeight;

                gridCols = 10;
                cellWidth = w / (float) gridCols;
                // There is one row per ten pixels of height, capped at 30: h=200 gives 20 rows and
                // h=500 gives 30.
                gridRows = Math.min(h / gridCols, 30);
                cellHeight = h / (float) gridRows;

                // Each grid point takes two floats (x, y), so 20 rows give 11 × 21 × 2 = 462
                // entries.
                vertexCount = (gridCols + 1) * (gridRows + 1) * 2;
                verts = new float[vertexCount];
                waveOffsets = new float[vertexCount];

                for (int i = 0; i < vertexCount; i += 2) {
                    int gx = (i / 2) % (gridCols + 1);
                    int gy = (i / 2) / (gridCols + 1);
                    float baseX = gx * cellWidth;
                    float baseY = gy * cellHeight;
                    verts[i] = baseX;
                    verts[i + 1] = baseY;
                    // Horizontal shift per vertex, following a sine profile over the height; the outer columns stay fixed
                    if (gx != 0 && gx != gridCols) {
                        // The sine runs from 0 to π over the layout's full height and peaks
                        // mid-height; the offset grows with distance from the centre and has
                        // opposite signs on the two sides.
                        waveOffsets[i] = (baseX - circleCenterX) * ((float) Math.sin((baseY + overflowY) * Math.PI / (circleRadius * 2)) * cellWidth) / halfWidth;
                    }
                }

                meshReady.set(true);
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onSeekEnd(StartPointSeekBar seekBar) {
            SeekListener listener = MeshWarper.this.listener;
            if (listener != null) {
                listener.onSeekEnd(seekBar);
            }
        }

        @Override
        public void onSeekChanged(StartPointSeekBar seekBar, long progress) {
            if (!meshReady.get()) {
                return;
            }
            // deltaTime is the previous progress minus the new one, so going from 0 to 25 gives
            // -25 and moves each x by half its offset.
            long deltaTime = lastTime;
            lastTime = progress;
            deltaTime -= progress;

            float vFloat;
            for (int i = 0; i < vertexCount; i += 2) {
                vFloat = verts[i];
                verts[i] = (vFloat + waveOffsets[i] * (deltaTime / 50f));
            }

            Bitmap tempBitmap = Bitmap.createBitmap(
                croppedBitmap.getWidth(), croppedBitmap.getHeight(),
                Bitmap.Config.ARGB_8888
            );
            Canvas c = new Canvas(tempBitmap);
            c.drawBitmapMesh(croppedBitmap, gridCols, gridRows, verts,
                0, null, 0, null);

            canvas.drawBitmap(tempBitmap, originX, originY, null);
            tempBitmap.recycle();
        }
    };
}
