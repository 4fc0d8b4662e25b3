/*
 * Shows the color panel and hides the shop button on this fragment directly, not through
 * presenter2.view. Unlike the blur and rotate listeners, it does not call hideAllOptions, so other
 * panels are not closed here.
 */
package app.editor.ui.sticker;

import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.base.listener.StickerFragment;

public final class StickerColorOptionClickListener implements View.OnClickListener {
    public final StickerFragment fragment;

    public StickerColorOptionClickListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        StickerFragment stickerFragment = this.fragment;
        stickerFragment.btnShopSticker.setVisibility(View.INVISIBLE);
        stickerFragment.llOptionColor.setVisibility(View.VISIBLE);
    }
}
