/*
 * Lets the user place stickers over a source bitmap, edit them through option panels, and render
 * image plus stickers into a new bitmap when Done is pressed. The inner StickerDrawView draws
 * sourceBitmap through the shared imageMatrix and turns pans, pinches, rotation and the rotate or
 * mirror commands into changes of that matrix. After each change it calls updateStickerMatrices,
 * so the overlay children in stickerContainer follow the image. stickerViewListener keeps
 * currentSticker in step with whichever StickerEditor reports itself selected. The option panels
 * are switched by hiding all of them and then showing one. sourceBitmap must be set before
 * onCreateView; without it neither the drawing view nor the sticker container is created.
 */
package com.lorlalin.paste.photo.app.check.pack.base.listener;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import com.lorlalin.paste.photo.app.check.ui.CalloutDetailsFragment;
import com.lorlalin.paste.photo.app.custom.StickerMenuFragment;
import com.bramerel.editor.features.picphoto.view.TextStickerFrameLayout;
import com.bramerel.editor.sticker.StickerData;
import com.bramerel.editor.view.CircleSizePaint;
import com.bramerel.frame.collageFunction.textsticker.BaseData;
import com.bramerel.frame.collageFunction.textsticker.MyMatrix;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.listener.NamedText;
import app.effect.ui.FrameLoadListener;
import app.editor.listeners.panel.StickerPresenter;
import textdraw.ui.LoadingOverlay;
import app.editor.gallery.MvpPresenter;
import app.editor.gallery.MvpView;
import app.editor.ui.sticker.AdjustClickListener;
import app.editor.ui.sticker.StickerBlurClickListener;
import app.editor.ui.sticker.StickerShowClickListener;
import app.editor.ui.sticker.StickerColorOptionClickListener;
import app.editor.ui.sticker.EffectOpenClickListener;
import app.editor.ui.sticker.EraserClickListener;
import app.editor.ui.sticker.StickerApplyClickListener;
import app.editor.ui.sticker.HardnessSeekListener;
import app.editor.ui.sticker.HierarchyChangeListener;
import app.editor.ui.sticker.InitialLayoutRunnable;
import app.editor.ui.sticker.ColorPickerClickListener;
import app.editor.ui.sticker.StickerCloseAnimListener;
import app.editor.ui.sticker.StickerFadeAnimListener;
import app.editor.ui.sticker.ScaleSnapUpdateListener;
import app.editor.ui.sticker.ScaleUpdateListener;
import app.editor.ui.sticker.SizeSeekListener;
import app.editor.ui.sticker.StickerEraserClickListener;
import app.editor.ui.sticker.StickerActionClickListener;
import app.editor.ui.sticker.StickerClickListener;
import app.editor.ui.sticker.StickerColorSelectListener;
import app.editor.ui.sticker.StickerDoneClickListener;
import app.editor.ui.sticker.StickerHideClickListener;
import app.editor.ui.sticker.StickerMatrixListener;
import app.editor.ui.sticker.StickerOpacityClickListener;
import app.editor.ui.sticker.StickerResetClickListener;
import app.editor.ui.sticker.StickerRotateClickListener;
import app.editor.ui.sticker.StickerToggleListener;
import app.editor.ui.sticker.StickerTouchListener;
import app.editor.ui.sticker.StickerHolder;
import app.editor.ui.sticker.TextStickerDataListener;
import app.editor.ui.sticker.StickerLayerListener;
import app.editor.ui.sticker.StickerHideAnimListener;
import app.editor.ui.sticker.TranslateXUpdateListener;
import app.editor.ui.sticker.StickerShowAnimListener;
import app.frame.listeners.BaseEditFragment;
import app.background.editor.BackgroundCallback;
import app.frame.listeners.ColorAdapter;
import app.cutout.photo.editor.core.feature.ui.frame.callback.EditCallback;
import app.crop.ui.FrameItem;
import app.ads2.MatrixUtil;
import app.gesture.RotationSnapHelper;
import app.sticker.view.decorate.StickerItemView;
import app.editor.eraser.PaintView;
import photo.editor.eraser.CornerWarpView;
import photo.editor.eraser.EraserView;
import photo.editor.eraser.StickerEditor;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own MVP view, since createView returns this and createPresenter returns
 * presenter2. The sticker menu gets this fragment as its stickerListener, and picked items are
 * turned into StickerEditor children in onItemClick.
 */
public class StickerFragment extends BaseEditFragment implements EditCallback, FrameLoadListener, BackgroundCallback {
    public static final int ZERO_VALUE = 0;

    /**
     * Taken from the "from" argument, defaulting to "editActivity". The Done button compares it
     * with "callout" to decide whether the exported bitmap goes to the callout details fragment or
     * to EditActivity.
     */
    public String fromSource;
    /**
     * Host activity captured in onCreate. It is used for fragment transactions and icon styling,
     * and it is cast to EditActivity when saving.
     */
    public FragmentActivity activity2;
    /**
     * When there is no "title" argument, title falls back to defaultTitle. initStickerMenu passes
     * both values on, unchanged, to the sticker menu's arguments.
     */
    public String title;
    public String defaultTitle;
    /**
     * Built in onCreate with a dialog that cannot be cancelled.
     */
    public LoadingOverlay loadingDialog;
    public ColorAdapter colorAdapter;

    @BindView(R.id.applyHeader) public LinearLayout applyHeader;
    @BindView(R.id.btnZoom) public LinearLayout btZoom;
    @BindView(R.id.btnBackColor) public ImageButton btnBackColor;
    @BindView(R.id.btnPicker) public ImageButton btnPicker;
    @BindView(R.id.btnShopSticker) public ImageButton btnShopSticker;
    @BindView(R.id.buttonCancel) public View buttonCancel;
    @BindView(R.id.buttonDone) public View buttonDone;
    @BindView(R.id.buttonHorizontal) public ImageButton buttonHorizontal;
    @BindView(R.id.buttonRedo) public View buttonRedo;
    @BindView(R.id.buttonRotateLeft) public ImageButton buttonRotateLeft;
    @BindView(R.id.buttonRotateRight) public ImageButton buttonRotateRight;
    @BindView(R.id.buttonUndo) public View buttonUndo;
    @BindView(R.id.buttonVertical) public ImageButton buttonVertical;
    @BindView(R.id.circleSizePaint) public CircleSizePaint circleSizePaint;
    @BindView(R.id.doneBlur) public ImageButton doneBlur;
    @BindView(R.id.doneEraser) public View doneEraser;
    @BindView(R.id.doneRotate) public ImageButton doneRotate;
    @BindView(R.id.doneSkew) public ImageButton doneSkew;
    @BindView(R.id.doneTransparent) public ImageButton doneTransparent;

    /**
     * Parent of every placed sticker, looked up in onCreateView only when sourceBitmap is set.
     * Selection, matrix propagation and export all iterate its children.
     */
    public TextStickerFrameLayout stickerContainer;
    public Context context;

    @BindView(R.id.flEraserSticker) public FrameLayout flEraserSticker;
    @BindView(R.id.fml_edit_sponsored) public FrameLayout fml_edit_sponsored;

    /**
     * Created in initViews and returned by createPresenter. showDiscardDialog uses its view field
     * and its cancelRotate and cancelSkew methods.
     */
    public StickerPresenter presenter2;
    /**
     * Decoded on the first onItemClick and shared by every sticker created afterwards, duplicates
     * included.
     */
    public Bitmap deleteIcon;
    public Bitmap zoomIcon;

    @BindView(R.id.imvEraser) public ImageView imvEraser;
    @BindView(R.id.imvEraserll) public LinearLayout imvEraserll;
    @BindView(R.id.imvReDraw) public ImageView imvReDraw;
    @BindView(R.id.imvReDrawll) public LinearLayout imvReDrawll;
    @BindView(R.id.imvZoom) public ImageView imvZoom;

    public CornerWarpView stickerSelectionHelper;
    /**
     * Non-null only while the sticker eraser is open. showDiscardDialog, the undo, redo, zoom and
     * mode buttons check it, and applyEraserResult sets it back to null.
     */
    public EraserView eraserView;
    /**
     * Set by onStickerSelected and cleared on deselection only when no option panel is open. Most
     * panel callbacks read it.
     */
    public StickerEditor currentSticker;

