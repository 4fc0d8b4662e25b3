/*
 * Opens the effect editor for the selected sticker. When the presenter's view fragment has a
 * current sticker, it builds an EffectFragment with both params set to null, gives it the
 * sticker's original bitmap and a mask made from it, and commits it through EditActivity if
 * AlbumGrouper.canSave allows.
 */
package app.editor.ui.sticker;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.lorlalin.paste.photo.app.check.ads.EffectFragment;
import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import com.lorlalin.paste.photo.app.check.pack.base.listener.StickerFragment;

import app.editor.listeners.panel.StickerPresenter;
import c.w.AlbumGrouper;

public final class EffectOpenClickListener implements View.OnClickListener {
    public final StickerFragment fragment;

    public EffectOpenClickListener(final StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        StickerPresenter presenter = this.fragment.presenter2;
        // The fragment used is the presenter's view, not this listener's own field, and the cast
        // requires that view to be a StickerFragment.
        StickerFragment fragment = (StickerFragment) presenter.view;
        // When no sticker is selected, the click does nothing.
        if(fragment.currentSticker != null) {
            EffectFragment effectFragment = new EffectFragment();
            Bundle b = new Bundle();
            b.putString("param1", null);
            b.putString("param2", null);
            effectFragment.setArguments(b);
            // saveMode 32 hands the result back to the sticker.
            effectFragment.saveMode = 32;
            effectFragment.sourceBitmap = fragment.currentSticker.originalBitmap;
            // The mask is a separate bitmap built from the source; its alpha trims the result to
            // the sticker's shape.
            effectFragment.maskBitmap = Bitmap.createBitmap(effectFragment.sourceBitmap);
            // If canSave returns false, the prepared fragment is dropped and never shown. If it
            // returns true, the host activity must be an EditActivity for the cast to work.
            if (AlbumGrouper.canSave(fragment.getActivity()))
                ((EditActivity) fragment.getActivity()).commitFragment(effectFragment, "effectFragment");
        }
    }
}
