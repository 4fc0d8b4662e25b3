/*
 * Handles PreviewPanel's refine button. Unlike the two mask mode listeners, it leaves currentMode
 * and the mask icons untouched, so refine is flagged on top of whichever mask mode is active.
 */
package app.editor.ui.sticker;

import android.view.View;

import java.util.Objects;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

public final class RefineModeClickListener implements View.OnClickListener {
    public final PreviewPanel controller;

    public RefineModeClickListener(PreviewPanel controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        PreviewPanel controller = this.controller;
        // Marks refine as requested and shows the options bar. Throws if
        // targetHolder is null.
        controller.refineRequested = true;
        controller.refineIcon.setImageResource(R.drawable.ic_refine_selected);
        controller.optionsBar.setVisibility(View.VISIBLE);
        Objects.requireNonNull(controller.targetHolder);
        // refineModeEnabled is cleared only if the null check above passes. refineRequested and
        // the icon are already set by then.
        controller.refineModeEnabled = false;
    }
}
