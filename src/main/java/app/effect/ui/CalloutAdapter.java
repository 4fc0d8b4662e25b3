/*
 * Shows the drawables listed in CalloutFragment.calloutResIds as a RecyclerView list, with one row
 * per array entry. Rows are inflated in onCreateViewHolder, which also records the parent's
 * context for the inflater. Each bound row loads its drawable into the row image through Picasso.
 * Row taps go to a ColorClickListener built around the holder.
 */
package app.effect.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlalin.paste.photo.app.check.pack.base.CalloutFragment;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

public class CalloutAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Starts at -1, and no method of this adapter changes it.
     */
    public int selectedIndex = -1;
    public CalloutListener listener;

    public interface CalloutListener {
    }

    public class CalloutViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public final CalloutAdapter adapter = CalloutAdapter.this;

        public CalloutViewHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.image);
            view.setOnClickListener(new ColorClickListener(this));
        }
    }

    public CalloutAdapter(CalloutListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        this.context = viewGroup.getContext();
        return new CalloutViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_callout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CalloutViewHolder calloutViewHolder = (CalloutViewHolder) viewHolder;
        com.squareup.picasso.Picasso imageLoader = com.squareup.picasso.Picasso.get();
        // The position indexes the static array directly, so the array must not shrink between
        // getItemCount and binding. A zero entry throws before Picasso is asked to load it.
        int resId = CalloutFragment.calloutResIds[i];
        if (resId == 0) {
            throw new IllegalArgumentException("Resource ID must not be zero.");
        }
        imageLoader.load(resId).into(calloutViewHolder.image, null);
    }

    @Override
    public int getItemCount() {
        return CalloutFragment.calloutResIds.length;
    }
}
