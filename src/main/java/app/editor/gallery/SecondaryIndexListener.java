/*
 * Handles a tap in the texture thumbnail list by storing the position and moving that list's
 * highlight, without starting a render.
 */
package app.editor.gallery;

import com.lorlalin.paste.photo.app.check.pack.base.pesenter.MaskFragment;

public class SecondaryIndexListener implements FilterThumbAdapter.OnItemClickListener {
    public final MaskFragment fragment;

    public SecondaryIndexListener(MaskFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Stores texturePosition before updating the highlight, so it is set even for a negative position.
     */
    @Override
    public void onItemClick(int position) {
        fragment.parameter.texturePosition = position;
        FilterThumbAdapter adapter = fragment.textureAdapter;
        int oldPosition = adapter.selectedPosition;
        if (oldPosition >= 0)
            adapter.notifyItemChanged(oldPosition);
        // For example, with row 2 highlighted, a tap on row 5 rebinds row 2, then sets
        // selectedPosition to 5 and rebinds row 5.
        if (position >= 0) {
            adapter.selectedPosition = position;
            adapter.notifyItemChanged(position);
        }
    }
}
