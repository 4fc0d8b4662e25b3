/*
 * Hides the skin color panel with INVISIBLE, so its layout space is kept, and clears
 * isSkinColorVisible so the flag matches the panel.
 */
package app.editor.ui.sticker;

import android.view.View;

public final class SkinColorCloseListener implements View.OnClickListener {
    public final SkinColorState state;

    public SkinColorCloseListener(final SkinColorState state) {
        this.state = state;
    }

    @Override
    public final void onClick(View v) {
        this.state.rltSkinColor.setVisibility(View.INVISIBLE);
        this.state.isSkinColorVisible = false;
    }
}
