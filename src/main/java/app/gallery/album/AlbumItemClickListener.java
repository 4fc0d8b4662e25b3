/*
 * Handles a tap on one album row of a GalleryAdapter: it swaps the callout panel's three-column
 * grid to that album's items, marks the album as the selected, non-default category, and hides the
 * expandable list in favour of the grid, with the album name as title.
 */
package app.gallery.album;

import android.view.View;

import app.callout.ui.CalloutPanelFragment;
import app.callout.ui.OptionsPanelCallback;

public final class AlbumItemClickListener implements View.OnClickListener {
    public final GalleryAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        GalleryAdapter adapter = this.adapter;
        int position = this.position;
        // The adapter's listener has to be an OptionsPanelCallback; any other type makes this cast
        // throw ClassCastException.
        OptionsPanelCallback callback = (OptionsPanelCallback) adapter.listener;
        CalloutPanelFragment panel = callback.panel;
        panel.gridView.setNumColumns(3);
        // The position indexes panel.categories directly, so it must match the album order the adapter
        // rows were built from.
        panel.gridAdapter.items = panel.categories.get(position).items;
        panel.gridAdapter.notifyDataSetChanged();
        panel.gridView.smoothScrollToPosition(0);
        panel.usingDefaultCategory = false;
        panel.selectedCategoryPosition = position;
        panel.expandableLayout.setVisibility(View.GONE);
        panel.titleText.setText(panel.categories.get(position).name);
        panel.arrowIcon.setRotation(-90.0f);
        panel.gridView.setVisibility(View.VISIBLE);
    }

    public AlbumItemClickListener(GalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
