/*
 * Drives a photo-effect screen with five content tabs (filters, beauty, blur, art, glitch). Each
 * tab shows its own preview view over the same source bitmap, and all tabs share one amount slider
 * row. onCreate reads a tab code from the host EditActivity. initToolbar builds the label lists,
 * slider listeners and menu, and hands the bitmaps to an ImageCompositor; 200 ms later it creates
 * the blur and glitch preview views and opens the starting tab. TabSwitchListener swaps the filter
 * list, the visible preview and currentMode. onViewClicked uses currentMode to pull the edited
 * bitmap, masks it with maskBitmap and passes it to EditActivity.
 */
package com.lorlalin.paste.photo.app.check.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import com.lorlalin.paste.photo.app.check.pack.fragment.TypeEffectAdapter;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.effect.ui.AdjustmentSeekListener;
import app.effect.ui.AngleSeekListener;
import app.effect.ui.ApplyDefaultFilterTask;
import app.effect.ui.ApplyFilterTask;
import app.effect.ui.BlurFocalSeekListener;
import app.effect.ui.BlurOpenListener;
import app.effect.ui.BlurRadiusSeekListener;
import app.effect.ui.DefaultFilterCallback;
import app.effect.ui.EffectFragmentHolder;
import app.effect.ui.EffectTabSelectListener;
import app.effect.ui.FadeFocalPlainSeekListener;
import app.effect.ui.FadeFocalSeekListener;
import app.effect.ui.FadeFocalValueSeekListener;
import app.effect.ui.FilterApplyTask;
import app.effect.ui.FilterIntensitySeekListener;
import app.effect.ui.FragmentHolderListener;
import app.effect.ui.GlViewListener;
import app.effect.ui.HardnessSeekListener;
import app.effect.ui.HideMenuLater;
import app.effect.ui.HideMenuNow;
import app.effect.ui.HideMenuRunnable;
import app.effect.ui.HideMenuTask;
import app.effect.ui.ImageIntensitySeekListener;
import app.effect.ui.IntensitySeekListener;
import app.effect.ui.SizeSeekListener;
import app.effect.ui.SpacingItemDecoration;
import app.effect.ui.TranslateSeekListener;
import app.editor.gallery.MvpPresenter;
import app.editor.gallery.MvpView;
import app.border.listener.BlurSeekListener;
import app.photo.editor.eraser.StringHolder;
import app.frame.listeners.BaseEditFragment;
import app.background.editor.ThrottledSeekBarListener;
import app.drawing.tools.SeekBarListener;
import app.crop.ui.EffectAdapter;
import app.ads2.MatrixUtil;
import app.editor.crop.EffectPreviewView;
import app.cutout.eraser.MotionBlurView;
import app.compositor.ImageCompositor;
import app.util.MathUtils;
import app.callout.ui.ToolMenuItem;

import java.util.ArrayList;
import java.util.List;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * sourceBitmap, maskBitmap and saveMode are only read in this class, so whoever creates the
 * fragment must set them. sourceBitmap is needed before initToolbar runs, and maskBitmap and
 * saveMode before Done is pressed.
 */
