package app.editor.ui.sticker;

import com.lorlalin.paste.photo.app.check.pack.base.listener.StickerFragment;

/**
 * Animates a zoom below the minimum back up to it on release (same steps as ScaleUpdateListener).
 */
public class ScaleSnapUpdateListener extends ScaleUpdateListener {
    /**
     * A separate type only; each step is ScaleUpdateListener's unchanged.
     */
    public ScaleSnapUpdateListener(StickerFragment.StickerDrawView owner) {
        super(owner);
    }
}
