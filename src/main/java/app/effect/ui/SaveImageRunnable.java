/*
 * Finishes an edit. The bitmap is passed through the fragment's applyMask. If AlbumGrouper.canSave
 * allows it, the result goes to EditActivity by a route chosen from saveMode. Otherwise a short
 * toast is shown and nothing is handed over.
 */
package app.effect.ui;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.lorlalin.paste.photo.app.check.ads.EffectFragment;
import com.lorlalin.paste.photo.app.check.pack.EditActivity;

public final class SaveImageRunnable implements Runnable {
    public final EffectFragment fragment;
    public final Bitmap bitmap;

    public SaveImageRunnable(EffectFragment fragment, Bitmap bitmap) {
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        EffectFragment fragment = this.fragment;
        // applyMask runs before canSave is checked, so it runs even when saving is then refused.
        Bitmap bitmapToSave = fragment.applyMask(bitmap);
        int saveMode = fragment.saveMode;
        // saveMode 16 goes to showPhotoFragment and 32 to showStickerResult. Any other value
        // applies the bitmap to the activity and pops the back stack, leaving this fragment.
        if (saveMode == 16) {
            // getActivity must return an EditActivity for the casts below; it returns null once
            // the fragment is detached.
            if (c.w.AlbumGrouper.canSave(fragment.getActivity())) {
                ((EditActivity) fragment.getActivity()).showPhotoFragment(bitmapToSave, fragment);
            } else {
                Toast.makeText(fragment.getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();
            }
        } else if (saveMode == 32) {
            if (c.w.AlbumGrouper.canSave(fragment.getActivity())) {
                ((EditActivity) fragment.getActivity()).showStickerResult(bitmapToSave, fragment);
            } else {
                Toast.makeText(fragment.getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (c.w.AlbumGrouper.canSave(fragment.getActivity())) {
                ((EditActivity) fragment.getActivity()).applyEditedBitmap(bitmapToSave);
                fragment.getActivity().getSupportFragmentManager().popBackStack();
            } else {
                Toast.makeText(fragment.getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
