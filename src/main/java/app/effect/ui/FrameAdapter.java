/*
 * RecyclerView adapter that shows a list of FrameItem thumbnails with an optional caption and
 * highlights one selected row. Each item's kind picks the image source. Kind 2 loads from the file
 * path in name. Any other kind loads from the app's assets by label. Picasso does the loading, and
 * the requests are tagged with the adapter's context. setSelectedPosition redraws the old and new
 * rows so the highlight moves, and every holder sends image taps to an AdapterClickListener.
 */
package app.effect.ui;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.category.CategorySelectListener;
import app.crop.ui.FrameItem;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import java.io.File;
import java.util.List;

public class FrameAdapter extends RecyclerView.Adapter {

    public List<FrameItem> items;
    public Context context;
    /**
     * -1 means no row is selected, so no row gets the highlight colour until a valid position is
     * set.
     */
    public int selectedPosition = -1;
    public CategorySelectListener callback;

    public FrameAdapter(List<FrameItem> items) {
        this.items = items;
    }

    /**
     * The old row is redrawn first and the new one afterwards. A pos outside 0..size-1 still
     * redraws the old row but keeps selectedPosition as it was. For example, with 5 items, pos 7
     * leaves the selection unchanged.
     */
    public void setSelectedPosition(int pos) {
        if (selectedPosition >= 0 && selectedPosition < items.size()) {
            notifyItemChanged(selectedPosition);
        }
        if (pos >= 0 && pos < items.size()) {
            selectedPosition = pos;
            notifyItemChanged(pos);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is kept from the parent so onBindViewHolder can use it for Picasso tags and
        // colour lookups. Binding therefore relies on a holder having been created first.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_frame, parent, false);
        return new FrameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FrameViewHolder frameHolder = (FrameViewHolder) holder;
        FrameItem item = items.get(position);

        // Kind 0 and any unknown kind both load the asset named by label. Only kind 2 reads a
        // file, from name.
        switch (item.kind) {
            case 0: // Asset images
                com.squareup.picasso.RequestCreator requestCreator = com.squareup.picasso.Picasso.get()
                        .load("file:///android_asset/" + item.label);
                // A height of 0 tells Picasso to scale to 100 px wide and keep the aspect ratio.
                requestCreator.resize(100, 0);
                // Tagging with the context groups these requests, so Picasso can pause or cancel
                // them together by that tag.
                requestCreator.tag(context);
                requestCreator.placeholder(R.color.place_holder_even);
                requestCreator.into(frameHolder.imageView, null);
                break;

            case 2: // File images
                File imgFile = new File(item.name);
                // If no file exists at name, no request is made and the image view is left as it
                // is.
                if (imgFile.exists()) {
                    com.squareup.picasso.RequestCreator creator = com.squareup.picasso.Picasso.get()
                            .load(Uri.fromFile(imgFile));
                    creator.tag(context);
                    creator.placeholder(R.color.place_holder_even);
                    creator.into(frameHolder.imageView, null);
                }
                break;

            default: // fallback to asset
                com.squareup.picasso.RequestCreator fallbackCreator = com.squareup.picasso.Picasso.get()
                        .load("file:///android_asset/" + item.label);
                fallbackCreator.resize(100, 0);
                fallbackCreator.tag(context);
                fallbackCreator.placeholder(R.color.place_holder_even);
                fallbackCreator.into(frameHolder.imageView, null);
                break;
        }

        // A null sortKey leaves the caption text as it already was.
        if (item.sortKey != null) {
            frameHolder.nameText.setText(item.sortKey);
        }

        // Selection highlight
        if (position == selectedPosition) {
            frameHolder.itemRoot.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.lightColorPrimary));
        } else {
            frameHolder.itemRoot.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.gray));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holder for a single row. It finds the root, the caption and the image views by id and
     * attaches the click listener once, when it is created.
     */
    public class FrameViewHolder extends RecyclerView.ViewHolder {
        public final FrameAdapter adapter = FrameAdapter.this;
        public ImageView imageView;
        public TextView nameText;
        public LinearLayout itemRoot;

        public FrameViewHolder(@NonNull View itemView) {
            super(itemView);
            itemRoot = itemView.findViewById(R.id.root);
            nameText = itemView.findViewById(R.id.name);
            imageView = itemView.findViewById(R.id.imv_item_frame);
            // The listener gets the holder rather than a position, so it can read the current
            // position and the adapter when a tap happens.
            imageView.setOnClickListener(new AdapterClickListener(this));
        }
    }
}