public class EffectFragment extends BaseEditFragment implements MvpView {
    /**
     * Created in initToolbar. It holds effectBuilder over sourceBitmap and secondaryBuilder over
     * the thumbnail. onDestroyView clears effectBuilder, which is the builder the art-mode Done
     * path reads.
     */
    public ImageCompositor imageCompositor;
    @BindView(R.id.btnEraser)
    public ImageButton btnEraser;
    @BindView(R.id.buttonCancel)
    public ImageButton buttonCancel;
    @BindView(R.id.buttonDone)
    public ImageButton buttonDone;
    @BindView(R.id.layoutSupport1)
    public LinearLayout layoutSupport1;
    @BindView(R.id.layoutSupport2)
    public LinearLayout layoutSupport2;
    @BindView(R.id.layoutSupport3)
    public LinearLayout layoutSupport3;
    @BindView(R.id.layoutSupport4)
    public LinearLayout layoutSupport4;
    @BindView(R.id.mImageGLView)
    public ImageGLSurfaceView mImageGLView;
    @BindView(R.id.rcvFilter)
    public RecyclerView rcvFilter;
    @BindView(R.id.rcvMenu)
    public RecyclerView rcvMenu;
    @BindView(R.id.rootView)
    public RelativeLayout rootView;
    @BindView(R.id.sk1_1)
    public SeekBar sk1_1;
    @BindView(R.id.sk2_1)
    public SeekBar sk2_1;
    @BindView(R.id.sk2_2)
    public SeekBar sk2_2;
    @BindView(R.id.sk3_1)
    public SeekBar sk3_1;
    @BindView(R.id.sk3_2)
    public SeekBar sk3_2;
    @BindView(R.id.sk3_3)
    public SeekBar sk3_3;
    @BindView(R.id.sk4_1)
    public SeekBar sk4_1;
    @BindView(R.id.sk4_2)
    public SeekBar sk4_2;
    @BindView(R.id.sk4_3)
    public SeekBar sk4_3;
    @BindView(R.id.sk4_4)
    public SeekBar sk4_4;
    @BindView(R.id.tv1_1)
    public TextView tv1_1;
    @BindView(R.id.tv2_1)
    public TextView tv2_1;
    @BindView(R.id.tv2_2)
    public TextView tv2_2;
    @BindView(R.id.tv3_1)
    public TextView tv3_1;
    @BindView(R.id.tv3_2)
    public TextView tv3_2;
    @BindView(R.id.tv3_3)
    public TextView tv3_3;
    @BindView(R.id.tv4_1)
    public TextView tv4_1;
    @BindView(R.id.tv4_2)
    public TextView tv4_2;
    @BindView(R.id.tv4_3)
    public TextView tv4_3;
    @BindView(R.id.tv4_4)
    public TextView tv4_4;
    @BindView(R.id.tvCount1_1)
    public TextView tvCount1_1;
    @BindView(R.id.tvCount2_1)
    public TextView tvCount2_1;
    @BindView(R.id.tvCount2_2)
    public TextView tvCount2_2;
    @BindView(R.id.tvCount3_1)
    public TextView tvCount3_1;
    @BindView(R.id.tvCount3_2)
    public TextView tvCount3_2;
    @BindView(R.id.tvCount3_3)
    public TextView tvCount3_3;
    @BindView(R.id.tvCount4_1)
    public TextView tvCount4_1;
    @BindView(R.id.tvCount4_2)
    public TextView tvCount4_2;
    @BindView(R.id.tvCount4_3)
    public TextView tvCount4_3;
    @BindView(R.id.tvCount4_4)
    public TextView tvCount4_4;
    @BindView(R.id.viewSupportShowing)
    public RelativeLayout viewSupportShowing;
    public EffectAdapter menuAdapter;
    public List<ToolMenuItem> menuItems;
    public int screenWidth, screenHeight;
    public TypeEffectAdapter filterAdapter;
    /**
     * Mode code that onViewClicked uses to choose where the result bitmap comes from. Tab
     * positions map to codes 0→0, 1→2, 2→1, 3→4 and 4→5, so the code is not the tab position.
     * Codes 0 and 2 use the GL view, 1 the motion-blur view, 4 the compositor and 5 the overlay
     * view.
     */
    public int currentMode = 0;


    private ArrayList<StringHolder> newFilters = new ArrayList<>();
    public ArrayList<StringHolder> basicFilters = new ArrayList<>();
    public ArrayList<StringHolder> beautyFilters = new ArrayList<>();
    public ArrayList<StringHolder> blurFilters = new ArrayList<>();
    public ArrayList<StringHolder> artFilters = new ArrayList<>();
    public ArrayList<StringHolder> glitchFilters = new ArrayList<>();
    public BlurSeekListener blurSeekListener;
    public ThrottledSeekBarListener sharpnessListener;
    public SeekBarListener overlayAmountListener;
    public TypeEffectAdapter.EffectCallback filterClickListener;
    public String lastFilterLabel;
    public SeekBarListener blurAmountListener;
    public SeekBarListener basicAmountListener;
    public SeekBarListener styleAmountListener;
    public ThrottledSeekBarListener embossListener;
    public ThrottledSeekBarListener hueSaturationListener;
    public ThrottledSeekBarListener posterizeListener;
    public ThrottledSeekBarListener groupedListener;
    public ThrottledSeekBarListener toonListener;
    public ThrottledSeekBarListener lookupListener;
    public ThrottledSeekBarListener kuwaharaListener;
    public ThrottledSeekBarListener sketchListener;
    @BindView(R.id.gpuImage) public ImageView gpuImage;

    public EffectPreviewView previewOverlay;

    public ImageGLSurfaceView tempGlView;
    /**
     * Indexes into ImageCompositor.filterConfigs that get a Beauty entry. A repeated value would add a
     * second label for the same index.
     */
    public int[] excludedIndices = {2, 5, 7, 8, 18, 4};
    /**
     * Filter config indices left after the two removal passes in initToolbar; only its size is
     * used, to number the basic FT labels.
     */
    public List<Integer> remainingIndices = new ArrayList<>();
    public androidx.fragment.app.FragmentActivity hostAct;
    /**
     * Shared by the menu adapter and the delayed start-up runnable, which calls it directly to
     * open the starting tab.
     */
    public EffectAdapter.OnEffectSelectedListener tabListener = new TabSwitchListener();
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment. The apply tasks and the 200 ms start-up runnable run through it.
     */
    public Handler uiHandler = new Handler();
    /**
     * Set from EditActivity.requestCode in onCreate. The codes 2042 beauty, 2043 blur, 2044 art
     * and 2045 glitch give a one-item menu and open that tab. Any other value, including the
     * default 0, gives the full five-item menu on tab 0.
     */
    public int initialTabId = 0;
    public int defaultAmount = 25;
    public String pendingLabel = "";
    /**
     * Stays -1 until the first tab switch; after that, hideAllPreviews resets it to 0 on every
     * switch.
     */
    public int selectedIndex = -1;
    public MotionBlurView focalBlurView;

