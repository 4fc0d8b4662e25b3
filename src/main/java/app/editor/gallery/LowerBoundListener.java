/*
 * Reacts to a selection in the overlay thumbnail list by copying both lists' highlighted rows into
 * fragment.parameter and starting a render.
 */
package app.editor.gallery;

import com.lorlalin.paste.photo.app.check.pack.base.pesenter.MaskFragment;

public class LowerBoundListener implements FilterThumbAdapter.OnItemSelectedListener {

    public final MaskFragment fragment;

    public LowerBoundListener(MaskFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Same gate as UpperBoundListener, checked against the overlay adapter's thumbLimit.
     */
    @Override
    public void onItemSelected(int position) {
        FilterThumbAdapter adapter = fragment.overlayAdapter;
        if (position <= adapter.thumbLimit) {
            // Both positions are read from the adapters' selectedPosition, not from the callback
            // argument.
            fragment.parameter.overlayPosition = adapter.selectedPosition;
            fragment.parameter.texturePosition = fragment.textureAdapter.selectedPosition;
            fragment.startRenderTask();
        }
    }
}
