/*
 * Shows an overlay-blend panel in which each file in the app's "overlay" asset folder becomes one
 * item in a horizontal list. Picking an item is handled by OverlayBitmapLoader. initToolbar reads
 * sourceBitmap to build a fit matrix for the space left below the 126 dp controls and
 * EditActivity.adHeight. It then draws the image in an OverlayView2 added to the bound layout. The
 * opacity seek bar writes alpha into that view and redraws it.
 */
package com.lorlalin.paste.photo.app.check.pack.base;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.ads.OverlayAdapter;
import app.cutout.eraser.OverlayView2;
import app.editor.listeners.panel.CloseClickListener;
import app.editor.listeners.panel.SaveClickListener;
import app.editor.listeners.panel.OverlayBitmapLoader;
import app.editor.gallery.MvpPresenter;
import app.editor.gallery.MvpView;
import app.frame.listeners.BaseEditFragment;
import app.frame.listeners.ItemSelectListener;
import app.crop.ui.FrameItem;
import app.ads2.MatrixUtil;

import java.io.IOException;
import java.util.ArrayList;

public class Overlay2Fragment extends BaseEditFragment {
    public ArrayList<FrameItem> overlayItems = new ArrayList<>();
    public Bitmap sourceBitmap;
    public Bitmap overlayBitmap;
    @BindView(R.id.buttonCancel)
    public ImageButton btnBack;
    @BindView(R.id.buttonSave)
    public ImageButton btnDone;
    @BindView(R.id.reOverlay)
    public RecyclerView reOverlay;
    @BindView(R.id.layout)
    public FrameLayout layout;
    @BindView(R.id.sbOpacity)
    public SeekBar sbOpacity;


    /**
     * Holds the view's alpha on a 0–255 scale; initToolbar resets it to 127.5, which is half
     * opacity.
     */
    public float alpha = 125.5f;
    public ItemSelectListener itemSelectListener;

    public int screenWidth, screenHeight;
    public Matrix matrix;
    public OverlayView2 overlayView;

    public OverlayAdapter overlayAdapter;

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initToolbar() {
        // If listing the assets fails, files stays empty, and no items are added.
        String[] files = new String[0];
        try {
            files = getActivity().getAssets().list("overlay");
        } catch (IOException e) {
            e.printStackTrace();
        }

        for (int i = 0; i < files.length; i++) {
            String path = "overlay/" + files[i];
            // Each asset becomes a FrameItem with id -1, its "overlay/..." path and kind 3.
            FrameItem item = new FrameItem(-1, path);
            item.kind = 3;
            overlayItems.add(item);
        }

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        // The fit area is the screen height minus 126 dp converted to pixels and minus
        // EditActivity.adHeight, cast to int.
        matrix = MatrixUtil.createFitMatrix(sourceBitmap, screenWidth, (int) (screenHeight
                - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 126f, getResources().getDisplayMetrics())
                - EditActivity.adHeight));
        overlayView = new OverlayView2(getContext(), matrix, sourceBitmap);
        layout.addView(overlayView);
        itemSelectListener = new OverlayBitmapLoader(this);
        overlayAdapter = new OverlayAdapter(overlayItems, getActivity(), false, R.layout.item_frame_02);
        overlayAdapter.listener = itemSelectListener;
        reOverlay.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        reOverlay.setAdapter(overlayAdapter);

        // Before any pick, the view gets sourceBitmap as its overlay too, and item 0 is marked
        // selected in the list.
        overlayView.setOverlayBitmap(sourceBitmap);
        overlayAdapter.setSelectedPosition(0);
        alpha = 127.5f;
        overlayView.setAlphaBitmap(alpha);
        overlayView.invalidate();
        sbOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is scaled by 2.55, so progress 50 gives 127.5 and progress 100 gives
                // 255.
                alpha = (float) progress * 2.55f;
                overlayView.setAlphaBitmap(alpha);
                overlayView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        btnBack.setOnClickListener(new CloseClickListener(this));
        btnDone.setOnClickListener(new SaveClickListener(this));
        // Loads the first overlay at start; with no asset files, get(0) throws
        // IndexOutOfBoundsException.
        itemSelectListener.onItemSelected(overlayItems.get(0), 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.overlay2_fragment;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public MvpView createView() {
        return null;
    }
}
