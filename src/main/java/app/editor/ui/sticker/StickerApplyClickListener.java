/*
 * Applies the eraser result and then shows the option menu on the fragment that presenter2 holds
 * as its view. A view of any other type throws ClassCastException.
 */
package app.editor.ui.sticker;

import android.view.View;

import app.editor.listeners.panel.StickerPresenter;

import com.lorlalin.paste.photo.app.check.pack.base.listener.StickerFragment;

public final class StickerApplyClickListener implements View.OnClickListener {

    public final StickerFragment fragment;

    public StickerApplyClickListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        StickerPresenter presenter = fragment.presenter2;
        ((StickerFragment) presenter.view).applyEraserResult(true);
        ((StickerFragment) presenter.view).showOptionMenu();
    }
}
