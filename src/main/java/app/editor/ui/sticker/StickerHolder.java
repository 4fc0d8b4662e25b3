package app.editor.ui.sticker;

import com.lorlalin.paste.photo.app.check.pack.base.listener.StickerFragment;

/**
 * Holds the sticker screen whose image transform decorated text stickers follow.
 */
public class StickerHolder {
    /**
     * Final, so a holder always refers to the same sticker screen.
     */
    public final StickerFragment fragment;

    public StickerHolder(StickerFragment fragment) {
        this.fragment = fragment;
    }
}
