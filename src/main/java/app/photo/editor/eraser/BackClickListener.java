/*
 * Handles back in the eraser screen. While the sticker eraser panel is visible it applies the
 * eraser to the sticker. Otherwise it tells the controller the undo state is false.
 */
package app.photo.editor.eraser;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {

    public final EraserFragment fragment;

    public BackClickListener(EraserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        EraserFragment f = this.fragment;

        if (f.stickerEraserLayout.getVisibility() == View.VISIBLE) {
            f.applyEraserToSticker();
        } else {
            f.controller.onUndoStateChanged(false);
        }
    }
}
