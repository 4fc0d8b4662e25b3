/*
 * Ends sticker editing. It makes the current sticker interactive again, redraws it, shows the shop
 * button, restores the option menu and done button, and saves the sticker's bitmap alpha into the
 * fragment's alpha field.
 */
package app.editor.ui.sticker;

import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.base.listener.StickerFragment;

import app.editor.listeners.panel.StickerPresenter;

public final class StickerDoneClickListener implements View.OnClickListener {
    public final StickerFragment fragment;

    public StickerDoneClickListener(final StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Requires currentSticker to be set when the click arrives.
        this.fragment.currentSticker.interactive = true;
        this.fragment.currentSticker.invalidate();
        this.fragment.btnShopSticker.setVisibility(View.VISIBLE);
        StickerPresenter presenter = this.fragment.presenter2;
        ((StickerFragment) presenter.view).showOptionMenu();
        ((StickerFragment) presenter.view).showDoneButton();
        ((StickerFragment) presenter.view).alpha = ((StickerFragment) presenter.view).currentSticker.getBitmapAlpha();
    }
}
