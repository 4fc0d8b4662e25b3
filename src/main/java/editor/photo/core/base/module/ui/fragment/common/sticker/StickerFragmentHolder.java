package editor.photo.core.base.module.ui.fragment.common.sticker;

import app.photo.editor.eraser.StickerFrameFragment;

/**
 * Holds the sticker picker fragment a screen opened (tag "myStickerFragmentTag"), so back presses
 * and recreation can find and hide it.
 */
public class StickerFragmentHolder {
    /**
     * Starts null, and nothing in this class assigns it.
     */
    public StickerFrameFragment stickerFragment;
}
