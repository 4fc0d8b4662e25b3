/*
 * Switches PreviewPanel to its maskMode. It shows the selected draw icon, swaps the erase icon for
 * its unselected drawable and sets currentMode to maskMode. It then hides the options bar and
 * clears maskModeEnabled. This is the mirror of MaskAltModeClickListener.
 */
package app.editor.ui.sticker;

import android.view.View;

import java.util.Objects;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

public final class MaskModeClickListener implements View.OnClickListener {
    public final PreviewPanel controller;

    public MaskModeClickListener(PreviewPanel controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        PreviewPanel controller = this.controller;
        // Mask icon fully opaque (255), alternative icon half transparent (127), refine icon
        // reset.
        controller.maskModeIcon.setImageResource(R.drawable.ic_mask_draw_selected);
        controller.maskModeIcon.setAlpha(255);
        controller.maskAltIcon.setImageResource(R.drawable.ic_mask_erase);
        controller.maskAltIcon.setAlpha(127);
        controller.refineIcon.setImageResource(R.drawable.ic_refine);
        controller.currentMode = controller.maskMode;
        controller.optionsBar.setVisibility(View.INVISIBLE);
        // A null targetHolder throws NullPointerException here, after the icons and currentMode
        // have already changed, and maskModeEnabled is then left as it was.
        Objects.requireNonNull(controller.targetHolder);
        controller.maskModeEnabled = false;
    }
}
