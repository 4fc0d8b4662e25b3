/*
 * RecyclerView adapter that shows a list of image file paths as rounded thumbnails loaded with
 * Glide. Each row's image view gets a PhotoClickListener, which reports the tapped path to
 * albumListener. That field must be set by the owner before rows are tapped.
 */
package textdraw.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.crop.ui.PhotoPicker;

import java.io.File;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * File paths; each is wrapped in a File for Glide.
     */
    public List<String> photos;
    /**
     * Receives the tapped path; the adapter never assigns this itself.
     */
    public PhotoPicker.ItemSelectListener albumListener;

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public final PhotoAdapter adapter;
        public RoundedImageView roundedImageView;
      
        public PhotoViewHolder(View view) {
            super(view);
            this.adapter = PhotoAdapter.this;
            this.roundedImageView = (RoundedImageView) view.findViewById(R.id.imvPhoto);
            // The listener keeps the holder rather than a position, so the position is read at
            // click time.
            this.roundedImageView.setOnClickListener(new PhotoClickListener(PhotoViewHolder.this));
        }
    }

    @Override
    public int getItemCount() {
        return this.photos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int num) {
        PhotoViewHolder photoViewHolder = (PhotoViewHolder) viewHolder;
        // context is only set in onCreateViewHolder; until then no image is loaded.
        if (this.context != null) {
            com.bumptech.glide.RequestManager glide = com.bumptech.glide.Glide.with(this.context);
            File file = new File(this.photos.get(num));
            com.bumptech.glide.RequestBuilder requestBuilder = glide.asDrawable();
            requestBuilder = requestBuilder.load(file);
            requestBuilder.into(photoViewHolder.roundedImageView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int num) {
        // The parent's context is kept for the Glide requests made in onBindViewHolder.
        this.context = viewGroup.getContext();
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.photo_item, viewGroup, false);
        return new PhotoViewHolder(inflate);
    }

    public PhotoAdapter(List<String> list) {
        this.photos = list;
    }
}
