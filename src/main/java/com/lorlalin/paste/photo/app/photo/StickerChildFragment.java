/*
 * Fragment showing sticker images in a four-column vertical grid. newInstance packs the asset
 * folder name and titles into arguments; initListeners reads them and builds the FrameItem list
 * from the assets folder stickers/<assets>, or, when an 'sdcard' argument names a directory, from
 * the image files in it. The list goes to FrameAdapter together with frameLoadListener as it
 * stands, so that listener must be set beforehand. Cell and grid sizes derive from
 * ScreenSizes.stickerPageHeight, and recyclerView must already be bound when initListeners runs.
 */
package com.lorlalin.paste.photo.app.photo;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import photo.editor.app.main.core.adapter.frame.FrameAdapter;
import app.crop.ui.FrameItem;
import app.effect.ui.FrameLoadListener;
import app.frame.listeners.BaseEditFragment;
import app.editor.gallery.MvpPresenter;
import app.editor.gallery.MvpView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class StickerChildFragment extends BaseEditFragment {
    public String defaultTitle;
    public FrameAdapter adapter;
    public FrameLoadListener frameLoadListener;
     @BindView(R.id.rcv_data)
     public RecyclerView recyclerView;

    /**
     * No 'sdcard' key is stored here, so fragments made by newInstance read stickers from the
     * assets branch.
     */
    public static StickerChildFragment newInstance(String assets, String title, String defaultTitle) {
        Bundle argsNew = new Bundle();
        argsNew.putString("assets", assets);
        argsNew.putString("title", title);
        argsNew.putString("defaultTitle", defaultTitle);
        StickerChildFragment fragment = new StickerChildFragment();
        fragment.setArguments(argsNew);
        return fragment;
    }



    @Override
    public void initListeners() {
        Bundle args = this.getArguments();
        if (args != null) {
            this.defaultTitle = args.getString("defaultTitle");
            this.getArguments().getString("title", this.defaultTitle);
        }
        String assets = this.getArguments().getString("assets");
        String sdcard = this.getArguments().getString("sdcard");
        ArrayList<FrameItem> assetsList = new ArrayList<>();
        // Stickers come from the assets unless a folder on the device is given
        if (sdcard == null || sdcard.equals("")) {
            try {
                // Names from AssetManager.list are relative, so assets 'hearts' with file 'a.png'
                // gives the path 'stickers/hearts/a.png'; an IOException is only logged and leaves
                // the grid empty.
                String[] files = getActivity().getAssets().list("stickers/" + assets);
                for (String str : files) {
                    assetsList.add(new FrameItem(-1, "stickers/" + assets + "/" + str));
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        } else {
            File folder = new File(sdcard);
            int j;
            // A path that is not a directory, an empty folder or a null listFiles result all leave
            // the list empty without error.
            if (folder.isDirectory()) {
                File[] listFile = folder.listFiles();
                if (listFile != null && listFile.length > 0) {
                    // Sorting the files gives a stable, name-ordered grid. Only names accepted by
                    // AlbumGrouper.isImage become items.
                    Arrays.sort(listFile);
                    for (j = 0; j < listFile.length; j++) {
                        if (c.w.AlbumGrouper.isImage(listFile[j].getName())) {
                            assetsList.add(new FrameItem(new StringBuilder(String.valueOf(listFile[j].getAbsolutePath())).toString(), "", "", ""));
                        }
                    }
                }
            }
        }
        this.adapter = new FrameAdapter(assetsList, getActivity(), this.frameLoadListener);
        // Cells are half the page height tall and 1.3 times that wide; a height of 400 gives 260
        // by 200, and because the halving is integer division 401 gives the same.
        this.adapter.layoutParams = new LinearLayout.LayoutParams((int) (((double) (c.t.b.a.w0.ScreenSizes.stickerPageHeight() / 2)) * 1.3d), c.t.b.a.w0.ScreenSizes.stickerPageHeight() / 2);
        // The grid itself is one page height tall, room for two rows of cells.
        this.recyclerView.getLayoutParams().height = c.t.b.a.w0.ScreenSizes.stickerPageHeight();
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        this.recyclerView.setLayoutManager(layoutManager);
        // A fixed size holds because the RecyclerView height was set explicitly above rather than
        // from its content.
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_list_frame;
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public MvpView createView() {
        return null;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }
}
