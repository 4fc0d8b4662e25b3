package app.menu.adapter;

import android.view.View;

public final class BackgroundHolderClickListener implements View.OnClickListener {
    public final BackgroundAdapter.BackgroundViewHolder viewHolder;

    public BackgroundHolderClickListener(BackgroundAdapter.BackgroundViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    /**
     * Uses the layout position, so the index matches what the user sees on screen.
     */
    @Override
    public final void onClick(View v) {
        viewHolder.adapter.itemClickListener.onFontSelected(viewHolder.getLayoutPosition());
    }
}
