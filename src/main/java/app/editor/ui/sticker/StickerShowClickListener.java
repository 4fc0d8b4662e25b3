/*
 * Returns from an option panel to the main sticker menu. It shows the shop button again and makes
 * the current sticker interactive, then redraws it.
 */
package app.editor.ui.sticker;

import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.base.listener.StickerFragment;

import photo.editor.eraser.StickerEditor;

public final class StickerShowClickListener implements View.OnClickListener {
    public final StickerFragment fragment;

    public StickerShowClickListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        StickerFragment target = this.fragment;
        target.btnShopSticker.setVisibility(View.VISIBLE);
        StickerEditor sticker = target.currentSticker;
        // A null currentSticker throws NullPointerException here, before any panel changes.
        sticker.interactive = true;
        sticker.invalidate();
        // Panels are hidden before the menu is shown, so hideAllOptions cannot hide the freshly
        // shown menu.
        target.hideAllOptions();
        target.showOptionMenu();
    }
}
