/*
 * Switches the sticker panel to the opacity option. It sets the slider to the sticker's current
 * bitmap alpha, hides the done and shop buttons, and saves that alpha in the fragment.
 */
package app.editor.ui.sticker;

import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.base.listener.StickerFragment;

import app.editor.listeners.panel.StickerPresenter;

public final class StickerOpacityClickListener implements View.OnClickListener {
    public final StickerFragment fragment;

    public StickerOpacityClickListener(final StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        StickerPresenter presenter = this.fragment.presenter2;
        StickerFragment fragment = (StickerFragment) presenter.view;
        // All options are hidden first, so the transparency row shown next is the only one
        // visible.
        fragment.hideAllOptions();
        fragment.llOptionTransparent.setVisibility(View.VISIBLE);
        fragment.skbStickerOpacity.setProgress(fragment.currentSticker.getBitmapAlpha());
        fragment.buttonDone.setVisibility(View.INVISIBLE);
        // The alpha is saved before any slider change, so it holds the value from before editing.
        fragment.alpha = fragment.currentSticker.getBitmapAlpha();
        fragment.btnShopSticker.setVisibility(View.INVISIBLE);
    }
}
