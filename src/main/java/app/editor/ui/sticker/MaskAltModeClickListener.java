/*
 * Switches PreviewPanel to its maskAltMode. The erase icon gets its selected drawable at full
 * alpha, and the draw icon is dimmed to 127 of 255. The refine icon is reset, the options bar is
 * hidden and maskModeEnabled is cleared.
 */
package app.editor.ui.sticker;

import android.view.View;

import java.util.Objects;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

public final class MaskAltModeClickListener implements View.OnClickListener {
    public final PreviewPanel controller;

    public MaskAltModeClickListener(PreviewPanel controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        PreviewPanel controller = this.controller;
        controller.maskModeIcon.setImageResource(R.drawable.ic_mask_draw);
        controller.maskModeIcon.setAlpha(127);
        controller.maskAltIcon.setImageResource(R.drawable.ic_mask_erase_selected);
        controller.maskAltIcon.setAlpha(255);
        controller.refineIcon.setImageResource(R.drawable.ic_refine);
        controller.currentMode = controller.maskAltMode;
        controller.optionsBar.setVisibility(View.INVISIBLE);
        // A null targetHolder throws here, after the icons, currentMode and options bar have
        // already changed.
        Objects.requireNonNull(controller.targetHolder);
        controller.maskModeEnabled = false;
    }
}
