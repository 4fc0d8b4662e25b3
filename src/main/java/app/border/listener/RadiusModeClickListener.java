/*
 * Switches the border fragment into outside mode, mirroring the opacity listener. The selected
 * index and the preview mode both become -1 and the label reads Radius. The outside button is
 * selected and the inside one is cleared.
 */
package app.border.listener;

import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.fragment.build.BorderFragment;

public final class RadiusModeClickListener implements View.OnClickListener {

    public final BorderFragment fragment;

    public RadiusModeClickListener(BorderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        BorderFragment f = this.fragment;

        // Outside mode: the slider controls the radius
        f.selectedIndex = -1;
        f.previewView.setMode(-1);
        f.tvRadius.setText("Radius");

        f.buttonOutside.setSelected(true);
        f.buttonInside.setSelected(false);
    }
}
