package app.ui.overlay;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.mopub.common.Preconditions;
import com.mopub.common.util.Dips;

/**
 * A custom view displaying a loading modal overlay with a spinner.
 * This view should be easy to add and remove.
 */
public class LoadingOverlay extends ViewGroup {
    /**
     * The spinner to display when the overlay is shown.
     */
    public final ProgressBar spinner;
    /**
     * Half the spinner's side length in pixels. onLayout spans the spinner spinnerSize either side
     * of the centre, so the 25 dp set here gives a 50 dp square.
     */
    public int spinnerSize;

    /**
     * Creates a LoadingOverlay.  A spinner will be added to the view automatically.  Adding and
     * removing this view off a view hierarchy is up to the caller.  By default, the view's
     * visibility is gone.
     *
     * @param context The context in which the view is created
     */
    public LoadingOverlay(Context context) {
        super(context);

        final LinearLayout.LayoutParams MATCH_PARENT = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        MATCH_PARENT.gravity = Gravity.CENTER;

        setLayoutParams(MATCH_PARENT);
        // The overlay starts hidden. show() is what makes it visible.
        setVisibility(GONE);

        // Set up the background
        setBackgroundColor(Color.BLACK);
        // 180 of 255 is about 70% opaque, so the covered content stays faintly visible.
        getBackground().setAlpha(180);

        spinner = new ProgressBar(context);
        spinnerSize = Dips.asIntPixels(25.f, getContext());
        spinner.setIndeterminate(true);

        addView(spinner);
    }

    /**
     * Makes the overlay visible over the given view.  The view must not be null.  If the view does
     * not have a root view, then this method will do nothing.  The loading overlay must not have a
     * parent.
     *
     * @param viewToCover The view to cover
     * @return true if this view was successfully attached to the root view of {@param viewToCover}
     */
    public boolean show(View viewToCover) {
        Preconditions.checkNotNull(viewToCover);

        View rootView = viewToCover.getRootView();

        if (rootView == null || !(rootView instanceof ViewGroup)) {
            return false;
        }

        ViewGroup rootViewAsGroup = (ViewGroup) rootView;

        // Make this view visible and as big as the root view
        setVisibility(View.VISIBLE);
        // Uses the root's current size. If the root has not been laid out yet, this gives 0 x 0.
        setMeasuredDimension(rootView.getWidth(), rootView.getHeight());

        // addView throws if this overlay already has a parent, which is why the overlay must be
        // detached before show() is called.
        rootViewAsGroup.addView(this);
        forceLayout();

        return true;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // If the layout changes, we need to recompute the position of the spinner
        if (!changed) return;

        /*
         * The spinner is centered in this view, so compute the offsets and place the spinner.
         */
        int centerX = (left + right) / 2;
        int centerY = (top + bottom) / 2;

        // Centre of the given bounds plus or minus spinnerSize. For example, bounds 0..1080 with
        // spinnerSize 25 put the spinner at 515..565.
        spinner.layout(centerX - spinnerSize,
                centerY - spinnerSize,
                centerX + spinnerSize,
                centerY + spinnerSize);
    }

}
