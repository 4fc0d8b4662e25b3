/*
 * Holds one StickerFrameFragment in a public field that starts null and can be reassigned.
 */
package app.editor.ui.sticker;

import app.photo.editor.eraser.StickerFrameFragment;

public class EditorTargetHolder {
    public StickerFrameFragment target;

    public EditorTargetHolder() {
    }
}
