/*
 * Shows one palette's colours as square plain views in a RecyclerView, sized from the
 * item_color_size dimension. The selected position is drawn at full scale and the rest at 0.8. A
 * tap moves the selection, rebinds the old and new items so their scales swap, and passes the
 * colour to the listener if one is set.
 */
package app.editor.ui.skin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.editor.ui.SkinColorMode;

/**
 * Colour swatches of one palette; a tap selects the swatch and reports its colour.
 */
public class SkinColorAdapter extends RecyclerView.Adapter<SkinColorAdapter.Holder> {

    public interface OnColorSelectListener {
        void onColorSelected(int color);
    }

    public final Context context;
    public final RecyclerView recyclerView;
    public final int[] colors;
    public OnColorSelectListener listener;
    /**
     * Starts at 0, so the first swatch is drawn full size until a tap; it is the only selection
     * state and is read on every bind.
     */
    public int selectedPosition;

    public SkinColorAdapter(Context context, RecyclerView recyclerView, SkinColorMode mode) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.colors = mode.colors;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int size = (int) context.getResources().getDimension(R.dimen.item_color_size);
        View view = new View(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.itemView.setBackgroundColor(colors[position]);
        // the selected swatch is drawn full size, the others a little smaller
        float scale = position == selectedPosition ? 1f : 0.8f;
        holder.itemView.setScaleX(scale);
        holder.itemView.setScaleY(scale);
        holder.itemView.setOnClickListener(v -> {
            int previous = selectedPosition;
            // Read from the holder at click time rather than from the captured position, which can
            // be stale after the list changes; the old and new items are then rebound so their
            // scales swap.
            selectedPosition = holder.getAdapterPosition();
            notifyItemChanged(previous);
            notifyItemChanged(selectedPosition);
            if (listener != null) {
                listener.onColorSelected(colors[selectedPosition]);
            }
        });
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
