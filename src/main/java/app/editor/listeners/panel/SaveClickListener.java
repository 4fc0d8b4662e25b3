/*
 * On click, if AlbumGrouper.canSave allows it for the fragment's activity, hands the overlay
 * view's background bitmap to the EditActivity and only then discards the overlay's changes;
 * otherwise shows a short toast. The host must be an EditActivity or the cast throws.
 */
package app.editor.listeners.panel;

import android.view.View;
import android.widget.Toast;

import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import com.lorlalin.paste.photo.app.check.pack.base.Overlay2Fragment;
import c.w.AlbumGrouper;

public final class SaveClickListener implements View.OnClickListener
{
    public final Overlay2Fragment fragment;

    public SaveClickListener(Overlay2Fragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v)
    {
        Overlay2Fragment fragment1 = this.fragment;

        if (AlbumGrouper.canSave(fragment1.getActivity()))
        {
            ((EditActivity) fragment1.getActivity()).applyEditedBitmap(fragment1.overlayView.getBgBitmap());
            fragment1.discardChanges();
        }
        else
        {
            Toast.makeText(fragment1.getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();
        }
    }
}
