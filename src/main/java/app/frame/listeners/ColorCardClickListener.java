/*
 * Click handler for a colour swatch that forwards the row's index and text to the adapter's
 * ColorSelectListener.
 */
package app.frame.listeners;

import android.view.View;

public final class ColorCardClickListener implements View.OnClickListener {
    public final ColorAdapter.ColorViewHolder holder;

    @Override
    public final void onClick(View view) {
        ColorAdapter colorAdapter = holder.adapter;
        // The position is read at click time, so it matches the current list even after rows
        // moved.
        colorAdapter.listener.onColorSelected(holder.getAdapterPosition(), colorAdapter.colors.get(holder.getAdapterPosition()).text);
    }

    public ColorCardClickListener(ColorAdapter.ColorViewHolder holder) { this.holder = holder; }
}
