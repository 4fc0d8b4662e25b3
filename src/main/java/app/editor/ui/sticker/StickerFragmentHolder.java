/*
 * Answers the eraser view's callbacks for the sticker screen with no action: the start and end of
 * a stroke are ignored and getPreviewView returns null, so no preview view is handed to the
 * eraser.
 */
package app.editor.ui.sticker;

import android.graphics.Matrix;
import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.base.listener.StickerFragment;

import photo.editor.eraser.EraserView;

public class StickerFragmentHolder implements EraserView.EraserCallback {
    public final StickerFragment fragment;

    public StickerFragmentHolder(StickerFragment fragment) {
        this.fragment = fragment;
    }

    // The sticker screen has no picture-in-picture preview: nothing follows the stroke.
    @Override
    public void onEraseStarted(Matrix previewMatrix) {
    }

    @Override
    public void onEraseFinished() {
    }

    @Override
    public View getPreviewView() {
        return null;
    }
}
