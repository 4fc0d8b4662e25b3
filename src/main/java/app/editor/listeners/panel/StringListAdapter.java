/*
 * Shows images loaded by Glide from app asset paths, drawing a mask over the row at
 * selectedPosition. Each holder's image click goes through ItemClickListener to the adapter's
 * itemListener with the row's layout position. selectedPosition starts at -1, so no row is masked
 * until it is set from outside; this class never changes it or previousPosition.
 */
package app.editor.listeners.panel;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.frame.listeners.PositionListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import java.util.List;

/**
 * List adapter showing images from asset paths.
 */

public class StringListAdapter extends RecyclerView.Adapter
{

    public Context context;
    /**
     * Paths relative to the assets folder; the list must not be null, as its size is read
     * unchecked.
     */
    public List<String> items;
    /**
     * Must be set before the first tap; ItemClickListener calls it without a null check.
     */
    public PositionListener itemListener;

    public int selectedPosition = -1;
    public int previousPosition = -1;

    public class ImageHolder extends RecyclerView.ViewHolder
    {
        public ImageView imageView;
        public RelativeLayout maskView;


        public ImageHolder(View view)
        {
            super(view);
            imageView = view.findViewById(R.id.image);
            maskView = view.findViewById(R.id.mask);

            imageView.setOnClickListener(new ItemClickListener( ImageHolder.this));

        }

        final StringListAdapter outer() {
            return StringListAdapter.this;
        }

    }

    public StringListAdapter(List<String> items)
    {
        this.items = items;
    }

    @Override
    public int getItemCount()
    {
        // Returns the list size in both branches, so an empty list gives 0 rows.
        return items.size() > 0 ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Load images to view

        ImageHolder imgHolder = (ImageHolder) holder;
        Glide.with(context).load(Uri.parse("file:///android_asset/" + items.get(position))).apply(new RequestOptions().override(200, 200)).into(imgHolder.imageView);

        // The else branch is needed because holders are recycled; INVISIBLE hides the mask but
        // keeps its layout space.
        if(selectedPosition == position)
        {
            imgHolder.maskView.setVisibility(View.VISIBLE);
        }
        else
            imgHolder.maskView.setVisibility(View.INVISIBLE);


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for onBindViewHolder, where Glide.with needs it; a holder is always created before
        // it is bound.
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_brush, parent, false);

        return new ImageHolder(view);
    }

}