    @BindView(R.id.layoutBottomSticker) public FrameLayout layoutBottomSticker;
    @BindView(R.id.llAdjust) public ConstraintLayout llAdjust;
    @BindView(R.id.llBlur) public ConstraintLayout llBlur;
    @BindView(R.id.llColor) public ConstraintLayout llColor;
    @BindView(R.id.llEffect) public ConstraintLayout llEffect;
    @BindView(R.id.llEraser) public ConstraintLayout llEraser;
    @BindView(R.id.llOptionBlur) public ConstraintLayout llOptionBlur;
    @BindView(R.id.llOptionColor) public ConstraintLayout llOptionColor;
    @BindView(R.id.llOptionEraser) public LinearLayout llOptionEraser;
    @BindView(R.id.llOptionMenu) public ConstraintLayout llOptionMenu;
    @BindView(R.id.llOptionRotate) public ConstraintLayout llOptionRotate;
    @BindView(R.id.llOptionSkew) public ConstraintLayout llOptionSkew;
    @BindView(R.id.llOptionTransparent) public ConstraintLayout llOptionTransparent;
    @BindView(R.id.llRotate) public ConstraintLayout llRotate;
    @BindView(R.id.llShop) public RelativeLayout llShop;
    @BindView(R.id.llSkew) public ConstraintLayout llSkew;
    @BindView(R.id.llStickerGroup) public ConstraintLayout llStickerGroup;
    @BindView(R.id.llTransparent) public ConstraintLayout llTransparent;

    /**
     * The most recently created sticker, from a pick or a duplication. onItemClick records it in
     * stickerBitmaps.
     */
    public StickerEditor lastSticker;

    @BindView(R.id.mainEditorView) public RelativeLayout mainEditorView;

    public Bitmap sourceBitmap;
    /**
     * Maps sourceBitmap pixels to view pixels. It is shared by drawing, gesture handling, rotation
     * snapping and export, and resetMatrix rebuilds it.
     */
    public Matrix imageMatrix;
    /**
     * Rebuilt by resetMatrix as scale(displayScale) followed by translate(baseOffsetX,
     * baseOffsetY).
     */
    public Matrix fitMatrix;

    @BindView(R.id.rcyDetails) public RecyclerView rcyDetails;
    @BindView(R.id.rcyTopicSticker) public RecyclerView rcyTopicSticker;
    @BindView(R.id.reColor) public RecyclerView reColor;
    @BindView(R.id.resetSkew) public ConstraintLayout resetSkew;

    /**
     * Rebuilt by resetMatrix from the same scale and offsets as fitMatrix.
     */
    public Matrix guideMatrix;

    @BindView(R.id.sbBlurSticker) public AppCompatSeekBar sbBlur;
    @BindView(R.id.seekBarHardness) public SeekBar seekBarHardness;
    @BindView(R.id.seekBarSize) public SeekBar seekBarSize;
    @BindView(R.id.skbStickerOpacity) public AppCompatSeekBar skbStickerOpacity;
    @BindView(R.id.textReDraw) public TextView textReDraw;
    @BindView(R.id.textZoom) public TextView textZoom;
    @BindView(R.id.txtEraser) public TextView txtEraser;

    public StickerDrawView drawView;
    /**
     * 140 dp converted to pixels in onCreateView. computeDimensions subtracts it from screenHeight
     * to get viewHeight.
     */
    public float toolbarHeightPx;
    public boolean rotatedLeft = false;
    /**
     * Maps each created sticker to the saved bitmap it held when it was created or duplicated.
     */
    public Map<StickerEditor, Bitmap> stickerBitmaps = new HashMap<>();
    /**
     * Filled from the default display in onCreateView before StickerDrawView is built, because its
     * constructor reads both values.
     */
    public int screenHeight = 0;
    public int screenWidth = 0;
    /**
     * The drawing code branches on -1: drawContent draws the source bitmap only at -1, and
     * resetMatrix fits and centres the image only at -1.
     */
    public int editMode = -1;
    public int scaleMode = 2;
    /**
     * buildTransformMatrix writes into this same instance and returns it, so each call overwrites
     * the previous result.
     */
    public Matrix tempMatrix = new Matrix();
    public Matrix tempMatrix2 = new Matrix();
    /**
     * Opacity restored to the current sticker when the transparency panel is backed out of in
     * showDiscardDialog.
     */
    public int alpha = 255;
    public Bitmap tempBitmap = null;
    public boolean stickerListVisible = true;
    /**
     * Filled in initToolbar and never cleared, so each call to initToolbar appends another full
     * set of entries.
     */
    public List<NamedText> colorList = new ArrayList<>();

    public EraserView.UndoRedoListener eraserListener = new EraserView.UndoRedoListener() {
    };

    /**
     * Registered on every StickerEditor created here, both picked and duplicated. It keeps
     * currentSticker, the picker list and the option menu consistent with the sticker's selection
     * state.
     */
    public StickerEditor.StickerViewListener stickerViewListener = new StickerEditor.StickerViewListener() {

        @Override
        public void onStickerDuplicated(Bitmap bitmap, Matrix matrix) {
            // The copy gets the same icons, resources and three listeners as a picked sticker, so
            // selecting, touching and duplicating it behave the same way.
            lastSticker = new StickerEditor(getContext(), bitmap, null, deleteIcon, zoomIcon, "", "", R.drawable.sticker_ic_close_white_18dp, R.drawable.sticker_ic_scale_white_18dp, R.drawable.sticker_ic_flip_white_18dp);

            lastSticker.setTextAndStickerSelectedListner(new StickerLayerListener(stickerContainer));

            lastSticker.setStickerViewEditModeListener(stickerViewListener);

            lastSticker.setOnDecorateViewTouchUp(new TextStickerDataListener(new StickerHolder(StickerFragment.this)));

            // The passed matrix is changed in place. The copy is shifted 100 px to the right of
            // the original so the two do not overlap exactly.
            matrix.postTranslate(100.0f, 0.0f);
            lastSticker.setMatix(matrix);

            // Selection is set before addView, which setSelectedSticker allows because it only
            // clears the flag on existing children.
            setSelectedSticker(lastSticker);

            stickerContainer.addView(lastSticker);

            StickerFragment.this.stickerBitmaps.put(lastSticker, lastSticker.getSavedStickerBitmap());
        }

        @Override
        public void onStickerDeselected(StickerEditor stickerView01) {
            // Deselection is ignored while the transparency, rotate, blur or colour panel is open,
            // so that panel keeps working on the same currentSticker.
            if (!isAnyOptionVisible()) {

                currentSticker = null;

                hideAllOptions();

                buttonDone.setVisibility(View.VISIBLE);

                llOptionMenu.setVisibility(View.INVISIBLE);
                // With no sticker selected, the bottom sticker layout is raised above its siblings
                // and only the Done button stays in the header.
                layoutBottomSticker.bringToFront();
            }
        }

        @Override
        public void onStickerSelected(StickerEditor stickerView01) {
            // Selecting a sticker hides the sticker picker list and switches the shop button to
            // its "new sticker" icon. The option menu is shown only when no option panel is
            // already open.
            currentSticker = stickerView01;
            layoutBottomSticker.setVisibility(View.INVISIBLE);
            btnShopSticker.setImageResource(R.drawable.ic_sticker_newpic);
            c.w.AlbumGrouper.setNormalStyle(activity2, btnShopSticker);
            stickerListVisible = false;

            if (!isAnyOptionVisible()) {
                showOptionMenu();
            }
        }
    };

