/*
 * RecyclerView adapter that shows FrameItem thumbnails through Picasso, highlights one selected
 * row, and reports taps to a CategorySelectListener. Every item view gets the same fixed-size
 * LayoutParams, derived from the category strip height. The selection lives in selectedPosition
 * and moves only through setSelectedPosition; a tap just hands its position to the listener.
 */
package app.drawing.tools;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import java.io.File;
import java.util.List;

import app.category.CategorySelectListener;
import app.crop.ui.FrameItem;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {
    public List<FrameItem> items;
    public Context context;
    /**
     * -1 means no row is highlighted.
     */
    public int selectedPosition = -1;
    public LinearLayout.LayoutParams layoutParams;
    public int imageSize;
    public CategorySelectListener listener;
    /**
     * When true, the highlight colours the whole item layout; when false, only the image view.
     */
    public boolean useLayoutBackground = false;

    public StickerAdapter(List<FrameItem> items, Context context, CategorySelectListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        // Width is 1.3 times the strip height, truncated by the int cast below; a height of 100
        // gives 130 by 100.
        double itemWidth = c.t.b.a.w0.ScreenSizes.categoryStripHeight() * 1.3;
        int itemHeight = c.t.b.a.w0.ScreenSizes.categoryStripHeight();
        layoutParams = new LinearLayout.LayoutParams((int) itemWidth, itemHeight);
        this.imageSize = 100;
    }

    /**
     * Rebinds the old row first so it can drop its highlight, then stores and rebinds the new one.
     * An out-of-range position leaves selectedPosition unchanged: with 4 items, selection 2 and
     * position 5, only row 2 is rebound and it stays highlighted.
     */
    public void setSelectedPosition(int position) {
        if (selectedPosition >= 0 && selectedPosition < items.size())
            notifyItemChanged(selectedPosition);
        if (position >= 0 && position < items.size()) {
            selectedPosition = position;
            notifyItemChanged(selectedPosition);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull StickerViewHolder viewHolder, int position) {
        FrameItem item = this.items.get(position);
        // Kind 0 and every kind other than 2 load the asset named by label; kind 2 loads the file
        // named by name.
        if (item.kind == 0) {
            //Load from Asset
            com.squareup.picasso.RequestCreator wv = com.squareup.picasso.Picasso.get().load("file:///android_asset/" + this.items.get(position).label);
            // Tagging requests with the context lets Picasso pause, resume or cancel them as a
            // group.
            wv.tag(this.context);
            // imageSize is the target width, and a height of 0 keeps the source aspect ratio.
            wv.resize(this.imageSize, 0);
            wv.placeholder(R.color.place_holder_even);
            wv.into(viewHolder.imageView, null);
        } else if (item.kind == 2) {
            File file = new File(item.name);
            // When the file is missing no request is made, so a recycled view keeps the image it
            // showed before.
            if (file.exists()) {
                Uri imageUri = Uri.fromFile(file);
                com.squareup.picasso.RequestCreator wv = com.squareup.picasso.Picasso.get().load(imageUri);
                wv.tag(this.context);
                wv.placeholder(R.color.place_holder_even);
                wv.resize(this.imageSize, 0);
                wv.into(viewHolder.imageView, null);
            }
        } else {
            // Other kinds are loaded from assets as well
            com.squareup.picasso.RequestCreator wv = com.squareup.picasso.Picasso.get().load("file:///android_asset/" + item.label);
            wv.tag(this.context);
            wv.resize(this.imageSize, 0);
            wv.placeholder(R.color.place_holder_even);
            wv.into(viewHolder.imageView, null);
        }

        // Both branches also colour unselected rows, because recycled views may still carry an
        // earlier highlight.
        if (useLayoutBackground) {
            //Set Background to layout
            if (position == selectedPosition)
                viewHolder.layoutItem.setBackgroundColor(ContextCompat.getColor(this.context, R.color.selected_main));
            else
                viewHolder.layoutItem.setBackgroundColor(Color.TRANSPARENT);
        } else {
            if (position == selectedPosition)
                viewHolder.imageView.setBackgroundColor(ContextCompat.getColor(this.context, R.color.selected_main));
            else
                viewHolder.imageView.setBackgroundColor(ContextCompat.getColor(this.context, R.color.transparent));
        }
    }

    @NonNull
    @Override
    public StickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker, parent, false);
        // The inflated params are replaced by the shared instance so every item has the same size.
        view.setLayoutParams(this.layoutParams);
        return new StickerViewHolder(view);
    }


    /**
     * Inner class, not static, so the click handler can reach the adapter's listener.
     */
    public class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public LinearLayout layoutItem;

        public StickerViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img);
            layoutItem = itemView.findViewById(R.id.layout_item);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is passed on as is, including NO_POSITION (-1) if the holder's
                    // position is pending.
                    listener.onCategorySelected(getAdapterPosition());
                }
            });
        }
    }
}
