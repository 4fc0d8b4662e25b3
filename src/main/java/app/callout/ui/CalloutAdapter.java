/*
 * Shows a list of asset file names as thumbnails, loading each image from the app's bundled assets
 * with Glide and marking one position as selected with a mask overlay. A thumbnail tap goes
 * through ItemClickListener to the adapter's PositionListener, which receives the tapped layout
 * position. Selection changes are applied with setSelectedPosition, which rebinds both the old and
 * the new row. The listener must be set before any tap, and context is only filled once the first
 * view holder is created.
 */
package app.callout.ui;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.util.MathUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.frame.listeners.PositionListener;

import java.util.List;

public class CalloutAdapter extends RecyclerView.Adapter {
    public List<String> items;
    public Context context;
    public PositionListener listener;

    /**
     * NO_POSITION (-1) means nothing is selected, and no bound position can equal it, so no mask
     * shows at first.
     */
    public int selectedPosition = RecyclerView.NO_POSITION;
    public int previousPosition = RecyclerView.NO_POSITION;

    /**
     * Keeps the old value before overwriting it so both rows redraw; for example, moving from 2 to
     * 5 refreshes row 2 to hide its mask and row 5 to show it.
     */
    public void setSelectedPosition(int pos) {
        previousPosition = selectedPosition;
        selectedPosition = pos;
        notifyItemChanged(previousPosition);
        {
            notifyItemChanged(selectedPosition);
        }
    }

    public CalloutAdapter(List<String> imageList) {
        items = imageList;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CalloutViewHolder calloutViewHolder = (CalloutViewHolder) holder;
        // Each item is appended to the asset URI prefix, and override(200, 200) asks Glide to
        // decode at that size, not at full resolution.
        Glide.with(context)
                .load(Uri.parse(MathUtils.createBuilder("file:///android_asset/").append(items.get(position)).toString()))
                .apply(new RequestOptions().override(200, 200))
                .into(calloutViewHolder.thumbnail);
        // Both branches are needed because holders are recycled; without the else, a reused row
        // could keep a stale mask.
        if (position == selectedPosition) {
            calloutViewHolder.selectionMask.setVisibility(View.VISIBLE);
        } else {
            calloutViewHolder.selectionMask.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        // Captured here because binding needs a Context for Glide and the adapter receives none in
        // its constructor.
        context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = layoutInflater.inflate(R.layout.item_callout, parent, false);
        return new CalloutViewHolder(view);
    }

    public class CalloutViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public RelativeLayout selectionMask;
        // Enclosing adapter, reached from ItemClickListener
        final CalloutAdapter adapter = CalloutAdapter.this;

        public CalloutViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.image);
            selectionMask = itemView.findViewById(R.id.mask);

            // Only the image view reacts to taps, not the whole row.
            thumbnail.setOnClickListener(new ItemClickListener(this));
        }
    }
}
