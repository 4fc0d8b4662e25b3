/*
 * Switches the border fragment into inside mode. It stores -2 as the selected index, sets the
 * preview to mode -2 and sets the tvRadius label to Opacity. It then selects the inside button and
 * clears the outside one.
 */
package app.border.listener;

import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.fragment.build.BorderFragment;

public final class OpacityModeClickListener implements View.OnClickListener {

    public final BorderFragment fragment;

    public OpacityModeClickListener(BorderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        BorderFragment f = this.fragment;

        // Inside mode: the slider controls opacity
        f.selectedIndex = -2;
        f.previewView.setMode(-2);
        f.tvRadius.setText("Opacity");

        f.buttonOutside.setSelected(false);
        f.buttonInside.setSelected(true);
    }
}
