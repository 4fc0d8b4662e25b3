package app.editor.ui.sticker;

import android.view.View;

import java.util.Objects;

public final class MaskAltModeClickListener implements View.OnClickListener {
    public final PreviewPanel controller;

    public MaskAltModeClickListener(PreviewPanel controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        PreviewPanel controller = this.controller;
        // Mirror of mask mode: this icon is half transparent (127) and the alternative fully
        // opaque (255). Throws if targetHolder is null.
        controller.maskModeIcon.setImageResource(2131231160);
        controller.maskModeIcon.setAlpha(127);
        controller.maskAltIcon.setImageResource(2131231073);
        controller.maskAltIcon.setAlpha(255);
        controller.refineIcon.setImageResource(2131231028);
        controller.currentMode = controller.maskAltMode;
        controller.optionsBar.setVisibility(View.INVISIBLE);
        Objects.requireNonNull(controller.targetHolder);
        controller.maskModeEnabled = false;
    }
}
