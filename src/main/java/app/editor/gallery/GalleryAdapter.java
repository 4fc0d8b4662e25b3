/*
 * Feeds a GridView from a list of GridViewItem and draws each cell as either a folder tile with a
 * name and count, or a photo tile with an optional selection number. getView reuses cells through
 * a ThumbnailViewHolder kept in the view tag, then calls loadBitmap. loadBitmap shows a
 * placeholder drawable that holds a weak reference to a background ThumbnailLoadTask. When that
 * task finishes, it sets its bitmap only if it is still the task attached to the ImageView, so a
 * recycled cell does not show a thumbnail meant for another row.
 */
package app.editor.gallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.task.SerialAsyncTask;

import com.lorlalin.paste.photo.app.check.GridViewItem;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class GalleryAdapter extends BaseAdapter {
    public List<GridViewItem> items;
    public LayoutInflater inflater;
    /**
     * Decoded once in the constructor and shared by every pending cell as its placeholder.
     */
    public Bitmap placeholderBitmap;

    public Context context;
    /**
     * Format string for the folder count; getView falls back to "%d" if it is null.
     */
    public String galleryTitle = null;

    public GalleryAdapter(Context c, List<GridViewItem> items, GridView gridView) {
        this.items = items;
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        placeholderBitmap = BitmapFactory.decodeResource(c.getResources(), R.drawable.empty_photo);
        context = c;
        galleryTitle = c.getString(R.string.gallery_photos);
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    public View getView(int position, View convertView, ViewGroup parent) {
        ThumbnailViewHolder holder;
        // A fresh cell is inflated and its child views are looked up once. A recycled cell gets
        // the same holder back from its tag, which avoids findViewById on every bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_item, null);
            holder = new ThumbnailViewHolder();
            holder.pathView = (TextView) convertView.findViewById(R.id.textView_path);
            holder.countView = (TextView) convertView.findViewById(R.id.textViewCount);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
            holder.textContainer = convertView.findViewById(R.id.grid_item_text_container);
            holder.selectedCountView = (TextView) convertView.findViewById(R.id.textViewSelectedItemCount);
            holder.checkView = convertView.findViewById(R.id.choose);
            convertView.setTag(holder);
        } else {
            holder = (ThumbnailViewHolder) convertView.getTag();
        }

        String name = items.get(position).name;
        // Check if it's a directory grid item
        if (name != null && name.length() != 0) {
            // A folder tile shows its text block and hides the selection badge and check mark,
            // which may be left over if this cell last showed a selected photo.
            if (holder.textContainer.getVisibility() == View.GONE) {
                holder.textContainer.setVisibility(View.VISIBLE);
            }
            holder.pathView.setText(items.get(position).name);
            if (galleryTitle == null) galleryTitle = "%d";
            // The item's type value fills the count slot; for example, "%d" with type 12 gives
            // "12".
            holder.countView.setText(String.format(galleryTitle, items.get(position).type));
            if (holder.selectedCountView.getVisibility() == View.VISIBLE) {
                holder.selectedCountView.setVisibility(View.INVISIBLE);
                holder.checkView.setVisibility(View.INVISIBLE);
            }

        } else {
            // A photo tile hides the text block. A position above zero is the photo's selection
            // order and is shown in the badge with the check mark; zero or less hides both. The
            // badge and the check mark always change visibility together.
            if (holder.textContainer.getVisibility() == View.VISIBLE) holder.textContainer.setVisibility(View.GONE);
            if (items.get(position).position > 0) {
                holder.selectedCountView.setText(String.valueOf(items.get(position).position));
                if (holder.selectedCountView.getVisibility() == View.INVISIBLE) {
                    holder.selectedCountView.setVisibility(View.VISIBLE);
                    holder.checkView.setVisibility(View.VISIBLE);
                }
            } else {
                if (holder.selectedCountView.getVisibility() == View.VISIBLE) {
                    holder.selectedCountView.setVisibility(View.INVISIBLE);
                    holder.checkView.setVisibility(View.INVISIBLE);
                }
            }
        }


        // Called on every bind, including for recycled cells, so loadBitmap must decide whether
        // the task already running can be kept.
        loadBitmap(position, holder.imageView, items.get(position));

        return convertView;
    }

    /**
     * Uses the list position as the task id. A task already on this ImageView is kept only when
     * its id matches. Its id stays 0 until doInBackground starts, so a task that has not begun, or
     * any task for position 0, is cancelled and replaced. Example: a cell that showed position 3
     * is reused for position 17; since 3 != 17, the old task is cancelled and a new one starts for
     * 17.
     */
    private void loadBitmap(int position, ImageView imageView,
                            GridViewItem imageInfo) {
        long itemId = position;
        ThumbnailLoadTask task = getLoadingTask(imageView);

        boolean execute = true;
        if (task != null) {
            long id = task.itemId;
            if (id == 0 || id != itemId) task.cancel(true);
            else execute = false;
        }
        if (execute) {
            task = new ThumbnailLoadTask(imageView, imageInfo);
            // The placeholder drawable carries the task, so getLoadingTask can later find which
            // load this ImageView is waiting for.
            AsyncThumbnailDrawable asyncDrawable = new AsyncThumbnailDrawable(context.getResources(), placeholderBitmap, task);
            imageView.setImageDrawable(asyncDrawable);
            task.execute(itemId);
        }

    }

    /**
     * Returns null when the view is null, when it shows an ordinary drawable, or when the task has
     * been collected from the weak reference.
     */
    public static ThumbnailLoadTask getLoadingTask(ImageView imageView) {
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncThumbnailDrawable) {
                AsyncThumbnailDrawable asyncDrawable = (AsyncThumbnailDrawable) drawable;
                return asyncDrawable.getLoadTask();
            }
        }
        return null;
    }

    public static class ThumbnailViewHolder {
        public TextView pathView, countView;
        public ImageView imageView;
        public View textContainer;
        public TextView selectedCountView;
        public View checkView;
    }

    /**
     * Weak references keep a pending load from holding a scrolled-away ImageView in memory.
     */
    public class ThumbnailLoadTask extends SerialAsyncTask<Long, Void, Bitmap> {

        public final WeakReference<ImageView> imageRef;
        public GridViewItem item;
        public long itemId = 0;

        public ThumbnailLoadTask(ImageView imageView, GridViewItem item) {
            imageRef = new WeakReference<ImageView>(imageView);
            this.item = item;
        }

        @Override
        public Bitmap doInBackground(Long... params) {
            // Records the position only when the work starts, which is why loadBitmap treats id 0
            // as not yet identified.
            itemId = params[0];
            return item.loadThumbnail();
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // A cancelled task drops its result, so nothing is drawn.
            if (isCancelled()) {
                bitmap = null;
            }

            if (imageRef != null && bitmap != null && !bitmap.isRecycled()) {
                ImageView imageView = imageRef.get();
                // The identity check skips the update when the cell has since been rebound to a
                // newer task, and also when the ImageView has been collected.
                if (this == getLoadingTask(imageView) && imageView != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }
    }

    /**
     * Holds the task weakly, so the drawable alone does not keep a finished or cancelled task
     * alive.
     */
    public static class AsyncThumbnailDrawable extends BitmapDrawable {

        public final WeakReference<ThumbnailLoadTask> taskRef;

        public AsyncThumbnailDrawable(Resources res, Bitmap bitmap,
                                      ThumbnailLoadTask task) {
            super(res, bitmap);
            taskRef = new WeakReference<ThumbnailLoadTask>(task);
        }

        ThumbnailLoadTask getLoadTask() {
            return taskRef.get();
        }
    }
}
