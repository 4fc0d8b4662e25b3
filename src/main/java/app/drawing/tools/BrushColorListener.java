/*
 * Handles a tap in a colour list. It moves the adapter's highlight, records the tapped index on
 * the fragment, reloads the fragment's brushes for that index, then rebuilds and redraws the
 * preview brush bitmaps.
 */
package app.drawing.tools;

import app.callout.ui.CalloutAdapter;
import app.cutout.eraser.BrushView;
import app.frame.listeners.PositionListener;

import com.lorlalin.paste.photo.app.check.properties.DrawImageFragment;

import java.util.Objects;

public final class BrushColorListener implements PositionListener {
    public final DrawImageFragment fragment;
    public final CalloutAdapter adapter;

    @Override
    public final void onPositionChanged(int index) {
        DrawImageFragment fragment = this.fragment;
        CalloutAdapter adapter = this.adapter;
        Objects.requireNonNull(fragment);
        // The old and new rows are both notified so the old row drops its highlight; tapping the
        // row that is already selected notifies that row twice.
        adapter.previousPosition = adapter.selectedPosition;
        adapter.selectedPosition = index;
        adapter.notifyItemChanged(adapter.previousPosition);
        adapter.notifyItemChanged(adapter.selectedPosition);
        // The list index itself is what gets passed on; no colour lookup happens here.
        int color = index;
        fragment.selectedIndex = color;
        fragment.loadDrawBrushes(color);
        fragment.secondDrawView.clearCanvas();
        BrushView brushVew = fragment.secondDrawView;
        // Size and colour are read from secondDrawView after loadDrawBrushes has run.
        brushVew.setListBrush(fragment.createBrushBitmaps(brushVew.getSizeBrush(), fragment.secondDrawView.getColorBrush()));
        fragment.secondDrawView.invalidate();
    }

    public BrushColorListener(DrawImageFragment fragment, CalloutAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }
}
