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
            // Every start cuts the bands again, from the baseline the tool set after the previous
            // drag (the tool puts the bar back to 0 then); bands left from that drag are freed.
            if (animating.get()) recycleBands();
            {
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
            }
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
                double percentage = progress;
                // Swapping does not change whether the two geometries are equal, so this is true
                // only when the drag ended back at the base geometry.
                boolean reset = (middleTop == baseMiddleTop && middleHeight == baseMiddleHeight);
                callback.onSlice(copyOf(topBitmap), copyOf(scaledMiddle), copyOf(bottomBitmap), topOffset, middleHeight);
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
                // progress is kept in pixels as the tool reads it: the top offset's change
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
        // Called when the user starts dragging the seek bar, once the bands are cut
        void beforeSlice();

        // Called when the user releases the seek bar, with copies of the bands that are still alive
        void onSlice(Bitmap topSlice, Bitmap middleSlice, Bitmap bottomSlice, int topHeight, int middleHeight);
    }

    public void recycleBands() {
        for (Bitmap bitmap : new Bitmap[]{topBitmap, middleBitmap, scaledMiddle, bottomBitmap}) {
            if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
        }
    }

    // The callback recycles what it gets, so it is handed copies; recycled or missing bands give null
    private static Bitmap copyOf(Bitmap bitmap) {
        return bitmap == null || bitmap.isRecycled() ? null : bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}
