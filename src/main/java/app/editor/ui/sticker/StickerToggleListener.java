/*
 * Toggles the fragment's bottom sticker panel on each click. When the list is showing, it fades
 * out over 100 ms; otherwise it fades in. Each direction has its own animator listener, and the
 * shared visibility flag is flipped afterwards.
 */
package app.editor.ui.sticker;

import android.view.View;

import c.w.AlbumGrouper;
import com.lorlalin.paste.photo.app.check.pack.base.listener.StickerFragment;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

public final class StickerToggleListener implements View.OnClickListener {
    public final StickerFragment fragment;

    public StickerToggleListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        StickerFragment fragment = this.fragment;
        // The flag still holds the state from before this click, so true means the panel is
        // showing and must be hidden.
        if (fragment.stickerListVisible) {
            fragment.layoutBottomSticker.animate().alpha(1.0F).start();
            fragment.layoutBottomSticker.animate().alpha(0.0F).setDuration(100L).setListener(new HideStickerListener(fragment)).start();
            fragment.btnShopSticker.setImageResource(R.drawable.ic_sticker_newpic);
            AlbumGrouper.setNormalStyle(fragment.activity2, fragment.btnShopSticker);
        } else {
            fragment.layoutBottomSticker.animate().alpha(0.0F).start();
            fragment.layoutBottomSticker.animate().alpha(1.0F).setDuration(100L).setListener(new StickerBottomAnimatorListener(fragment)).start();
            fragment.btnShopSticker.setImageResource(R.drawable.ic_sticker_newpic);
        }
        // Flipped only after both branches have read the old value; the animator listeners get the
        // fragment, not the new state.
        fragment.stickerListVisible = !fragment.stickerListVisible;
    }
}
