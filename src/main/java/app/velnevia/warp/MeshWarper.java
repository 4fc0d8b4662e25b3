/*
 * Applies a sideways wave to the crop of source under the layout, driven by a seek bar. A drag
 * start while running is false crops source to the layout, lays a 10-column grid into warpPoints
 * and stores x offsets in origPoints. Each progress change updates the x values of warpPoints
 * through MathUtils.map, using those offsets and the progress step since the last call. It then
 * warps srcBitmap through the grid and draws the result onto canvas at the crop offset.
 */
package app.velnevia.warp;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bramerel.editor.velnevia.ScaleImage;
import com.bramerel.editor.velnevia.StartPointSeekBar;

import app.util.MathUtils;
import e.m.a.slim.SeekListener;

import java.util.concurrent.atomic.AtomicBoolean;

public class MeshWarper {
    public float[] matrixValues = new float[9];
    public ScaleImage imageView;
    public ConstraintLayout layout;
    public Bitmap source;
    public Bitmap srcBitmap;
    public int offsetX;
    public int offsetY;
    public long lastTime;
    public AtomicBoolean running;
    public SeekListener listener;
    public int gridCols;
    public int gridRows;
    public float[] origPoints;
    public int pointCount;
    public float[] warpPoints;
    public Canvas canvas;
    public StartPointSeekBar.OnSeekBarChangeListener seekListener = new StartPointSeekBar.OnSeekBarChangeListener() {
        @Override
        @SuppressLint("ClickableViewAccessibility")
        public void onStartTrackingTouch(final StartPointSeekBar seekBar) {
            if (MeshWarper.this.listener != null) {
                MeshWarper.this.listener.onSeekStart(seekBar);
            }

            if (!MeshWarper.this.running.get()) {
                // Resetting lastTime to 0 makes the first progress change measure its step from 0.
                MeshWarper.this.lastTime = 0L;
                MeshWarper.this.imageView.getImageMatrix().getValues(MeshWarper.this.matrixValues);
                // Gives the layout's position in bitmap pixels: the view offset minus the matrix
                // translation, divided by the matrix scale.
                MeshWarper.this.offsetX = Math.round((MeshWarper.this.layout.getTranslationX() - MeshWarper.this.matrixValues[2]) / MeshWarper.this.matrixValues[0]);
                MeshWarper.this.offsetY = Math.round((MeshWarper.this.layout.getTranslationY() - MeshWarper.this.matrixValues[5] - (float) MeshWarper.this.imageView.getPaddingTop()) / MeshWarper.this.matrixValues[4]);
                int imageWidth = Math.round((float) MeshWarper.this.layout.getWidth() / MeshWarper.this.matrixValues[0]);
                int imageHeight = Math.round((float) MeshWarper.this.layout.getHeight() / MeshWarper.this.matrixValues[4]);
                float centerX = (float) imageWidth / 2.0F;
                float centerY = (float) imageHeight / 2.0F;
                // leftX and topY place the wave's centre relative to the crop. They start at the
                // centre column and at the top edge.
                float leftX = centerX;
                float topY = 0.0F;
                // A layout that hangs off the left edge is clipped. With offsetX -20 and width
                // 200, the crop shrinks to 180 and starts at 0, and leftX moves from 100 to 80 so
                // the wave keeps its centre.
                if (MeshWarper.this.offsetX < 0) {
                    imageWidth += MeshWarper.this.offsetX;
                    leftX = centerX + (float) MeshWarper.this.offsetX;
                    MeshWarper.this.offsetX = 0;
                }

                // When the layout is clipped at the top, topY shifts the sine phase so the wave
                // still spans the full layout height.
                if (MeshWarper.this.offsetY < 0) {
                    topY = (float) (-MeshWarper.this.offsetY);
                    imageHeight += MeshWarper.this.offsetY;
                    MeshWarper.this.offsetY = 0;
                }

                imageWidth = Math.min(imageWidth, MeshWarper.this.source.getWidth() - MeshWarper.this.offsetX);
                imageHeight = Math.min(imageHeight, MeshWarper.this.source.getHeight() - MeshWarper.this.offsetY);
                // Crops under 50 pixels in either direction are skipped and running stays false,
                // so progress changes draw nothing.
                if (imageWidth < 50 || imageHeight < 50) {
                    return;
                }

                MeshWarper.this.srcBitmap = Bitmap.createBitmap(MeshWarper.this.source, MeshWarper.this.offsetX, MeshWarper.this.offsetY, imageWidth, imageHeight);
                MeshWarper.this.gridCols = 10;
                float cellW = (float) imageWidth / (float) 10;
                // About one row per 10 pixels, capped at 30: a height of 120 gives 12 rows and 500
                // gives 30.
                MeshWarper.this.gridRows = Math.min(imageHeight / 10, 30);
                float cellH = (float) imageHeight / (float) MeshWarper.this.gridRows;
                // Counts floats: 11 columns by gridRows+1 rows by 2, so 12 rows give 11×13×2 =
                // 286.
                MeshWarper.this.pointCount = (MeshWarper.this.gridCols + 1) * (MeshWarper.this.gridRows + 1) * 2;
                MeshWarper.this.warpPoints = new float[MeshWarper.this.pointCount];
                MeshWarper.this.origPoints = new float[MeshWarper.this.pointCount];

                for (int i = 0; i < MeshWarper.this.pointCount; i += 2) {
                    int value = i / 2;
                    int col = value % (MeshWarper.this.gridCols + 1);
                    int row = value / (MeshWarper.this.gridCols + 1);
                    float baseX = (float) col * cellW;
                    float baseY = (float) row * cellH;
                    MeshWarper.this.warpPoints[i] = baseX;
                    MeshWarper.this.warpPoints[i + 1] = baseY;

                    // Inner columns move horizontally along a half sine wave over the height.
                    if (col != 0 && col != MeshWarper.this.gridCols) {
                        // The offset is (baseX-leftX)·sin(π·(baseY+topY)/layout
                        // height)·cellW/centerX. With width 200, column 8 (x 160, which is 60 past
                        // centre) at mid-height gets 60×1×20/100 = 12, while the top and bottom
                        // rows get 0. Edge columns and all y entries stay 0.
                        MeshWarper.this.origPoints[i] = (baseX - leftX) * ((float) Math.sin((double) (baseY + topY) * Math.PI / (double) (centerY * 2.0F)) * cellW) / centerX;
                    }
                }

                MeshWarper.this.running.set(true);
            }
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public void onStopTrackingTouch(StartPointSeekBar seekBar) {
            if (MeshWarper.this.listener != null) {
                MeshWarper.this.listener.onSeekEnd(seekBar);
            }
        }

        @Override
        public void onProgressChanged(StartPointSeekBar seekBar, long time) {

            if (MeshWarper.this.running.get()) {

                long last = MeshWarper.this.lastTime;
                MeshWarper.this.lastTime = time;
                for (int i = 0; i < MeshWarper.this.pointCount; i += 2) {

                    // Only x entries change. Each call feeds back the previous warpPoints value
                    // together with the step since the last call, so the result depends on the
                    // whole sequence of progress values.
                    MeshWarper.this.warpPoints[i] = MathUtils.map(MeshWarper.this.origPoints[i], time - last, 50f, MeshWarper.this.warpPoints[i]);
                }
                // srcBitmap stays unchanged: each call warps it into a temporary bitmap, which is
                // recycled after being drawn onto canvas.
                Bitmap copy = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(), Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(copy);
                canvas.drawBitmapMesh(MeshWarper.this.srcBitmap, MeshWarper.this.gridCols, MeshWarper.this.gridRows, MeshWarper.this.warpPoints, 0, null, 0, null);
                MeshWarper.this.canvas.drawBitmap(copy, (float) MeshWarper.this.offsetX, (float) MeshWarper.this.offsetY, null);
                copy.recycle();


            }
        }
    };
}
