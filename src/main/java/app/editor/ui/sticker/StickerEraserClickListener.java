/*
 * Starts skew editing on the presenter's fragment. Other panels are hidden and the skew panel
 * shown. A CornerWarpView copy of the current sticker is placed in flEraserSticker while the real
 * sticker is made invisible.
 */
package app.editor.ui.sticker;

import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.base.listener.StickerFragment;

import photo.editor.eraser.CornerWarpView;

public final class StickerEraserClickListener implements View.OnClickListener {
    public final StickerFragment fragment;

    public StickerEraserClickListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        StickerFragment target = (StickerFragment) fragment.presenter2.view;
        target.hideAllOptions();
        target.llOptionSkew.setVisibility(View.VISIBLE);
        target.btnShopSticker.setVisibility(View.INVISIBLE);

        // The helper gets the current sticker and its saved bitmap. A null currentSticker throws
        // NullPointerException here.
        target.stickerSelectionHelper = new CornerWarpView(
                target.context,
                target.currentSticker,
                target.currentSticker.getSavedStickerBitmap()
        );
        // The copy takes the sticker's alpha before that alpha is zeroed below, so the copy looks
        // like the sticker did.
        target.stickerSelectionHelper.setBitmapAlpha(
                target.currentSticker.getBitmapAlpha()
        );
        // hide the sticker itself while the editing copy is shown
        target.currentSticker.setBitmapAlpha(0);
        target.flEraserSticker.setVisibility(View.VISIBLE);
        target.flEraserSticker.addView(target.stickerSelectionHelper);
        // Done and Cancel are both hidden while the copy is being edited.
        target.buttonDone.setVisibility(View.INVISIBLE);
        target.buttonCancel.setVisibility(View.INVISIBLE);
    }
}
