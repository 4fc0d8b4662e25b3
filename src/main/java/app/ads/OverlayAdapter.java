/*
 * RecyclerView adapter for FrameItem thumbnails with a single-selection mask. Binding loads each
 * thumbnail according to item.kind: kind 3 loads from the app's assets by label, and kind 0 loads
 * the file at path label if it exists. Other kinds start no load. setSelectedPosition records the
 * previous row and rebinds the old and new rows, so at most one mask is visible. Each tap goes to
 * a PresetClickListener with the item and its position.
 */
package app.ads;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.crop.ui.FrameItem;
import app.frame.listeners.ItemSelectListener;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class OverlayAdapter extends RecyclerView.Adapter {
    public final List<FrameItem> items;
    public final Context context;
    public int layoutId=0;
    public boolean showSelectMark = false;
    /**
     * -1 means no row is selected, so no mask is shown.
     */
    public int selectedPosition = -1;
    public int previousPosition = -1;
    public ItemSelectListener listener;



    public OverlayAdapter(List<FrameItem> frames, Context context,boolean showSeletedMark,int layoutResId) {
        this.items = frames;
        this.context = context;
        this.showSelectMark = showSeletedMark;
        this.layoutId = layoutResId;

    }

    /**
     * From selection 2, calling with 5 sets previous to 2 and selected to 5, then rebinds rows 2
     * and 5. Calling with -1 only rebinds the old row, which clears its mask.
     */
    public void setSelectedPosition(int position) {
        this.previousPosition = this.selectedPosition;
        this.selectedPosition = position;
        if ( previousPosition >= 0) {
            notifyItemChanged(previousPosition);
        }
        if ( selectedPosition >= 0) {
            notifyItemChanged( selectedPosition);
        }
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        FrameItem item = items.get(position);
        switch (item.kind){
            case 3:
                Picasso.get().load("file:///android_asset/" + item.label).into(imageViewHolder.image, null);
                break;
            case 0:
                if(new File(item.label).exists()){
                    Picasso.get().load(Uri.fromFile(new File(item.label))).into(imageViewHolder.image, null);
                }else{
                    if(!TextUtils.isEmpty(null)){
                        Picasso.get().load((String) null).into(imageViewHolder.image, null);
                    }
                }
                break;
        }
        // INVISIBLE rather than GONE keeps the text area's space, so rows keep the same size
        // either way.
        if(showSelectMark){
            imageViewHolder.textLayout.setVisibility(View.VISIBLE);

        }
        else{
            imageViewHolder.textLayout.setVisibility(View.INVISIBLE);

        }
        if ( position == selectedPosition) {
            imageViewHolder.maskView.setVisibility(View.VISIBLE);
        } else {
            imageViewHolder.maskView.setVisibility(View.INVISIBLE);
        }
        // A new listener is made on each bind and captures the position at bind time.
        imageViewHolder.image.setOnClickListener(new PresetClickListener(this,item,position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout given to the constructor must contain imvCover, llText and maskSelect,
        // because onBindViewHolder uses them without null checks.
        final View view = LayoutInflater.from(this.context).inflate(
                layoutId, parent, false);
        return new ImageViewHolder(view);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public RelativeLayout textLayout;
        public RelativeLayout maskView;

        public ImageViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.imvCover);
            title = view.findViewById(R.id.title);
            textLayout = view.findViewById(R.id.llText);
            maskView = view.findViewById(R.id.maskSelect);

        }
    }
}
