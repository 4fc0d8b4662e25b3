/*
 * On a tap, stores the row's adapter position as the adapter's clickedPosition. It then reports
 * that position first to the adapter's onItemClickListener and then to the holder's selection
 * listener.
 */
package app.editor.gallery;

import android.view.View;

public final class FilterItemClickListener implements View.OnClickListener {
    public final FilterThumbAdapter.FilterThumbHolder holder;

    public FilterItemClickListener(FilterThumbAdapter.FilterThumbHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        holder.getAdapter().clickedPosition = holder.getAdapterPosition();
        holder.getAdapter().onItemClickListener.onItemClick(holder.getAdapter().clickedPosition);
        holder.listener.onItemSelected(holder.getAdapter().clickedPosition);
    }
}
