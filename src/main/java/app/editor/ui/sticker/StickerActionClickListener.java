/*
 * Forwards a click to presenter2.finishEraser. presenter2 is read at click time rather than
 * stored, so a presenter set later on the fragment is still used.
 */
package app.editor.ui.sticker;

import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.base.listener.StickerFragment;

public final class StickerActionClickListener implements View.OnClickListener {
    public final StickerFragment fragment;

    public StickerActionClickListener(final StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.presenter2.finishEraser();
    }
}
