/*
 * Lists device images whose path contains the app's save folder, groups them into albums by bucket
 * id, and shows them in a three-column RecyclerView grid. Each onResume reloads from MediaStore,
 * builds a fresh AlbumAdapter from the first album's items and toggles a no-data view. Scroll
 * state is saved at the start of onResume and, if the user had scrolled past the first item,
 * replayed by a RestoreScrollRunnable posted after the new adapter is attached. onCreateView must
 * run before onResume, which uses the views and layout manager it creates.
 */
package app.gallery.album;

import android.app.Activity;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callout.ui.GridSpacingDecoration;
import app.drawing.tools.AlbumAdapter;
import app.gallery.model.AlbumInfo;

import c.w.AlbumGrouper;
import shared.gallery.anim.GridItemAnimator;

import com.lorlalin.paste.photo.app.check.GridViewItem;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import java.util.ArrayList;
import java.util.List;

public class AlbumPickerFragment extends Fragment {
    public Activity activity;
    public AlbumAdapter adapter;
    /**
     * Albums from the last load; when the permission is granted it ends with one extra entry whose
     * items hold one GridViewItem per album.
     */
    public List<AlbumInfo> albums;
    public SelectionCallback listener;
    /**
     * Layout manager state captured at the start of onResume and replayed by
     * RestoreScrollRunnable.
     */
    public Parcelable layoutState;
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public View mImvAlbumNodata;

    public interface SelectionCallback {
    }

    public class AdapterListener implements AlbumAdapter.AlbumAdapterListener {
        public final AlbumPickerFragment fragment = AlbumPickerFragment.this;
    }

