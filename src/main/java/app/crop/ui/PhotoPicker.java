/*
 * Lists album groups as rows, each with a date title and a horizontal nested list of that group's
 * files. Each bind builds a new PhotoAdapter that forwards selections to this adapter's
 * albumListener. All nested lists share one view pool.
 */
package app.crop.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlalin.paste.photo.app.check.pack.base.listener.AlbumActivity;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import java.util.List;

import textdraw.ui.PhotoAdapter;

public class PhotoPicker extends RecyclerView.Adapter {
    public List<AlbumActivity.AlbumGroup> albumList;
    public Context context;
    public ItemSelectListener albumListener;
    /**
     * One pool for every nested list lets item views that scroll out of one row be reused in
     * another.
     */
    public RecyclerView.RecycledViewPool sharedPool;

    public PhotoPicker(List<AlbumActivity.AlbumGroup> list) {
        this.albumList = list;
        this.sharedPool = new RecyclerView.RecycledViewPool();
    }

    @Override
    public int getItemCount() {
        return this.albumList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
        AlbumActivity.AlbumGroup albumGroup = this.albumList.get(i);
        groupViewHolder.dateText.setText(albumGroup.displayDate);
        PhotoAdapter albumItemAdapter = new PhotoAdapter(albumGroup.fileNames);
        // albumListener is read when a file is tapped, so it must be set before the user taps, not
        // necessarily before binding.
        albumItemAdapter.albumListener = new ItemSelectListener() {
            @Override
            public void onAlbumSelected(String albumName) {
                albumListener.onAlbumSelected(albumName);
            }
        };
        groupViewHolder.detailsList.setRecycledViewPool(this.sharedPool);
        groupViewHolder.detailsList.setAdapter(albumItemAdapter);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The context is taken from the parent on each view creation; onBindViewHolder does not
        // use it.
        this.context = viewGroup.getContext();
        return new GroupViewHolder(LayoutInflater.from(this.context).inflate(R.layout.group_photo_item, viewGroup, false));
    }

    public interface ItemSelectListener {
        void onAlbumSelected(String str);
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;
        public RecyclerView detailsList;

        public GroupViewHolder(View view) {
            super(view);
            this.dateText = (TextView) view.findViewById(R.id.tvDate);
            this.detailsList = (RecyclerView) view.findViewById(R.id.reDetails);
            // Orientation 0 is horizontal, not reversed.
            this.detailsList.setLayoutManager(new LinearLayoutManager(view.getContext(), 0, false));
        }
    }
}
