/*
 * Builds a three-column grid of frame images in a RecyclerView, taking them from a bundled asset
 * folder or from a directory named in the fragment arguments. All the work happens in
 * initListeners, which reads the arguments, collects FrameItem entries and hands them with
 * frameLoadListener to a FrameAdapter. That listener is read only there, so it has to be assigned
 * before initListeners runs, and recyclerView must already be bound by then.
 */
package com.lorlalin.paste.photo.app.check.ads;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import photo.editor.app.main.core.adapter.frame.FrameAdapter;
import app.crop.ui.FrameItem;
import app.frame.listeners.BaseEditFragment;
import app.editor.gallery.MvpPresenter;
import app.editor.gallery.MvpView;
import app.effect.ui.FrameLoadListener;

import c.w.AlbumGrouper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class FrameChildFragment extends BaseEditFragment {
    public FrameAdapter adapter;
    public FrameLoadListener frameLoadListener;
    @BindView(R.id.rcv_data)
    public RecyclerView recyclerView;

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public MvpView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_list_frame;
    }

    @Override
    public void initListeners() {
        // getArguments() must be non-null. "assets" names a subfolder of frames in the assets, and
        // "sdcard" names a directory path.
        String value = getArguments().getString("assets");
        String sdDir = getArguments().getString("sdcard");
        ArrayList frames = new ArrayList();
        int length = 0;
        FrameItem item;
        // Frames come from the bundled assets unless an sdcard folder is given
        if (sdDir == null || sdDir.equals("")) {
            try {
                // Each listed name becomes an asset path of the form frames/value/name; an
                // IOException is only logged and leaves the list empty.
                String[] files = getActivity().getAssets().list("frames/" + value);
                length = files.length;
                for (int i = 0; i < length; i++) {
                    item = new FrameItem(-1, "frames/" + value + "/" + files[i]);
                    frames.add(item);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            File imgFileDir = new File(sdDir);
            if (imgFileDir.isDirectory()) {
                File[] files = imgFileDir.listFiles();
                if (files != null && files.length > 0) {
                    // Sorting is by pathname, so frames appear in name order. A path that is not a
                    // directory, or one that cannot be listed, yields an empty list.
                    Arrays.sort(files);
                    for (int i = 0; i < files.length; i++) {
                        // Only names accepted by AlbumGrouper.isImage are added; other files are skipped.
                        if (AlbumGrouper.isImage(files[i].getName())) {
                            item = new FrameItem(files[i].getAbsolutePath(), "", "", "");
                            frames.add(item);
                        }
                    }
                }
            }
        }
        this.adapter = new FrameAdapter(frames, getActivity(), this.frameLoadListener);
        FrameAdapter frameAdapter = this.adapter;
        // Each cell is a third of the screen width, for example 360px on a 1080px-wide screen,
        // matching the three grid columns.
        frameAdapter.itemSize = c.t.b.a.w0.ScreenSizes.screenWidth / 3;
        // -2 is LayoutParams.WRAP_CONTENT for both width and height.
        frameAdapter.layoutParams = new LinearLayout.LayoutParams(-2, -2);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initViews() {

    }
}
