/*
 * Opens the blur panel on the presenter's fragment. The shop button and all other option panels
 * are hidden first, so only blur shows, and the seek bar starts from the current sticker's blur.
 */
package app.editor.ui.sticker;

import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.base.listener.StickerFragment;

public final class StickerBlurClickListener implements View.OnClickListener {
    public final StickerFragment fragment;

    public StickerBlurClickListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        StickerFragment target = (StickerFragment) fragment.presenter2.view;
        target.btnShopSticker.setVisibility(View.INVISIBLE);
        target.hideAllOptions();
        target.llOptionBlur.setVisibility(View.VISIBLE);
        // blur 0..25 maps to progress 0..100
        int blurSticker = target.currentSticker.getBlurSticker();
        // Example: blur 10 gives progress 40. A blur of 25 or more pins the bar at 100, and 0 or
        // less gives 0.
        target.sbBlur.setProgress(
            blurSticker < 25.0F
                    ?
                (blurSticker > 0 ?
                        blurSticker * 4
                        :
                        0
                )
                :
                    100
        );
    }
}
