/*
 * Points the shared paint at clearPaint so later strokes in SkinColorState.onSlimTouch erase. It
 * also swaps the icons, showing erase selected at full alpha and draw dimmed to 127.
 */
package app.editor.ui.sticker;

import android.view.View;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

/**
 * Switches the colour tool to erasing: strokes clear the overlay.
 */
public final class HairEraseClickListener implements View.OnClickListener {
    public final SkinColorState state;

    public HairEraseClickListener(SkinColorState state) {
        this.state = state;
    }

    @Override
    public final void onClick(View view) {
        state.paint = state.clearPaint;
        state.drawButton.setImageResource(R.drawable.ic_mask_draw);
        state.drawButton.setAlpha(127);
        state.eraseButton.setImageResource(R.drawable.ic_mask_erase_selected);
        state.eraseButton.setAlpha(255);
    }
}