    public static final String[] filterNames = {
        "RGB", "RB", "GB", "RG", "Negative", "Swirl", "Pixel", "Emboss", "Sepia",
        "Bulge", "Cross", "glitch", "neon", "droste", "scanline", "redpaper", "colortint", "TVVHS"
    };
    /**
     * Sixteen names copied into glitchFilters by the start-up runnable, so the glitch list stays
     * empty until that runnable has run.
     */
    public static final String[] shortFilterNames = {
        "RGB", "RB", "GB", "RG", "Negative", "Swirl", "Pixel", "Emboss", "Sepia",
        "Bulge", "glitch", "neon", "scanline", "redpaper", "colortint", "TVVHS"
    };
    /**
     * Built by the start-up runnable at full source size with a fit-to-screen matrix. The blur tab
     * shows it, and Done in mode 1 reads its bitmap. It is null until that runnable runs, and
     * hideAllPreviews dereferences it, so no tab switch can happen earlier.
     */
    public MotionBlurView motionBlurView;
    public Bitmap sourceBitmap;
    /**
     * The bitmap the host assigns is given to tempGlView and the secondary builder in initToolbar.
     * The start-up runnable later replaces this field with a quarter-size copy of sourceBitmap for
     * focalBlurView.
     */
    public Bitmap thumbnailBitmap;
    /**
     * Its size and config set the size and config of every result that goes through applyMask.
     */
    public Bitmap maskBitmap;
    public EffectPreviewView overlayView;
    public int saveMode;

    /**
     * Applies a content-tab position: it resets the filter list selection, swaps the list
     * contents, shows one preview view and sets currentMode. A position outside 0-4 only resets
     * the selection and hides the eraser button.
     */
    public class TabSwitchListener implements EffectAdapter.OnEffectSelectedListener {
        public final EffectFragment fragment = EffectFragment.this;

        @Override
        public void onEffectSelected(int position) {
            // Moves the filter highlight back to item 0 and notifies both the old row and the new
            // row, so each rebinds with its new selected state.
            TypeEffectAdapter adapter = filterAdapter;
            adapter.previousPosition = adapter.selectedPosition;
            adapter.selectedPosition = 0;
            adapter.notifyItemChanged(0);
            adapter.notifyItemChanged(adapter.previousPosition);
            // The eraser button shows only on the blur tab. INVISIBLE keeps its space in the
            // layout, so the row does not shift.
            if (position == 2) {
                btnEraser.setVisibility(View.VISIBLE);
            } else {
                btnEraser.setVisibility(View.INVISIBLE);
            }
            switch (position) {
                case 0: // Basic filters
                    filterAdapter.effects = basicFilters;
                    filterAdapter.notifyDataSetChanged();
                    rcvFilter.setAdapter(filterAdapter);
                    basicAmountListener.valueText = tvCount1_1;
                    // This first call is undone by hideSupportLayouts below. The second call at
                    // the end of the case is the one that leaves the slider row visible at 25.
                    showAmountSlider("Amount", basicAmountListener, 25);
                    // Posted rather than run inline, so the task runs on a later pass of the
                    // looper, after this switch has finished.
                    uiHandler.post(new ApplyFilterTask(this));
                    currentMode = 0;
                    // Hides all four preview views before the one for this tab is made visible
                    // again.
                    hideAllPreviews(EffectFragment.this);
                    hideSupportLayouts();
                    mImageGLView.setVisibility(View.VISIBLE);
                    basicAmountListener.valueText = tvCount1_1;
                    showAmountSlider("Amount", basicAmountListener, 25);
                    break;
                case 1: // Beauty
                    filterAdapter.effects = beautyFilters;
                    filterAdapter.notifyDataSetChanged();
                    rcvFilter.setAdapter(filterAdapter);
                    blurAmountListener.valueText = tvCount1_1;
                    // Beauty starts its slider at 70. As with the basic tab, only the repeated
                    // call after hideSupportLayouts leaves the row showing.
                    showAmountSlider("Amount", blurAmountListener, 70);
                    uiHandler.post(new FilterApplyTask(this));
                    currentMode = 2;
                    hideAllPreviews(EffectFragment.this);
                    hideSupportLayouts();
                    mImageGLView.setVisibility(View.VISIBLE);
                    blurAmountListener.valueText = tvCount1_1;
                    showAmountSlider("Amount", blurAmountListener, 70);
                    break;
                case 2: // Blur
                    filterAdapter.effects = blurFilters;
                    filterAdapter.notifyDataSetChanged();
                    rcvFilter.setAdapter(filterAdapter);
                    // applyBlurAmount also shows the slider, so it is called again after
                    // hideSupportLayouts to bring the row back and re-set the blur default.
                    applyBlurAmount();
                    currentMode = 1;
                    hideAllPreviews(EffectFragment.this);
                    hideSupportLayouts();
                    motionBlurView.setVisibility(View.VISIBLE);
                    applyBlurAmount();
                    break;
                case 3: // Art Filter
                    filterAdapter.effects = artFilters;
                    filterAdapter.notifyDataSetChanged();
                    rcvFilter.setAdapter(filterAdapter);
                    styleAmountListener.valueText = tvCount1_1;
                    // For art there is no second showAmountSlider call. hideSupportLayouts
                    // therefore leaves the slider row hidden, while styleAmountListener stays
                    // attached to sk1_1.
                    showAmountSlider("Amount", styleAmountListener, 50);
                    hideSupportLayouts();

                    currentMode = 4;
                    hideAllPreviews(EffectFragment.this);
                    hideSupportLayouts();
                    // Art previews through gpuImage, which initToolbar loads with sourceBitmap.
                    gpuImage.setVisibility(View.VISIBLE);
                    break;
                case 4: // Glitch Filter
                    // The previews are hidden first here, so making overlayView visible afterwards
                    // is not undone. overlayView must already exist from the start-up runnable.
                    hideAllPreviews(EffectFragment.this);
                    overlayAmountListener.valueText = tvCount1_1;
                    showAmountSlider("Amount", overlayAmountListener, 25);
                    hideSupportLayouts();
                    overlayView.setVisibility(View.VISIBLE);
                    filterAdapter.effects = glitchFilters;
                    filterAdapter.notifyDataSetChanged();
                    rcvFilter.setAdapter(filterAdapter);
                    currentMode = 5;
                    overlayAmountListener.valueText = tvCount1_1;
                    showAmountSlider("Amount", overlayAmountListener, 25);
                    break;
            }
        }
    }

