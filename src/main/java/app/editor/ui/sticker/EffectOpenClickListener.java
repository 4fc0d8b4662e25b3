package app.editor.ui.sticker;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.lorlalin.paste.photo.app.check.ads.EffectFragment;
import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import com.lorlalin.paste.photo.app.check.pack.base.listener.StickerFragment;

import app.editor.ui.StickerPresenter;
import c.w.AlbumGrouper;

/**
 * Opens the effect editor on the current sticker. It does nothing when there is no sticker or the
 * host is not attached.
 */
public final class EffectOpenClickListener implements View.OnClickListener {
    public final StickerFragment fragment;

    public EffectOpenClickListener(final StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        StickerPresenter presenter = this.fragment.presenter2;
        StickerFragment fragment = (StickerFragment)presenter.fragment;
        if(fragment.currentSticker != null) {
            EffectFragment effectFragment = new EffectFragment();
            Bundle b = new Bundle();
            b.putString("param1", null);
            b.putString("param2", null);
            effectFragment.setArguments(b);
            // The effect starts with an intensity of 32.
            effectFragment.intensity = 32;
            effectFragment.sourceBitmap = fragment.currentSticker.originalBitmap;
            // The display bitmap is a separate bitmap built from the source, so previews can be
            // drawn on it without touching the source.
            effectFragment.displayBitmap = Bitmap.createBitmap(effectFragment.sourceBitmap);
            if (AlbumGrouper.canSave(fragment.getActivity()))
                ((EditActivity) fragment.getActivity()).commitFragment(effectFragment, "effectFragment");
        }
    }
}
