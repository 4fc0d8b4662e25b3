/*
 * Handles a tap on an album grid cell. It finds the tapped image path through the fragment behind
 * the adapter's selection listener and starts ShareActivity with that path and a fromAct value of
 * 1 as extras.
 */
package app.drawing.tools;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorlalin.paste.photo.app.custom.ShareActivity;

import app.gallery.album.AlbumPickerFragment;

public final class ShareItemClickListener implements View.OnClickListener {
    public final AlbumAdapter.GridViewHolder holder;

    @Override
    public final void onClick(View v) {
        AlbumAdapter.GridViewHolder holder = this.holder;
        AlbumAdapter.AlbumAdapterListener listener = holder.adapter.selectionListener;
        // Without a selection listener, the tap is ignored.
        if (listener != null) {
            int pos = holder.getAdapterPosition();
            // The listener must be an AlbumPickerFragment.AdapterListener, or the cast throws
            // ClassCastException.
            AlbumPickerFragment fragment = ((AlbumPickerFragment.AdapterListener) listener).fragment;
            // Paths always come from the first album. pos must index its uris, and
            // getAdapterPosition returns NO_POSITION (-1) while the holder's position is pending.
            String path = fragment.albums.get(0).uris.get(pos);
            Intent intent = new Intent(fragment.activity, ShareActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("KEY_CHOOSE", path);
            bundle.putInt("fromAct", 1);
            intent.putExtras(bundle);
            fragment.startActivity(intent);
        }
    }

    public ShareItemClickListener(AlbumAdapter.GridViewHolder holder) {
        this.holder = holder;
    }
}