    /**
     * Static and takes the fragment explicitly; every tab case calls it before showing its own
     * preview. It needs motionBlurView and overlayView, which exist only once the start-up
     * runnable has run.
     */
    public static void hideAllPreviews(EffectFragment fragment) {
        fragment.motionBlurView.setVisibility(View.INVISIBLE);
        fragment.mImageGLView.setVisibility(View.INVISIBLE);
        fragment.overlayView.setVisibility(View.INVISIBLE);
        fragment.gpuImage.setVisibility(View.INVISIBLE);
        fragment.selectedIndex = 0;
    }

    /**
     * Order matters here. The listener objects must exist before any tab selection reads them, and
     * the compositor builders are set up before the delayed runnable touches the bitmaps.
     */
    @Override
    public void initToolbar() {
        MathUtils.addLabel("sharpness", artFilters);
        MathUtils.addLabel("SED", artFilters);
        MathUtils.addLabel("Emboss", artFilters);
        MathUtils.addLabel("Posterize", artFilters);
        MathUtils.addLabel("Grouped", artFilters);
        MathUtils.addLabel("HS", artFilters);
        MathUtils.addLabel("Lookup", artFilters);
        MathUtils.addLabel("CGA", artFilters);
        MathUtils.addLabel("Kuwahara", artFilters);
        MathUtils.addLabel("Sketch", artFilters);
        MathUtils.addLabel("Toon", artFilters);
        MathUtils.addLabel("Smooth Toon", artFilters);
        MathUtils.addLabel("Laplacian", artFilters);
        MathUtils.addLabel("Blur", blurFilters);
        MathUtils.addLabel("Radial", blurFilters);
        MathUtils.addLabel("Motion", blurFilters);
        blurFilters.add(new StringHolder("Focal"));
        // The listeners are built here once, before any tab can open. TabSwitchListener and
        // applyBlurAmount read these fields to attach them to sk1_1.
        blurSeekListener = new EffectFragmentHolder(this);
        sharpnessListener = new BlurRadiusSeekListener(this);
        embossListener = new FadeFocalValueSeekListener(this);
        hueSaturationListener = new FadeFocalPlainSeekListener(this);
        posterizeListener = new IntensitySeekListener(this);
        groupedListener = new AngleSeekListener(this);
        toonListener = new BlurFocalSeekListener(this);
        lookupListener = new SizeSeekListener(this);
        kuwaharaListener = new HardnessSeekListener(this);
        sketchListener = new FadeFocalSeekListener(this);
        imageCompositor = new ImageCompositor();
        filterClickListener = new FragmentHolderListener(this);
        blurAmountListener = new FilterIntensitySeekListener(this);
        basicAmountListener = new ImageIntensitySeekListener(this);
        overlayAmountListener = new TranslateSeekListener(this);
        styleAmountListener = new AdjustmentSeekListener(this);

        // Five columns fit the full menu in one row; the one-item menus use the same grid.
        rcvMenu.setLayoutManager(new GridLayoutManager(getContext(), 5, RecyclerView.VERTICAL, false));
        menuItems = new ArrayList<>();
        int tabId = this.initialTabId;
        // Each recognised code builds a one-item menu and posts a helper 200 ms later on a new
        // Handler. The content tab itself is opened by the start-up runnable, which checks the
        // same four codes.
        if (tabId == 2044) {
            menuItems.add(
                new ToolMenuItem(
                    R.drawable.bg_transparent,
                    R.drawable.bg_transparent,
                    getString(R.string.art)
                )
            );
            new Handler().postDelayed(new HideMenuLater(this), 200L);
        } else if (tabId == 2042) {
            menuItems.add(
                new ToolMenuItem(
                    R.drawable.bg_transparent,
                    R.drawable.bg_transparent,
                    getString(R.string.beauty)
                )
            );
            new Handler().postDelayed(new HideMenuTask(this), 200L);
        } else if (tabId == 2043) {
            menuItems.add(
                new ToolMenuItem(
                    R.drawable.bg_transparent,
                    R.drawable.bg_transparent,
                    getString(R.string.blur)
                )
            );
            new Handler().postDelayed(new HideMenuNow(this), 200L);
        } else if (tabId == 2045) {
            menuItems.add(
                new ToolMenuItem(
                    R.drawable.bg_transparent,
                    R.drawable.bg_transparent,
                    getString(R.string.glitch)
                )
            );
            new Handler().postDelayed(new HideMenuRunnable(this), 200L);
        } else {
            menuItems.add(
                new ToolMenuItem(
                    R.drawable.bg_transparent,
                    R.drawable.bg_transparent,
                    getString(R.string.filter)
                )
            );
            menuItems.add(
                new ToolMenuItem(
                    R.drawable.bg_transparent,
                    R.drawable.bg_transparent,
                    getString(R.string.beauty)
                )
            );
            menuItems.add(
                new ToolMenuItem(
                    R.drawable.bg_transparent,
                    R.drawable.bg_transparent,
                    getString(R.string.blur)
                )
            );
            menuItems.add(
                new ToolMenuItem(
                    R.drawable.bg_transparent,
                    R.drawable.bg_transparent,
                    getString(R.string.art)
                )
            );
            menuItems.add(
                new ToolMenuItem(
                    R.drawable.bg_transparent,
                    R.drawable.bg_transparent,
                    getString(R.string.glitch)
                )
            );
        }
        menuAdapter = new EffectAdapter(menuItems, getActivity());
        menuAdapter.listener = tabListener;
        menuAdapter.selectionMode = true;
        menuAdapter.allCaps = true;
        rcvMenu.setAdapter(menuAdapter);
        // Notifies the adapter's previous selection, if it has one, before moving the selection to
        // 0, so both rows rebind.
        int selectedMenu = menuAdapter.selectedPosition;
        if (selectedMenu >= 0) {
            menuAdapter.notifyItemChanged(selectedMenu);
        }
        menuAdapter.selectedPosition = 0;
        menuAdapter.notifyItemChanged(0);
        // Every index 0..N-1 ends up in remainingIndices. Beauty gets one "BT n" label per excludedIndices
        // value equal to an index, so labels follow ascending index order (2, 4, 5, 7, 8, 18), not
        // excludedIndices order. A value at or above N adds no label.
        for (int i = 0; i < ImageCompositor.filterConfigs.length; i++) {
            for (int index : excludedIndices) {
                if (i == index) {
                    beautyFilters.add(
                        new StringHolder(
                            MathUtils.createBuilder("BT ")
                                .append(beautyFilters.size() + 1)
                                .toString()
                        )
                    );
                }
            }
            remainingIndices.add(Integer.valueOf(i));
        }
        for (int i2 = 0; i2 < excludedIndices.length; i2++) {
            // remove(int) removes by position, and each removal shifts later entries left.
            // Starting from 0, 1, 2, ..., the six passes drop the values 0, 2, 4, 6, 8 and 10,
            // leaving 1, 3, 5, 7, 9, 11, 12, ... for the next pass.
            remainingIndices.remove(i2);
        }
        // Nineteen positions, counted in the list as it stands after the first pass.
        Integer[] removedIndexes = new Integer[] {
            0,
            4,
            5,
            6,
            9,
            10,
            11,
            12,
            14,
            16,
            17,
            20,
            21,
            22,
            23,
            56,
            57,
            65,
            72
        };
        // Removed by position, from the last entry backwards
        for (int k = removedIndexes.length - 1; k >= 0; k--) {
            // Positions are removed highest first, so each removal leaves the lower positions
            // still to be removed where they were. remainingIndices must still hold at least 73
            // entries here, which needs filterConfigs of at least 79, or remove throws
            // IndexOutOfBoundsException.
            remainingIndices.remove(removedIndexes[k].intValue());
        }
        // With N filter configs, N - 25 entries remain after 6 and then 19 removals. For example,
        // N = 79 gives the labels FT 1 to FT 54.
        for (int j = 0; j < remainingIndices.size(); j++) {
            basicFilters.add(
                new StringHolder(
                    MathUtils.createBuilder("FT ")
                        .append(j + 1)
                        .toString()
                )
            );
        }
        Context context = getContext();
        // Created outside the layout with no attribute set and given the host-provided thumbnail;
        // it is not added to rootView here.
        tempGlView = new ImageGLSurfaceView(context, null);
        tempGlView.setImageBitmap(thumbnailBitmap);
        mImageGLView.setDisplayMode(
            ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FIT
        );
        mImageGLView.setSurfaceCreatedCallback(new DefaultFilterCallback(this));
        gpuImage.setImageBitmap(sourceBitmap);
        ImageCompositor compositor = imageCompositor;
        Bitmap source = sourceBitmap;
        Bitmap copy = thumbnailBitmap;
        // Each builder keeps the bitmap reference it gets here. Reassigning thumbnailBitmap later
        // in the runnable does not change what secondary holds.
        h.a.a.a.a.a_2 primary = new h.a.a.a.a.a_2(context);
        compositor.effectBuilder = primary;
        primary.c = source;
        primary.a.e(source, false);
        h.a.a.a.a.a_2 secondary = new h.a.a.a.a.a_2(context);
        compositor.secondaryBuilder = secondary;
        secondary.c = copy;
        secondary.a.e(copy, false);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, giving one scrolling row of filter
        // labels. Up to 16 off-screen item views are kept ready.
        rcvFilter.setLayoutManager(new LinearLayoutManager(getActivity(), 0, false));
        rcvFilter.setHasFixedSize(true);
        rcvFilter.setItemViewCacheSize(16);
        rcvFilter.addItemDecoration(
            new SpacingItemDecoration(10, true)
        );
        filterAdapter = new TypeEffectAdapter(
            getActivity(),
            basicFilters,
            null,
            filterClickListener
        );
        filterAdapter.itemListener = new EffectTabSelectListener(this);
        rcvFilter.setAdapter(filterAdapter);
        // Highlights item 0 of the basic list and rebinds the row that held the old selection.
        filterAdapter.previousPosition = filterAdapter.selectedPosition;
        filterAdapter.selectedPosition = 0;
        filterAdapter.notifyItemChanged(0);
        filterAdapter.notifyItemChanged(filterAdapter.previousPosition);
        hideSupportLayouts();
        // Deferred by 200 ms. The views created here depend on sourceBitmap and the screen size.
        // Every tab switch, including the starting one at the end, needs motionBlurView and
        // overlayView to exist.
        uiHandler.postDelayed(
            new Runnable() {
                @Override
                public void run() {
                    screenWidth = getResources().getDisplayMetrics().widthPixels;
                    screenHeight = getResources().getDisplayMetrics().heightPixels;
                    rootView.getHeight();
                    motionBlurView =
                        new MotionBlurView(getContext(), sourceBitmap, sourceBitmap.getWidth(), sourceBitmap.getHeight(), R.drawable.ic_taget);
                    // The fit matrix targets the screen width and the height minus 156 dp (unit 1
                    // is TypedValue.COMPLEX_UNIT_DIP). On a 1080 x 2340 screen at density 3 that
                    // target is 1080 x 1872.
                    motionBlurView.setMatrixSetup(
                        MatrixUtil.createFitMatrix(sourceBitmap, screenWidth, (int) (screenHeight - TypedValue.applyDimension(1, 156.0f, getResources().getDisplayMetrics())))
                    );
                    motionBlurView.setVisibility(View.INVISIBLE);
                    rootView.addView(motionBlurView);
                    // Integer division turns 4000 x 3000 into 1000 x 750. A side under 4 px gives
                    // 0, which Bitmap.createScaledBitmap rejects with IllegalArgumentException.
                    // Passing false turns off bilinear filtering.
                    thumbnailBitmap = Bitmap.createScaledBitmap(sourceBitmap, sourceBitmap.getWidth() / 4, sourceBitmap.getHeight() / 4, false);
                    focalBlurView =
                        new MotionBlurView(getContext(), thumbnailBitmap, thumbnailBitmap.getWidth(), thumbnailBitmap.getHeight(), R.drawable.ic_taget);
                    // The identity matrix draws at thumbnail scale. This view is not added to
                    // rootView here.
                    focalBlurView.setMatrixSetup(new Matrix());
                    focalBlurView.setBlurFocal(scaleValue(100, 0.0f, 0.002f));
                    focalBlurView.setSizeFocal(scaleValue(25, 1.0f, 300.0f));
                    focalBlurView.setHardness(scaleValue(25, 0.0f, 100.0f));
                    focalBlurView.setFadeFocal(scaleValue(100, 0.0f, 255.0f));
                    focalBlurView.intensity = scaleValue(25, 0.0f, 1.0f);
                    focalBlurView.updateEffect();
                    // Reads motionBlurView, so this line must come after that view is created
                    // above. The range runs from 0 to half of that view's motion distance.
                    focalBlurView.setAngleMotion(scaleValue(0, 0.0f, motionBlurView.getDistanceMotion() / 2.0f));
                    focalBlurView.setFadeFocal(scaleValue(100, 0.0f, 255.0f));
                    focalBlurView.setValueBlurRadius(scaleValue(100, 0.0f, 0.1f));
                    focalBlurView.setFadeFocal(scaleValue(100, 0.0f, 255.0f));
                    focalBlurView.setBlur(scaleValue(50, 0.0f, 25.0f));

                    // The glitch list is filled only now, so before this point the glitch tab
                    // would show an empty row.
                    for (int i = 0; i < shortFilterNames.length; i++) {
                        glitchFilters.add(new StringHolder(shortFilterNames[i]));
                    }

                    overlayView = new EffectPreviewView(getContext(), sourceBitmap);
                    overlayView.setSetUpMatrix(
                        MatrixUtil.createFitMatrix(sourceBitmap, screenWidth, (int) (screenHeight - TypedValue.applyDimension(1, 156.0f, getResources().getDisplayMetrics())))
                    );
                    // Uses defaultAmount (25), the same value the glitch slider starts at.
                    overlayView.setTranslateValues(defaultAmount);
                    // Added after motionBlurView, so it is drawn above it in rootView.
                    rootView.addView(overlayView);
                    overlayView.setVisibility(View.INVISIBLE);

                    int tabId = initialTabId;
                    // Maps each code to its content position: 2044→3 art, 2042→1 beauty, 2043→2
                    // blur, 2045→4 glitch. The position is passed directly, so the one-item menu's
                    // own position does not decide the content.
                    if (tabId == 2044) {
                        tabListener.onEffectSelected(3);
                        // Only the one-tab layouts shift the margins. At density 3 that gives a
                        // 120 px top margin on the filter row and a -90 px bottom margin on the
                        // support view.
                        adjustLayoutMargins();
                    } else if (tabId == 2042) {
                        tabListener.onEffectSelected(1);
                        adjustLayoutMargins();
                    } else if (tabId == 2043) {
                        tabListener.onEffectSelected(2);
                        adjustLayoutMargins();
                    } else if (tabId == 2045) {
                        tabListener.onEffectSelected(4);
                        adjustLayoutMargins();
                    } else {
                        // Any other code opens the basic tab with the layout's own margins.
                        tabListener.onEffectSelected(0);
                    }
                }
            },
            200L
        );

        // Posted without delay, so the default filter task runs before the 200 ms start-up
        // runnable on the same handler.
        mImageGLView.setVisibility(View.VISIBLE);
        uiHandler.post(new ApplyDefaultFilterTask(this));
        btnEraser.setOnClickListener(new BlurOpenListener(this));
    }

