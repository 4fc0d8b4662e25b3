/*
 * Each click collapses the panel's expandable section and turns the arrow to -90 degrees, or
 * expands it and resets the arrow to 0.
 */
package app.callout.ui;

import android.view.View;

public class ToggleVisibilityListener implements View.OnClickListener {
    public final CalloutPanelFragment panel;

    public ToggleVisibilityListener(CalloutPanelFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        // Only VISIBLE counts as open, so an INVISIBLE section is made visible on click; GONE also
        // frees its layout space.
        if (panel.expandableLayout.getVisibility() == View.VISIBLE) {
            panel.expandableLayout.setVisibility(View.GONE);
            panel.arrowIcon.setRotation(-90);
        } else {
            panel.expandableLayout.setVisibility(View.VISIBLE);
            panel.arrowIcon.setRotation(0);
        }
    }
}
