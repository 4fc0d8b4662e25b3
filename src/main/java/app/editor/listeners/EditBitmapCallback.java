package app.editor.listeners;

import android.graphics.Bitmap;

import app.blur.eraser.BlurEraserFragment;
import com.lorlalin.paste.photo.app.check.ads.EffectFragment;
import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

/**
 * Callback used by the {@link EditActivity} when an edit finishes: it applies
 * the result and removes the tool fragment.
 */
public class EditBitmapCallback implements BlurEraserFragment.ImageChangeListener {

    public final EditActivity editActivity;

    public EditBitmapCallback(EditActivity editActivity) {
        this.editActivity = editActivity;
    }

    /**
     * The edited bitmap is applied before the tool fragment is removed. An open effect fragment is
     * told to discard its changes last.
     */
    @Override
    public void onBitmapChanged(Bitmap bitmap) {
        // update the current work-in-progress bitmap with the edited image
        editActivity.applyEditedBitmap(bitmap);

        // remove the tool fragment
        FragmentManager fragmentManager = editActivity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(editActivity.blurEraserFragment);
        // commit schedules the removal rather than running it at once, so the fragment can still
        // be present right after this call.
        transaction.commit();

        // let an open effect fragment drop its changes
        EffectFragment effectFragment =
                (EffectFragment) editActivity.getSupportFragmentManager()
                        .findFragmentByTag("effectFragment");
        // With no fragment tagged "effectFragment", the lookup returns null and nothing is
        // discarded.
        if (effectFragment != null) {
            effectFragment.discardChanges();
        }
    }

    /**
     * Removes the tool fragment without applying any bitmap. The state flag is not read.
     */
    @Override
    public void onUndoStateChanged(boolean state) {
        // remove the tool fragment
        FragmentManager fragmentManager = editActivity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(editActivity.blurEraserFragment);
        transaction.commit();
    }
}