    /**
     * Show the blur slider and apply the default blur amount
     */
    public final void applyBlurAmount() {
        // The slider row shows "Blur", starting at 50.
        showAmountSlider("Blur", blurSeekListener, 50);
        // Gives the view the value that matches 50 on the same 0-25 range the start-up runnable
        // uses for focalBlurView.
        motionBlurView.setBlur(scaleValue(50, 0.0f, 25.0f));
    }

    /**
     * Show a single amount control slider
     */
    public final void showAmountSlider(String label, SeekBar.OnSeekBarChangeListener listener, int defaultValue) {
        layoutSupport1.setVisibility(View.VISIBLE);
        tv1_1.setText(label);
        // The listener is attached before setProgress. If the progress actually changes, the new
        // listener gets onProgressChanged with fromUser false; if the bar already sits at
        // defaultValue, no callback fires.
        sk1_1.setOnSeekBarChangeListener(listener);
        sk1_1.setProgress(defaultValue);
        TextView textView = tvCount1_1;
        MathUtils.setNumberText(defaultValue, "", textView);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (this.getArguments() != null) {
            this.getArguments().getString("param1");
            this.getArguments().getString("param2");
        }
        this.hostAct = getActivity();
        if (this.hostAct instanceof EditActivity) {
            // Any host that is not an EditActivity leaves initialTabId at 0, which means the full
            // menu.
            this.initialTabId = (int) ((EditActivity) this.hostAct).requestCode;
        }
    }

