/*
 * Shows frame thumbnails in a RecyclerView. Each cell is a LinearLayout wrapping one square
 * ImageView, and Picasso fills that image when the row is bound. The holder's click handler looks
 * the item up again by its current position. Cell size comes from itemSize, or from the shared
 * layoutParams height when itemSize is 0 or less, so both fields must be set before the first cell
 * is created.
 */
package photo.editor.app.main.core.adapter.frame;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.crop.ui.FrameItem;
import app.effect.ui.FrameLoadListener;

import java.io.File;
import java.util.List;

/**
 * Grid of frame thumbnails, from assets (kind 0, path in label) or from files (kind 2, path in
 * name); a tap hands the item and its position to the load listener.
 */
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameHolder> {
    public List<FrameItem> items;
    public Context context;
    public FrameLoadListener listener;
    // Side of each thumbnail in pixels; 0 means the cell's height (layoutParams)
    public int itemSize;
    // Layout params shared by every cell
    public LinearLayout.LayoutParams layoutParams;

    public FrameAdapter(List<FrameItem> items, Context context, FrameLoadListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public FrameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout cell = new LinearLayout(context);
        cell.setLayoutParams(layoutParams);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Example: itemSize 0 with a layoutParams height of 200 gives a 200 by 200 image, while
        // itemSize 150 gives 150 by 150 whatever the cell height.
        int side = itemSize > 0 ? itemSize : layoutParams.height;
        cell.addView(imageView, new LinearLayout.LayoutParams(side, side));
        return new FrameHolder(cell, imageView);
    }

    @Override
    public void onBindViewHolder(FrameHolder holder, int position) {
        FrameItem item = items.get(position);
        com.squareup.picasso.RequestCreator creator;
        // Any kind other than 2 is read as an asset path held in label, not only kind 0.
        if (item.kind == 2) {
            creator = com.squareup.picasso.Picasso.get().load(Uri.fromFile(new File(item.name)));
        } else {
            creator = com.squareup.picasso.Picasso.get().load("file:///android_asset/" + item.label);
        }
        // A target height of 0 lets Picasso derive the height from the picture's aspect ratio; the
        // width uses the same side the ImageView was given.
        creator.resize(itemSize > 0 ? itemSize : layoutParams.height, 0);
        // The placeholder colour shows while the load is pending, including on a recycled holder.
        creator.placeholder(R.color.place_holder_even);
        creator.into(holder.imageView, null);
    }

    public class FrameHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public FrameHolder(View itemView, ImageView imageView) {
            super(itemView);
            this.imageView = imageView;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than captured at bind, so it follows
                    // later inserts and removals; NO_POSITION, reported while the row is being
                    // removed, is skipped.
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(items.get(position), position);
                    }
                }
            });
        }
    }
}
