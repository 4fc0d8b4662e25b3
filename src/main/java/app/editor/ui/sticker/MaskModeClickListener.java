package app.editor.ui.sticker;

import android.view.View;

import java.util.Objects;

public final class MaskModeClickListener implements View.OnClickListener {
    public final PreviewPanel controller;

    public MaskModeClickListener(PreviewPanel controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        PreviewPanel controller = this.controller;
        // Mask icon fully opaque (255), alternative icon half transparent (127), refine icon
        // reset. The resource ids are used as given.
        controller.maskModeIcon.setImageResource(2131231161);
        controller.maskModeIcon.setAlpha(255);
        controller.maskAltIcon.setImageResource(2131231072);
        controller.maskAltIcon.setAlpha(127);
        controller.refineIcon.setImageResource(2131231028);
        controller.currentMode = controller.maskMode;
        controller.optionsBar.setVisibility(View.INVISIBLE);
        // Throws if targetHolder is null. The holder's target is not read here.
        Objects.requireNonNull(controller.targetHolder);
        controller.maskModeEnabled = false;
    }
}