    /**
     * Hide all support layouts
     */
    public final void hideSupportLayouts() {
        layoutSupport1.setVisibility(View.INVISIBLE);
        layoutSupport2.setVisibility(View.INVISIBLE);
        layoutSupport3.setVisibility(View.INVISIBLE);
        layoutSupport4.setVisibility(View.INVISIBLE);
    }

    /**
     * Apply alpha mask to bitmap
     */
    public final Bitmap applyMask(Bitmap source) {
        // The result takes the mask's size and config, so source pixels beyond the mask's bounds
        // are cut off and a smaller source leaves transparent area. maskBitmap must be set before
        // this runs.
        Bitmap result = Bitmap.createBitmap(maskBitmap.getWidth(), maskBitmap.getHeight(), maskBitmap.getConfig());
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawBitmap(source, 0.0f, 0.0f, paint);
        // DST_IN keeps the source already drawn, scaled by the mask's alpha at each pixel. It
        // stays full where the mask is opaque, disappears where the mask is clear, and is about
        // halved at alpha 128.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(maskBitmap, 0.0f, 0.0f, paint);
        return result;
    }

    public final void adjustLayoutMargins() {
        int topDp = (int) TypedValue.applyDimension(1, 40.0f, getResources().getDisplayMetrics());
        // Margins are set only when the params support them; otherwise that view keeps its layout.
        if (rcvFilter.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rcvFilter.getLayoutParams();
            params.setMargins(0, topDp, 0, 0);
            rcvFilter.requestLayout();
        }
        int bottomDp = -(int) TypedValue.applyDimension(1, 30.0f, getResources().getDisplayMetrics());
        if (viewSupportShowing.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) viewSupportShowing.getLayoutParams();
            params.setMargins(0, 0, 0, bottomDp);
            viewSupportShowing.requestLayout();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ImageCompositor compositor = imageCompositor;
        // Only the primary builder reference is dropped; secondaryBuilder stays set. After this,
        // the art-mode Done path has no builder to read.
        if (compositor.effectBuilder == null) {
            return;
        }
        compositor.effectBuilder = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        ImageGLSurfaceView view = mImageGLView;
        // queueEvent hands the runnable to the view's GL thread instead of running it on this
        // thread.
        if (view.a != null) {
            view.queueEvent(new l.a.b.b_2(view));
        }
        mImageGLView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mImageGLView.onResume();
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
    }

