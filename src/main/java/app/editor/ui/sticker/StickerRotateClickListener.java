/*
 * Opens the rotate panel on the presenter's fragment. It hides the shop button, closes the other
 * panels through hideAllOptions and shows the rotate panel.
 */
package app.editor.ui.sticker;

import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.base.listener.StickerFragment;

public final class StickerRotateClickListener implements View.OnClickListener {
    public final StickerFragment fragment;

    public StickerRotateClickListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        StickerFragment stickerFragment = this.fragment;
        StickerFragment target = (StickerFragment) stickerFragment.presenter2.view;
        target.btnShopSticker.setVisibility(View.INVISIBLE);
        target.hideAllOptions();
        target.llOptionRotate.setVisibility(View.VISIBLE);
        // Only Done is hidden here. Cancel stays visible, unlike in the eraser listener, which
        // hides both.
        target.buttonDone.setVisibility(View.INVISIBLE);
        target.btnShopSticker.setVisibility(View.INVISIBLE);
    }
}
