package app.editor.ui.sticker;

import app.photo.editor.eraser.StickerFragment2;

/**
 * Mutable holder whose target stays null until something assigns it.
 */
public class EditorTargetHolder {
    public StickerFragment2 target;

    public EditorTargetHolder() {
    }
}
