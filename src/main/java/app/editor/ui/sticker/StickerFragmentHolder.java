package app.editor.ui.sticker;

import com.lorlalin.paste.photo.app.check.pack.base.listener.StickerFragment;

import photo.editor.eraser.EraserView;

/**
 * Eraser callback that keeps a reference to the sticker fragment it reports to.
 */
public class StickerFragmentHolder implements EraserView.EraserCallback {
    public final StickerFragment fragment;

    public StickerFragmentHolder(StickerFragment fragment) {
        this.fragment = fragment;
    }
}
