/*
 * Confirm handler that calls applyEraserToSticker on every click, without checking whether the
 * eraser panel is visible.
 */
package app.photo.editor.eraser;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {

    public final EraserFragment fragment;

    public ConfirmClickListener(EraserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.applyEraserToSticker();
    }
}