    /**
     * Posted to the RecyclerView so the restore runs after onResume has attached the new adapter.
     * Only LinearLayoutManager.SavedState is accepted, which is the type GridLayoutManager, a
     * LinearLayoutManager subclass, saves.
     */
    public class RestoreScrollRunnable implements Runnable {
        @Override
        public void run() {
            AlbumPickerFragment albumPickerFragment = AlbumPickerFragment.this;
            Parcelable state = albumPickerFragment.layoutState;
            if (state != null) {
                GridLayoutManager manager = albumPickerFragment.layoutManager;
                if (state instanceof LinearLayoutManager.SavedState) {
                    manager.onRestoreInstanceState(state);
                }
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_collection, viewGroup, false);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.rcv_collection);
        this.mImvAlbumNodata = inflate.findViewById(R.id.imv_album_nodata);
        this.layoutManager = new GridLayoutManager(getActivity(), 3);
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the spacing is 5 dp turned into pixels and
        // rounded; on a screen with density 2.0 that gives 10 px between the three columns.
        this.recyclerView.addItemDecoration(new GridSpacingDecoration(3, Math.round(TypedValue.applyDimension(1, 5.0f, getResources().getDisplayMetrics())), true));
        this.recyclerView.setItemAnimator(new GridItemAnimator());
        this.recyclerView.setLayoutManager(this.layoutManager);
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read before the adapter is replaced; a value of 0 or less, such as -1 when nothing is
        // laid out, skips the scroll restore below.
        int firstVisible = this.layoutManager.findFirstVisibleItemPosition();
        LinearLayoutManager manager = this.layoutManager;
        if (manager != null) {
            try {
                this.layoutState = manager.onSaveInstanceState();
            } catch (Exception e) {
                // saving the scroll position is best effort
            }
        }
        Activity activity = this.activity;
        List<AlbumInfo> list;
        // Any result other than 0 (PackageManager.PERMISSION_GRANTED) leaves the album list empty,
        // so an empty adapter is set and the no-data view is shown.
        if (activity.checkCallingOrSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0) {
            list = new ArrayList<>();
        } else {
            List<AlbumInfo> found = new ArrayList<>();
            // Kept in step with found: both get an entry in the same branch, so a bucket id's
            // index here is its album's index in found.
            List<Integer> bucketIds = new ArrayList<>();
            // The LIKE argument wraps the save folder name in % so any image path containing it
            // matches; rows come newest-modified first.
            Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{"_id", "bucket_display_name", "bucket_id", "_id", "orientation", "_data"},
                    "_data like ? ",
                    new String[]{"%" + activity.getString(R.string.save_folder) + "%"},
                    "date_modified DESC");
            if (cursor != null && cursor.moveToFirst()) {
                int nameColumn = cursor.getColumnIndex("bucket_display_name");
                int bucketColumn = cursor.getColumnIndex("bucket_id");
                int idColumn = cursor.getColumnIndex("_id");
                int orientationColumn = cursor.getColumnIndex("orientation");
                cursor.getColumnIndex("_data");
                do {
                    AlbumInfo album = new AlbumInfo();
                    int bucketId = cursor.getInt(bucketColumn);
                    album.bucketId = bucketId;
                    if (bucketIds.contains(bucketId)) {
                        // another image of an album that is already known
                        AlbumInfo existing = found.get(bucketIds.indexOf(album.bucketId));
                        existing.imageIds.add(Long.valueOf(cursor.getLong(idColumn)));
                        existing.orientations.add(Integer.valueOf(cursor.getInt(orientationColumn)));
                        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                cursor.getInt(idColumn));
                        existing.uris.add(uri.toString());
                    } else {
                        String name = cursor.getString(nameColumn);
                        bucketIds.add(Integer.valueOf(bucketId));
                        album.name = name;
                        // Rows arrive newest first, so the cover is the most recently modified
                        // image of the bucket.
                        long coverId = album.coverId = cursor.getLong(idColumn);
                        album.imageIds.add(Long.valueOf(coverId));
                        found.add(album);
                        // Every album gets one orientation when created, which is what makes
                        // orientations.get(0) below valid.
                        album.orientations.add(Integer.valueOf(cursor.getInt(orientationColumn)));
                        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                cursor.getInt(idColumn));
                        album.uris.add(uri.toString());
                    }
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
            List<GridViewItem> albumItems = new ArrayList<>();
            for (int i = 0; i < found.size(); i++) {
                albumItems.add(new GridViewItem(activity, found.get(i).name, found.get(i).imageIds.size(), true,
                        found.get(i).coverId, found.get(i).orientations.get(0).intValue()));
            }
            // the last entry holds one item per album
            found.add(new AlbumInfo());
            found.get(found.size() - 1).items = albumItems;
            // The loop stops before the extra last entry; with two buckets found has three
            // entries, indexes 0 and 1 get their items from AlbumGrouper and index 2 keeps the
            // album list.
            for (int i = 0; i < found.size() - 1; i++) {
                found.get(i).items = AlbumGrouper.itemsOf(activity, found, i);
            }
            list = found;
        }
        this.albums = list;
        if (list.size() <= 0) {
            this.adapter = new AlbumAdapter(getActivity(), new ArrayList<>());
        } else {
            // When no image matched, found holds only the extra entry with an empty item list, so
            // the adapter shows nothing and the no-data view becomes visible.
            this.adapter = new AlbumAdapter(getActivity(), this.albums.get(0).items);
        }
        AlbumAdapter albumAdapter = this.adapter;
        albumAdapter.selectionListener = new AdapterListener();
        this.recyclerView.setAdapter(albumAdapter);
        if (this.albums != null && firstVisible > 0) {
            if (this.recyclerView != null) {
                this.recyclerView.post(new RestoreScrollRunnable());
            }
        }
        List<AlbumInfo> loaded = this.albums;
        // The no-data view is hidden only when that first entry has items.
        if (loaded != null && loaded.size() > 0 && this.albums.get(0).items != null && this.albums.get(0).items.size() > 0) {
            this.mImvAlbumNodata.setVisibility(View.INVISIBLE);
        } else {
            this.mImvAlbumNodata.setVisibility(View.VISIBLE);
        }
        this.adapter.notifyDataSetChanged();
    }

}
