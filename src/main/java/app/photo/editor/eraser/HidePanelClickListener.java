/*
 * Hides the sticker eraser panel with INVISIBLE, so it keeps its layout space. No eraser change is
 * applied.
 */
package app.photo.editor.eraser;

import android.view.View;

public final class HidePanelClickListener implements View.OnClickListener {

    public final EraserFragment fragment;

    public HidePanelClickListener(EraserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.stickerEraserLayout.setVisibility(4 /*View.INVISIBLE*/);
    }
}
