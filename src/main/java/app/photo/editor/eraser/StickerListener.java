/*
 * When the sticker is closed, clears currentSticker so the blur and opacity listeners stop acting
 * on it. If the adjust panel is showing, it also hides the panel and deselects the adjust tab.
 */
package app.photo.editor.eraser;

import android.view.View;

import photo.editor.eraser.StickerEditor;

public class StickerListener implements StickerEditor.StickerEditModeListener {
    public final EraserFragment fragment;

    public StickerListener(EraserFragment eraserFragment) {
        this.fragment = eraserFragment;
    }

    public void onStickerClosed(StickerEditor editorHost) {
        EraserFragment eraserFragment = this.fragment;
        eraserFragment.currentSticker = null;
        if (eraserFragment.adjustLayout.getVisibility() == View.VISIBLE) {
            this.fragment.adjustLayout.setVisibility(View.INVISIBLE);
            this.fragment.adjustTab.setSelected(false);
        }
    }
}
