/*
 * Shows background thumbnails loaded from asset paths and marks one row as selected. A tap on an
 * image goes through BackgroundHolderClickListener to itemClickListener with the row's layout
 * position. selectItem moves the mark by rebinding the old and new rows.
 */
package app.menu.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.editor.listeners.BackgroundPanel;

import java.util.List;

public class BackgroundAdapter extends RecyclerView.Adapter {

    public List<String> paths;
    /**
     * This is set in onCreateViewHolder and used in onBindViewHolder, so binding relies on a
     * holder having been created first.
     */
    public Context context;
    public BackgroundPanel.BackgroundSelectListener itemClickListener;

    /**
     * A value of -1 means no row is marked.
     */
    public int selectedPosition = -1;
    public int previousPosition = -1;

    public BackgroundAdapter(List<String> paths) {
        this.paths = paths;
    }

    /**
     * For example, with row 2 marked, selectItem(5) stores 2 in previousPosition, then rebinds row
     * 2 to hide its mark and row 5 to show it.
     */
    public void selectItem(int position) {
        previousPosition = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(previousPosition);
        notifyItemChanged(selectedPosition);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.bg_item, parent, false);

        return new BackgroundViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BackgroundViewHolder viewHolder1 = (BackgroundViewHolder) holder;

        Glide.with(context)
                .load(Uri.parse("file:///android_asset/" + this.paths.get(position)))
                .apply(new RequestOptions().override(200, 200))
                .into(viewHolder1.image);

        // INVISIBLE, unlike GONE, keeps the mark's space, so row size does not change with
        // selection.
        if (position == selectedPosition)
            viewHolder1.selectedMark.setVisibility(View.VISIBLE);
        else
            viewHolder1.selectedMark.setVisibility(View.INVISIBLE);

    }

    public class BackgroundViewHolder extends RecyclerView.ViewHolder {

        // outer adapter, read by the click listener
        final BackgroundAdapter adapter = BackgroundAdapter.this;

        public ImageView image;
        public LinearLayout selectedMark;

        public BackgroundViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imv);
            selectedMark = itemView.findViewById(R.id.maskSelect);

            image.setOnClickListener(new BackgroundHolderClickListener(this));
        }
    }
}
