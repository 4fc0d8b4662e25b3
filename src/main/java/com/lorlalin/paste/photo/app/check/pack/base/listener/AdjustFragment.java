/*
 * Lets the user tune eight image adjustments, picked from a horizontal menu, with a seek bar that
 * edits the value of the chosen one, and then hands the masked result to EditActivity. Picking a
 * menu item calls applyFilterAt, which chains every adjustment except the selected one over
 * originalBitmap into filteredBitmap. renderFilteredBitmap then only needs to apply the selected
 * adjustment on top of that cached image. filterValues, currentFilterIndex and the shared gpuImage
 * tie these steps together. initToolbar must create gpuImage and the filters before initMenus runs
 * its first applyFilterAt(0), and originalBitmap and maskBitmap must be set before the views are
 * used.
 */
package com.lorlalin.paste.photo.app.check.pack.base.listener;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.editor.ui.sticker.AdjustSeekBarListener;
import app.editor.gallery.MvpPresenter;
import app.editor.gallery.MvpView;
import app.menu.adapter.MenuAdapter;
import app.callout.ui.ToolMenuItem;
import app.frame.listeners.BaseEditFragment;

import app.ads2.MatrixUtil;

import h.a.a.a.a.e_2;
import h.a.a.a.a.g.d0;
import h.a.a.a.a.g.e0;
import h.a.a.a.a.g.f0;
import h.a.a.a.a.g.h_2;
import h.a.a.a.a.g.r;
import h.a.a.a.a.g.v;
import h.a.a.a.a.g.w;

import java.util.ArrayList;
import java.util.List;

public class AdjustFragment extends BaseEditFragment implements MvpView {

    /**
     * Menu position of the adjustment the seek bar edits: 0 to 7 pick a filter, and -100 (set by
     * reset) matches none, so renderFilteredBitmap falls to its last branch.
     */
    public int currentFilterIndex = 0;

    public MenuAdapter.OnMenuItemClickListener menuSelectListener = new MenuSelectListener();

    /**
     * Shared by both render methods, each of which reloads its input bitmap first, so calls must
     * not interleave; created in initToolbar and cleared in onDestroyView.
     */
    public h.a.a.a.a.a_2 gpuImage;

    public h.a.a.a.a.g.c_2 brightnessFilter;
    public h_2 contrastFilter;
    public w hueFilter;
    public f0 sharpenFilter;
    public r gammaFilter;
    public d0 saturationFilter;
    public e0 sepiaFilter;
    public v highlightFilter;

    /**
     * One seek-bar value per adjustment, in menu order: brightness, contrast, saturation, hue,
     * sharpen, gamma, sepia, highlight; each is cast to int and mapped into that filter's range
     * before use.
     */
    public float[] filterValues = new float[]{50, 50, 50, 0, 50, 60, 0, 0};
    /**
     * filteredBitmap holds originalBitmap with every adjustment except the current one applied,
     * rebuilt by each applyFilterAt call.
     */
    public Bitmap filteredBitmap, originalBitmap;
    /**
     * Its size and config define the output on Done, and it is drawn with DST_IN so only pixels
     * where it has alpha survive.
     */
    public Bitmap maskBitmap;
    /**
     * Chooses where Done delivers the result: 15 goes to showPhotoFragment, 25 to
     * showStickerResult, and any other value replaces the edited bitmap and pops this fragment.
     */
    public int editMode;

    @Override
    public void initListeners() {
        // Starts the preview on the untouched input; the filtered images are only built later.
        preview.setImageBitmap(originalBitmap);
    }

