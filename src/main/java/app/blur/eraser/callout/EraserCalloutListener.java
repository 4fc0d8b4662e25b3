package app.blur.eraser.callout;

import android.view.View;

import com.lorlalin.paste.photo.app.check.ui.CalloutDetailsFragment;

import app.cutout.eraser.CalloutView;

/**
 * Links a callout on the details screen back to that screen; a deselect puts the screen's option
 * bar back to its no-selection state.
 */
public class EraserCalloutListener implements CalloutView.CalloutListener {
    public final CalloutDetailsFragment fragment;

    public EraserCalloutListener(CalloutDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public void onCalloutDeselected() {
        // Cleared first, so the screen no longer edits the callout that was just deselected.
        fragment.currentCallout = null;
        // INVISIBLE rather than GONE, so the footer keeps its space and the layout does not jump.
        fragment.supportFooter.setVisibility(View.INVISIBLE);
        fragment.llSeekbar.setVisibility(View.GONE);
        fragment.llFont.setVisibility(View.GONE);
        fragment.llFill.setVisibility(View.GONE);
        // The mask option and move bars come back as the tools shown when nothing is selected.
        fragment.maskOption.setVisibility(View.VISIBLE);
        fragment.maskMove.setVisibility(View.VISIBLE);
    }
}