    /**
     * A single listener serves both the opacity and blur seek bars and tells them apart by view
     * id.
     */
    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            if (seekBar.getId() == R.id.skbStickerOpacity) {
                // Values of 25 or below are ignored. Dragging from 80 down to 10, for example,
                // leaves the sticker at the last value above 25 that was reported.
                if (progress > 25) {
                    if (currentSticker != null) {
                        currentSticker.setBitmapAlpha(progress);
                    }
                }
            } else if (seekBar.getId() == R.id.sbBlurSticker) {
                if (currentSticker != null) {
                    // Blur is progress divided by 4, clamped to 0..25 and truncated to an int.
                    // Progress 7 gives 1, 60 gives 15, and 120 gives 30, which is clamped to 25.
                    float blurValue = progress / 4f;
                    if (blurValue > 25) blurValue = 25;
                    currentSticker.setBlurSticker((int) (blurValue < 0 ? 0 : blurValue));
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    @Override
    public MvpPresenter createPresenter() {
        return this.presenter2;
    }

    /**
     * Back handling closes the innermost open layer first, in this order: picker list, eraser,
     * transparency, rotate, skew, blur, colour. Only when none of these is open does it defer to
     * the base discard dialog.
     */
    @Override
    public void showDiscardDialog() {

        // An open picker list is simply hidden and the shop icon reset; no sticker state changes.
        if (layoutBottomSticker.getVisibility() == View.VISIBLE) {
            layoutBottomSticker.setVisibility(View.INVISIBLE);
            stickerListVisible = false;
            btnShopSticker.setImageResource(R.drawable.ic_sticker_newpic);
            c.w.AlbumGrouper.setNormalStyle(activity2, btnShopSticker);
            return;
        }
        // An open eraser is closed without keeping its result (false), then the option menu
        // returns.
        if (eraserView != null) {
            StickerPresenter p = this.presenter2;
            ((StickerFragment) p.view).applyEraserResult(false);
            ((StickerFragment) p.view).showOptionMenu();
        } else if (llOptionTransparent.getVisibility() == View.VISIBLE) {

            // Leaving the transparency panel makes the sticker touchable again and puts the stored
            // alpha value back in place of the preview.
            btnShopSticker.setVisibility(View.VISIBLE);
            currentSticker.interactive = true;
            currentSticker.invalidate();

            StickerFragment frag = (StickerFragment) this.presenter2.view;
            frag.showOptionMenu();
            frag.showDoneButton();

            if (frag.currentSticker != null) {
                frag.currentSticker.setBitmapAlpha(frag.alpha);
            }

            frag.btnShopSticker.setVisibility(View.VISIBLE);
        } else if (llOptionRotate.getVisibility() == View.VISIBLE) {
            // Rotation is undone by the presenter's cancelRotate after the sticker becomes
            // touchable again.
            btnShopSticker.setVisibility(View.VISIBLE);
            currentSticker.interactive = true;
            currentSticker.invalidate();
            this.presenter2.cancelRotate();
        } else if (llOptionSkew.getVisibility() == View.VISIBLE) {
            this.presenter2.cancelSkew();
        } else if (llOptionBlur.getVisibility() == View.VISIBLE) {
            // Blur and colour are backed out the same way: the sticker becomes touchable and the
            // option menu is shown.
            btnShopSticker.setVisibility(View.VISIBLE);

            currentSticker.interactive = true;
            currentSticker.invalidate();

            hideAllOptions();
            showOptionMenu();
        } else if (llOptionColor.getVisibility() == View.VISIBLE) {
            btnShopSticker.setVisibility(View.VISIBLE);

            currentSticker.interactive = true;
            currentSticker.invalidate();

            llOptionColor.setVisibility(View.INVISIBLE);
            showOptionMenu();
        } else {
            super.showDiscardDialog();
        }
    }

    /**
     * Adds a StickerMenuFragment to the fragment_list_sticker container, passing title and
     * defaultTitle as arguments. It then raises the shop button and its layout so they draw above
     * sibling views.
     */
    @Override
    public void initStickerMenu() {
        String menuTitle = title;
        String menuDefaultTitle = defaultTitle;
        StickerMenuFragment fragment = new StickerMenuFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", menuTitle);
        bundle.putString("defaultTitle", menuDefaultTitle);
        fragment.setArguments(bundle);
        fragment.stickerListener = this;
        FragmentTransaction transaction = activity2.getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_list_sticker, fragment);
        transaction.commit();
        btnShopSticker.bringToFront();
        llShop.bringToFront();
    }

    @Override
    public void initToolbar() {
        this.context = getActivity();
        new ArrayList<>();
        new ArrayList<>();
        // The brush size preview circle starts hidden.
        this.circleSizePaint.setShow(false);

        llSkew.setOnClickListener(new StickerEraserClickListener(this));

        llEraser.setOnClickListener(new EraserClickListener(this));

        llBlur.setOnClickListener(new StickerBlurClickListener(this));

        llTransparent.setOnClickListener(new StickerOpacityClickListener(this));

        llAdjust.setOnClickListener(new AdjustClickListener(this));

        llEffect.setOnClickListener(new EffectOpenClickListener(this));

        llRotate.setOnClickListener(new StickerRotateClickListener(this));

        resetSkew.setOnClickListener(new StickerResetClickListener(this));

        llColor.setOnClickListener(new StickerColorOptionClickListener(this));

        btnPicker.setOnClickListener(new ColorPickerClickListener(this));

        btnBackColor.setOnClickListener(new StickerClickListener(this));

        btnShopSticker.setOnClickListener(new StickerToggleListener(this));

        // Both seek bars share seekBarListener, which tells them apart by id.
        skbStickerOpacity.setOnSeekBarChangeListener(this.seekBarListener);
        sbBlur.setOnSeekBarChangeListener(this.seekBarListener);

        doneSkew.setOnClickListener(new StickerActionClickListener(this));

        doneEraser.setOnClickListener(new StickerApplyClickListener(this));

        doneTransparent.setOnClickListener(new StickerDoneClickListener(this));

        doneBlur.setOnClickListener(new StickerShowClickListener(this));

        doneRotate.setOnClickListener(new StickerHideClickListener(this));

        seekBarHardness.setOnSeekBarChangeListener(new HardnessSeekListener(this));

        seekBarSize.setOnSeekBarChangeListener(new SizeSeekListener(this));

        // Builds the colour list: a "none" entry flagged true comes first, followed by every
        // string from R.array.list_colors flagged false.
        String[] text_color = getResources().getStringArray(R.array.list_colors);

        colorList.add(new NamedText("none", true));

        for (int i = 0; i < text_color.length; i++) {
            colorList.add(new NamedText(text_color[i], false));
        }

        colorAdapter = new ColorAdapter(colorList);
        colorAdapter.listener = new StickerColorSelectListener(this);
        // "none" is shown tinted gray, and items use the gray stroke background.
        colorAdapter.noneTint = R.color.gray;
        colorAdapter.itemBackground = R.drawable.selected_color_stroke_gray;
        reColor.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        reColor.setAdapter(colorAdapter);

        // The header is raised last so that it draws over the panels set up above.
        applyHeader.bringToFront();
    }

    @Override
    public void initViews() {

        presenter2 = new StickerPresenter(this);
    }

    /**
     * Clears the selected flag on every StickerEditor child, then sets it on the given sticker, so
     * at most one child shows as selected. The sticker must not be null, but it need not be a
     * child yet.
     */
    public void setSelectedSticker(StickerEditor sticker) {

        TextStickerFrameLayout container = stickerContainer;

        if (container != null && container.getChildCount() > 0) {
            for (int i = 0; i < stickerContainer.getChildCount(); i++) {
                View child = stickerContainer.getChildAt(i);
                if (child != null) {

                    if (child instanceof StickerEditor) {
                        ((StickerEditor) (child)).setViewSelected(false);
                    }
                }
            }
        }
        sticker.setViewSelected(true);
    }

    /**
     * Every child is cast to StickerItemView, so the container is expected to hold only that type.
     * Callers pass buildTransformMatrix(), which is tempMatrix itself, so concatenating tempMatrix
     * applies the passed transform; otherwise the argument only decides, through its null check,
     * whether the loop runs.
     */
    public void updateStickerMatrices(Matrix matrix) {
        if (matrix != null) {
            TextStickerFrameLayout container = stickerContainer;
            if (container != null && container.getChildCount() > 0) {
                int count = stickerContainer.getChildCount();
                int i = 0;
                while (i < count) {
                    StickerItemView child = (StickerItemView) stickerContainer.getChildAt(i);
                    BaseData data = child.getData();
                    MyMatrix stickerMatrix = data.getMatrix();
                    if (stickerMatrix != null) {
                        child.setMatrix(stickerMatrix);
                        // The sticker's base matrix is copied before concatenation, so each update
                        // is computed from the base and repeated calls do not compound the image
                        // transform.
                        MyMatrix copy = new MyMatrix(data.getBaseMatrix());
                        copy.postConcat(tempMatrix);
                        child.setMatrix(copy);
                        child.postInvalidate();
                    }
                    i++;
                }
            }
        }

        // Views inside the eraser frame are invalidated even when the matrix is null, so they
        // redraw after any image change.
        if (flEraserSticker != null) {
            for (int idx = 0; idx < flEraserSticker.getChildCount(); idx++) {
                flEraserSticker.getChildAt(idx).invalidate();
            }
        }
    }

    /**
     * Only the transparency, rotate, blur and colour panels count. The eraser, skew and option
     * menu layers do not block deselection.
     */
    public final boolean isAnyOptionVisible() {
        return llOptionTransparent.getVisibility() == View.VISIBLE ||
                llOptionRotate.getVisibility() == View.VISIBLE ||
                llOptionBlur.getVisibility() == View.VISIBLE ||
                llOptionColor.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.activity2 = getActivity();
        // Without arguments, fromSource, title and defaultTitle all stay null.
        if (getArguments() != null) {
            this.fromSource = getArguments().getString("from", "editActivity");
            String string = getArguments().getString("defaultTitle");
            this.defaultTitle = string;
            this.title = getArguments().getString("title", string);
        }
        this.loadingDialog = new LoadingOverlay(getActivity());
        this.loadingDialog.dialog.setCancelable(false);
    }

    /**
     * Closes the eraser. With isSave true, the erased bitmap becomes the sticker's source, and the
     * sticker's rotation, translation and flip fields are zeroed. In both cases the eraser's alpha
     * is copied back and the eraser view is removed. currentSticker must be non-null whenever
     * eraserView is.
     */
    public void applyEraserResult(boolean isSave) {
        btnShopSticker.setVisibility(View.VISIBLE);

        EraserView eraser = eraserView;
        if (eraser == null) return;

        if (isSave) {

            currentSticker.setStickerSource(eraser.getSourceBitmap());

            StickerEditor sticker = currentSticker;
            sticker.rotation = 0;
            sticker.translationX = 0.0f;
            sticker.translationY = 0.0f;
            sticker.flipMode = 0;
            sticker.flipModeY = 0;
        }

        // Alpha is carried back whether or not the erased bitmap is kept.
        currentSticker.setBitmapAlpha(eraserView.getBitmapAlpha());

        flEraserSticker.setVisibility(View.GONE);
        flEraserSticker.removeView(eraserView);
        // Setting this to null is what marks the eraser as closed for showDiscardDialog and the
        // eraser buttons.
        eraserView = null;

        buttonRedo.setVisibility(View.INVISIBLE);
        buttonUndo.setVisibility(View.INVISIBLE);

        // The eraser tab is re-highlighted so the next time the eraser opens it starts on that
        // tab.
        updateEditModeTabs();

        buttonDone.setVisibility(View.VISIBLE);
        Matrix matrix = currentSticker.getStickerMatrix();

        MatrixUtil.getTranslateX(matrix);
        MatrixUtil.getTranslateY(matrix);
    }

    public void showDoneButton() {
        buttonDone.setVisibility(View.VISIBLE);
    }

    /**
     * Highlights the eraser tab and sets the redraw and zoom tabs to normal style, with matching
     * text colours. This is the same pattern the zoom and redraw buttons use for their own tabs.
     */
    public final void updateEditModeTabs() {
        FragmentActivity act = activity2;

        c.w.AlbumGrouper.highlightIcon(act, imvEraser);
        c.w.AlbumGrouper.setNormalStyle(act, imvReDraw);
        c.w.AlbumGrouper.setNormalStyle(act, imvZoom);

        txtEraser.setTextColor(getResources().getColor(R.color.selected_main));
        textReDraw.setTextColor(getResources().getColor(R.color.text_main));
        textZoom.setTextColor(getResources().getColor(R.color.text_main));
    }

    /**
     * tempMatrix2 has just been reset to identity, so the result equals imageMatrix. The returned
     * object is the shared tempMatrix, which is overwritten on the next call. imageMatrix must be
     * non-null.
     */
    public Matrix buildTransformMatrix() {
        this.tempMatrix.reset();
        this.tempMatrix2.reset();
        this.tempMatrix.set(this.imageMatrix);
        this.tempMatrix.postConcat(this.tempMatrix2);
        return this.tempMatrix;
    }

    /**
     * Full-screen view that draws sourceBitmap through the fragment's imageMatrix and turns pan,
     * pinch and rotation input into changes of that matrix. After a pinch or a pan too far out of
     * frame, it springs the image back. It also renders the export bitmap. Every matrix change is
     * passed on to the stickers through updateStickerMatrices.
     */
    public class StickerDrawView extends View {
        /**
         * Frame built lazily on the first draw. snapToBounds requires the image's mapped bounds to
         * cover it.
         */
        public RectF frameRect;
        /**
         * Screen height minus R.dimen.height_toolbar, which is the height available when fitting
         * the image.
         */
        public float viewHeightScaled;
        public float fitScale;
        public float fitOffsetY;
        public float fitOffsetX;
        public float pinchCenterX;
        public float pinchCenterY;
        public float baseOffsetX;
        public float baseOffsetY;
        public float viewHeight;
        public float viewWidth;
        public float displayScale;
        public float scaledImageHeight;
        /**
         * Passed to clampExportSize, which gives the target length of the longer side of the
         * exported bitmap.
         */
        public int maxOutputSize = 1280;
        public RectF imageRectMapped = new RectF();
        public RectF imageRect = new RectF();
        public RectF clipRect = new RectF();
        /**
         * Flag value 3 is ANTI_ALIAS_FLAG combined with FILTER_BITMAP_FLAG, giving smooth edges
         * and filtered scaling.
         */
        public Paint bitmapPaint = new Paint(3);
        public Paint maskPaint = new Paint(3);
        public float[] centerPoints = new float[2];
        public RectF maskRect = new RectF();
        public Paint drawPaint = new Paint(3);
        public float[] mapPoints = new float[2];
        public PointF centerOfImagePoint = new PointF();
        public Path verticalPath = new Path();
        public Path horizontalPath = new Path();
        /**
         * Set by the rotation listener when the last step landed on a right angle. drawContent
         * draws the dashed guides only while it is true.
         */
        public boolean snapped = false;
        public RectF guideBounds = new RectF();
        /**
         * The helper rotation already applied to imageMatrix. Each callback rotates only by the
         * difference from this value.
         */
        public float currentAngle = 0.0f;
        /**
         * Snap window in degrees around 0, ±90 and 180.
         */
        public float snapThreshold = 4.0f;
        /**
         * Holds 100 dp in pixels, used by onDraw as the inset of frameRect.
         */
        public int cornerRadius = 0;
        /**
         * Converts the rotation helper's angle into incremental rotations of imageMatrix about the
         * image centre. When the angle that would result lies within snapThreshold of a right
         * angle, it snaps to that right angle exactly.
         */
        public RotationSnapHelper.RotationSnapListener rotationListener = new RotationSnapHelper.RotationSnapListener() {
            @Override
            public void onRotation(RotationSnapHelper rotationSnapHelper01) {

                float nextRotation = rotationSnapHelper01.rotation;

                float[] values = new float[9];
                imageMatrix.getValues(values);

                // 57.29577951308232 is 180/π, which converts radians to degrees. Rounding to whole
                // degrees lets the right-angle test below use exact comparisons.
                float matrixAngle = (float) Math.round(Math.atan2(values[Matrix.MSKEW_X], values[Matrix.MSCALE_X]) * 57.29577951308232d);

                // Image already sits on a right angle: keep it snapped without rotating
                if (matrixAngle == 0.0f || matrixAngle == 90.0f || matrixAngle == 180.0f || matrixAngle == -180.0f || matrixAngle == -90.0f) {
                    // When the image already sits on a right angle and the helper has moved less
                    // than 4° from currentAngle, nothing is rotated and currentAngle is kept. The
                    // image therefore holds still until the gesture leaves the window.
                    if (Math.abs(currentAngle - nextRotation) < snapThreshold) {
                        snapped = true;
                        return;
                    }
                }
                // For a matrix of rotation and uniform scale, matrixAngle - currentAngle +
                // nextRotation is the angle atan2 would read after postRotate(currentAngle -
                // nextRotation). For example, with matrixAngle 10, currentAngle 0 and nextRotation
                // 79 that gives 89, which is within 4 of 90. nextRotation becomes 80, the applied
                // rotation is -80, and the result is exactly 90.
                if (Math.abs(matrixAngle - currentAngle + nextRotation) < snapThreshold) {
                    nextRotation = currentAngle - matrixAngle;
                    snapped = true;
                } else if (Math.abs(matrixAngle - currentAngle + nextRotation - 90.0f) < snapThreshold) {
                    nextRotation = currentAngle + 90.0f - matrixAngle;
                    snapped = true;
                } else if (Math.abs(matrixAngle - currentAngle + nextRotation - 180.0f) < snapThreshold) {
                    nextRotation = currentAngle + 180.0f - matrixAngle;
                    snapped = true;
                } else if (Math.abs(matrixAngle - currentAngle + nextRotation + 180.0f) < snapThreshold) {
                    nextRotation = currentAngle - 180.0f - matrixAngle;
                    snapped = true;
                } else if (Math.abs(matrixAngle - currentAngle + nextRotation + 90.0f) < snapThreshold) {
                    nextRotation = currentAngle - 90.0f - matrixAngle;
                    snapped = true;
                } else {
                    snapped = false;
                }

                // Rotating about the mapped bitmap centre keeps the image turning in place rather
                // than around the view origin.
                PointF center = getCenterOfImage();

                outerFragmentRef().imageMatrix.postRotate(currentAngle - nextRotation, center.x, center.y);

                currentAngle = nextRotation;
                invalidate();
            }
        };
        /**
         * Dashed stroke for the centre guides, configured in the constructor.
         */
        public Paint guidePaint = new Paint();
        /**
         * Net quarter turns from setScaleMatrix, in degrees; resetMatrix sets it back to 0.
         */
        public int rotationSteps = 0;
        /**
         * The imageMatrix as fitted at construction. exportBitmap copies it back into imageMatrix
         * before rendering.
         */
        public Matrix savedMatrix = new Matrix();
        /**
         * Scale below which ACTION_UP animates the image back up to this value.
         */
        public float minScale = 1.0f;
        /**
         * The imageMatrix at ACTION_DOWN; snapToBounds animates scale and translation back toward
         * it.
         */
        public Matrix touchDownMatrix = new Matrix();
        /**
         * Start values of the spring-back animations, kept on the view for their update listeners.
         */
        public float offsetStartX = 0.0f;
        public float offsetStartY = 0.0f;
        public float scaleStart = 0.0f;
        /**
         * Guide lines in bitmap coordinates. drawContent maps them through imageMatrix into
         * verticalPath and horizontalPath on each draw.
         */
        public Path verticalGuide = new Path();
        public Path horizontalGuide = new Path();
        /**
         * Width in pixels (the screen width) used as the fit target: when isTallImage holds, the
         * fit scale is baseScale divided by the bitmap width.
         */
        public float baseScale;
        public ScaleGestureDetector scaleDetector;
        public GestureDetector gestureDetector;
        /**
         * Set to the bitmap's width and height. Halving them gives the bitmap centre used by the
         * guides and getCenterOfImage.
         */
        public float snapCenterX;
        public float snapCenterY;
        public RectF transformedBounds;
        /**
         * Untransformed bitmap bounds; snapToBounds maps them into transformedBounds.
         */
        public final RectF outputRect;

        /**
         * Reads screenWidth, screenHeight and sourceBitmap from the fragment, so onCreateView must
         * set the screen size first. It fits the image, creates the gesture detectors and sets up
         * the dashed guide paint.
         */
        public StickerDrawView(Context context01) {
            super(context01);

            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            baseScale = outerFragment().screenWidth;

            computeDimensions();
            resetMatrix();

            scaleDetector = new ScaleGestureDetector(context01, new ScaleGestureListener());
            gestureDetector = new GestureDetector(context01, new DragGestureListener());

            snapCenterX = (float) outerFragment().sourceBitmap.getWidth();
            snapCenterY = (float) outerFragment().sourceBitmap.getHeight();
            guideBounds.set(0.0f, 0.0f, snapCenterX, snapCenterY);

            // The dash length is a 40th of the screen width and the stroke a sixth of the dash. On
            // a 1080 px wide screen that is 27 px dashes and a 4.5 px stroke. The value 5 is used
            // wherever either result would be zero or negative.
            float dashLength = outerFragment().screenWidth / 40.0f;
            if (dashLength <= 0.0f) dashLength = 5.0f;
            float strokeWidth = dashLength / 6.0f;
            if (strokeWidth <= 0.0f) strokeWidth = 5.0f;

            guidePaint.setStrokeWidth(strokeWidth);
            guidePaint.setPathEffect(
                    new DashPathEffect(
                            new float[]{dashLength, dashLength},
                            0.0f
                    )
            );
            guidePaint.setStyle(Paint.Style.STROKE);

            // Rebuilt here because computeDimensions first ran it while snapCenterX and
            // snapCenterY were still 0.
            initGuideLines();

            // Taken after resetMatrix, so it holds the fitted layout that exportBitmap restores.
            savedMatrix.set(outerFragment().imageMatrix);
            // InitialLayoutRunnable is posted to the current thread's queue, so it runs after the
            // constructor returns.
            new Handler().post(new InitialLayoutRunnable(this));

            transformedBounds = new RectF(0, 0, outerFragment().sourceBitmap.getWidth(), outerFragment().sourceBitmap.getHeight());

            outputRect = new RectF(0, 0, outerFragment().sourceBitmap.getWidth(), outerFragment().sourceBitmap.getHeight());
        }

        /**
         * Renders the region of the screen where the fitted image sits into a bitmap whose longer
         * side is outputSize, drawing the image and then every sticker. For example, on a
         * 1080x2160 screen a 2000x1000 image fits width at scale 0.54, so yOffset is 1080 - 270 =
         * 810 and the scaled size is 1080x540. With an outputSize of 1280 the ratio is about
         * 1.185, giving a 1280x640 result.
         */
        public Bitmap exportBitmap() {

            outerFragment().imageMatrix.set(savedMatrix);
            updateRects();
            outerFragment().getActivity();

            // The fit below repeats resetMatrix's formulas, so the cropped region matches where
            // the image is drawn on screen.
            int outputSize = c.w.AlbumGrouper.clampExportSize(maxOutputSize);

            StickerFragment fragment = outerFragment();
            if (fragment.editMode != -1) {
                throw null;
            }

            float imageWidth = (float) fragment.sourceBitmap.getWidth();
            float imageHeight = (float) outerFragment().sourceBitmap.getHeight();

            float scale;
            float xOffset;
            if (isTallImage(outerFragment().sourceBitmap)) {
                scale = baseScale / (float) outerFragment().sourceBitmap.getWidth();
                xOffset = (float) ((int) ((outerFragment().screenWidth - viewWidth) / 2.0f));
            } else {
                scale = viewHeightScaled / (float) outerFragment().sourceBitmap.getHeight();
                StickerFragment fragment1 = outerFragment();
                float center = fragment1.screenWidth / 2.0f;
                xOffset = center - fragment1.sourceBitmap.getWidth() * scale / 2.0f;
            }

            StickerFragment fragment1 = outerFragment();
            float centerY = (fragment1.screenHeight + 0.0f) / 2.0f;
            float yOffset = centerY - fragment1.sourceBitmap.getHeight() * scale / 2.0f;

            int scaledWidth = (int) (imageWidth * scale);
            int scaledHeight = (int) (imageHeight * scale);

            float scaleRatio = (float) outputSize / Math.max(scaledHeight, scaledWidth);

            int outputWidth = (int) (scaledWidth * scaleRatio);
            int outputHeight = (int) (scaledHeight * scaleRatio);

            // Falls back to the unscaled dimensions when scaling truncates to zero, for example
            // when outputSize is 0.
            Bitmap result = Bitmap.createBitmap(
                    outputWidth > 0 ? outputWidth : scaledWidth,
                    outputHeight > 0 ? outputHeight : scaledHeight,
                    Bitmap.Config.ARGB_8888
            );

            Canvas canvas = new Canvas(result);
            Matrix matrix0 = new Matrix();
            matrix0.reset();
            // The same translate-then-scale is applied to the image and to each sticker, so
            // stickers keep their on-screen position relative to the image.
            float translateX = -xOffset;
            float translateY = -yOffset;
            matrix0.postTranslate(translateX, translateY);
            matrix0.postScale(scaleRatio, scaleRatio);
            canvas.setMatrix(matrix0);
            drawContent(canvas);

            // Each StickerEditor is drawn with its StickerData matrix followed by the export
            // transform, at its posX and posY, with its own paint. Non-sticker children and null
            // or recycled bitmaps are skipped.
            for (int i = 0; i < outerFragment().stickerContainer.getChildCount(); i++) {
                Matrix stickerMatrix = new Matrix();
                View child = outerFragment().stickerContainer.getChildAt(i);
                if (child instanceof StickerEditor) {
                    StickerEditor stickerView = (StickerEditor) child;
                    StickerData stickerData = stickerView.getStickerData();
                    stickerMatrix.set(stickerData.matrix);
                    stickerMatrix.postTranslate(translateX, translateY);
                    stickerMatrix.postScale(scaleRatio, scaleRatio);
                    canvas.setMatrix(stickerMatrix);
                    Bitmap bitmap03 = stickerView.getSavedStickerBitmap();
                    if (bitmap03 != null && !bitmap03.isRecycled()) {
                        canvas.drawBitmap(bitmap03, stickerData.posX, stickerData.posY, stickerView.bitmapPaint);
                    }
                }
            }
            return result;
        }

        /**
         * Updates the image's on-screen bounds and its bitmap bounds, then passes the current
         * transform to the stickers. Every pan and pinch calls it.
         */
        public final void updateRects() {
            imageRectMapped.set(0.0f, 0.0f, (float) outerFragment().sourceBitmap.getWidth(), (float) outerFragment().sourceBitmap.getHeight());
            outerFragment().imageMatrix.mapRect(imageRectMapped);
            imageRect.set(0.0f, 0.0f, (float) outerFragment().sourceBitmap.getWidth(), (float) outerFragment().sourceBitmap.getHeight());
            StickerFragment fragment = outerFragment();

            fragment.updateStickerMatrices(fragment.buildTransformMatrix());
        }

        /**
         * When the mapped image no longer covers frameRect, animates scale, X and Y over 200 ms
         * back toward the values at touch-down. The three animators run side by side with the same
         * duration.
         */
        public void snapToBounds() {

            outerFragment().imageMatrix.mapRect(transformedBounds, outputRect);

            if (!transformedBounds.contains(this.frameRect)) {
                scaleStart = MatrixUtil.getScale(outerFragment().imageMatrix);
                float targetScale = MatrixUtil.getScale(touchDownMatrix);
                ValueAnimator scaleAnimator = ValueAnimator.ofFloat(scaleStart, targetScale);
                scaleAnimator.setDuration(200);
                scaleAnimator.addUpdateListener(new ScaleUpdateListener(this));
                scaleAnimator.addListener(new StickerCloseAnimListener(this));
                scaleAnimator.start();

                offsetStartX = MatrixUtil.getTranslateX(outerFragment().imageMatrix);
                float targetX = MatrixUtil.getTranslateX(touchDownMatrix);
                ValueAnimator translateXAnimator = ValueAnimator.ofFloat(offsetStartX, targetX);
                translateXAnimator.setDuration(200);
                translateXAnimator.addUpdateListener(new TranslateXUpdateListener(this));
                translateXAnimator.addListener(new StickerHideAnimListener(this));
                translateXAnimator.start();

                offsetStartY = MatrixUtil.getTranslateY(outerFragment().imageMatrix);
                float targetY = MatrixUtil.getTranslateY(touchDownMatrix);
                ValueAnimator translateYAnimator = ValueAnimator.ofFloat(offsetStartY, targetY);
                translateYAnimator.setDuration(200);
                translateYAnimator.addUpdateListener(new StickerMatrixListener(this));
                translateYAnimator.addListener(new StickerShowAnimListener(this));
                translateYAnimator.start();
            }
        }

        /**
         * At editMode -1, draws sourceBitmap through imageMatrix when it exists and is not
         * recycled; in any other mode it only sets maskRect to the screen. While snapped, the
         * guides are mapped through imageMatrix so they rotate and scale with the image.
         */
        public final void drawContent(Canvas canvas) {

            StickerFragment fragment = StickerFragment.this;
            if (fragment.editMode != -1) {
                maskRect.set(0.0f, 0.0f, (float) fragment.screenWidth, (float) fragment.screenHeight);
            } else {

                Bitmap p0 = fragment.sourceBitmap;

                if (p0 != null && !p0.isRecycled()) {
                    StickerFragment fragment3 = StickerFragment.this;

                    canvas.drawBitmap(fragment3.sourceBitmap, fragment3.imageMatrix, bitmapPaint);
                }
            }

            if (snapped) {
                verticalGuide.transform(outerFragment().imageMatrix, verticalPath);
                horizontalGuide.transform(outerFragment().imageMatrix, horizontalPath);
                canvas.drawPath(verticalPath, guidePaint);
                canvas.drawPath(horizontalPath, guidePaint);
            }
        }

        /**
         * True when the bitmap, scaled to baseScale width, fits within viewHeightScaled, so that
         * fitting by width is chosen. For example, with a width of 1080 a 1000x2000 bitmap scales
         * to a height of 2160, so with 2010 available it returns false and the image is fitted by
         * height instead.
         */
        public boolean isTallImage(Bitmap bitmap01) {
            float baseHeight = baseScale / (float) bitmap01.getWidth();
            return viewHeightScaled >= ((float) bitmap01.getHeight()) * baseHeight;
        }

        /**
         * Fits the image inside the screen width and the height below the toolbar, centred
         * vertically on the full screen height, and rebuilds fitMatrix and guideMatrix with the
         * same scale and offsets. Nothing happens when sourceBitmap is null.
         */
        public void resetMatrix() {

            if (outerFragment().sourceBitmap != null) {
                computeDimensions();

                rotationSteps = 0;

                StickerFragment fragment = outerFragment();
                baseScale = (float) (fragment.screenWidth);
                float imageWidth = (float) outerFragment().sourceBitmap.getWidth();
                float imageHeight = (float) outerFragment().sourceBitmap.getHeight();
                float width = (float) outerFragment().sourceBitmap.getWidth();
                float height = (float) outerFragment().sourceBitmap.getHeight();
                // Each ratio divides a bitmap dimension by itself, so scale is 1 and extraX and
                // extraY come out as 0.
                float scale = Math.max(imageWidth / width, imageHeight / height);
                float dimen = getResources().getDimension(R.dimen.height_toolbar);
                viewHeightScaled = outerFragment().screenHeight - 0.0f - dimen;
                boolean tallImage = isTallImage(outerFragment().sourceBitmap);
                int bitmapWidth = outerFragment().sourceBitmap.getWidth();
                int bitmapHeight = outerFragment().sourceBitmap.getHeight();
                if (tallImage) {
                    displayScale = baseScale / bitmapWidth;
                    // viewWidth equals screenWidth after computeDimensions, so width-fitted images
                    // start at x = 0.
                    baseOffsetX = (float) ((int) ((outerFragment().screenWidth - viewWidth) / 2.0f));
                } else {
                    // For example, with viewHeightScaled 2010 on a 1080 px wide screen, a
                    // 1000x2000 bitmap gets scale 1.005, baseOffsetX 540 - 502.5 = 37.5, and (on a
                    // 2160 px screen) baseOffsetY 1080 - 1005 = 75.
                    displayScale = viewHeightScaled / bitmapHeight;
                    float centerX = outerFragment().screenWidth / 2.0f;

                    baseOffsetX = centerX - bitmapWidth * displayScale / 2.0f;
                }
                scaledImageHeight = bitmapHeight * displayScale;
                StickerFragment fragment3 = outerFragment();
                float h = (float) (fragment3.screenHeight);
                baseOffsetY = (h + 0.0f) / 2.0f - scaledImageHeight / 2.0f;

                // In mode -1, imageMatrix becomes scale(fitScale) followed by
                // translate(fitOffsetX, fitOffsetY). These values come from the same formulas as
                // displayScale and the base offsets, so imageMatrix starts out equal to fitMatrix.
                if (fragment3.editMode == -1) {
                    if (fragment3.imageMatrix == null) {
                        fragment3.imageMatrix = new Matrix();
                    }
                    outerFragment().imageMatrix.reset();
                    if (isTallImage(outerFragment().sourceBitmap)) {
                        fitScale = baseScale / (float) outerFragment().sourceBitmap.getWidth();
                        fitOffsetX = (float) ((int) ((outerFragment().screenWidth - viewWidth) / 2.0f));
                    } else {
                        fitScale = viewHeightScaled / (float) outerFragment().sourceBitmap.getHeight();
                        StickerFragment fragment2 = outerFragment();
                        float centerX = (float) (fragment2.screenWidth) / 2.0f;

                        fitOffsetX = centerX - fragment2.sourceBitmap.getWidth() * fitScale / 2.0f;
                    }
                    StickerFragment fragment4 = outerFragment();
                    float centerY = (fragment4.screenHeight + 0.0f) / 2.0f;
                    float sourceHeight = (float) fragment4.sourceBitmap.getHeight();
                    float fit = fitScale;

                    fitOffsetY = centerY - sourceHeight * fit / 2.0f;

                    outerFragment().imageMatrix.postScale(fit, fit);
                    outerFragment().imageMatrix.postTranslate(fitOffsetX, fitOffsetY);
                } else {
                    if (fragment3.imageMatrix == null) {
                        fragment3.imageMatrix = new Matrix();
                    }
                    outerFragment().imageMatrix.reset();
                    outerFragment().imageMatrix.postScale(scale, scale);
                }

                float extraX = -(width * scale - imageWidth) / 2.0f;
                float extraY = -(scale * height - imageHeight) / 2.0f;

                // New Matrix objects are assigned on every reset, so references to the previous
                // fitMatrix or guideMatrix no longer follow later changes.
                outerFragment().fitMatrix = new Matrix();
                outerFragment().fitMatrix.reset();
                float dx = displayScale;
                outerFragment().fitMatrix.postScale(dx, dx);
                outerFragment().fitMatrix.postTranslate(baseOffsetX, baseOffsetY);

                outerFragment().guideMatrix = new Matrix();
                outerFragment().guideMatrix.reset();
                dx = displayScale;
                outerFragment().guideMatrix.postScale(dx, dx);
                StickerFragment f302 = outerFragment();
                if (f302.editMode != -1) {
                    dx = displayScale;
                    f302.imageMatrix.postScale(dx, dx);
                }
                float offsetX = baseOffsetX;
                float offsetY = baseOffsetY;
                outerFragment().guideMatrix.postTranslate(offsetX, offsetY);

                StickerFragment fragment23 = outerFragment();
                if (fragment23.editMode != -1) {
                    fragment23.imageMatrix.postTranslate(offsetX + extraX, offsetY + extraY);
                    throw null;
                }
                // Passes the freshly fitted transform to the stickers so they line up with the
                // reset image.
                fragment23.updateStickerMatrices(fragment23.buildTransformMatrix());
            }
        }

        /**
         * Draws a vertical and a horizontal line through the bitmap centre, each reaching 20% past
         * both edges. For a 1000x500 bitmap the vertical line runs at x = 500 from y = -100 to y =
         * 600.
         */
        public final void initGuideLines() {
            verticalGuide.reset();
            horizontalGuide.reset();

            verticalGuide.moveTo(snapCenterX / 2.0f, (-snapCenterY) / 5.0f);
            verticalGuide.lineTo(snapCenterX / 2.0f, (snapCenterY * 6.0f) / 5.0f);
            horizontalGuide.moveTo((-snapCenterX) / 5.0f, snapCenterY / 2.0f);
            horizontalGuide.lineTo((snapCenterX * 6.0f) / 5.0f, snapCenterY / 2.0f);
        }

        /**
         * Maps the bitmap centre through imageMatrix into one reused PointF, so callers must read
         * the result before calling this again.
         */
        public PointF getCenterOfImage() {

            if (centerOfImagePoint == null) {
                centerOfImagePoint = new PointF();
            }

            if (mapPoints == null) {
                mapPoints = new float[2];
            }

            float cy = snapCenterY / 2.0f;

            mapPoints[0] = snapCenterX / 2.0f;
            mapPoints[1] = cy;

            outerFragment().imageMatrix.mapPoints(mapPoints);

            centerOfImagePoint.set(mapPoints[0], mapPoints[1]);

            return centerOfImagePoint;
        }

        public float[] getCenterOfMask() {
            throw null;
        }

        /**
         * viewWidth is the screen width; viewHeight is the screen height minus toolbarHeightPx.
         * The guide lines are rebuilt after.
         */
        public void computeDimensions() {
            StickerFragment fragment = outerFragment();
            viewWidth = (float) (fragment.screenWidth);
            viewHeight = (float) (fragment.screenHeight) - fragment.toolbarHeightPx;

            initGuideLines();
        }

        @Override
        public void onDraw(Canvas canvas01) {
            // The frame is built once, on the first draw with a measured width. It is inset 100 dp
            // on the left and right and 300 dp at the top and bottom. At density 3 on a 1080x2000
            // view that gives (300, 900, 780, 1100).
            if (frameRect == null && getWidth() != 0) {
                cornerRadius = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        100.0f,
                        getContext().getResources().getDisplayMetrics()
                );

                frameRect = new RectF(
                        cornerRadius,
                        cornerRadius * 3,
                        getWidth() - cornerRadius,
                        getHeight() - cornerRadius * 3
                );
            }
            drawContent(canvas01);
        }

        @Override
        public boolean onTouchEvent(MotionEvent motionEvent) {

            // Both detectors see every event. Because they run before the midpoint below is
            // updated, a pinch pivots on the midpoint stored from the previous two-finger event.
            scaleDetector.onTouchEvent(motionEvent);
            gestureDetector.onTouchEvent(motionEvent);

            // With two pointers down, only the pinch midpoint is recorded, and the method returns
            // before the spring-back logic runs.
            if (motionEvent.getPointerCount() == 2) {

                float f1 = motionEvent.getX(0);
                pinchCenterX = (motionEvent.getX(1) + f1) / 2.0f;

                float f3 = motionEvent.getY(0);
                pinchCenterY = (motionEvent.getY(1) + f3) / 2.0f;

                return true;
            }

            // On release the header and shop layout are raised again. If the image is zoomed out
            // below minScale it animates back up, and then snapToBounds checks the frame.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

                outerFragment().applyHeader.bringToFront();
                llShop.bringToFront();

                float scaleA = MatrixUtil.getScale(outerFragment().imageMatrix);
                float targetScale = minScale;

                if (scaleA < targetScale) {
                    scaleStart = scaleA;
                    ValueAnimator scaleAnimator = ValueAnimator.ofFloat(scaleA, targetScale);
                    scaleAnimator.setDuration(200);
                    scaleAnimator.addUpdateListener(new ScaleSnapUpdateListener(this));
                    scaleAnimator.addListener(new StickerFadeAnimListener(this));
                    scaleAnimator.start();
                }
                snapToBounds();

            } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                // Records the matrix at the start of a gesture as the target for snapToBounds.
                touchDownMatrix.set(outerFragment().imageMatrix);
            }
            return true;
        }

        /**
         * Codes: 0 refits the image, 3 rotates -90°, 2 rotates +90°, 4 mirrors horizontally and 5
         * mirrors vertically. The stickers are then updated and the view redrawn.
         */
        public void setScaleMatrix(int i) {

            // The centre is taken before the change, so rotations and mirrors pivot on the image's
            // current centre.
            PointF center = getCenterOfImage();

            if (i == 0) {
                resetMatrix();
            } else if (i == 1) {
                throw null;
            } else if (i == 3) {
                rotationSteps -= 90;
                StickerFragment.this.imageMatrix.postRotate(-90.0f, center.x, center.y);
            } else if (i == 2) {
                rotationSteps += 90;
                StickerFragment.this.imageMatrix.postRotate(90.0f, center.x, center.y);
            } else if (i == 4) {
                StickerFragment.this.imageMatrix.postScale(-1.0f, 1.0f, center.x, center.y);
            } else if (i == 5) {
                StickerFragment.this.imageMatrix.postScale(1.0f, -1.0f, center.x, center.y);
            }
            StickerFragment fragment = outerFragment();
            fragment.updateStickerMatrices(fragment.buildTransformMatrix());

            postInvalidate();
        }

        private StickerFragment outerFragment() {
            return StickerFragment.this;
        }

        public class DragGestureListener extends GestureDetector.SimpleOnGestureListener {

            @Override
            public boolean onDoubleTap(MotionEvent motionEvent01) {
                return super.onDoubleTap(motionEvent01);
            }

            @Override
            public boolean onScroll(MotionEvent motionEvent01, MotionEvent motionEvent02, float v03, float v04) {
                // onScroll distances are the previous position minus the current one, so negating
                // them moves the image with the finger.
                StickerFragment.this.imageMatrix.postTranslate(-v03, -v04);
                StickerDrawView.this.updateRects();
                StickerDrawView.this.invalidate();
                return true;
            }
        }

        public class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

            @Override
            public boolean onScale(ScaleGestureDetector scaleGestureDetector01) {
                // The factor is relative to the previous scale event, so post-multiplying on each
                // event accumulates the total zoom.
                float scale = scaleGestureDetector01.getScaleFactor();

                StickerDrawView sticker = StickerDrawView.this;
                sticker.outerFragmentRef().imageMatrix.postScale(scale, scale, sticker.pinchCenterX, sticker.pinchCenterY);
                sticker.updateRects();
                sticker.invalidate();
                return true;
            }
        }

        public final StickerFragment outerFragmentRef() {
            return StickerFragment.this;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The toolbar height is fixed at 140 dp here, independent of the R.dimen.height_toolbar
        // value used by resetMatrix.
        rootView = inflater.inflate(R.layout.fragment_sticker, container, false);
        ViewGroup contentLayout = (ViewGroup) rootView;

        toolbarHeightPx = getResources().getDisplayMetrics().density * 140.0f;

        if (this.sourceBitmap != null) {
            // The screen size must be read before StickerDrawView is constructed, because its
            // constructor fits the image to it.
            WindowManager wm = getActivity().getWindowManager();
            Point size = new Point();
            wm.getDefaultDisplay().getSize(size);
            screenWidth = size.x;
            screenHeight = size.y;

            drawView = new StickerDrawView(getActivity());
            mainEditorView = (RelativeLayout) contentLayout.findViewById(R.id.mainEditorView);
            mainEditorView.addView(drawView);
            contentLayout.findViewById(R.id.copedImage);
            new PaintView(getContext(), sourceBitmap, false);

            stickerContainer = contentLayout.findViewById(R.id.sticker_view_container);

            // The hierarchy listener is attached to the container so that adding and removing
            // sticker children is reported to HierarchyChangeListener.
            stickerContainer.setOnHierarchyChangeListener(new HierarchyChangeListener(this));
        }

        return this.rootView;
    }

    /**
     * Uses INVISIBLE rather than GONE, so the panels keep their layout space and nothing around
     * them shifts.
     */
    public final void hideAllOptions() {

        llStickerGroup.setVisibility(View.INVISIBLE);
        llOptionMenu.setVisibility(View.INVISIBLE);
        llOptionEraser.setVisibility(View.INVISIBLE);
        llOptionSkew.setVisibility(View.INVISIBLE);
        llOptionTransparent.setVisibility(View.INVISIBLE);
        llOptionRotate.setVisibility(View.INVISIBLE);
        llOptionBlur.setVisibility(View.INVISIBLE);
        llOptionColor.setVisibility(View.INVISIBLE);
    }

    /**
     * Fits the sticker's bitmap to the display, then shrinks it to 40% about the fitted centre.
     * The sticker appears at 40% size in the same centred spot. It starts non-interactive, and
     * post runs hideAllOptions after the current call chain has finished.
     */
    public final void setupSticker(StickerEditor sticker) {
        Matrix fitMatrix = MatrixUtil.createFitMatrix(sticker.getSavedStickerBitmap(), getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        float[] center = {(float) sticker.getSavedStickerBitmap().getWidth() / 2.0f, (float) sticker.getSavedStickerBitmap().getHeight() / 2.0f};
        fitMatrix.mapPoints(center);
        fitMatrix.postScale(0.4f, 0.4f, center[0], center[1]);
        sticker.setMatix(fitMatrix);

        sticker.setUiListener(new StickerTouchListener(this));

        sticker.interactive = false;
        sticker.invalidate();
        sticker.post(this::hideAllOptions);
    }

    public void showOptionMenu() {
        hideAllOptions();
        llOptionMenu.setVisibility(View.VISIBLE);
    }

    /**
     * Kind 0 loads the bitmap from assets at item.label, and kind 2 decodes the file whose path is
     * item.name. Any other kind, or a failed decode, shows the loading error toast. The delete and
     * zoom icons are decoded once and reused.
     */
    @Override
    public void onItemClick(FrameItem item01, int type) {
        if (deleteIcon == null) {
            deleteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_delete);
        }
        if (zoomIcon == null) {
            zoomIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_zoom);
        }

        if (item01.kind == 0) {
            Bitmap bitmap = null;
            InputStream stream = null;
            AssetManager assets = context.getAssets();
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // The stream is closed on every path. An IOException leaves the bitmap null, which
                // leads to the toast, while any other Throwable is rethrown after the stream is
                // closed.
                stream = assets.open(item01.label);
                bitmap = BitmapFactory.decodeStream(stream);
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
            } catch (Throwable th) {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                throw th;
            }
            if (bitmap != null) {
                // Uses the same listener set as duplication. The sticker is selected before
                // addView and positioned by setupSticker afterwards.
                lastSticker = new StickerEditor(context, bitmap, null, deleteIcon, zoomIcon, item01.name, null, R.drawable.sticker_ic_close_white_18dp, R.drawable.sticker_ic_scale_white_18dp, R.drawable.sticker_ic_flip_white_18dp);

                lastSticker.setTextAndStickerSelectedListner(new StickerLayerListener(stickerContainer));

                lastSticker.setStickerViewEditModeListener(stickerViewListener);

                lastSticker.setOnDecorateViewTouchUp(new TextStickerDataListener(new StickerHolder(StickerFragment.this)));

                setSelectedSticker(lastSticker);

                stickerContainer.addView(lastSticker);

                setupSticker(lastSticker);

            } else {
                Context context = this.context;
                Toast.makeText(context, getString(R.string.sticker_loading_error_message), Toast.LENGTH_LONG).show();
            }
        } else if (item01.kind == 2) {
            Bitmap bitmap03 = BitmapFactory.decodeFile(item01.name);
            if (bitmap03 != null) {
                // On this path setSelectedSticker is not called before the sticker is added.
                lastSticker = new StickerEditor(context, bitmap03, null, deleteIcon, zoomIcon, item01.name, item01.name, R.drawable.sticker_ic_close_white_18dp, R.drawable.sticker_ic_scale_white_18dp, R.drawable.sticker_ic_flip_white_18dp);

                lastSticker.setTextAndStickerSelectedListner(new StickerLayerListener(stickerContainer));

                lastSticker.setStickerViewEditModeListener(stickerViewListener);

                lastSticker.setOnDecorateViewTouchUp(new TextStickerDataListener(new StickerHolder(StickerFragment.this)));

                stickerContainer.addView(lastSticker);

                setupSticker(lastSticker);
            } else {
                Context context3 = this.context;
                Toast.makeText(context3, getString(R.string.sticker_loading_error_message), Toast.LENGTH_LONG).show();
            }
        } else {
            Context context4 = this.context;
            Toast.makeText(context4, getString(R.string.sticker_loading_error_message), Toast.LENGTH_LONG).show();
        }

        // When this pick failed, lastSticker still refers to the previous sticker, and its entry
        // is stored again with that sticker's current bitmap.
        if (lastSticker != null) {
            stickerBitmaps.put(lastSticker, lastSticker.getSavedStickerBitmap());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sticker;
    }

    @Override
    public MvpView createView() {
        return this;
    }

    @Override
    public void initListeners() {
        // The picker opens once the views and the presenter are ready.
        initStickerMenu();
    }

    @OnClick({R.id.btnZoom, R.id.buttonCancel, R.id.buttonDone, R.id.buttonHorizontal, R.id.buttonRedo,
            R.id.buttonRotateLeft, R.id.buttonRotateRight, R.id.buttonUndo, R.id.buttonVertical,
            R.id.imvEraserll, R.id.imvReDrawll})
    public void onViewClicked(View view) {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("setting", 0);
        sharedPreferences.getInt("size", 50);
        sharedPreferences.getInt("hardness", 50);

        switch (view.getId()) {

            // The zoom tab puts the eraser into zoom mode and highlights only the zoom icon and
            // label.
            case R.id.btnZoom:
                if (eraserView != null) {
                    eraserView.setZoomMode(true);
                }

                c.w.AlbumGrouper.setNormalStyle(activity2, imvEraser);
                c.w.AlbumGrouper.setNormalStyle(activity2, imvReDraw);
                c.w.AlbumGrouper.highlightIcon(activity2, imvZoom);
                textReDraw.setTextColor(getResources().getColor(R.color.text_main));
                txtEraser.setTextColor(getResources().getColor(R.color.text_main));
                textZoom.setTextColor(getResources().getColor(R.color.selected_main));
                break;

            case R.id.buttonCancel:
                discardChanges();
                break;

            // For "callout", a copy of the export is pushed into the callout details fragment
            // found by tag, and the back stack is popped; nothing happens if that fragment is not
            // found. Otherwise, when canSave allows it, the export goes to EditActivity and this
            // fragment is committed; if not, a toast is shown. The host must be an EditActivity.
            case R.id.buttonDone:
                if (fromSource.equals("callout")) {
                    CalloutDetailsFragment detailsFragment = (CalloutDetailsFragment) activity2.getSupportFragmentManager().findFragmentByTag("calloutDetailsFrament");

                    if (detailsFragment != null) {
                        detailsFragment.pushHistory(Bitmap.createBitmap(drawView.exportBitmap()));

                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                } else {
                    if (c.w.AlbumGrouper.canSave(activity2)) {
                        ((EditActivity) activity2).applyEditedBitmap(drawView.exportBitmap());
                        ((EditActivity) activity2).commitFragmentSimple(this);
                    } else {
                        Toast.makeText(activity2, "Don't save image!!!", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.buttonHorizontal:
                if (currentSticker != null) {
                    currentSticker.flip(-1.0f, 1.0f);
                }
                break;

            case R.id.buttonRedo:
                if (eraserView != null) {
                    EraserView eraser = eraserView;
                    int size = eraser.undoStack.size();
                    eraser.undoStack.add(eraser.redoStack.get(size));
                    eraser.applyHistory();
                    eraser.updateUndoRedo();
                    eraser.invalidate();
                }
                break;

            case R.id.buttonRotateLeft:
                // The flag is set even when no sticker is selected.
                rotatedLeft = true;
                if (currentSticker != null) {
                    currentSticker.rotate(-90.0f);
                }
                break;

            case R.id.buttonRotateRight:
                if (currentSticker != null) {
                    currentSticker.rotate(90.0f);
                }
                break;

            // Removes the most recent history bitmap and rebuilds the eraser from what remains, so
            // undoStack must hold at least one entry.
            case R.id.buttonUndo:
                if (eraserView != null) {
                    EraserView eraser = eraserView;
                    List<Bitmap> history = eraser.undoStack;
                    history.remove(history.size() - 1);
                    eraser.applyHistory();
                    eraser.updateUndoRedo();
                    eraser.invalidate();
                }
                break;

            case R.id.buttonVertical:
                if (currentSticker != null) {
                    currentSticker.flip(1.0f, -1.0f);
                }
                break;

            // The eraser tab leaves zoom mode, sets eraser mode 2 and restores the eraser-tab
            // highlight.
            case R.id.imvEraserll:
                if (eraserView != null) {
                    eraserView.setZoomMode(false);
                    eraserView.setMode(2);
                }
                updateEditModeTabs();
                break;

            // The redraw tab leaves zoom mode, sets eraser mode 3 and highlights only the redraw
            // icon and label.
            case R.id.imvReDrawll:
                if (eraserView != null) {
                    eraserView.setZoomMode(false);
                    eraserView.setMode(3);
                }
                c.w.AlbumGrouper.setNormalStyle(activity2, imvEraser);
                c.w.AlbumGrouper.highlightIcon(activity2, imvReDraw);
                c.w.AlbumGrouper.setNormalStyle(activity2, imvZoom);
                textReDraw.setTextColor(getResources().getColor(R.color.selected_main));
                txtEraser.setTextColor(getResources().getColor(R.color.text_main));
                textZoom.setTextColor(getResources().getColor(R.color.text_main));
                break;

            default:
                break;
        }
    }

    /** Back from the colour panel: the sticker takes touches again and the option menu returns. */
    public void confirmSticker() {
        btnShopSticker.setVisibility(View.VISIBLE);
        if (currentSticker != null) {
            currentSticker.interactive = true;
            currentSticker.invalidate();
        }
        // Only the colour panel is hidden explicitly; showOptionMenu then hides the rest and shows
        // the menu.
        llOptionColor.setVisibility(View.INVISIBLE);
        showOptionMenu();
    }

    /** Enables the undo and redo buttons of this screen for the sticker eraser's history. */
    public static class UndoRedoHandler implements EraserView.UndoRedoListener {
        public final StickerFragment fragment;

        public UndoRedoHandler(StickerFragment fragment) {
            this.fragment = fragment;
        }
    }
}
