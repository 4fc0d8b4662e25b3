package app.editor.ui.sticker;

import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.base.listener.StickerFragment;

/**
 * The Adjust entry of the sticker options opens the opacity panel, the sticker's one adjustable
 * value outside its own panels.
 */
public final class AdjustClickListener implements View.OnClickListener {
    public final StickerFragment fragment;

    public AdjustClickListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // A new StickerOpacityClickListener on each click, so Adjust acts exactly like the opacity
        // entry.
        new StickerOpacityClickListener(fragment).onClick(view);
    }
}
