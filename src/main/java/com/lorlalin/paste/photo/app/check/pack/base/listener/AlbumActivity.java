/*
 * Lists the app's saved photos grouped by the calendar day they were last modified. onCreate scans
 * a named folder under the shared Pictures directory for file names containing png or jpg. It
 * wraps each match as an AlbumItem stamped with its last-modified date, sorts the items and folds
 * them into AlbumGroup entries keyed by day. The groups feed a PhotoPicker adapter in a reversed
 * vertical list, and when nothing is found the empty-state view is shown instead. A banner and the
 * close listener are set up in both cases.
 */
package com.lorlalin.paste.photo.app.check.pack.base.listener;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.ads.loader.AdManager;
import app.crop.ui.PhotoPicker;
import app.editor.gallery.MvpView;
import app.editor.ui.sticker.AlbumCloseClickListener;
import app.editor.ui.sticker.AlbumItemComparator;
import app.editor.ui.sticker.ShareAlbumListener;
import app.frame.AlbumItem;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class AlbumActivity extends AppCompatActivity {
    /**
     * Stays null when no photos are found, because it is created only in the non-empty branch.
     */
    public List<AlbumGroup> groups;
    public List<AlbumItem> photos;

    public ImageButton cancelButton;
    public PhotoPicker photoAdapter;
    public RecyclerView recyclerView;

    /**
     * One day's photos: dateKey is the dd-MM-yyyy string used for matching, displayDate is the
     * long locale date, and fileNames holds the photo paths.
     */
    public class AlbumGroup {

        public String dateKey;
        public List<String> fileNames;

        public String displayDate;

        public AlbumGroup(String dateKey, List<String> fileNames, String displayDate) {
            this.dateKey = dateKey;
            this.fileNames = fileNames;
            this.displayDate = displayDate;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.album_activity);
        this.cancelButton = (ImageButton) findViewById(R.id.btnCancel);
        this.recyclerView = (RecyclerView) findViewById(R.id.reGroupPhoto);
        String string = getString(R.string.save_folder);
        ArrayList arrayList = new ArrayList();
        // The folder name comes from the save_folder string resource; if the folder is missing or
        // list() returns null, photos stays empty and the no-data view is shown.
        File imageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), string);
        if (imageDir.exists()) {
            String[] fileNames = imageDir.list();
            if (fileNames != null) {
                int i = 0;
                while (i < fileNames.length) {
                    // This is a case-sensitive substring test, not an extension check: any name
                    // containing lowercase png or jpg anywhere passes.
                    if (fileNames[i].contains("png") || fileNames[i].contains("jpg")) {
                        File fromFile = new File(imageDir, fileNames[i]);
                        Date date = new Date(fromFile.lastModified());
                        // The stored path is built from MvpView.basePath plus the folder and file
                        // name, not from imageDir.
                        AlbumItem album_item = new AlbumItem(fileNames[i], MvpView.basePath + "/" + string + "/" + fileNames[i],0);
                        album_item.date = date;
                        arrayList.add(album_item);
                    }
                    i++;
                }

            }

        }
        this.photos = arrayList;
        View noDataView = findViewById(R.id.imv_album_nodata);
        if (!this.photos.isEmpty()) {
            this.groups = new ArrayList();
            // Sorting before grouping decides both the order of the groups and the order of paths
            // within each group.
            Collections.sort(this.photos, new AlbumItemComparator(this));
            // Group the saved photos by the day they were last modified
            for (int i2 = 0; i2 < this.photos.size(); i2++) {
                // Two photos modified on the same day at different hours get the same key and land
                // in one group, because the time of day is dropped.
                String dateKey = new SimpleDateFormat("dd-MM-yyyy").format(this.photos.get(i2).date);
                // Style 1 is DateFormat.LONG, formatted in the default locale.
                String displayDate = DateFormat.getDateInstance(1).format(this.photos.get(i2).date);
                boolean found = false;
                int i3 = 0;
                while (true) {
                    if (i3 >= this.groups.size()) {
                        break;
                    } else if (dateKey.equals(this.groups.get(i3).dateKey)) {
                        found = true;
                        break;
                    } else {
                        i3++;
                    }
                }
                // found means the lookup below always hits a group, so fileWithDate is not null
                // here.
                if (found) {
                    AlbumGroup fileWithDate = null;
                    for (int j = 0; j < this.groups.size(); j++) {
                        if (dateKey.equals(this.groups.get(j).dateKey)) {
                            fileWithDate = this.groups.get(j);
                            break;
                        }
                    }
                    // Inserting at index 0 reverses the order within a group: for sorted photos A
                    // then B from the same day, the group holds B, A.
                    fileWithDate.fileNames.add(0, this.photos.get(i2).path);
                } else {
                    ArrayList names = new ArrayList();
                    names.add(this.photos.get(i2).path);
                    AlbumGroup fileWithDate2 = new AlbumGroup(dateKey, names, displayDate);
                    // New groups are appended, so the groups follow the order in which each day
                    // first appears in the sorted list.
                    this.groups.add(fileWithDate2);
                }
            }
            PhotoPicker photoPicker = new PhotoPicker(this.groups);
            this.photoAdapter = photoPicker;
            photoPicker.albumListener = new ShareAlbumListener(this);
            // Orientation 1 is vertical and reverseLayout is true, so the first group is laid out
            // at the bottom of the list.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, true);
            linearLayoutManager.setReverseLayout(true);
            this.recyclerView.setLayoutManager(linearLayoutManager);
            this.recyclerView.setAdapter(this.photoAdapter);
            this.recyclerView.setHasFixedSize(true);
            this.recyclerView.setItemViewCacheSize(20);
            noDataView.setVisibility(View.GONE);
        } else {
            noDataView.setVisibility(View.VISIBLE);
        }
        AdManager.showBanner(this, (ViewGroup) findViewById(R.id.fml_save_sponsored), 3);
        this.cancelButton.setOnClickListener(new AlbumCloseClickListener(this));
    }
}
