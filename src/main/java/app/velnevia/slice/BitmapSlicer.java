package app.velnevia.slice;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bramerel.editor.velnevia.StartPointSeekBar;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Splits sourceBitmap into top, middle and bottom horizontal bands and stretches the middle band
 * while the seek bar is dragged.
 */
public class BitmapSlicer {
    public Bitmap sourceBitmap;

    public ImageView topImageView;
    public ImageView middleImageView;
    public ImageView bottomImageView;
    public LinearLayout imageContainer;

    public SliceCallback callback;

    public Bitmap topBitmap, middleBitmap, bottomBitmap, scaledMiddle;

    public int topOffset, middleHeight, middleTop;
    public int baseMiddleTop, baseMiddleBottom, baseMiddleHeight;
    public int shiftStep, minHeight, width;
    public int progress;

    public Canvas canvas;

    public AtomicBoolean animating;

    public StartPointSeekBar.OnSeekListener seekListener =
    new StartPointSeekBar.OnSeekListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onSeekStart(StartPointSeekBar seekBar) {
            // Only the first start cuts the bands. Later starts, while animating is still set,
            // undo the swap made at the previous seek end.
            // The height tool has by then put both geometries where the last drag left them (it
            // sets the bar back to 0), so that swap changes nothing and the kept bands go on.
            if (!animating.get()) {
                animating.set(true);
                shiftStep = Math.round(baseMiddleHeight * 0.1f);
                if (baseMiddleTop > baseMiddleBottom) {
                    topBitmap = Bitmap.createBitmap(sourceBitmap, 0, baseMiddleBottom, width,
                        baseMiddleTop - baseMiddleBottom);
                    topImageView.setVisibility(View.VISIBLE);
                } else {
                    topBitmap = null;
                    topImageView.setVisibility(View.GONE);
                }
                middleBitmap = Bitmap.createBitmap(sourceBitmap, 0, baseMiddleTop, width, baseMiddleHeight);
                // The bottom band covers whatever remains below the middle band. It is created
                // only when its height is positive.
                if (sourceBitmap.getHeight() - baseMiddleTop - baseMiddleHeight - baseMiddleBottom > 0) {
                    bottomBitmap = Bitmap.createBitmap(sourceBitmap, 0, baseMiddleTop + baseMiddleHeight,
                        width, sourceBitmap.getHeight() - baseMiddleTop - baseMiddleHeight - baseMiddleBottom);
                    bottomImageView.setVisibility(View.VISIBLE);
                } else {
                    bottomBitmap = null;
                    bottomImageView.setVisibility(View.GONE);
                }
                // This is a separate copy because onSeekChanged recycles scaledMiddle.
                // middleBitmap stays unscaled as the source for every rescale.
                scaledMiddle = Bitmap.createBitmap(sourceBitmap, 0, baseMiddleTop, width, baseMiddleHeight);
                topImageView.setImageBitmap(topBitmap);
                middleImageView.setImageBitmap(middleBitmap);
                bottomImageView.setImageBitmap(bottomBitmap);

                topOffset = baseMiddleBottom;
                middleHeight = baseMiddleHeight;
                middleTop = baseMiddleTop;
            } else {
                swapState(BitmapSlicer.this);
            }
            // The tool's snapshot reads the bands' geometry and the middle view, so it is told
            // once the bands are cut or kept.
            if (callback != null) callback.beforeSlice();
            
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            imageContainer.setVisibility(View.VISIBLE);
            imageContainer.requestLayout();
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onSeekEnd(StartPointSeekBar seekBar) {
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            // The final composite is drawn from the current geometry before any swap.
            if (topBitmap != null) {
                canvas.drawBitmap(topBitmap, 0, topOffset, null);
            }
            canvas.drawBitmap(scaledMiddle, 0, middleTop, null);
            if (bottomBitmap != null) {
                canvas.drawBitmap(bottomBitmap, 0, middleTop + middleHeight, null);
            }

            // If the geometry changed, swapping keeps the bands for the next drag. Otherwise
            // animation ends and every band bitmap is freed.
            if (middleTop != baseMiddleTop || middleHeight != baseMiddleHeight) {
                swapState(BitmapSlicer.this);
            } else {
                animating.set(false);
                progress = 0;
                if (topBitmap != null) topBitmap.recycle();
                middleBitmap.recycle();
                scaledMiddle.recycle();
                if (bottomBitmap != null) bottomBitmap.recycle();
            }
            if (callback != null) {
                // After the swap the base holds the geometry the drag left.
                callback.onSlice(copyOf(topBitmap), copyOf(scaledMiddle), copyOf(bottomBitmap), baseMiddleBottom, baseMiddleHeight);
            }
            imageContainer.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onSeekChanged(StartPointSeekBar seekBar, long progress) {
            SliceCallback callback = BitmapSlicer.this.callback;
            if (animating.get()) {
                // shiftStep is 10% of the middle height. With a middle of 200, step 20 and
                // progress 100, delta is 40.
                int delta = shiftStep * (int) progress / 50;
                // Growth is rejected when delta exceeds baseMiddleBottom, which would push the top
                // band above 0. Shrinking is rejected once 2 * delta + baseMiddleHeight falls
                // below 2 * minHeight.
                if ((delta > 0 || delta * 2 + baseMiddleHeight < minHeight * 2) && (baseMiddleBottom < delta || delta <= 0)) {
                    return;
                }

                // The top band moves up by delta and the middle grows by 2 * delta. The bottom
                // band, drawn at middleTop + middleHeight, moves down by delta.
                topOffset = baseMiddleBottom - delta;
                middleTop = baseMiddleTop - delta;
                middleHeight = baseMiddleHeight + 2 * delta;

                scaledMiddle.recycle();
                // progress is in pixels as the tool reads it: how far the top band moves down (the
                // middle loses twice that), so a drag that grows the middle gives a negative value.
                BitmapSlicer.this.progress = -delta;
                scaledMiddle = null;
                // A zero height leaves scaledMiddle null, which clears the middle view.
                if (middleHeight > 0) {
                    scaledMiddle = Bitmap.createScaledBitmap(middleBitmap, width, middleHeight, true);
                }
                middleImageView.setImageBitmap(scaledMiddle);
            }
        }
    };

    // Exchanges the base slice geometry with the current one
    public static void swapState(BitmapSlicer slicer) {
        int tempMiddleTop2 = slicer.baseMiddleBottom;
        slicer.baseMiddleBottom = slicer.topOffset;
        slicer.topOffset = tempMiddleTop2;
        int tempMiddleTop = slicer.baseMiddleTop;
        slicer.baseMiddleTop = slicer.middleTop;
        slicer.middleTop = tempMiddleTop;
        int tempMiddleHeight = slicer.baseMiddleHeight;
        slicer.baseMiddleHeight = slicer.middleHeight;
        slicer.middleHeight = tempMiddleHeight;
    }

    public interface SliceCallback {
        // Called when the user starts dragging the seek bar
        void beforeSlice();

        // Called when the user releases the seek bar, with copies of the bands (null where a band
        // is missing or freed), the top band's row and the middle's height
        void onSlice(Bitmap topSlice, Bitmap middleSlice, Bitmap bottomSlice, int topHeight, int middleHeight);
    }

    // The callback recycles what it gets while the bands stay for the next drag, so it is handed
    // copies; recycled or missing bands give null
    private static Bitmap copyOf(Bitmap bitmap) {
        return bitmap == null || bitmap.isRecycled() ? null : bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}
