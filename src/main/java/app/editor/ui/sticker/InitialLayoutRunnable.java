package app.editor.ui.sticker;

import com.lorlalin.paste.photo.app.check.pack.base.listener.StickerFragment;

import app.ads2.MatrixUtil;

/**
 * Runs once the editing surface is attached: the fitted scale becomes the smallest zoom the
 * surface springs back to, and the stickers follow the fitted image.
 */
public class InitialLayoutRunnable implements Runnable {
    public final StickerFragment.StickerDrawView owner;

    public InitialLayoutRunnable(StickerFragment.StickerDrawView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The scale read at this moment becomes the floor the zoom springs back to. It is not read
        // again later.
        owner.minScale = MatrixUtil.getScale(owner.outerFragmentRef().imageMatrix);
        owner.updateRects();
        owner.invalidate();
    }
}
