package app.photo.base.common.core.listener;

import com.lorlalin.paste.photo.app.photo.BrushFragment;

import app.editor.listeners.panel.StringListAdapter;
import app.frame.listeners.PositionListener;

/**
 * A tap on a brush in the list moves the highlight to it and loads that brush's bitmaps into the
 * list the canvas draws from.
 */
public final class BrushSelectListener implements PositionListener {
    public final BrushFragment fragment;

    public BrushSelectListener(BrushFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPositionChanged(int position) {
        StringListAdapter adapter = fragment.brushAdapter;
        // The old position is saved before it is overwritten, so both rows redraw.
        adapter.previousPosition = adapter.selectedPosition;
        adapter.selectedPosition = position;
        adapter.notifyItemChanged(adapter.previousPosition);
        adapter.notifyItemChanged(position);
        // setBitmaps follows loadBrushes, so the canvas gets the list just filled for this
        // position.
        fragment.loadBrushes(position);
        fragment.paintView.setBitmaps(fragment.brushBitmaps);
    }
}
