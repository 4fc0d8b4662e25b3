/*
 * Loads the overlay picked in a list into an Overlay2Fragment: it marks the index selected in the
 * adapter, decodes the asset named by the item's label, hands the bitmap to the overlay view, fits
 * its matrix and redraws.
 */
package app.editor.listeners.panel;

import android.graphics.BitmapFactory;

import com.lorlalin.paste.photo.app.check.pack.base.Overlay2Fragment;

import app.crop.ui.FrameItem;
import app.frame.listeners.ItemSelectListener;

import java.io.IOException;

public class OverlayBitmapLoader implements ItemSelectListener
{
    public final Overlay2Fragment fragment;

    public OverlayBitmapLoader(Overlay2Fragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(FrameItem item, int index)
    {
        // change selected item of overlay adapter
        fragment.overlayAdapter.setSelectedPosition(index);
        try
        {
            // get overlay image asset
            Overlay2Fragment overlay2Fragment = fragment;
            // item.label is used as an asset path; a missing asset throws IOException, which is
            // only printed, leaving the old bitmap in place although the adapter selection has
            // already moved. Undecodable data gives null, which is passed to the view.
            overlay2Fragment.overlayBitmap = BitmapFactory.decodeStream(overlay2Fragment.getActivity().getAssets().open(item.label));
            // pass overlay image to the overlay view
            overlay2Fragment.overlayView.setOverlayBitmap(overlay2Fragment.overlayBitmap);
            overlay2Fragment.overlayView.fitOverlayMatrix();
            overlay2Fragment.overlayView.invalidate();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
}
