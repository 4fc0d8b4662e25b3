/*
 * Passes a thumbnail tap to the adapter's PositionListener as the holder's layout position,
 * leaving any change of selection to that listener.
 */
package app.callout.ui;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final CalloutAdapter.CalloutViewHolder holder;

    public ItemClickListener(CalloutAdapter.CalloutViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        this.holder.adapter.listener.onPositionChanged(holder.getLayoutPosition());
    }
}
