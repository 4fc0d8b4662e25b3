/*
 * Forwards a tap on a photo row to the adapter's albumListener with the file path at the holder's
 * current adapter position.
 */
package textdraw.ui;

import android.view.View;

public final class PhotoClickListener implements View.OnClickListener {

    public final PhotoAdapter.PhotoViewHolder holder;

    @Override
    public final void onClick(View view) {
        PhotoAdapter photoAdapter = holder.adapter;
        photoAdapter.albumListener.onAlbumSelected(photoAdapter.photos.get(holder.getAdapterPosition()));
    }

    public PhotoClickListener(PhotoAdapter.PhotoViewHolder photoViewHolder) {
        holder = photoViewHolder;
    }
}