    @OnClick({ R.id.buttonCancel, R.id.buttonDone })
    public void onViewClicked(View viewsuport) {
        // Cancel leaves through discardChanges from the base class. Done turns the current preview
        // into a bitmap according to currentMode.
        switch (viewsuport.getId()) {
            case R.id.buttonCancel:
                discardChanges();
                break;
            case R.id.buttonDone:
                Bitmap result = null;
                if (currentMode == 1) {
                    result = motionBlurView.getBitmap();
                } else if (currentMode == 2 || currentMode == 0) {
                    ImageGLSurfaceView glView = mImageGLView;
                    GlViewListener callback = new GlViewListener(this);
                    glView.queueEvent(new l.a.b.a_2(glView, callback));
                    return;
                }
                else if (currentMode == 5) {
                    // Mode 5 takes the glitch overlay's composed bitmap.
                    result = overlayView.getResultBitmap();
                }
                else if (currentMode == 4) {
                    // Mode 4 reads the primary builder, which onDestroyView sets to null.
                    result = imageCompositor.effectBuilder.a();
                }
                // Every mode that reaches this line goes through applyMask, so the delivered image
                // has maskBitmap's size.
                Bitmap finalResult = applyMask(result);
                // saveMode 16 goes to the photo fragment, 32 to the sticker result, and anything
                // else is applied to the editor. Each branch proceeds only when c.w.AlbumGrouper.canSave passes,
                // and otherwise shows a short toast (duration 0 is LENGTH_SHORT).
                if (saveMode == 16) {
                    if (c.w.AlbumGrouper.canSave(getActivity())) {
                        ((EditActivity) getActivity()).showPhotoFragment(finalResult, this);
                    } else {
                        Toast.makeText(getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();
                    }
                } else if (saveMode == 32) {
                    if (c.w.AlbumGrouper.canSave(getActivity())) {
                        ((EditActivity) getActivity()).showStickerResult(finalResult, this);
                    } else {
                        Toast.makeText(getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (c.w.AlbumGrouper.canSave(getActivity())) {
                        ((EditActivity) getActivity()).applyEditedBitmap(finalResult);
                        // Only the editor path pops this fragment here; the photo and sticker
                        // paths leave the back stack as it is.
                        getActivity().getSupportFragmentManager().popBackStack();
                    } else {
                        Toast.makeText(getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // Layout that supplies every view bound with @BindView above.
        return R.layout.fragment_effect;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public MvpView createView() {
        return null;
    }

    /**
     * n is a slider position on the 0-100 scale. MathUtils.map receives the span n3 - n2, n,
     * 100 and the lower bound n2. Every caller here passes a 0-100 default with a (min, max) pair.
     */
    public float scaleValue(int n, float n2, float n3) {
        return MathUtils.map(n3 - n2, n, 100.0f, n2);
    }
}
