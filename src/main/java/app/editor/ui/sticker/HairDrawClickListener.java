package app.editor.ui.sticker;

import android.view.View;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

/**
 * Switches the colour tool to drawing: the draw icon is selected and opaque, erase dimmed.
 */
public final class HairDrawClickListener implements View.OnClickListener {
    public final SkinColorState state;

    public HairDrawClickListener(SkinColorState state) {
        this.state = state;
    }

    @Override
    public final void onClick(View view) {
        // onSlimTouch draws with state.paint, so this decides what the next stroke does.
        state.paint = state.strokePaint;
        state.drawButton.setImageResource(R.drawable.ic_mask_draw_selected);
        // ImageView alpha runs 0..255; 127 dims the inactive icon to about half.
        state.drawButton.setAlpha(255);
        state.eraseButton.setImageResource(R.drawable.ic_mask_erase);
        state.eraseButton.setAlpha(127);
    }
}
