/*
 * Previews and applies three kinds of mask effect (overlays, textures and gradients) to
 * sourceBitmap, then hands the result to EditActivity. initToolbar restores the Parameter, builds
 * a thumbnail adapter for each effect and resets all selections, which starts a MaskRenderTask.
 * initListeners sizes a fit matrix and adds a MaskCanvasView. The task copies the source, blends
 * the chosen overlay through drawBlendLayer and the chosen texture through texturePaint, then
 * stores the copy in workBitmap for the view to draw. Gradients are drawn separately by
 * redrawPreview on the calling thread. The shared state is parameter, selectedMode, the three
 * paints and workBitmap.
 */
package com.lorlalin.paste.photo.app.check.pack.base.pesenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import com.bramerel.frame.collageFunction.helper.Parameter;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.ads2.MatrixUtil;
import app.task.MyAsyncTask;
import app.menu.adapter.MenuAdapter;
import app.category.CategorySelectListener;
import app.blur.eraser.FilterConfig;
import app.frame.listeners.BaseEditFragment;
import app.photo.editor.eraser.StringHolder;
import app.callout.ui.ToolMenuItem;
import app.editor.gallery.FilterThumbAdapter;
import app.editor.gallery.HueSeekListener;
import app.editor.gallery.LowerBoundListener;
import app.editor.gallery.MaskFooterListener;
import app.editor.gallery.MaskModeListener;
import app.editor.gallery.MaskSizeSeekListener;
import app.editor.gallery.MaskSoftnessSeekListener;
import app.editor.gallery.MvpPresenter;
import app.editor.gallery.MvpView;
import app.editor.gallery.OpacitySeekListener;
import app.editor.gallery.PrimaryIndexListener;
import app.editor.gallery.SecondaryIndexListener;
import app.editor.gallery.SubFilterAdapter;
import app.editor.gallery.UpperBoundListener;
import app.util.MathUtils;

