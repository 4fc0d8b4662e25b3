/*
 * Binds GridViewItem rows into a RecyclerView, each showing a title, a formatted count and a
 * thumbnail loaded by a BitmapLoadTask. While a load runs, the ImageView holds an AsyncDrawable
 * that draws the shared placeholder bitmap and weakly references its task, so taskOf can find the
 * task from the view alone. Binding cancels a task left from another position, and a finished task
 * sets its bitmap only if it is still the one attached to the view, so a recycled row does not
 * receive a thumbnail meant for its earlier position. Clicks go to an AlbumItemClickListener
 * carrying the row position.
 */
package app.gallery.album;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.task.SerialAsyncTask;

import com.lorlalin.paste.photo.app.check.GridViewItem;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter {
    /**
     * Format string read from resources in the constructor and filled with each item's type in
     * onBindViewHolder.
     */
    public String photosLabel = null;
    public List<GridViewItem> items;
    /**
     * Decoded once in the constructor and shared by every placeholder drawable.
     */
    public Bitmap placeholderBitmap;
    public Context context;
    public ItemSelectionListener listener;

    public interface ItemSelectionListener {
    }

    public static class AsyncDrawable extends BitmapDrawable {
        /**
         * Weak so the drawable does not keep a finished or cancelled task reachable; taskOf
         * returns null once it is collected.
         */
        public final WeakReference<BitmapLoadTask> taskRef;

        public AsyncDrawable(Resources resources, Bitmap bitmap, BitmapLoadTask bitmapLoadTask) {
            super(resources, bitmap);
            this.taskRef = new WeakReference<>(bitmapLoadTask);
        }
    }

    public class BitmapLoadTask extends SerialAsyncTask {
        /**
         * Position this task loads, stored when doInBackground starts; 0 doubles as "not yet
         * known" in onBindViewHolder.
         */
        public long loadedId = 0;
        public final WeakReference<ImageView> imageRef;
        public GridViewItem item;

        public BitmapLoadTask(ImageView imageView, GridViewItem item) {
            this.imageRef = new WeakReference<>(imageView);
            this.item = item;
        }

        @Override
        public Object doInBackground(Object[] params) {
            this.loadedId = ((Long[]) params)[0];
            return this.item.loadThumbnail();
        }

        @Override
        public void onPostExecute(Object result) {
            Bitmap bitmap = (Bitmap) result;
            // A cancelled task drops its result so a rebound view keeps its newer placeholder.
            if (isCancelled()) {
                bitmap = null;
            }
            if (this.imageRef != null && bitmap != null && !bitmap.isRecycled()) {
                ImageView imageView = this.imageRef.get();
                // The identity check rejects the bitmap when the view has since been given another
                // task's AsyncDrawable.
                if (this == GalleryAdapter.taskOf(imageView) && imageView != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView countText;
        public ImageView imageView;

        public ItemViewHolder(View view) {
            super(view);
            this.titleText = (TextView) view.findViewById(R.id.txtTitleGallery);
            this.countText = (TextView) view.findViewById(R.id.txtCountImage);
            this.imageView = (ImageView) view.findViewById(R.id.imgGallery);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public GalleryAdapter(Context context, List<GridViewItem> list, GridView gridView, ItemSelectionListener onItemSelectionListener) {
        this.items = list;
        this.placeholderBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.empty_photo);
        this.context = context;
        this.photosLabel = context.getString(R.string.gallery_photos);
        this.listener = onItemSelectionListener;
    }

    public static BitmapLoadTask taskOf(ImageView imageView) {
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncDrawable) {
                return ((AsyncDrawable) drawable).taskRef.get();
            }
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_spinner_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        long itemId = (long) i;
        ImageView imageView = holder.imageView;
        GridViewItem item = this.items.get(i);
        // a task already loading this position is kept, any other one is cancelled
        boolean needsLoad = true;
        BitmapLoadTask runningTask = taskOf(imageView);
        if (runningTask != null) {
            long loadedId = runningTask.loadedId;
            // Because 0 counts as unset, a task for position 0 is never kept; rebinding position 0
            // cancels it and starts another.
            if (loadedId != 0 && loadedId == itemId) {
                needsLoad = false;
            } else {
                runningTask.cancel(true);
            }
        }
        if (needsLoad) {
            BitmapLoadTask bitmapLoadTask = new BitmapLoadTask(imageView, item);
            // The placeholder drawable is set before execute so taskOf can find this task as soon
            // as it runs.
            imageView.setImageDrawable(new AsyncDrawable(this.context.getResources(), this.placeholderBitmap, bitmapLoadTask));
            bitmapLoadTask.execute(new Long[]{Long.valueOf(itemId)});
        }
        holder.countText.setText(String.format(this.photosLabel, Integer.valueOf(this.items.get(i).type)));
        holder.titleText.setText(this.items.get(i).name);
        // A new listener per bind ties the click to the current position i.
        holder.itemView.setOnClickListener(new AlbumItemClickListener(this, i));
    }
}
