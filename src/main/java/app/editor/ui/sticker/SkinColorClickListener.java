/*
 * Shows the colour panel and sets isSkinColorVisible, the flag that TouchListener and the close
 * button check before hiding the panel again.
 */
package app.editor.ui.sticker;

import android.view.View;

/**
 * Shows the colour panel.
 */
public final class SkinColorClickListener implements View.OnClickListener {
    public final SkinColorState state;

    public SkinColorClickListener(SkinColorState state) {
        this.state = state;
    }

    @Override
    public final void onClick(View view) {
        state.rltSkinColor.setVisibility(View.VISIBLE);
        state.isSkinColorVisible = true;
    }
}
