/*
 * Reacts to a selection in the texture list: if the position is within the texture adapter's
 * thumbLimit, it copies both lists' highlighted rows into fragment.parameter and starts a render.
 */
package app.editor.gallery;

import com.lorlalin.paste.photo.app.check.pack.base.pesenter.MaskFragment;

public class UpperBoundListener implements FilterThumbAdapter.OnItemSelectedListener {
    public final MaskFragment fragment;

    public UpperBoundListener(MaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int position) {
        FilterThumbAdapter adapter = fragment.textureAdapter;
        if (position <= adapter.thumbLimit) {
            fragment.parameter.overlayPosition = fragment.overlayAdapter.selectedPosition;
            fragment.parameter.texturePosition = adapter.selectedPosition;
            fragment.startRenderTask();
        }
    }
}
