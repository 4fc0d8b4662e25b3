/*
 * Click handler for the "none" icon that reports the row's index and text to the adapter's
 * listener, just as a swatch click does.
 */
package app.frame.listeners;

import android.view.View;

public final class NoneColorClickListener implements View.OnClickListener {
    public final ColorAdapter.ColorViewHolder holder;

    @Override
    public final void onClick(View view) {
        ColorAdapter colorAdapter = holder.adapter;
        // For this row the reported text is "none".
        colorAdapter.listener.onColorSelected(holder.getAdapterPosition(), colorAdapter.colors.get(holder.getAdapterPosition()).text);
    }

    public NoneColorClickListener(ColorAdapter.ColorViewHolder holder) { this.holder = holder; }
}
