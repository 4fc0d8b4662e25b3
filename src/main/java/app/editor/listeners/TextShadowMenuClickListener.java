package app.editor.listeners;

import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;

import app.ads2.sticker.item.StickerImageItem;
import com.lorlalin.paste.photo.app.check.pack.TextFragment;

/**
 * Shows panel 6 and, if the selected sticker has no shadow radius yet,
 * sets its shadow colour to black and moves the blur seek bar to 5.
 */
public final class TextShadowMenuClickListener implements View.OnClickListener {

    public final TextFragment textFragment;

    public TextShadowMenuClickListener(TextFragment textFragment) {
        this.textFragment = textFragment;
    }

    @Override
    public final void onClick(View view) {
        TextFragment fragment = this.textFragment;
        // The panel is shown on every click. The defaults below apply only when a sticker is
        // selected.
        fragment.showPanel(6);
        StickerImageItem sticker = fragment.selectedSticker;
        SeekBar seek = fragment.shadowBlurSeekBar;
        // A zero shadow radius counts as no shadow yet. Only then are the colour and blur defaults
        // applied, so existing shadows keep their settings.
        if (sticker != null && sticker.getTextData().shadowBlur == 0) {
            sticker.getTextData().shadowColor = Color.BLACK;
            // Only the bar is moved here. Any blur value reaches the sticker through whatever
            // change listener the bar has.
            seek.setProgress(5);
            sticker.invalidate();
        }
    }
}
