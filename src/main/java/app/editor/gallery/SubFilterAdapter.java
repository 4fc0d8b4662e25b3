/*
 * Shows a row of text labels in a RecyclerView, one per StringHolder in items. A tap on a row only
 * reports its adapter position to the CategorySelectListener. The highlighted position is set from
 * outside through setSelectedPosition, which also scrolls the list through the shared
 * LinearLayoutManager.
 */
package app.editor.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.photo.editor.eraser.StringHolder;

import app.category.CategorySelectListener;

import java.util.List;

public class SubFilterAdapter extends RecyclerView.Adapter<SubFilterAdapter.SubFilterHolder> {

    public List<StringHolder> items;
    public CategorySelectListener selectListener;
    public int selectedPosition = -1;
    public LinearLayoutManager layoutManager;

    public class SubFilterHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public SubFilterHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_item_subfilter);
            RelativeLayout rootLayout = (RelativeLayout) itemView.findViewById(R.id.root_item_subfilter);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) for a row being
                    // removed, and that value is passed on as is.
                    int position = getAdapterPosition();
                    getAdapter().selectListener.onCategorySelected(position);
                }
            });
        }

        final SubFilterAdapter getAdapter() {
            return SubFilterAdapter.this;
        }
    }

    public SubFilterAdapter(List<StringHolder> items, Context context, CategorySelectListener listener, LinearLayoutManager layoutManager) {
        this.items = items;
        selectListener = listener;
        this.layoutManager = layoutManager;
    }

    /**
     * Both positions are range-checked against items before rows are refreshed, so an out-of-range
     * position keeps the current selection. The scroll still runs and uses position both as the
     * item index and as the pixel offset: position 3 puts item 3 three pixels from the list's
     * start.
     */
    public void setSelectedPosition(int position) {
        if (selectedPosition >= 0 && selectedPosition < items.size()) notifyItemChanged(selectedPosition);
        if (position >= 0 && position < items.size()) {selectedPosition = position; notifyItemChanged(position);}
        layoutManager.scrollToPositionWithOffset(position, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public SubFilterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot set to false keeps the layout's own
        // parameters without adding the view yet.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_effect_subfilter, parent, false);
        return new SubFilterHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull SubFilterHolder holder, int position) {
        StringHolder effect = items.get(position);
        holder.textView.setText(effect.text);
    }
}
