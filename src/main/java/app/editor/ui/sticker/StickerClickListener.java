/*
 * Forwards any click to the fragment's confirmSticker. The clicked view is ignored, so one
 * instance can serve several views.
 */
package app.editor.ui.sticker;

import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.base.listener.StickerFragment;

public final class StickerClickListener implements View.OnClickListener {
    public final StickerFragment fragment;

    public StickerClickListener(final StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.confirmSticker();
    }
}
