/*
 * Handles a tap in the overlay thumbnail list by storing the position and moving that list's
 * highlight; it starts no render.
 */
package app.editor.gallery;

import com.lorlalin.paste.photo.app.check.pack.base.pesenter.MaskFragment;

public class PrimaryIndexListener implements FilterThumbAdapter.OnItemClickListener {
    public final MaskFragment fragment;

    public PrimaryIndexListener(MaskFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Stores overlayPosition, then moves the overlay list's highlight from the old row to the new one.
     */
    @Override
    public void onItemClick(int position) {
        fragment.parameter.overlayPosition = position;
        FilterThumbAdapter adapter = fragment.overlayAdapter;
        int oldPosition = adapter.selectedPosition;
        // A negative position rebinds only the old row and keeps selectedPosition as it was.
        if (oldPosition >= 0)
            adapter.notifyItemChanged(oldPosition);
        if (position >= 0) {
            adapter.selectedPosition = position;
            adapter.notifyItemChanged(position);
        }
    }
}