    @Override
    public void initViews() {


    }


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
        return R.layout.fragment_adjust;
    }

    /**
     * Builds the filter instances here rather than in initViews because initMenus, called at the
     * end, immediately runs applyFilterAt(0) and needs them all to exist.
     */
    @Override
    public void initToolbar() {
        Context context = getContext();

        // One engine instance is reused for every pass; a new one replaces any old reference.
        gpuImage = new h.a.a.a.a.a_2(context);

        brightnessFilter = new h.a.a.a.a.g.c_2(0.0f);
        contrastFilter = new h_2();
        hueFilter = new w();
        sharpenFilter = new f0();
        gammaFilter = new r();
        saturationFilter = new d0();
        sepiaFilter = new e0();
        highlightFilter = new v();

        this.progressDialog = new ProgressDialog(getContext());
        this.progressDialog.setMessage("Applying");
        // The listener gets the whole fragment so it can reach filterValues, currentFilterIndex
        // and the render methods.
        mSeekbar.setOnSeekBarChangeListener(new AdjustSeekBarListener(this));

        initMenus();
    }

    private void initMenus() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        rcvMenu.setLayoutManager(linearLayoutManager);
        rcvMenu.setHasFixedSize(true);
        // Nine entries: positions 0 to 7 match filterValues and the render branches by index, and
        // position 8 is reset, which the click listener handles separately.
        this.menuItems = new ArrayList<>();
        menuItems.add(new ToolMenuItem(R.drawable.ic_adjust_brightness_newpic, R.drawable.ic_adjust_brightness_newpic, getString(R.string.brightness)));
        menuItems.add(new ToolMenuItem(R.drawable.ic_adjust_contrast_newpic, R.drawable.ic_adjust_contrast_newpic, getString(R.string.contrast)));
        menuItems.add(new ToolMenuItem(R.drawable.ic_adjust_saturation_newpic, R.drawable.ic_adjust_saturation_newpic, getString(R.string.saturation)));
        menuItems.add(new ToolMenuItem(R.drawable.ic_adjust_hue_newpic, R.drawable.ic_adjust_hue_newpic, getString(R.string.hue)));
        menuItems.add(new ToolMenuItem(R.drawable.ic_adjust_sharpen_newpic, R.drawable.ic_adjust_sharpen_newpic, getString(R.string.sharpen)));
        menuItems.add(new ToolMenuItem(R.drawable.ic_adjust_gramma_newpic, R.drawable.ic_adjust_gramma_newpic, getString(R.string.gramma)));
        menuItems.add(new ToolMenuItem(R.drawable.ic_adjust_sepia_newpic, R.drawable.ic_adjust_sepia_newpic, getString(R.string.sepia)));
        menuItems.add(new ToolMenuItem(R.drawable.ic_adjust_highlight_newpic, R.drawable.ic_adjust_highlight_newpic, getString(R.string.highlight)));
        menuItems.add(new ToolMenuItem(R.drawable.ic_sticker_skew_reset_newpic, R.drawable.ic_sticker_skew_reset_newpic, getString(R.string.reset)));


        menuAdapter = new MenuAdapter(menuItems, getActivity());
        menuAdapter.listener = menuSelectListener;
        rcvMenu.setAdapter(menuAdapter);
        // Starts on brightness at 50 and pre-builds filteredBitmap with the other seven
        // adjustments, so the first seek-bar move only needs one pass.
        menuAdapter.setSelectedPosition(0);
        mSeekbar.setProgress(50);
        tvCount.setText("50");
        applyFilterAt(0);
    }

    /**
     * Applies only the adjustment at currentFilterIndex, using filteredBitmap as input, so the
     * result has all eight adjustments at their stored values. applyFilterAt for the same index
     * must have run first, or filteredBitmap would lack or double-apply some adjustments.
     */
    public final Bitmap renderFilteredBitmap() {
        h.a.a.a.a.a_2 gpuImage = this.gpuImage;
        h.a.a.a.a.g.c_2 brightnessFilter = this.brightnessFilter;
        h_2 contrastFilter = this.contrastFilter;
        d0 saturationFilter = this.saturationFilter;
        w hueFilter = this.hueFilter;
        f0 sharpenFilter = this.sharpenFilter;
        r gammaFilter = this.gammaFilter;
        v highlightFilter = this.highlightFilter;
        e0 sepiaFilter = this.sepiaFilter;
        float[] filterValues = this.filterValues;
        Bitmap bitmap = this.originalBitmap;
        Bitmap bitmap1 = this.filteredBitmap;
        int i = this.currentFilterIndex;
        // Input is the cached filteredBitmap, not originalBitmap; applyFilterAt left out exactly
        // this filter, so it is applied once.
        gpuImage.c = bitmap1;
        gpuImage.a.e(bitmap1, false);
        // Each branch maps the stored value with the same bounds as applyFilterAt, except
        // contrast, which uses 0.1 here, sets it on the filter, installs the filter on gpuImage
        // and passes it to the renderer before gpuImage.a() produces the bitmap.
        if (i == 0) {
            brightnessFilter.l(MatrixUtil.interpolateEnd((int) filterValues[0], -0.8f, 0.8f));
            gpuImage.b = brightnessFilter;
            e_2 renderer = gpuImage.a;
            renderer.d(new h.a.a.a.a.c_2(renderer, brightnessFilter));
        } else if (i == 1) {
            contrastFilter.l(MatrixUtil.interpolateEnd((int) filterValues[1], 0.1f, 2.0f));
            gpuImage.b = contrastFilter;
            e_2 renderer2 = gpuImage.a;
            renderer2.d(new h.a.a.a.a.c_2(renderer2, contrastFilter));
        } else if (i == 2) {
            saturationFilter.l(MatrixUtil.interpolateEnd((int) filterValues[2], 0.0f, 2.0f));
            gpuImage.b = saturationFilter;
            e_2 renderer3 = gpuImage.a;
            renderer3.d(new h.a.a.a.a.c_2(renderer3, saturationFilter));
        } else if (i == 3) {
            hueFilter.l(MatrixUtil.interpolateEnd((int) filterValues[3], 0.0f, 360.0f));
            gpuImage.b = hueFilter;
            e_2 renderer4 = gpuImage.a;
            renderer4.d(new h.a.a.a.a.c_2(renderer4, hueFilter));
        } else if (i == 4) {
            sharpenFilter.l(MatrixUtil.interpolateEnd((int) filterValues[4], -4.0f, 4.0f));
            gpuImage.b = sharpenFilter;
            e_2 renderer5 = gpuImage.a;
            renderer5.d(new h.a.a.a.a.c_2(renderer5, sharpenFilter));
        } else if (i == 5) {
            gammaFilter.l(MatrixUtil.interpolateEnd((int) filterValues[5], 0.5f, 3.0f));
            gpuImage.b = gammaFilter;
            e_2 renderer6 = gpuImage.a;
            renderer6.d(new h.a.a.a.a.c_2(renderer6, gammaFilter));
        } else if (i == 6) {
            sepiaFilter.l(MatrixUtil.interpolateEnd((int) filterValues[6], 0.0f, 2.0f));
            gpuImage.b = sepiaFilter;
            e_2 renderer7 = gpuImage.a;
            renderer7.d(new h.a.a.a.a.c_2(renderer7, sepiaFilter));
        } else if (i != 7) {
            return Bitmap.createBitmap(bitmap);
        } else {
            highlightFilter.l(MatrixUtil.interpolateEnd((int) filterValues[7], 0.0f, 1.0f));
            gpuImage.b = highlightFilter;
            e_2 renderer8 = gpuImage.a;
            renderer8.d(new h.a.a.a.a.c_2(renderer8, highlightFilter));
        }
        return gpuImage.a();
    }

    /**
     * Rebuilds filteredBitmap from originalBitmap by chaining seven adjustments and leaving out
     * index i. For example, i = 3 applies brightness, contrast, saturation, sharpen, gamma, sepia
     * and highlight in that order and skips hue, which renderFilteredBitmap adds later. An index
     * outside 0 to 7 applies all eight.
     */
    public final void applyFilterAt(int i) {
        h.a.a.a.a.a_2 gpuImage = this.gpuImage;
        h.a.a.a.a.g.c_2 brightnessFilter = this.brightnessFilter;
        h_2 contrastFilter = this.contrastFilter;
        d0 saturationFilter = this.saturationFilter;
        w hueFilter = this.hueFilter;
        f0 sharpenFilter = this.sharpenFilter;
        r gammaFilter = this.gammaFilter;
        v highlightFilter = this.highlightFilter;
        e0 sepiaFilter = this.sepiaFilter;
        float[] filterValues = this.filterValues;
        Bitmap bitmap = this.originalBitmap;
        Bitmap bitmap1 = this.filteredBitmap;
        // Each pass starts from the original, so repeated selections never stack the same
        // adjustment twice.
        gpuImage.c = bitmap;
        gpuImage.a.e(bitmap, false);
        if (i != 0) {
            brightnessFilter.l(MatrixUtil.interpolateEnd((int) filterValues[0], -0.8f, 0.8f));
            gpuImage.b = brightnessFilter;
            e_2 renderer = gpuImage.a;
            renderer.d(new h.a.a.a.a.c_2(renderer, brightnessFilter));
            // gpuImage.c receives each pass's output, so the next filter works on the
            // already-adjusted image rather than on the original.
            bitmap1 = gpuImage.a();
            gpuImage.c(bitmap1);
        }
        if (i != 1) {
            contrastFilter.l(MatrixUtil.interpolateEnd((int) filterValues[1], 0.0f, 2.0f));
            gpuImage.b = contrastFilter;
            e_2 renderer2 = gpuImage.a;
            renderer2.d(new h.a.a.a.a.c_2(renderer2, contrastFilter));
            bitmap1 = gpuImage.a();
            gpuImage.c(bitmap1);
        }
        if (i != 2) {
            saturationFilter.l(MatrixUtil.interpolateEnd((int) filterValues[2], 0.0f, 2.0f));
            gpuImage.b = saturationFilter;
            e_2 renderer3 = gpuImage.a;
            renderer3.d(new h.a.a.a.a.c_2(renderer3, saturationFilter));
            bitmap1 = gpuImage.a();
            gpuImage.c(bitmap1);
        }
        if (i != 3) {
            hueFilter.l(MatrixUtil.interpolateEnd((int) filterValues[3], 0.0f, 360.0f));
            gpuImage.b = hueFilter;
            e_2 renderer4 = gpuImage.a;
            renderer4.d(new h.a.a.a.a.c_2(renderer4, hueFilter));
            bitmap1 = gpuImage.a();
            gpuImage.c(bitmap1);
        }
        if (i != 4) {
            sharpenFilter.l(MatrixUtil.interpolateEnd((int) filterValues[4], -4.0f, 4.0f));
            gpuImage.b = sharpenFilter;
            e_2 renderer5 = gpuImage.a;
            renderer5.d(new h.a.a.a.a.c_2(renderer5, sharpenFilter));
            bitmap1 = gpuImage.a();
            gpuImage.c(bitmap1);
        }
        if (i != 5) {
            gammaFilter.l(MatrixUtil.interpolateEnd((int) filterValues[5], 0.5f, 3.0f));
            gpuImage.b = gammaFilter;
            e_2 renderer6 = gpuImage.a;
            renderer6.d(new h.a.a.a.a.c_2(renderer6, gammaFilter));
            bitmap1 = gpuImage.a();
            gpuImage.c(bitmap1);
        }
        if (i != 6) {
            sepiaFilter.l(MatrixUtil.interpolateEnd((int) filterValues[6], 0.0f, 2.0f));
            gpuImage.b = sepiaFilter;
            e_2 renderer7 = gpuImage.a;
            renderer7.d(new h.a.a.a.a.c_2(renderer7, sepiaFilter));
            bitmap1 = gpuImage.a();
            gpuImage.c(bitmap1);
        }
        if (i != 7) {
            highlightFilter.l(MatrixUtil.interpolateEnd((int) filterValues[7], 0.0f, 1.0f));
            gpuImage.b = highlightFilter;
            e_2 renderer8 = gpuImage.a;
            renderer8.d(new h.a.a.a.a.c_2(renderer8, highlightFilter));
            bitmap1 = gpuImage.a();
            gpuImage.c(bitmap1);
        }
        // Stored only after all passes, so renderFilteredBitmap sees either the previous complete
        // chain or the new one.
        filteredBitmap = bitmap1;
    }

    /**
     * Switching adjustments rebuilds the cache without the newly chosen filter and moves the seek
     * bar and counter to that filter's stored value, so each adjustment keeps its own setting
     * across switches.
     */
    public class MenuSelectListener implements MenuAdapter.OnMenuItemClickListener {

        @Override
        public void onItemClick(int position) {
            // INVISIBLE keeps the seek bar's layout space, so the menu does not shift when reset
            // is chosen.
            if (position == 8) {
                llSeekbar.setVisibility(View.INVISIBLE);
            } else {
                llSeekbar.setVisibility(View.VISIBLE);
            }

            switch (position) {
                case 0:
                    currentFilterIndex = 0;
                    applyFilterAt(0);
                    mSeekbar.setProgress((int) filterValues[0]);
                    tvCount.setText("" + filterValues[0]);
                    break;
                case 1:
                    currentFilterIndex = 1;
                    applyFilterAt(1);
                    mSeekbar.setProgress((int) filterValues[1]);
                    tvCount.setText("" + filterValues[1]);
                    break;
                case 2:
                    currentFilterIndex = 2;
                    applyFilterAt(2);
                    mSeekbar.setProgress((int) filterValues[2]);
                    tvCount.setText("" + filterValues[2]);
                    break;
                case 3:
                    currentFilterIndex = 3;
                    applyFilterAt(3);
                    mSeekbar.setProgress((int) filterValues[3]);
                    tvCount.setText("" + filterValues[3]);
                    break;
                case 4:
                    currentFilterIndex = 4;
                    applyFilterAt(4);
                    mSeekbar.setProgress((int) filterValues[4]);
                    tvCount.setText("" + filterValues[4]);
                    break;
                case 5:
                    currentFilterIndex = 5;
                    applyFilterAt(5);
                    mSeekbar.setProgress((int) filterValues[5]);
                    tvCount.setText("" + filterValues[5]);
                    break;
                case 6:
                    currentFilterIndex = 6;
                    applyFilterAt(6);
                    mSeekbar.setProgress((int) filterValues[6]);
                    tvCount.setText("" + filterValues[6]);
                    break;
                case 7:
                    currentFilterIndex = 7;
                    applyFilterAt(7);
                    mSeekbar.setProgress((int) filterValues[7]);
                    tvCount.setText("" + filterValues[7]);
                    break;
                case 8:
                    // reset: no filter selected, original image shown
                    currentFilterIndex = -100;
                    // filteredBitmap is not rebuilt here, but with index -100 renderFilteredBitmap
                    // bypasses it, and the next menu selection rebuilds it from these values.
                    filterValues = new float[]{50, 50, 50, 0, 50, 50, 0, 0};
                    preview.setImageBitmap(originalBitmap);

                    break;
            }
        }
    }

    public ProgressDialog progressDialog;
    public MenuAdapter menuAdapter;
    public List<ToolMenuItem> menuItems;

    @BindView(R.id.preview)
    public ImageView preview;

    @BindView(R.id.rcvMenu)
    public RecyclerView rcvMenu;

    @BindView(R.id.rootView)
    public LinearLayout rootView;

    @BindView(R.id.fml_adjust_sponsored)
    public FrameLayout fml_adjust_sponsored;

    @BindView(R.id.buttonCancel)
    public ImageButton buttonCancel;

    @BindView(R.id.buttonDone)
    public ImageButton buttonDone;

    @BindView(R.id.btnUndo)
    public ImageButton btnUndo;

    @BindView(R.id.btnRedo)
    public ImageButton btnRedo;

    @BindView(R.id.supportFooter)
    public LinearLayout supportFooter;

    @BindView(R.id.llSeekbar)
    public LinearLayout llSeekbar;


    @BindView(R.id.tvCount)
    public TextView tvCount;


    @BindView(R.id.mSeekbar)
    public SeekBar mSeekbar;

    /**
     * Cancel defers to the base class; Done renders, masks and delivers the result.
     */
    @OnClick({R.id.buttonCancel, R.id.buttonDone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buttonCancel:
                discardChanges();
                break;
            case R.id.buttonDone: {
                Bitmap mainBitmap = maskBitmap;
                // The full eight-adjustment image, or the unadjusted image when reset is active.
                Bitmap drawingBitmap = renderFilteredBitmap();

                // The output takes the mask's dimensions and config, and the rendered image is
                // drawn at the origin, so any part beyond the mask's bounds is cut off.
                Bitmap finalBitmap = Bitmap.createBitmap(mainBitmap.getWidth(),
                        mainBitmap.getHeight(), mainBitmap.getConfig());

                Canvas canvas = new Canvas(finalBitmap);

                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

                canvas.drawBitmap(drawingBitmap, 0f, 0f, paint);

                // keep only the pixels covered by the mask bitmap
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

                canvas.drawBitmap(mainBitmap, 0f, 0f, paint);
                // In every mode, the result is delivered only if AlbumGrouper.canSave allows it;
                // otherwise a toast is shown and the fragment stays open.
                if (editMode == 15) {
                    if (c.w.AlbumGrouper.canSave(getActivity())) {
                        ((EditActivity) getActivity()).showPhotoFragment(finalBitmap, this);
                    } else {
                        Toast.makeText(getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();

                    }
                } else if (editMode == 25) {
                    if (c.w.AlbumGrouper.canSave(getActivity())) {
                        ((EditActivity) getActivity()).showStickerResult(finalBitmap, this);
                    } else {
                        Toast.makeText(getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (c.w.AlbumGrouper.canSave(getActivity())) {


                        ((EditActivity) getActivity()).applyEditedBitmap(finalBitmap);
                        // Only this default branch removes the fragment itself; the other two pass
                        // the fragment to EditActivity along with the bitmap.
                        getActivity().getSupportFragmentManager().popBackStack();

                    } else {
                        Toast.makeText(getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();
                    }

                }

                break;

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
        getActivity();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the render methods cannot run until initToolbar creates a new engine.
        if (gpuImage != null) {
            gpuImage = null;
        }


    }


}
