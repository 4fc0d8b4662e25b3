/*
 * Reacts to a category pick by putting that category's items into the panel's grid adapter,
 * setting three columns, scrolling back to the top and recording the chosen position. It also
 * marks the default category as no longer in use.
 */
package app.callout.ui;

import android.view.View;
import android.widget.AdapterView;

public class FilterSelectionListener implements AdapterView.OnItemSelectedListener {
    public final CalloutPanelFragment panel;

    public FilterSelectionListener(CalloutPanelFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        parent.getItemAtPosition(position).toString();
        panel.gridView.setNumColumns(3);
        // The categories list is indexed by the picker's position, so its order must match the
        // picker's entries.
        panel.gridAdapter.items = panel.categories.get(position).items;
        panel.gridAdapter.notifyDataSetChanged();
        panel.gridView.smoothScrollToPosition(0);
        panel.usingDefaultCategory = false;
        panel.selectedCategoryPosition = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
