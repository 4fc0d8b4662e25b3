/*
 * Loads a bitmap for a GridViewItem off the UI thread and places it into an ImageView when done.
 * The task holds the ImageView weakly, and AsyncDrawable links the view back to the task, also
 * weakly. A finished task sets its bitmap only if the view still shows this task's placeholder, so
 * a view reused for another item keeps the newer task's result.
 */
package textdraw.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.Toast;

import com.lorlalin.paste.photo.app.check.GridViewItem;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.task.SerialAsyncTask;

import java.lang.ref.WeakReference;

public class BitmapLoadTask extends SerialAsyncTask {

    /**
     * When true and the item has a description, that description is parsed as a Uri and loaded at
     * targetSize instead of the item's own thumbnail.
     */
    public boolean fromUri;
    public GridViewItem item;
    public final WeakReference<ImageView> imageViewRef;
    public Context context;
    public int targetSize;
    /**
     * Taken from the first Long argument given to the task.
     */
    public long startTime = 0L;

    /**
     * Returns the task linked to the view's AsyncDrawable, or null when the view is null, shows
     * another kind of drawable, or the task has been garbage collected.
     */
    public static BitmapLoadTask getTask(ImageView imageView) {
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncDrawable) {
                return ((AsyncDrawable) drawable).taskRef.get();
            }
        }
        return null;
    }

    @Override
    public Object doInBackground(Object[] ts) {
        Long[] ts2 = (Long[]) ts;
        startTime = ts2[0];
        Bitmap bitmap = null;
        // Any Exception or OutOfMemoryError is swallowed, so a failed load returns null and
        // onPostExecute shows the error toast.
        try {
            if (fromUri) {
                GridViewItem t = this.item;
                if (t.description != null) {
                    // The item's rotation and targetSize travel with the Uri; a null description
                    // falls through to loadThumbnail.
                    return c.w.AlbumGrouper.loadScaledBitmap(t.activity, Uri.parse(t.description), t.rotation, targetSize);
                }
            }
            bitmap = this.item.loadThumbnail();
        } catch(OutOfMemoryError | Exception ex) {
        }
        return bitmap;
    }

    @Override
    public void onPostExecute(Object object) {
        Bitmap bitmap = (Bitmap) object;
        if (bitmap == null) {
            Context context = this.context;
            Toast toast = Toast.makeText(context, context.getString(R.string.exception_load_bitmap), Toast.LENGTH_SHORT);
            toast.show();
        }
        Bitmap bitmap2 = bitmap;
        // A cancelled task drops its bitmap so it never reaches the view.
        if (isCancelled()) {
            bitmap2 = null;
        }
        if (imageViewRef != null && bitmap2 != null && !bitmap2.isRecycled()) {
            ImageView imageView = imageViewRef.get();
            BitmapLoadTask bitmapWorkerTask = getTask(imageView);
            // The identity check stops a stale task from overwriting a view that has since been
            // given another task.
            if (this == bitmapWorkerTask && imageView != null) {
                imageView.setImageBitmap(bitmap2);
            }
        }
    }

    public BitmapLoadTask(Context context, ImageView imageView, GridViewItem gridViewItem, boolean bl, int num) {
        super();
        imageViewRef = new WeakReference<ImageView>(imageView);
        item = gridViewItem;
        fromUri = bl;
        this.context = context;
        targetSize = num;
    }

    public static class AsyncDrawable extends BitmapDrawable {
        /**
         * Weak so the placeholder drawable does not keep a finished or abandoned task alive.
         */
        public final WeakReference<BitmapLoadTask> taskRef;
       
        public AsyncDrawable(Resources resources, Bitmap bitmap, BitmapLoadTask bitmapWorkerTask) {
            super(resources, bitmap);
            taskRef = new WeakReference<BitmapLoadTask>(bitmapWorkerTask);
        }
    }
}
