/*
 * Shows a grid of GridViewItem thumbnails, each loaded in the background by a BitmapLoadTask. Each
 * bind asks BitmapLoadTask.getTask for the task tied to the ImageView. If that task is already
 * loading the same position, it is left running; otherwise it is cancelled. A new task is then
 * wrapped in an AsyncDrawable over the shared placeholder, set on the view, and executed with the
 * position as its tag. A click on a thumbnail is handled by a ShareItemClickListener built from
 * that holder.
 */
package app.drawing.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlalin.paste.photo.app.check.GridViewItem;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;
import textdraw.ui.BitmapLoadTask;

import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter {
    public List<GridViewItem> items;
    public Context context;

    // placeholder shown until the image is loaded
    public final Bitmap placeholderBitmap;
    public int thumbnailSize;
    public AlbumAdapterListener selectionListener;
    public class GridViewHolder extends RecyclerView.ViewHolder {
        public final AlbumAdapter adapter = AlbumAdapter.this;
        public ImageView thumbnailView;

        public GridViewHolder(View view) {
            super(view);
            thumbnailView = view.findViewById(R.id.item_collection_thumbnail);
            // Each holder gets its own click listener holding the holder itself, so the click can
            // be resolved against the holder that was clicked.
            thumbnailView.setOnClickListener(new ShareItemClickListener(this));
        }
    }

    public AlbumAdapter(Context context, List<GridViewItem> items) {
        this.items = items;
        this.context = context;
        // Decoded once here and shared by every AsyncDrawable, so binding never decodes the
        // placeholder again.
        placeholderBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.empty_photo);
        // Target thumbnail size passed to every BitmapLoadTask this adapter starts.
        thumbnailSize = 400;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, final int i) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_collection, viewGroup, false);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int i) {
        // The adapter position doubles as the load tag, and it is compared with task.startTime
        // below.
        long imageViewTag = i;
        GridViewHolder holder = (GridViewHolder) viewHolder;

        ImageView imageView = holder.thumbnailView;
        final GridViewItem item = items.get(i);
        boolean shouldExecuteTask = true;

// decide to run the load task or not
        BitmapLoadTask task = BitmapLoadTask.getTask(imageView);
        if (task != null) {
            // Binding position 5 while a task with startTime 5 is still attached keeps that task,
            // and binding position 7 cancels it. A startTime of 0 never counts as a match, so
            // position 0 always starts a fresh task.
            if (task.startTime != 0 && task.startTime == imageViewTag) {
                shouldExecuteTask = false;
            } else {
                task.cancel(true);
            }
        }

// launch the load task
        if (shouldExecuteTask) {
            task = new BitmapLoadTask(context, imageView, item, false, thumbnailSize);
            BitmapLoadTask.AsyncDrawable asyncDrawable = new BitmapLoadTask.AsyncDrawable(context.getResources(), placeholderBitmap, task);
            // The AsyncDrawable has to be set before execute, so that a later bind of this view
            // finds this task through getTask.
            imageView.setImageDrawable(asyncDrawable);
            task.execute(new Long[]{imageViewTag});
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface AlbumAdapterListener {

    }
}
