/*
 * Forwards a tap on a frame list row to the owning adapter's callback as a category selection,
 * passing the row's adapter position as it is at tap time.
 */
package app.effect.ui;

import android.view.View;

public final class AdapterClickListener implements View.OnClickListener {
    public final FrameAdapter.FrameViewHolder holder;

    public AdapterClickListener(FrameAdapter.FrameViewHolder frameViewHolder) {
        this.holder = frameViewHolder;
    }

    @Override
    public final void onClick(View view) {
        FrameAdapter.FrameViewHolder frameViewHolder = this.holder;
        frameViewHolder.adapter.callback.onCategorySelected(frameViewHolder.getAdapterPosition());
    }
}
