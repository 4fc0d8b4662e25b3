/*
 * Links a StickerFragment to StickerEditor's edit-listener interface. It overrides nothing, so it
 * relies on that interface's defaults.
 */
package app.editor.ui.sticker;

import com.lorlalin.paste.photo.app.check.pack.base.listener.StickerFragment;

import photo.editor.eraser.StickerEditor;

public final class StickerTouchListener implements StickerEditor.OnEditListener {
    public final StickerFragment fragment;

    public StickerTouchListener(final StickerFragment fragment) {
        this.fragment = fragment;
    }
}
