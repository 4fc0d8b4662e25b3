/*
 * Shared state for the circular mesh warp that MeshTouchListener runs. It holds the view and
 * layout references and the cropped region at offsetX/offsetY, copied into meshBitmap. It also
 * holds the displacement grid srcPoints, the output grid dstPoints, and meshCanvas, which receives
 * the warped region. running decides whether a drag start runs setup and whether progress changes
 * draw.
 */
package app.velnevia.warp;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bramerel.editor.velnevia.ScaleImage;

import e.m.a.slim.SeekListener;

import java.util.concurrent.atomic.AtomicBoolean;

public class MeshState {
    /**
     * Screen density rounded to an int, so 2.625 becomes 3.
     */
    public final int densityScale = Math.round(Resources.getSystem().getDisplayMetrics().density);
    public float[] matrixValues;
    public int gridCols;
    public int pointCount;
    public ScaleImage imageView;
    public ConstraintLayout layout;
    public float scale;
    public float cellSize;
    public int edgeInset;
    public int maxX;
    public int maxY;
    public int offsetX;
    public int offsetY;
    public Bitmap sourceBitmap;
    public Bitmap meshBitmap;
    public float[] srcPoints;
    public float[] dstPoints;
    public Canvas meshCanvas;
    public float dragStartX;
    public float dragStartY;
    public float downX;
    public float downY;
    public int activeIndex;
    public int downIndex;
    public int pivotIndex;
    public float lastX;
    public float lastY;
    public AtomicBoolean running;
    public MeshCallback callback;
    public SeekListener listener;

    public MeshState() {
        // Matrix.getValues fills exactly nine floats.
        matrixValues = new float[9];
    }

    public void recycleBitmap() {
        if (meshBitmap != null && !meshBitmap.isRecycled()) {
            meshBitmap.recycle();
        }

    }

    public interface MeshCallback {
    }
}