import h.a.a.a.a.g.w;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class MaskFragment extends BaseEditFragment implements MvpView, CategorySelectListener {
    /**
     * Labels for the category strip that setupSubMenu builds. Its five entries give category
     * positions 0 to 4 in onCategorySelected.
     */
    public static final String[] presetNames = new String[]{"Organic", "Natural", "Food", "Morning", "Classic"};
    /**
     * A static flag written only by the static initializer and read in initToolbar.
     */
    public static boolean useFallback = false;

    public MaskFragment() {
        new Parameter();
    }

    /**
     * Supplies the layout resource to the base fragment.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_mask;
    }
    /**
     * No presenter or separate view object is supplied. The fragment renders and handles input
     * itself.
     */
    @Override
    public MvpPresenter createPresenter() {
        return null;
    }
    @Override
    public MvpView createView() {
        return null;
    }
    @Override
    public void initViews() {
    }
    /**
     * sourceBitmap must already be set, because the fit matrix is computed from it. The available
     * height is the display height minus 210dp, which leaves room for the controls.
     */
    @Override
    public void initListeners() {
        this.canvasWidth = getResources().getDisplayMetrics().widthPixels;
        this.canvasHeight = getResources().getDisplayMetrics().heightPixels;
        // Example: on a display 1080 by 2340 pixels at density 2.75, 210dp is 577.5 px, so the fit
        // area is 1080 by 1762 once the cast truncates the result. MaskCanvasView applies the
        // returned matrix before every draw.
        this.canvasMatrix = MatrixUtil.createFitMatrix(this.sourceBitmap, this.canvasWidth, (int) (this.canvasHeight - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 210.0f, getResources().getDisplayMetrics())));
        // The view is created here. onActivityResult checks for it, and the render task and
        // redrawPreview invalidate it.
        this.maskView = new MaskCanvasView(this.activity);
        this.rootView.addView(this.maskView);
    }

    /**
     * Shows the latest render result, or the untouched source before any render has finished.
     */
    public class MaskCanvasView extends View {
        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Both bitmaps are drawn at the origin in their own pixel space, and canvasMatrix maps
            // that space onto the screen area.
            canvas.setMatrix(MaskFragment.this.canvasMatrix);
            if (MaskFragment.this.workBitmap != null) {
                canvas.drawBitmap(MaskFragment.this.workBitmap, 0.0f, 0.0f, null);
            } else {
                canvas.drawBitmap(MaskFragment.this.sourceBitmap, 0.0f, 0.0f, null);
            }
        }

        public MaskCanvasView(Context context) {
            super(context);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reacts only to request 2334 with RESULT_OK, carrying data, and only after maskView
        // exists.
        if (requestCode == 2334 && resultCode == Activity.RESULT_OK && data != null && this.maskView != null) {
            try {
                this.activity.openFileInput("temp");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Order matters: all three adapters must exist before resetSettings, because it calls
     * setSelectedPosition on each one and then starts a render.
     */
    @Override
    public void initToolbar() {
        // The saved state is checked first and the arguments second. Both use the bundle key that
        // onSaveInstanceState writes.
        if (this.savedInstanceState != null) {
            this.parameter = (Parameter) this.savedInstanceState.getParcelable(getString(R.string.effect_parameter_bundle_name));
        } else if (this.getArguments() != null) {
            this.parameter = (Parameter) this.getArguments().getParcelable(getString(R.string.effect_parameter_bundle_name));
        }
        // Falling back to a new Parameter means later writes to overlayPosition and
        // texturePosition never meet a null.
        if (this.parameter == null) {
            this.parameter = new Parameter();
        }
        this.context = getActivity();
        this.activity = getActivity();
        // The matrix starts as the identity. The rotate and flip buttons keep adding to it, and
        // redrawPreview applies it to the gradient layer.
        this.transformMatrix = new Matrix();
        LinearLayoutManager overlayLayoutManager = new LinearLayoutManager(this.context);
        overlayLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager textureLayoutManager = new LinearLayoutManager(this.context);
        textureLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Texture thumbnails come from FilterConfig.textureResIds. MaskRenderTask uses
        // parameter.texturePosition to index the same array and the parallel textureBlendModes, so
        // all three must stay in the same order.
        this.textureAdapter = new FilterThumbAdapter(this.sourceBitmap, FilterConfig.textureResIds, new UpperBoundListener(this), R.color.menu_main, R.color.tint_select_main, this.thumbSize, true, getContext(), 10, textureLayoutManager);
        this.textureRecyclerView.setLayoutManager(textureLayoutManager);
        this.textureRecyclerView.setAdapter(this.textureAdapter);
        this.textureRecyclerView.setItemAnimator(new DefaultItemAnimator());
        this.textureAdapter.onItemClickListener = new SecondaryIndexListener(this);

        this.overlayRecyclerView.setLayoutManager(overlayLayoutManager);
        // Overlay thumbnails follow FilterConfig.overlayResIds, which parameter.overlayPosition
        // indexes when the overlay is rendered.
        this.overlayAdapter = new FilterThumbAdapter(this.sourceBitmap, FilterConfig.overlayResIds, new LowerBoundListener(this), R.color.menu_main, R.color.tint_select_main, this.thumbSize, true, getContext(), 20, overlayLayoutManager);
        this.overlayAdapter.onItemClickListener = new PrimaryIndexListener(this);
        this.overlayRecyclerView.setAdapter(this.overlayAdapter);
        this.overlayRecyclerView.setItemAnimator(new DefaultItemAnimator());

        LinearLayoutManager gradientLinearLayoutManager = new LinearLayoutManager(this.context);
        gradientLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.gradientRecyclerView.setLayoutManager(gradientLinearLayoutManager);
        // Gradient thumbnails follow FilterConfig.gradientResIds, which gradientIndex indexes in
        // redrawPreview. Entry 0 means no gradient.
        this.gradientAdapter = new FilterThumbAdapter(this.sourceBitmap, FilterConfig.gradientResIds, new MaskFooterListener(this), R.color.menu_main, R.color.tint_select_main, this.thumbSize, true, this.activity, 21, gradientLinearLayoutManager);
        this.gradientAdapter.onItemClickListener = new MaskModeListener(this);
        this.gradientRecyclerView.setAdapter(this.gradientAdapter);
        this.gradientRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // This clears every selection and starts the first render from the plain source.
        resetSettings();
        // Bitmap filtering smooths the gradient when redrawPreview scales it.
        this.huePaint.setFilterBitmap(true);
        Mode mode = Mode.OVERLAY;
        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(mode);

        // With OVERLAY, the gradient layer blends with the source pixels beneath it instead of
        // covering them.
        this.huePaint.setXfermode(porterDuffXfermode);
        // redrawPreview uses this builder only when the hue seek bar is above zero.
        this.effectBuilder = new h.a.a.a.a.a_2(this.activity);
        this.hueFilter = new w();
        if (useFallback) {
            getActivity();
        }
        getResources().getDimension(R.dimen.thumb_save_size);
        // Each seek bar forwards its changes to a listener object built around this fragment. The
        // hue bar's progress is also read directly in redrawPreview.
        this.skTexture.setOnSeekBarChangeListener(new MaskSizeSeekListener(this));
        this.skTransparent.setOnSeekBarChangeListener(new MaskSoftnessSeekListener(this));
        this.skbOpacity.setOnSeekBarChangeListener(new OpacitySeekListener(this));
        this.skbHue.setOnSeekBarChangeListener(new HueSeekListener(this));
        // Three columns match the three menu items, so the whole menu fits on one row.
        GridLayoutManager menuLayoutManager = new GridLayoutManager(getActivity(), 3);
        this.rcvMenu.setLayoutManager(menuLayoutManager);
        this.rcvMenu.setHasFixedSize(true);
        this.menuItems = new ArrayList();
        // The order of these items is significant: MenuSelectionListener maps position 0 to
        // overlays, 1 to textures and 2 to gradients.
        this.menuItems.add(new ToolMenuItem( R.drawable.ic_light_mask, R.drawable.ic_light_mask, getString(R.string.light)));
        this.menuItems.add(new ToolMenuItem( R.drawable.ic_texture_mask, R.drawable.ic_texture_mask, getString(R.string.texture)));
        this.menuItems.add(new ToolMenuItem( R.drawable.ic_gradient_mask, R.drawable.ic_gradient_mask, getString(R.string.color_gradient)));
        this.menuAdapter = new MenuAdapter(this.menuItems, getActivity());
        this.menuAdapter.listener = this.menuListener;
        this.rcvMenu.setAdapter(this.menuAdapter);

    }

    /**
     * onAttach runs before onCreate, so context and activity are available to every later
     * callback.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        this.context = getActivity();
        this.activity = getActivity();
    }

    /**
     * Runs on the calling thread and draws straight into workBitmap when a render result exists.
     * Each call clears that bitmap and repaints the source first, so gradients never stack. The
     * rendered overlay and texture are lost, though, until the next render task runs.
     */
    public final void redrawPreview() {
        Bitmap bgBitmapCopy = this.workBitmap;
        if (bgBitmapCopy == null) {
            bgBitmapCopy = this.sourceBitmap.copy(Config.ARGB_8888, true);
        }
        Bitmap src = this.sourceBitmap;
        int position = this.gradientIndex;
        Matrix matrix = this.transformMatrix;
        SeekBar hueSeekBar = this.skbHue;
        h.a.a.a.a.a_2 effectBuilder = this.effectBuilder;
        Paint huePaint = this.huePaint;
        int gozm = FilterConfig.gradientResIds.length;
        Resources resources = this.activity.getResources();
        int thumbres = FilterConfig.gradientResIds[this.gradientIndex];
        int surface_width = this.viewWidth;
        int surface_height = this.viewHeight;
        Bitmap gradRes = null;
        // Position 0 means no gradient. The canvas then receives only the source.
        if (position > 0 && position < gozm) {
            Options gradientOpt = new Options();
            gradientOpt.inPreferredConfig = Config.ARGB_8888;
            // A sample size above 1 decodes a smaller bitmap: BitmapFactory reduces each side by a
            // power-of-two factor at most equal to the given value. The layer is scaled to the
            // target size later anyway.
            gradientOpt.inSampleSize = 3;
            gradRes = BitmapFactory.decodeResource(resources, thumbres, gradientOpt);
            // Later drawing expects ARGB_8888. The original is recycled only when copy returned a
            // different object.
            if (gradRes.getConfig() != Config.ARGB_8888) {
                Bitmap tmp = gradRes.copy(Config.ARGB_8888, false);
                if (tmp != gradRes) {
                    gradRes.recycle();
                }
                gradRes = tmp;
            }
            int grtw = gradRes.getWidth();
            int grth = gradRes.getHeight();
            // Turn the gradient when its orientation differs from the surface's.
            if ((surface_width > surface_height && grth < grtw) || (surface_width < surface_height && grth > grtw)) {
                Matrix m = new Matrix();
                // Example: a gradient 1500 by 1000 pixels on a surface taller than it is wide is
                // turned into one 1000 by 1500 pixels.
                m.postRotate(90.0f);
                Bitmap mbgbmp = Bitmap.createBitmap(gradRes, 0, 0, gradRes.getWidth(), gradRes.getHeight(), m, true);
                if (mbgbmp != gradRes) {
                    gradRes.recycle();
                    gradRes = mbgbmp;
                }
            }
        }
        Bitmap displayBitmap2 = null;
        if (gradRes != null) {
            // transformMatrix applies the button rotations and flips. The layer is then stretched
            // to exactly the target size without keeping its aspect ratio.
            Bitmap displayBitmap = Bitmap.createBitmap(gradRes, 0, 0, gradRes.getWidth(), gradRes.getHeight(), matrix, true);
            displayBitmap2 = Bitmap.createScaledBitmap(displayBitmap, bgBitmapCopy.getWidth(), bgBitmapCopy.getHeight(), true);
        }
        Canvas canvas = new Canvas(bgBitmapCopy);
        // Clearing first removes the previous gradient, so the source can be redrawn as a clean
        // base.
        canvas.drawColor(0, Mode.CLEAR);
        canvas.drawBitmap(src, 0.0f, 0.0f, null);
        if (displayBitmap2 != null) {
            // At zero hue progress the builder is skipped and the scaled gradient is drawn as it
            // is.
            if (hueSeekBar.getProgress() != 0) {
                effectBuilder.c = displayBitmap2;
                effectBuilder.a.e(displayBitmap2, false);
                displayBitmap2 = effectBuilder.a();
            }
            canvas.drawBitmap(displayBitmap2, 0.0f, 0.0f, huePaint);
        }
        // The layer is freed right after drawing. Only the target bitmap keeps its pixels.
        if (displayBitmap2 != null && !displayBitmap2.isRecycled()) {
            displayBitmap2.recycle();
        }
        // Asks MaskCanvasView to draw the updated bitmap.
        this.maskView.invalidate();
    }
    /**
     * Draws the overlay onto targetBitmap through opacityPaint, whose alpha is set by
     * applyMaskSoftness. The blend modes are: 0 gives OVERLAY, 2 gives a plain draw with no
     * xfermode, and 1 or any other value gives SCREEN. With fullScreen true the overlay is
     * stretched on each axis. Otherwise it is scaled uniformly by the larger ratio so that it
     * covers the target, and the canvas clips whatever spills past the edges.
     */
    @SuppressLint("NewApi")
    public void drawBlendLayer(Bitmap overlayBitmap, Bitmap targetBitmap, int blendMode, boolean fullScreen) {
        this.opacityPaint.setFilterBitmap(true);
        Mode porterMode = Mode.SCREEN;
        if (blendMode != 0) {
            if (blendMode == 1) {
                porterMode = Mode.SCREEN;
            }
            PorterDuffXfermode xfermode;
            // A null xfermode makes the paint draw normally, still weighted by its alpha.
            if (blendMode == 2) {
                xfermode = null;
            } else {
                xfermode = new PorterDuffXfermode(porterMode);
            }
            this.opacityPaint.setXfermode(xfermode);
            Matrix sAndDMatrix = new Matrix();
            float wScale = ((float) targetBitmap.getWidth()) / ((float) overlayBitmap.getWidth());
            float hScale = ((float) targetBitmap.getHeight()) / ((float) overlayBitmap.getHeight());
            sAndDMatrix.reset();
            Canvas sAndDCanvas = new Canvas(targetBitmap);
            if (fullScreen) {
                sAndDMatrix.postScale(wScale, hScale);
            } else {
                // Example: a 500 by 500 overlay on a 1000 by 800 target gives ratios of 2 and 1.6.
                // A uniform scale of 2 makes it 1000 by 1000, and the bottom 200 rows fall outside
                // the target.
                float maxScale = Math.max(wScale, hScale);
                sAndDMatrix.postScale(maxScale, maxScale);
            }
            sAndDCanvas.drawBitmap(overlayBitmap, sAndDMatrix, this.opacityPaint);
            return;
        }
        // This is the blendMode 0 path, which uses OVERLAY with the same scaling rules.
        porterMode = Mode.OVERLAY;
        PorterDuffXfermode xfermode = new PorterDuffXfermode(porterMode);
        this.opacityPaint.setXfermode(xfermode);
        Matrix sAndDMatrix = new Matrix();
        float wScale = ((float) targetBitmap.getWidth()) / ((float) overlayBitmap.getWidth());
        float hScale = ((float) targetBitmap.getHeight()) / ((float) overlayBitmap.getHeight());
        sAndDMatrix.reset();
        Canvas sAndDCanvas = new Canvas(targetBitmap);
        if (fullScreen) {
            sAndDMatrix.postScale(wScale, hScale);
        } else {
            float maxScale = Math.max(wScale, hScale);
            sAndDMatrix.postScale(maxScale, maxScale);
        }
        sAndDCanvas.drawBitmap(overlayBitmap, sAndDMatrix, this.opacityPaint);
    }

    /**
     * Returns only 1 or 2. Overlay index 2 is drawn plainly and every other index is screened.
     */
    public static int resolveBlendMode(int selectedIndex) {
        if (selectedIndex != 2) {
            return 1;
        }
        return 2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            String str = this.getArguments().getString("param1");
            String str2 = this.getArguments().getString("param2");
        }
        this.activity = getActivity();
    }

    public float mapProgress(int progress, float min, float max) {
        return MathUtils.map(max - min, progress, 100.0f, min);
    }

    /**
     * In both parameter and the adapters, 0 stands for "none". The render task skips index 0 for
     * overlays and textures, and redrawPreview skips it for gradients.
     */
    public void resetSettings() {
        this.parameter.overlayPosition = 0;
        this.overlayAdapter.setSelectedPosition(0);
        this.parameter.texturePosition = 0;
        this.textureAdapter.setSelectedPosition(0);
        this.gradientIndex = 0;
        this.gradientAdapter.setSelectedPosition(0);
        // The new render replaces workBitmap with a fresh copy of the source, so any gradient
        // drawn earlier disappears as well.
        startRenderTask();
    }

    /**
     * No new task starts while the existing renderTask reports status 2. Otherwise a new task
     * replaces the field.
     */
    public void startRenderTask() {
        if (this.renderTask == null || this.renderTask.status != 2) {
            this.renderTask = new MaskRenderTask();
            try {
                // Any exception from execute is ignored, which leaves the preview as it was.
                this.renderTask.execute(new Void[0]);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Setting selectedMode to -1 makes Cancel and Done act on the whole fragment again, not on a
     * sub-menu.
     */
    public final void hideSubMenus() {
        this.llOverlay.setVisibility(View.GONE);
        this.llTexture.setVisibility(View.GONE);
        this.llGradient.setVisibility(View.GONE);
        this.supportFooter.setVisibility(View.GONE);
        this.rcvMenu.setVisibility(View.VISIBLE);
        this.selectedMode = -1;
    }

    /**
     * Runs one render pass off the main thread. It reads parameter and the shared paints, and
     * hands its bitmap back through onPostExecute.
     */
    public class MaskRenderTask extends MyAsyncTask {

        public MaskRenderTask() {
            new Matrix();
            new Paint(2);
        }

        @Override
        public void onPreExecute() {
        }

        /**
         * Every pass starts from a fresh copy of the source, so light and texture effects are
         * applied once per pass instead of stacking on the last result. isAdded() is checked again
         * between stages, so later stages are skipped once it turns false.
         */
        @Override
        public Object doInBackground(Object[] params) {
            if (MaskFragment.this.isAdded()) {
                Bitmap renderBitmap = MaskFragment.this.sourceBitmap.copy(Config.ARGB_8888, true);
                if (MaskFragment.this.isAdded()) {
                    Bitmap workBitmap = renderBitmap;
                    Bitmap selectedOverlayBitmap = null;
                    int overlayPos = MaskFragment.this.parameter.overlayPosition;
                    if (MaskFragment.this.isAdded()) {
                        Options ops_overlay = new Options();
                        ops_overlay.inPreferredConfig = Config.ARGB_8888;
                        // When FilterConfig.getMemorySize() is above 1.024E7, the overlay is
                        // decoded at full size. Otherwise it is decoded at half width and half
                        // height.
                        if (FilterConfig.getMemorySize() > 1.024E7d) {
                            ops_overlay.inSampleSize = 1;
                        } else {
                            ops_overlay.inSampleSize = 2;
                        }
                        // Position 0 means no overlay. Indexes outside the array are skipped too.
                        if (overlayPos > 0 && overlayPos < FilterConfig.overlayResIds.length) {
                            selectedOverlayBitmap = BitmapFactory.decodeResource(MaskFragment.this.activity.getResources(), FilterConfig.overlayResIds[overlayPos], ops_overlay);
                            if (selectedOverlayBitmap.getConfig() != Config.ARGB_8888) {
                                Bitmap tmp = selectedOverlayBitmap.copy(Config.ARGB_8888, false);
                                if (tmp != selectedOverlayBitmap) {
                                    selectedOverlayBitmap.recycle();
                                    selectedOverlayBitmap = tmp;
                                }
                            }
                            int obtw = selectedOverlayBitmap.getWidth();
                            int obth = selectedOverlayBitmap.getHeight();
                            // Turn the overlay when its orientation differs from the surface's.
                            if ((MaskFragment.this.viewWidth > MaskFragment.this.viewHeight && obth < obtw) || (MaskFragment.this.viewWidth < MaskFragment.this.viewHeight && obth > obtw)) {
                                Matrix m = new Matrix();
                                m.postRotate(90.0f);
                                Bitmap mbgbmp = Bitmap.createBitmap(selectedOverlayBitmap, 0, 0, selectedOverlayBitmap.getWidth(), selectedOverlayBitmap.getHeight(), m, true);
                                if (mbgbmp != selectedOverlayBitmap) {
                                    selectedOverlayBitmap.recycle();
                                    selectedOverlayBitmap = mbgbmp;
                                }
                            }
                        }
                    }
                    // The blend runs only when an overlay was decoded and is still usable.
                    if (!(selectedOverlayBitmap == null || selectedOverlayBitmap.isRecycled())) {
                        // Passing fullScreen as false makes the overlay cover the work bitmap at a
                        // uniform scale.
                        MaskFragment.this.drawBlendLayer(selectedOverlayBitmap, workBitmap, MaskFragment.resolveBlendMode(MaskFragment.this.parameter.overlayPosition), false);
                    }
                    int texturePos = MaskFragment.this.parameter.texturePosition;
                    // Texture 0 means none. isAdded is checked again here so that a detached
                    // fragment does not decode resources.
                    if (texturePos != 0 && MaskFragment.this.isAdded()) {
                        Mode mode = Mode.SCREEN;
                        // textureBlendModes runs parallel to textureResIds: 1 gives MULTIPLY, 2
                        // gives OVERLAY, and 0 or any other value keeps SCREEN.
                        if (FilterConfig.textureBlendModes[texturePos] == 1) {
                            mode = Mode.MULTIPLY;
                        } else if (FilterConfig.textureBlendModes[texturePos] == 2) {
                            mode = Mode.OVERLAY;
                        } else if (FilterConfig.textureBlendModes[texturePos] == 0) {
                            mode = Mode.SCREEN;
                        }
                        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(mode);
                        // texturePaint is shared with applyMaskSize, which sets its alpha, so the
                        // texture's strength follows that setting.
                        MaskFragment.this.texturePaint.setXfermode(porterDuffXfermode);
                        Matrix matrix = new Matrix();
                        Options ops = new Options();
                        if (FilterConfig.getMemorySize() > 1.024E7d) {
                            ops.inSampleSize = 1;
                        } else {
                            ops.inSampleSize = 2;
                        }
                        Bitmap bmOverlay = BitmapFactory.decodeResource(MaskFragment.this.activity.getResources(), FilterConfig.textureResIds[texturePos], ops);
                        // Unlike the overlay, the texture is stretched on each axis separately. A
                        // 500 by 500 texture on a 1000 by 800 bitmap is scaled by 2 and 1.6.
                        float wScale = ((float) workBitmap.getWidth()) / ((float) bmOverlay.getWidth());
                        float hScale = ((float) workBitmap.getHeight()) / ((float) bmOverlay.getHeight());
                        matrix.reset();
                        Canvas canvas = new Canvas(workBitmap);
                        matrix.postScale(wScale, hScale);
                        canvas.drawBitmap(bmOverlay, matrix, MaskFragment.this.texturePaint);
                        // The decoded texture is freed after drawing because only workBitmap is
                        // returned.
                        if (workBitmap != bmOverlay) {
                            bmOverlay.recycle();
                        }
                    }
                    new Canvas(workBitmap).drawBitmap(workBitmap, 0.0f, 0.0f, new Paint());
                    return workBitmap;
                } else {
                    // When the fragment was detached after the copy was made, the task cancels
                    // itself through future and returns null.
                    future.cancel(true);
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            // Redraw only while isAdded() still holds, since maskView shows workBitmap.
            if (MaskFragment.this.isAdded()) {
                // A null result keeps the previous workBitmap.
                if (result != null) {
                    MaskFragment.this.workBitmap = (Bitmap) result;
                }
                MaskFragment.this.maskView.invalidate();
            }
        }
    }

    @OnClick({R.id.buttonCancel, R.id.buttonDone, R.id.rl_horizontal, R.id.rl_left, R.id.rl_right, R.id.rl_vertical})
    public void onViewClicked(View view) {
        int vmode;
        switch (view.getId()) {
            // Rotations and flips pivot on the centre of the source and build up in
            // transformMatrix. Two clicks on the right button give 180°. Each click redraws only
            // the gradient layer.
            case R.id.rl_right:
                this.transformMatrix.postRotate(90.0f, ((float) this.sourceBitmap.getWidth()) / 2.0f, ((float) this.sourceBitmap.getHeight()) / 2.0f);
                redrawPreview();
                return;
            case R.id.rl_left:
                this.transformMatrix.postRotate(-90.0f, ((float) this.sourceBitmap.getWidth()) / 2.0f, ((float) this.sourceBitmap.getHeight()) / 2.0f);
                redrawPreview();
                return;
            case R.id.rl_horizontal:
                this.transformMatrix.postScale(-1.0f, 1.0f, ((float) this.sourceBitmap.getWidth()) / 2.0f, ((float) this.sourceBitmap.getHeight()) / 2.0f);
                redrawPreview();
                return;
            case R.id.rl_vertical:
                this.transformMatrix.postScale(1.0f, -1.0f, ((float) this.sourceBitmap.getWidth()) / 2.0f, ((float) this.sourceBitmap.getHeight()) / 2.0f);
                redrawPreview();
                return;
            // Inside a sub-menu, Cancel returns to the main menu and clears every selection with a
            // new render. At the main menu it calls discardChanges instead.
            case R.id.buttonCancel:
                vmode = this.selectedMode;
                if (vmode == 0 || vmode == 1 || vmode == 2) {
                    hideSubMenus();
                    resetSettings();
                    return;
                }
                discardChanges();
                return;
            // Inside a sub-menu, Done keeps the current result and returns to the main menu,
            // making sure workBitmap exists.
            case R.id.buttonDone:
                vmode = this.selectedMode;
                if (vmode == 0 || vmode == 1 || vmode == 2) {
                    if (this.workBitmap != null) {
                        Canvas sCanvas = new Canvas(this.workBitmap);
                    } else {
                        // With no render result yet, an unmodified copy of the source becomes the
                        // result.
                        this.workBitmap = this.sourceBitmap.copy(Config.ARGB_8888, true);
                        Canvas sCanvas = new Canvas(this.workBitmap);
                    }
                    hideSubMenus();
                    return;
                } else if (this.workBitmap != null) {
                    // The result reaches the host only when AlbumGrouper.canSave returns true. The
                    // cast requires the host to be an EditActivity.
                    if (c.w.AlbumGrouper.canSave(this.activity)) {
                        ((EditActivity) this.activity).applyEditedBitmap(this.workBitmap);
                        this.activity.getSupportFragmentManager().popBackStack();
                        return;
                    }
                    return;
                } else {
                    this.activity.getSupportFragmentManager().popBackStack();
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Paint alpha runs from 0 to 255. Each render starts from a fresh copy of the source, so the
     * new alpha replaces the old strength instead of adding to it.
     */
    public void applyMaskSoftness(int opacityValue) {
        this.opacityPaint.setAlpha(opacityValue);
        int overlayIndex = 0;
        if (this.textureAdapter != null) {
            overlayIndex = this.parameter.texturePosition;
        }
        if (this.overlayAdapter != null) {
            overlayIndex = this.parameter.overlayPosition;
        }
        startRenderTask();
    }

    /**
     * Same as applyMaskSoftness, but for texturePaint.
     */
    public void applyMaskSize(int alphaValue) {
        // This alpha weights the texture layer drawn in the render task's texture stage.
        this.texturePaint.setAlpha(alphaValue);
        int overlayIndex = 0;
        if (this.textureAdapter != null) {
            overlayIndex = this.parameter.texturePosition;
        }
        if (this.overlayAdapter != null) {
            overlayIndex = this.parameter.overlayPosition;
        }
        startRenderTask();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The key matches the one initToolbar reads, so a recreated fragment gets this Parameter
        // back.
        outState.putParcelable(getString(R.string.effect_parameter_bundle_name), this.parameter);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Treats the thumbnails as groups of ten and moves only the highlight, not the parameter or
     * the render. Example: with 45 overlay ids the limit is 45/10 = 4, so categories 0 to 4
     * highlight thumbnails 0, 10, 20, 30 and 40.
     */
    @Override
    public void onCategorySelected(int position) {
        this.subFilterAdapter.setSelectedPosition(position);
        if (this.selectedMode == 0) {
            if (position <= this.overlayAdapter.filterIds.length / 10) {
                this.overlayAdapter.setSelectedPosition(position * 10);
            }
        } else if (this.selectedMode == 1 && position <= this.textureAdapter.filterIds.length / 10) {
            this.textureAdapter.setSelectedPosition(position * 10);
        }
    }

    /**
     * Each call builds a new SubFilterAdapter that replaces fragment.subFilterAdapter and starts
     * on category 0. The fragment is passed to it, so category clicks can reach
     * onCategorySelected.
     */
    public static void setupSubMenu(MaskFragment fragment, RecyclerView subMenu2) {
        int i;
        ArrayList<StringHolder> subMenuItems1 = new ArrayList();
        for (i = 0; i < presetNames.length; i++) {
            subMenuItems1.add(new StringHolder(presetNames[i]));
        }
        LinearLayoutManager subMenuLayoutManager1 = new LinearLayoutManager(fragment.getActivity());
        subMenuLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        subMenu2.setLayoutManager(subMenuLayoutManager1);
        subMenu2.setHasFixedSize(true);
        fragment.subFilterAdapter = new SubFilterAdapter(subMenuItems1,fragment.getActivity(), fragment, subMenuLayoutManager1);
        fragment.subFilterAdapter.setSelectedPosition(0);
        subMenu2.setAdapter(fragment.subFilterAdapter);
    }

    static {
        useFallback = false;
        try {
            useFallback = false;
        } catch (Exception e) {
            useFallback = true;
        }
    }
    /**
     * Used only by redrawPreview's hue step.
     */
    public h.a.a.a.a.a_2 effectBuilder;
    public w hueFilter;
    public Context context;
    @BindView(R.id.fml_edit_sponsored)
    public FrameLayout fml_edit_sponsored;
    public FragmentActivity activity;
    public MenuAdapter menuAdapter;
    public List<ToolMenuItem> menuItems;
    /**
     * The latest rendered result, null until the first render finishes. maskView shows it, and
     * Done hands it to EditActivity.
     */
    public Bitmap workBitmap;
    /**
     * The input image. It must be non-null before initToolbar and initListeners run. Each render
     * and preview draws from it but never onto it.
     */
    public Bitmap sourceBitmap;
    /**
     * Holds overlayPosition and texturePosition, which the render task reads and which survive
     * recreation through the saved state.
     */
    public Parameter parameter;
    /**
     * Collects the rotations and flips that redrawPreview applies to the gradient layer.
     */
    public Matrix transformMatrix;
    public MaskRenderTask renderTask;
    public FilterThumbAdapter overlayAdapter;
    public FilterThumbAdapter textureAdapter;
    public FilterThumbAdapter gradientAdapter;
    public SubFilterAdapter subFilterAdapter;
    public MaskCanvasView maskView;
    public int canvasHeight;
    public int canvasWidth;
    /**
     * Maps bitmap pixels to the screen area computed in initListeners.
     */
    public Matrix canvasMatrix;
    /**
     * Compared in redrawPreview and in the render task to decide whether a layer should be turned
     * by 90°.
     */
    public int viewWidth;
    public int viewHeight;
    @BindView(R.id.btnLeft)
    public ImageView btnLeft;
    @BindView(R.id.btnRight)
    public ImageView btnRight;
    @BindView(R.id.rootView)
    public LinearLayout rootView;
    @BindView(R.id.btnHorizontal)
    public ImageView btnHorizontal;
    @BindView(R.id.btnVertical)
    public ImageView btnVertical;
    @BindView(R.id.skTexture)
    public SeekBar skTexture;
    @BindView(R.id.skTransparent)
    public SeekBar skTransparent;
    @BindView(R.id.skbHue)
    public SeekBar skbHue;
    @BindView(R.id.skbOpacity)
    public SeekBar skbOpacity;
    @BindView(R.id.buttonEraser)
    public ImageButton buttonEraser;
    @BindView(R.id.gradientRecyclerView)
    public RecyclerView gradientRecyclerView;
    @BindView(R.id.textureRecyclerView)
    public RecyclerView textureRecyclerView;
    @BindView(R.id.overlayRecyclerView)
    public RecyclerView overlayRecyclerView;
    @BindView(R.id.rcvMenu)
    public RecyclerView rcvMenu;
    @BindView(R.id.rcv_SubLight)
    public RecyclerView rcv_SubLight;
    @BindView(R.id.rcv_SubTexture)
    public RecyclerView rcv_SubTexture;
    @BindView(R.id.hueView)
    public LinearLayout hueView;
    @BindView(R.id.opacityView)
    public LinearLayout opacityView;
    @BindView(R.id.llGradient)
    public LinearLayout llGradient;
    @BindView(R.id.llOverlay)
    public LinearLayout llOverlay;
    @BindView(R.id.llTexture)
    public LinearLayout llTexture;
    @BindView(R.id.buttonCancel)
    public View buttonCancel;
    @BindView(R.id.buttonDone)
    public View buttonDone;
    @BindView(R.id.supportFooter)
    public LinearLayout supportFooter;
    @BindView(R.id.rl_left)
    public RelativeLayout rl_left;
    @BindView(R.id.rl_right)
    public RelativeLayout rl_right;
    @BindView(R.id.rl_vertical)
    public RelativeLayout rl_vertical;
    @BindView(R.id.rl_horizontal)
    public RelativeLayout rl_horizontal;
    public MenuAdapter.OnMenuItemClickListener menuListener = new MenuSelectionListener();
    /**
     * Index into FilterConfig.gradientResIds, where 0 means no gradient.
     */
    public int gradientIndex = 0;
    public long lastSeekTime = 0;
    /**
     * -1 means the main menu, 0 the overlay sub-menu, 1 the texture sub-menu and 2 the gradient
     * sub-menu.
     */
    public int selectedMode = -1;
    /**
     * The thumbnail size passed to all three FilterThumbAdapter instances.
     */
    public int thumbSize = 1000;

    @BindView(R.id.tvHueCount)
    public TextView tvHueCount;
    @BindView(R.id.tvOpacityCount)
    public TextView tvOpacityCount;

    /**
     * Opens the sub-menu for the tapped item. The overlay and texture entries require their
     * adapters to exist, but the gradient entry does not.
     */
    public class MenuSelectionListener implements MenuAdapter.OnMenuItemClickListener {
        public MenuSelectionListener() {
        }

        @Override
        public void onItemClick(int position) {
            if (position == 0) {
                if (MaskFragment.this.overlayAdapter != null) {
                    MaskFragment.this.selectedMode = 0;
                    MaskFragment.this.supportFooter.setVisibility(View.GONE);
                    MaskFragment.this.llGradient.setVisibility(View.GONE);
                    MaskFragment.this.llOverlay.setVisibility(View.VISIBLE);
                    MaskFragment.this.llTexture.setVisibility(View.GONE);
                    MaskFragment.this.rcvMenu.setVisibility(View.GONE);
                    MaskFragment.setupSubMenu(MaskFragment.this, MaskFragment.this.rcv_SubLight);
                }
            } else if (position == 1) {
                if (MaskFragment.this.textureAdapter != null) {
                    MaskFragment.this.selectedMode = 1;
                    // Opening textures clears the stored choice without rendering, so the preview
                    // still shows the previous texture until the next render.
                    MaskFragment.this.parameter.texturePosition = 0;
                    MaskFragment.this.supportFooter.setVisibility(View.GONE);
                    MaskFragment.this.llGradient.setVisibility(View.GONE);
                    MaskFragment.this.llOverlay.setVisibility(View.GONE);
                    MaskFragment.this.llTexture.setVisibility(View.VISIBLE);
                    MaskFragment.this.rcvMenu.setVisibility(View.GONE);
                    MaskFragment.setupSubMenu(MaskFragment.this, MaskFragment.this.rcv_SubTexture);
                }
            } else if (position == 2) {
                MaskFragment.this.supportFooter.setVisibility(View.GONE);
                MaskFragment.this.llTexture.setVisibility(View.GONE);
                MaskFragment.this.llOverlay.setVisibility(View.GONE);
                MaskFragment.this.llGradient.setVisibility(View.VISIBLE);
                MaskFragment.this.rcvMenu.setVisibility(View.GONE);
                // No category strip is built for gradients. Only the gradient list becomes
                // visible.
                MaskFragment.this.selectedMode = 2;
            }
        }
    }

    /**
     * Flag 1 is ANTI_ALIAS_FLAG. huePaint draws the gradient, opacityPaint draws the overlay and
     * texturePaint draws the texture.
     */
    public Paint huePaint = new Paint(1);
    public Paint opacityPaint = new Paint(1);
    public Paint texturePaint = new Paint(1);


}
