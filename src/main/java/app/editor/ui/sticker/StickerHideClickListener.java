/*
 * Makes the current sticker interactive again, redraws it, shows the shop button, and then clears
 * the selection through presenter.resetSelection.
 */
package app.editor.ui.sticker;

import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.base.listener.StickerFragment;

import app.editor.listeners.panel.StickerPresenter;

public final class StickerHideClickListener implements View.OnClickListener {
    public final StickerFragment fragment;

    public StickerHideClickListener(final StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Requires currentSticker to be set when the click arrives.
        this.fragment.currentSticker.interactive = true;
        this.fragment.currentSticker.invalidate();
        this.fragment.btnShopSticker.setVisibility(View.VISIBLE);
        StickerPresenter presenter = this.fragment.presenter2;
        presenter.resetSelection();
    }
}
