/*
 * Handles a tap in the gradient list by recording the index as fragment.gradientIndex and moving
 * the highlight; OpacitySeekListener treats index 0 as the unfiltered copy.
 */
package app.editor.gallery;

import com.lorlalin.paste.photo.app.check.pack.base.pesenter.MaskFragment;

public class MaskModeListener implements FilterThumbAdapter.OnItemClickListener {

    public final MaskFragment fragment;

    public MaskModeListener(MaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        fragment.gradientIndex = position;
        FilterThumbAdapter adapter = fragment.gradientAdapter;
        int oldPosition = adapter.selectedPosition;
        // A negative position still rebinds the old row but leaves selectedPosition unchanged.
        if (oldPosition >= 0)
            adapter.notifyItemChanged(oldPosition);
        if (position >= 0) {
            adapter.selectedPosition = position;
            adapter.notifyItemChanged(position);
        }
    }
}
