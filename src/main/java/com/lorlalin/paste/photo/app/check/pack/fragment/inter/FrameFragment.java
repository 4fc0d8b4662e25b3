/*
 * Implements the frame-editing screen. The user picks a frame from categories found under the
 * frames assets folder, then drags, pinches and rotates the photo inside it, and finally exports
 * the composite. initToolbar builds one thumbnail and one pager page per category. setFrameImages
 * receives an overlay and frame bitmap pair, stores it and asks the inner FrameEditorView to lay
 * everything out again. FrameEditorView draws and handles gestures using the fragment's bitmaps,
 * screen size and photoMatrix, so these are shared state. onFrameOk replays the same drawing, plus
 * text stickers, into an offscreen bitmap and hands it to EditActivity.
 */
package com.lorlalin.paste.photo.app.check.pack.fragment.inter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorlalin.paste.photo.app.check.ads.FrameChildFragment;
import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import com.bramerel.editor.sticker.TextData;
import com.bramerel.frame.collageFunction.textsticker.BaseData;
import com.bramerel.frame.collageFunction.textsticker.MyMatrix;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.crop.ui.FrameItem;
import app.effect.ui.FrameAdapter;
import app.editor.listeners.TextInputFragment;
import app.editor.gallery.MvpPresenter;
import app.editor.gallery.MvpView;
import app.menu.adapter.MenuPagerAdapter;
import editor.photo.core.base.module.ui.fragment.common.sticker.StickerFragmentHolder;
import app.photo.editor.core.main.ui.text.overlay.manager.OverlayManager;
import app.frame.listeners.BaseEditFragment;
import app.frame.listeners.FrameAlphaTouchListener;
import app.frame.listeners.FrameAssetLoader;
import app.frame.listeners.FrameCategoryListener;
import app.frame.listeners.FrameHierarchyListener;
import app.frame.listeners.FramePageChangeListener;
import app.photo.editor.eraser.StickerFrameFragment;
import app.gesture.RotationSnapHelper;
import app.sticker.view.decorate.StickerItemView;
import app.sticker.core.view.text.TextStickerView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The fields are shared with the inner FrameEditorView. A selectedIndex of -1 means no frame is
 * chosen, and the photo is then drawn alone and fitted to the screen. Any other value means
 * frameBitmap and overlayBitmap are set, and the photo is masked by the frame.
 */
public class FrameFragment extends BaseEditFragment implements MvpView {

    /**
     * The photo being framed. It must be set before onCreateView runs; otherwise only the load
     * error is shown. onDestroyView does not recycle it, unlike the two frame bitmaps.
     */
    public Bitmap photoBitmap;
    /**
     * Drawn above the masked photo. This bitmap and frameBitmap are owned by the fragment:
     * setFrameImages and onDestroyView recycle the instances they replace or drop.
     */
    public Bitmap overlayBitmap;
    /**
     * Acts as the mask: the photo is drawn only over its non-transparent pixels.
     */
    public Bitmap frameBitmap;
    /**
     * Maps photo bitmap coordinates to view coordinates. layoutImage rebuilds it from scratch, and
     * dragging, pinching and rotating post further transforms onto it.
     */
    public Matrix photoMatrix;
    /**
     * overlayMatrix and frameMatrix are both recreated by layoutImage as a scale by baseScale
     * followed by a translation to baseX, baseY. The overlay and the mask therefore cover the same
     * screen rectangle.
     */
    public Matrix overlayMatrix;
    public Matrix frameMatrix;
    public FrameEditorView frameView;
    public FrameAdapter frameAdapter;
    public MenuPagerAdapter pagerAdapter;
    @BindView(R.id.mRcyFrame)
    public RecyclerView rcyFrame;

    @BindView(R.id.edit_frame_categories)
    public View frameCategory;

    @BindView(R.id.btn_cancel)
    public ImageButton btnCancel;
    @BindView(R.id.btn_frame)
    public ImageButton imbChooseFrame;

    @BindView(R.id.mSbBackground)
    public SeekBar sbTransparent;
    @BindView(R.id.fml_edit_sponsored)
    public FrameLayout fml_edit_sponsored;
    @BindView(R.id.mTitle)
    public TextView mTitle;
    @BindView(R.id.mDivider)
    public LinearLayout mDivider;
    @BindView(R.id.toolbar_sticker)
    public ConstraintLayout mHeader;
    @BindView(R.id.mViewImage)
    public ImageButton mViewImage;
    @BindView(R.id.bottom_nav_background)
    public View transparentFrame;
    @BindView(R.id.ll_more)
    public ConstraintLayout llMore;
    @BindView(R.id.store)
    public ImageButton mBtnOk;
    @BindView(R.id.pager)
    public ViewPager mViewPager;
    /**
     * hostActivity is copied from the base class's activity in onCreateView. contextActivity comes
     * from getActivity in onAttach or onCreate.
     */
    public FragmentActivity hostActivity;
    public FragmentActivity contextActivity;
    public OverlayManager textHolder;
    public StickerFragmentHolder stickerHolder;

    /**
     * Reused output of getCombinedMatrix. Callers receive this same instance, which is overwritten
     * on every call.
     */
    public Matrix stickerMatrix = new Matrix();
    public Matrix extraMatrix = new Matrix();
    /**
     * Pixels reserved for the toolbar: 140 dp converted with the display density. updateBounds
     * subtracts it to get usableHeight.
     */
    public float toolbarHeight;

    /**
     * True when the frames asset folder holds more than one category. It decides whether
     * onFrameChooser shows the category strip again.
     */
    public boolean hasMultipleCategories;
    public int viewMode = 2;

    // Re-applies the combined sticker matrix to every sticker;
    // only applies when there is a sticker container
    public void applyMatrixToStickers(Matrix extraContainer) {
        // Returns early when there is nothing to update. Every child of stickerContainer is cast
        // to StickerItemView, so the container must hold only that type here.
        if (extraContainer == null || stickerContainer == null
                || stickerContainer.getChildCount() <= 0) {
            return;
        }

        //iterate every stickers and combine matrix with existed matrix
        int stickerCount = stickerContainer.getChildCount();
        for (int i = 0; i < stickerCount; i++) {
            StickerItemView itemView = (StickerItemView) stickerContainer
                    .getChildAt(i);
            BaseData bData = itemView.getData();
            // Stickers without content are skipped. For the others, a MyMatrix is built from the
            // data's matrix and stickerMatrix is post-concatenated onto it. postInvalidate then
            // schedules a redraw of that view.
            if (bData.getContent() != null) {
                MyMatrix mtx = new MyMatrix(bData.getMatrix());
                mtx.postConcat(stickerMatrix);
                itemView.postInvalidate();
            }
        }
    }

    // Get combined matrix through combing two others
    public Matrix getCombinedMatrix() {
        // Both matrices are reset first, so extraMatrix is the identity when it is concatenated
        // and the result equals photoMatrix.
        stickerMatrix.reset();
        extraMatrix.reset();
        stickerMatrix.set(photoMatrix);
        stickerMatrix.postConcat(extraMatrix);
        return stickerMatrix;
    }


    /**
     * Builds the frame picker from assets. Each entry under frames is a category folder: its first
     * listed file becomes its thumbnail in rcyFrame, and its name goes to one FrameChildFragment
     * page in mViewPager. Thumbnails and pages are added in the same iteration, so position i in
     * both adapters refers to the same category.
     */
    @Override
    public void initToolbar() {
        ArrayList<FrameItem> imgUrls = null;
        try {
            String[] assets = activity.getAssets().list("frames");
            // An empty or missing listing leaves imgUrls null, so neither adapter is wired below.
            // Example: folders a and b give two thumbnails, two pages and a visible category
            // strip; a single folder hides the strip.
            if (assets != null && assets.length > 0) {
                if (assets.length > 1) {
                    hasMultipleCategories = true;
                    frameCategory.setVisibility(View.VISIBLE);
                } else {
                    frameCategory.setVisibility(View.GONE);
                }

                imgUrls = new ArrayList<>();
                pagerAdapter = new MenuPagerAdapter(getChildFragmentManager());
                for (int i = 0; i < assets.length; i++) {
                    // A category whose listing throws is skipped before anything is added for it,
                    // so the two adapters stay aligned.
                    try {
                        String[] categoryAssets = activity.getAssets().list("frames/" + assets[i]);

                        // The thumbnail path is frames/, the category name, a slash, and the first
                        // file name from the listing. FrameItem gets id -1.
                        String fullPath = "frames/" + assets[i] + "/" + categoryAssets[0];
                        FrameItem itemFramePath = new FrameItem(-1, fullPath);
                        itemFramePath.name = assets[i];
                        imgUrls.add(itemFramePath);
                        Bundle bundle = new Bundle();
                        // The child page receives its category folder name under the key assets.
                        // It also gets a FrameAssetLoader bound to this fragment as its load
                        // listener.
                        bundle.putString("assets", assets[i]);
                        FrameChildFragment musicChildFragment = new FrameChildFragment();
                        musicChildFragment.setArguments(bundle);
                        musicChildFragment.frameLoadListener = new FrameAssetLoader(this);
                        pagerAdapter.fragments.add(musicChildFragment);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        } catch (IOException e) {
            // Failing to list the root folder shows the load error, which also opens the base
            // discard dialog.
            e.printStackTrace();
            showLoadError();
        }

        // The adapters are wired only when the categories were listed. The first category starts
        // selected in both the strip and the pager.
        if (imgUrls != null) {
            frameAdapter = new FrameAdapter(imgUrls);
            frameAdapter.callback = new FrameCategoryListener(this);
            LinearLayoutManager horizontalLayoutManager =
                    new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            rcyFrame.setLayoutManager(horizontalLayoutManager);
            rcyFrame.setAdapter(frameAdapter);

            mViewPager.setAdapter(pagerAdapter);
            mViewPager.setCurrentItem(0);
            mViewPager.setCurrentItem(0);
            mViewPager.addOnPageChangeListener(new FramePageChangeListener(this));
            frameAdapter.setSelectedPosition(0);
            // Raises the pager, the header and the category strip above the frame view, which
            // onCreateView adds to the root after them.
            mViewPager.bringToFront();
            mHeader.bringToFront();
            frameCategory.bringToFront();
            mViewImage.setOnTouchListener(new FrameAlphaTouchListener(this));
        }

        // The seek bar progress is used directly as the alpha of photoPaint. That paint draws the
        // overlay when a frame is chosen and the photo itself otherwise, and postInvalidate
        // redraws the editor.
        sbTransparent
                .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser) {
                        frameView.photoPaint.setAlpha(progress);
                        frameView.postInvalidate();
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });

    }

    @Override
    public void initListeners() {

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
     * Holds sticker and text views laid over the editor. It is set in onCreateView, so it stays
     * null when photoBitmap was missing.
     */
    public FrameLayout stickerContainer;

    /**
     * Display size in pixels, read in onCreateView before FrameEditorView is built. All layout and
     * export arithmetic uses these values.
     */
    public int screenHeight = 0;
    public int screenWidth = 0;

    /**
     * Index of the chosen frame, or -1 for none. setFrameImages writes it, and FrameEditorView
     * switches its drawing, layout and touch handling on it.
     */
    public int selectedIndex = -1;


    /**
     * Handles back in steps and stops at the first one that applies. First it hides a visible text
     * input fragment. Next it stays put while the sticker fragment is visible, then it deselects
     * any selected sticker. Only after that does it show the base discard dialog.
     */
    @Override
    public void showDiscardDialog() {
        // The holders are created lazily so the checks below never dereference null, even when
        // onCreateView did not create them.
        if (stickerHolder == null) {
            stickerHolder = new StickerFragmentHolder();
        }
        if (textHolder == null) {
           textHolder = new OverlayManager();
        }

        boolean hasEdit = false;
        if (textHolder != null) {
            // close the text library fragment when it is shown
            if (hostActivity != null) {
                // When not cached, the text fragment is looked up by tag, which also finds a
                // fragment the fragment manager restored after recreation.
                if (textHolder.textFragment == null) {
                    textHolder.textFragment = (TextInputFragment) hostActivity.getSupportFragmentManager().findFragmentByTag("myTextLibFragmentTag");
                }
                Fragment textFragment = textHolder.textFragment;
                if (textFragment != null && textFragment.isVisible()) {
                    FragmentManager manager = hostActivity.getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.hide(textHolder.textFragment);
                    // commitAllowingStateLoss lets the hide go through even after the activity
                    // state has been saved.
                    transaction.commitAllowingStateLoss();
                    hasEdit = true;
                }
            }
            if(hasEdit){
                return;
            }
        }
        if(stickerHolder != null){
            Fragment stickerFragment = stickerHolder.stickerFragment;
            // The sticker fragment is only checked, not hidden, so back does nothing here while it
            // is visible.
            if(stickerFragment != null && stickerFragment.isVisible()){
                hasEdit = true;
            }
            if(hasEdit){
                return;
            }
        }

        hasEdit = closeTextAndSticker();
        if (hasEdit) {
            return;
        }

        super.showDiscardDialog();
    }
    /**
     * Clears the selection on every selected StickerItemView and returns true if at least one was
     * selected. Other child types are ignored. It returns false without looking when textHolder or
     * stickerContainer is null.
     */
    private boolean closeTextAndSticker() {
        boolean hasEdit = false;
        if(textHolder != null){
            if(stickerContainer != null){
                // deselect every selected sticker or text
                for (int i = 0; i < stickerContainer.getChildCount(); i++) {
                    if (stickerContainer.getChildAt(i) instanceof StickerItemView) {
                        StickerItemView itemView = (StickerItemView) stickerContainer.getChildAt(i);
                        if (itemView.isDecorateViewSelected()) {
                            itemView.setDecorateViewSelected(false);
                            itemView.invalidate();
                            hasEdit = true;
                        }
                    }
                }
            }
            if(hasEdit){
                return true;
            }
        }
        return false;
    }


    /**
     * Container id passed to the text edit listener that is created when a text fragment is
     * restored.
     */
    public int containerId = R.id.pip_text_view_fragment_container;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getActivity is read again in onCreate in case it was null here.
        contextActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(contextActivity == null) {
            contextActivity = getActivity();
        }
    }
    @Override
    public void onSaveInstanceState( Bundle outState) {
        // Text sticker state is written through the OverlayManager. stickerContainer may still be
        // null if the editor view was never built.
        if(textHolder != null) {
            textHolder.syncState(outState, stickerContainer, null);
        }
    }
    /**
     * Inflates the layout. Only when photoBitmap is set does it measure the display, add the
     * centred FrameEditorView and re-hide restored text and sticker fragments.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_frame, container, false);
        ViewGroup root = (ViewGroup) rootView;

        hostActivity = activity;
        final float scale = getResources().getDisplayMetrics().density;
        // Example: a density of 3 gives a toolbarHeight of 420 pixels.
        toolbarHeight = scale * 140f;

        if (photoBitmap == null) {
            showLoadError();
        } else {


            // The screen size must be known before FrameEditorView is constructed, because its
            // constructor lays out the photo with these values.
            Display display = hostActivity.getWindowManager()
                    .getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenWidth = size.x;
            screenHeight = size.y;

            frameView = new FrameEditorView(hostActivity);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // -1 is RelativeLayout.TRUE, so the rule centres the view in the root.
            params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            root.addView(frameView, params);

            // frameView was added last and so draws on top. The seek bar row and the sticker
            // container are raised above it.
            root.findViewById(R.id.llSb).bringToFront();
            stickerContainer = root
                    .findViewById(R.id.sticker_view_container);
            stickerContainer.bringToFront();

            stickerContainer.setOnHierarchyChangeListener(new FrameHierarchyListener(this));

            textHolder = new OverlayManager();
            stickerHolder = new StickerFragmentHolder();

            // After recreation the fragments are found by their tags and hidden. The text fragment
            // also gets a listener built for the new sticker container and containerId.
            if(savedInstanceState != null) {
                if(textHolder != null){

                    if(hostActivity != null && textHolder != null
                            && stickerContainer != null){
                        FragmentManager manager = hostActivity.getSupportFragmentManager();
                        textHolder.textFragment = (TextInputFragment)
                                manager.findFragmentByTag("myTextLibFragmentTag");
                        if(textHolder.textFragment != null){
                            FragmentTransaction transaction = manager.beginTransaction();
                            transaction.hide(textHolder.textFragment);
                            transaction.commitAllowingStateLoss();
                            textHolder.textFragment.listener = textHolder.createTextEditListener( hostActivity,
                                    stickerContainer, containerId);
                        }
                    }
                }
                if(stickerHolder != null){
                    if(hostActivity != null
                            && stickerContainer != null){
                        FragmentManager manager = hostActivity.getSupportFragmentManager();
                        stickerHolder.stickerFragment = (StickerFrameFragment)
                                manager.findFragmentByTag("myStickerFragmentTag");
                        if(stickerHolder.stickerFragment != null){
                            FragmentTransaction transaction = manager.beginTransaction();
                            transaction.hide(stickerHolder.stickerFragment);
                            transaction.commitAllowingStateLoss();
                        }
                    }
                }
            }
        }
        return rootView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_frame;
    }

    @Override
    public void initViews() {

    }

    /**
     * Nulls the fields after recycling, so a later setFrameImages does not recycle the same
     * bitmaps a second time.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView() ;
        if (frameBitmap != null){
            frameBitmap.recycle();
        }
        frameBitmap = null;

        if (overlayBitmap != null){
            overlayBitmap.recycle();
        }
        overlayBitmap = null;
    }


    /**
     * Installs a new frame, and a negative index is treated as 0. If either bitmap is null,
     * selectedIndex becomes -1, the held bitmaps stay, and the editor is laid out with the photo
     * alone. Otherwise the previous overlay and frame are recycled and replaced. The fragment then
     * owns both new bitmaps, so callers must not pass the ones it already holds.
     */
    public final void setFrameImages(int selectedIndex, Bitmap overlay, Bitmap frame) {
        if (selectedIndex < 0) {
            selectedIndex = 0;
        }

        if (frame != null) {
            this.selectedIndex = selectedIndex;
        } else {
            this.selectedIndex = -1;
        }

        if (overlay == null || frame == null) {
            this.selectedIndex = -1;
            if (frameView != null) {
                frameView.layoutImage();
                frameView.invalidate();
            }
            return;
        }
        if (overlayBitmap != null){
            overlayBitmap.recycle();
        }
        overlayBitmap = overlay;

        if (frameBitmap != null){
            frameBitmap.recycle();
        }
        frameBitmap = frame;

        // layoutImage rebuilds photoMatrix, so any drag, pinch or rotation applied under the
        // previous frame is lost.
        if (frameView != null) {
            frameView.layoutImage();
            frameView.invalidate();
        }
    }

    /**
     * Opens the frame picker. It shows the pager, plus the category strip when there are several
     * categories, and hides the choose button, the bottom bar, the view button and the store
     * button.
     */
    @OnClick(R.id.btn_frame)
    public void onFrameChooser() {
        mViewPager.setVisibility(View.VISIBLE);
        if (hasMultipleCategories) {
            frameCategory.setVisibility(View.VISIBLE);
        }

        imbChooseFrame.setVisibility(View.INVISIBLE);
        transparentFrame.setVisibility(View.GONE);
        mViewImage.setVisibility(View.INVISIBLE);
        mBtnOk.setVisibility(View.INVISIBLE);
    }

    /**
     * Renders the result at export size by reusing the on-screen layout. The canvas matrix moves
     * the image's screen origin to 0,0 and scales by ratio, so drawContent and the text stickers
     * draw with their screen coordinates. The bitmap goes to EditActivity and this fragment is
     * popped.
     */
    @OnClick(R.id.btn_ok)
    public void onFrameOk() {
        if (c.w.AlbumGrouper.canSave(activity)) {
            Bitmap bitmap;

            float photoLeft, photoTop;
            float scale;
            float ratio;
            float photoWidth, photoHeight;
            float frameWidth, frameHeight;

            // Cap for the longer side of the output. frameView.maxSize is 1280 before
            // clampExportSize adjusts it.
            int maxSize = c.w.AlbumGrouper.clampExportSize(frameView.maxSize);

            boolean isPhotoHeightMaximal = frameView.fitsHeight(photoBitmap);
            // Without a frame, the output takes the on-screen photo's proportions, computed the
            // same way as in layoutImage.
            if (selectedIndex == -1) {
                photoWidth = photoBitmap.getWidth();
                photoHeight = photoBitmap.getHeight();

                if (isPhotoHeightMaximal) {
                    scale = frameView.fitWidth / photoBitmap.getWidth();
                    photoLeft = (int) ((screenWidth - frameView.usableWidth) / 2f);
                    photoTop = (screenHeight + 0f) / 2f
                            - photoBitmap.getHeight() * scale / 2f;

                } else {
                    scale = frameView.availableHeight / photoBitmap.getHeight();
                    photoLeft = screenWidth / 2f
                            - photoBitmap.getWidth() * scale / 2f;
                    photoTop = (screenHeight + 0f) / 2f
                            - photoBitmap.getHeight() * scale / 2f;
                }

                // Example: a 2000x1500 photo on a 1080-wide screen that fits the height gets scale
                // 0.54, so w is 1080 and h is 810. With maxSize 1280, ratio is about 1.185 and the
                // compound int assignments give 1280x960. If rounding leaves a side at 0, the
                // unscaled on-screen size is used instead.
                int w = (int) (photoWidth * scale);
                int h = (int) (photoHeight * scale);
                ratio = maxSize / (float) Math.max(h, w);
                w *= ratio;
                h *= ratio;
                bitmap = Bitmap.createBitmap(
                        w > 0 ? w : (int) (photoWidth * scale),
                        h > 0 ? h : (int) (photoHeight * scale), Bitmap.Config.ARGB_8888);

            } else {
                // With a frame, the output follows the overlay's size, and its screen origin is
                // baseX, baseY from layoutImage.
                frameWidth = overlayBitmap.getWidth();
                frameHeight = overlayBitmap.getHeight();

                boolean isFrameHeightMaximal = frameView.fitsHeight(overlayBitmap);
                // When the overlay fits by width, the scale is the smaller of the two usable-area
                // ratios. Otherwise the layout's baseScale is reused.
                if (isFrameHeightMaximal) {
                    scale = Math.min(frameView.usableWidth / frameWidth,
                            frameView.usableHeight / frameHeight);
                } else {
                    scale = frameView.baseScale;
                }

                int w = (int) (frameWidth * scale);
                int h = (int) (frameHeight * scale);
                ratio = maxSize / (float) Math.max(h, w);
                w *= ratio;
                h *= ratio;
                bitmap = Bitmap.createBitmap(
                        w > 0 ? w : (int) (frameWidth * scale),
                        h > 0 ? h : (int) (frameHeight * scale),
                        Bitmap.Config.ARGB_8888);
                photoLeft = frameView.baseX;
                photoTop = frameView.baseY;
            }


            Canvas iCanvas = new Canvas(bitmap);
            Matrix iMat = new Matrix();

            iMat.reset();
            // Translate first, then scale. A screen point at photoLeft, photoTop lands at 0,0 in
            // the bitmap, and every distance from it is multiplied by ratio.
            iMat.postTranslate(-photoLeft, -photoTop);
            iMat.postScale(ratio, ratio);

            iCanvas.setMatrix(iMat);
            int mode = FrameEditorView.defaultMode;
            // drawContent uses the same matrices as onDraw, so the guides are included when
            // snapped is set.
            frameView.drawContent(iCanvas);


            // Only TextStickerView children are copied into the output. A condensed text keeps the
            // identity matrix and the others use their own matrix; both then get the same shift
            // and scale as the image.
            for (int i = 0; i < stickerContainer.getChildCount(); i++) {
                iMat = new Matrix();
                View v1 = stickerContainer.getChildAt(i);
                if (v1 instanceof TextStickerView) {
                    TextData bData = ((TextStickerView) v1).getTextData();
                    if (!bData.condensed) {
                        iMat.set(bData.matrix);
                    }

                    iMat.postTranslate(-photoLeft,  -photoTop);
                    iMat.postScale(ratio, ratio);
                    iCanvas.setMatrix(iMat);
                    OverlayManager.drawText(iCanvas, bData, screenWidth);
                }
            }

            ((EditActivity) activity).applyEditedBitmap(bitmap);
            activity.getSupportFragmentManager().popBackStack();
        } else {
            // Shown when canSave refuses; nothing is exported and the fragment stays open.
            Toast.makeText(activity, "Don't save image!!!", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.mViewImage)
    public void onViewClicked() {
        this.discardChanges();
    }

    /**
     * Shows the loading error centred, with the toast's default offsets halved. It then calls the
     * base discard dialog directly, skipping this class's text and sticker checks.
     */
    public final void showLoadError() {
        Toast error = Toast.makeText(hostActivity,
                this.getString(R.string.loading_error_message),
                Toast.LENGTH_LONG);
        error.setGravity(Gravity.CENTER, error.getXOffset() / 2,
                error.getYOffset() / 2);
        error.show();
        super.showDiscardDialog();
    }


    /**
     * Custom view that lays out, draws and handles gestures for the photo inside the chosen frame.
     * Its constructor reads photoBitmap and the screen size from the fragment, so both must be set
     * first. The fragment's photoMatrix is both the drawing transform and the target of the drag,
     * pinch and rotation handlers.
     */
    public class FrameEditorView extends View {
        public static final int defaultMode = 0;
        public RectF viewRect = new RectF();
        /**
         * Default longest side, in pixels, of the exported image; onFrameOk passes it through
         * clampExportSize.
         */
        public int maxSize = 1280;
        // Bounds of the photo after its matrix is applied
        public RectF transformedRect = new RectF();
        // Bounds of the photo before its matrix is applied
        public RectF photoRect = new RectF();
        // Paint of the overlay image, or of the photo when no frame is selected
        public Paint photoPaint = new Paint(Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG);
        // Paint that draws the photo only inside the frame mask
        public Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG);
        /**
         * Output buffer of getCenterPoint, reused on each call.
         */
        public float[] photoPoint = new float[2];
        public RectF layerRect = new RectF();
        // indicate whether action down is outside the frame image's bound
        public boolean touchedOutside = true;
        /**
         * Draws the frame mask into the offscreen layer with default blending.
         */
        public Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG);
        /**
         * Scratch point for mapping the photo centre in the rotation listener.
         */
        public float[] tempPoint = new float[2];
        public PointF centerPoint = new PointF();
        /**
         * Dashed stroke for the cross guides shown while a rotation is snapped.
         */
        public Paint guidePaint = new Paint();
        /**
         * verticalGuide and horizontalGuide are in photo bitmap coordinates. The transformed
         * copies are what drawContent draws after mapping through photoMatrix.
         */
        public Path verticalGuide = new Path();
        public Path horizontalGuide = new Path();
        public Path transformedVerticalGuide = new Path();
        public Path transformedHorizontalGuide = new Path();
        public boolean snapped = false;
        /**
         * class that hold logic of gesture recognition
         */
        public ScaleGestureDetector scaleDetector;

        public RotationSnapHelper rotationDetector;
        /**
         * Last position of the active pointer, used to compute the drag delta in ACTION_MOVE.
         */
        public float lastTouchX;
        public float lastTouchY;
        /**
         * -1 while no pointer is tracked.
         */
        public int activePointerId = -1;
        /**
         * The frame's bounds on screen, used to decide whether ACTION_DOWN started on the frame.
         * It is only updated while a frame is selected.
         */
        public RectF frameRect = new RectF();
        /**
         * Photo size in pixels, set in the constructor after the first layout. It is used for the
         * rotation centre and the guides.
         */
        public float contentWidth;
        public float contentHeight;
        /**
         * Target width for fitting, set to screenWidth in the constructor and in every layoutImage
         * call.
         */
        public float fitWidth;
        public float usableWidth;
        /**
         * photoScale, centerXOffset and centerY describe the fitted photo when no frame is chosen.
         */
        public float photoScale;
        public float centerXOffset;
        public float centerY;
        /**
         * Screen height minus the height_toolbar dimension; fitsHeight compares scaled heights
         * against it.
         */
        public float availableHeight;
        public float usableHeight;
        public float scaledHeight;
        /**
         * baseScale, baseX and baseY place the overlay and the frame on screen. onFrameOk reuses
         * them as the export origin.
         */
        public float baseScale;
        public float baseX;
        public float baseY;

        /**
         * Detector angle, in degrees, at the last applied step, so each step rotates only by the
         * difference. It is reset to 0 on ACTION_POINTER_UP.
         */
        public float rotation = 0;
        /**
         * Snap window in degrees.
         */
        public float snapThreshold = 4;
        // Rotates the photo and snaps it to right angles
        public RotationSnapHelper.RotationSnapListener rotationListener  = new RotationSnapHelper.RotationSnapListener() {

            @Override
            public void onRotation(RotationSnapHelper detector) {
                // matrixRotation is the angle read back from photoMatrix in whole degrees, via
                // atan2 of the skew and scale entries. If it already sits on a multiple of 90 and
                // the gesture has moved less than snapThreshold since the last step, the photo is
                // held still.
                float degrees = detector.rotation;
                float[] values = new float[9];
                photoMatrix.getValues(values);
                float matrixRotation = Math.round(Math.atan2(values[Matrix.MSKEW_X],
                        values[Matrix.MSCALE_X]) * (180 / Math.PI));

                if (matrixRotation == 0 || matrixRotation == 90
                        || matrixRotation == 180 || matrixRotation == -180
                        || matrixRotation == -90) {
                    if (Math.abs(rotation - degrees) < snapThreshold) {
                        snapped = true;
                        return;
                    }
                }
                // matrixRotation - rotation + degrees is the angle photoMatrix will read after the
                // postRotate below. If that lands within snapThreshold of 0, 90, 180, -180 or -90,
                // degrees is changed so it lands exactly there. Example: with matrixRotation 88,
                // rotation 0 and a detector angle of 1, 88 - 0 + 1 - 90 = -1. degrees becomes 2,
                // and rotating by -2 brings the read angle to 90.
                if (Math.abs(matrixRotation - rotation + degrees) < snapThreshold) {
                    degrees = rotation - matrixRotation;
                    snapped = true;
                } else if (Math.abs(matrixRotation - rotation + degrees - 90) < snapThreshold) {
                    degrees = rotation + 90 - matrixRotation;
                    snapped = true;
                } else if (Math.abs(matrixRotation - rotation + degrees - 180) < snapThreshold) {
                    degrees = rotation + 180 - matrixRotation;
                    snapped = true;
                } else if (Math.abs(matrixRotation - rotation + degrees + 180) < snapThreshold) {
                    degrees = rotation - 180 - matrixRotation;
                    snapped = true;
                } else if (Math.abs(matrixRotation - rotation + degrees + 90) < snapThreshold) {
                    degrees = rotation - 90 - matrixRotation;
                    snapped = true;
                } else
                    snapped = false;

                if (centerPoint == null) {
                    centerPoint = new PointF();
                }
                if (tempPoint == null) {
                    tempPoint = new float[2];
                }
                // Rotation is about the photo's centre. tempPoint holds contentWidth/2,
                // contentHeight/2 in bitmap coordinates and is mapped to the screen through
                // photoMatrix.
                float x = contentHeight / 2f;
                float y = contentWidth / 2f;
                tempPoint[0] = y;
                tempPoint[1] = x;
                photoMatrix.mapPoints(tempPoint);

                centerPoint.set(tempPoint[0],
                        tempPoint[1]);
                photoMatrix.postRotate(
                        rotation - degrees,
                        centerPoint.x,
                        centerPoint.y);

                rotation = degrees;
                // The title shows the applied angle in whole degrees.
                mTitle.setText((int) rotation + " °");
                invalidate();
            }
        };

        public FrameEditorView(Context context) {
            super(context);

            // draw the photo only where the frame mask is opaque
            maskPaint.setXfermode(new PorterDuffXfermode(
                    PorterDuff.Mode.SRC_IN));

            // fitWidth must be set before layoutImage, which calls fitsHeight.
            fitWidth = screenWidth;

            // The first layout runs while contentWidth and contentHeight are still 0, so the
            // guides are built again at the end of the constructor.
            updateBounds();
            layoutImage();

            scaleDetector = new ScaleGestureDetector(context,
                    new ScaleListener());

            contentWidth = (float) photoBitmap.getWidth();
            contentHeight = (float) photoBitmap.getHeight();

            rotationDetector = new RotationSnapHelper(rotationListener);
            viewRect.set(0, 0, contentWidth, contentHeight);

            // The dash length is a fortieth of the screen width and the stroke a sixth of that.
            // Example: 1080 px gives 27 px dashes and a 4.5 px stroke. A non-positive result falls
            // back to 5.
            float size = screenWidth / 40f;

            if (size <= 0) {
                size = 5;
            }

            float strokeWidth = size / 6;

            if (strokeWidth <= 0) {
                strokeWidth = 5;
            }

            guidePaint.setStrokeWidth(strokeWidth);

            PathEffect effect = new DashPathEffect(new float[]{size, size}, 0);

            guidePaint.setPathEffect(effect);
            guidePaint.setStyle(Paint.Style.STROKE);

            updateGuides();
        }

        /**
         * Refreshes the photo bounds after photoMatrix changes and pushes the combined matrix to
         * the stickers. It is called after each drag and pinch step.
         */
        public final void updateMatrices() {
            transformedRect.set(0, 0, photoBitmap.getWidth(),
                    photoBitmap.getHeight());
            photoMatrix.mapRect(transformedRect);

            photoRect.set(0, 0, photoBitmap.getWidth(), photoBitmap.getHeight());
            applyMatrixToStickers(getCombinedMatrix());


        }

        // Draws the frame, the photo and the overlay, plus the guides while snapped
        public final void drawContent(Canvas canvas) {


            // With no frame, the photo is drawn directly with photoPaint, so the seek bar alpha
            // applies to it.
            if (selectedIndex == -1) {
                if (photoBitmap != null && !photoBitmap.isRecycled()) {
                    canvas.drawBitmap(photoBitmap, photoMatrix, photoPaint);
                }

            } else {

                // The frame and photo are composited in an offscreen layer the size of the screen.
                // The frame is drawn first. The photo is then drawn with SRC_IN, which keeps photo
                // pixels only where the frame is opaque, and restoring the layer blends the result
                // onto the canvas. Without the layer, SRC_IN would treat whatever is already on
                // the canvas as the mask.
                layerRect.set(0, 0, screenWidth, screenHeight);
                if (frameBitmap != null && !frameBitmap.isRecycled()) {
                    int saveCount = canvas.saveLayer(layerRect, null,
                            Canvas.ALL_SAVE_FLAG);

                    canvas.drawBitmap(frameBitmap, frameMatrix, framePaint);

                    if (photoBitmap != null && !photoBitmap.isRecycled()) {

                        canvas.drawBitmap(photoBitmap, photoMatrix, maskPaint);
                    }

                    canvas.restoreToCount(saveCount);

                }
                // The overlay is drawn on top of the masked photo with photoPaint's alpha;
                // recycled bitmaps are skipped.
                if (overlayBitmap != null && !overlayBitmap.isRecycled()) {

                    canvas.drawBitmap(overlayBitmap, overlayMatrix, photoPaint);
                }
            }

            // The guides are mapped through photoMatrix so they follow the photo's position and
            // rotation.
            if (snapped) {
                verticalGuide.transform(photoMatrix, transformedVerticalGuide);
                horizontalGuide.transform(photoMatrix,
                        transformedHorizontalGuide);

                canvas.drawPath(transformedVerticalGuide, guidePaint);
                canvas.drawPath(transformedHorizontalGuide, guidePaint);
            }
        }

        // Center of the frame image on screen
        public float[] getCenterPoint() {
            // Requires frameBitmap to be set. The returned array is photoPoint, which the next
            // call overwrites.
            photoPoint[0] = frameBitmap.getWidth() / 2f;
            photoPoint[1] = frameBitmap.getHeight() / 2f;
            frameMatrix.mapPoints(photoPoint);
            return photoPoint;
        }

        // check if an image fitted to the width still fits the available height
        public boolean fitsHeight(Bitmap bitmap) {
            // Example: fitWidth 1080 and a 1000x1500 bitmap give photoScale 1.08 and a height of
            // 1620, which fits when availableHeight is 1700.
            float photoScale = fitWidth / bitmap.getWidth();

            float maxHeight = bitmap.getHeight() * photoScale;

            return availableHeight >= maxHeight;
        }


        /**
         * Recomputes every matrix from the bitmaps and the screen size, discarding user
         * transforms. It does nothing until photoBitmap is set.
         */
        public void layoutImage() {
            if (photoBitmap == null) {
                return;
            }

            updateBounds();

            fitWidth = screenWidth;

            float photoWidth = photoBitmap.getWidth();
            float photoHeight = photoBitmap.getHeight();
            float frameWidth, frameHeight;
            // Without a frame, the photo's own size stands in for the frame, so scale below
            // becomes 1.
            if (frameBitmap == null) {
                frameWidth = photoBitmap.getWidth();
                frameHeight = photoBitmap.getHeight();
            } else {
                frameWidth = frameBitmap.getWidth();
                frameHeight = frameBitmap.getHeight();

            }


            // Scale that makes the photo cover the frame: match the frame's width when the frame
            // is relatively wider, otherwise match its height. Example: a 1000x1000 frame and a
            // 2000x1000 photo give aspect ratios 1 and 2. scale is then 1000/1000 = 1, and the
            // photo overhangs on both sides.
            float scale = 1;
            if ((frameWidth / frameHeight) > (photoWidth / photoHeight)) {
                scale = frameWidth / photoWidth;
            } else {
                scale = frameHeight / photoHeight;
            }
            availableHeight = screenHeight - 0f
                    - getResources().getDimension(R.dimen.height_toolbar);

            float width = 0;
            float height = 0;
            boolean maxHeight;
            // The overlay, when present, decides the on-screen size; otherwise the photo does.
            if (overlayBitmap == null) {
                maxHeight = fitsHeight(photoBitmap);
                width = photoBitmap.getWidth();
                height = photoBitmap.getHeight();

            } else {
                maxHeight = fitsHeight(overlayBitmap);
                width = overlayBitmap.getWidth();
                height = overlayBitmap.getHeight();
            }

            // The image is fitted by width when its scaled height fits, otherwise by height and
            // centred horizontally. Example: a 1080-wide screen, a 1000x1500 overlay and
            // availableHeight 1700 give baseScale 1.08, baseX 0 and scaledHeight 1620. On a
            // 1920-high screen, baseY is 960 - 810 = 150.
            if (maxHeight) {
                baseScale = fitWidth / width;
                baseX = (int) ((screenWidth - usableWidth) / 2);
            } else {
                baseScale = availableHeight / height;
                baseX = screenWidth / 2f - width * baseScale / 2f;
            }

            scaledHeight = height * baseScale;
            baseY = ((screenHeight + 0) / 2f)
                    - (scaledHeight / 2f);


            // With no frame, the photo is fitted the same way and centred vertically. With a
            // frame, it starts at the cover scale and is placed further down.
            if (selectedIndex == -1) {
                if(photoMatrix == null){
                    photoMatrix = new Matrix();
                }
                photoMatrix.reset();

                if (fitsHeight(photoBitmap)) {
                    photoScale = this.fitWidth / photoBitmap.getWidth();
                    centerXOffset = (int) ((screenWidth - usableWidth) / 2f);
                } else {
                    photoScale = availableHeight / photoBitmap.getHeight();
                    centerXOffset = screenWidth / 2f
                            - photoBitmap.getWidth() * photoScale / 2f;
                }
                centerY = (screenHeight + 0f) / 2f
                        - photoBitmap.getHeight() * photoScale / 2f;

                photoMatrix.postScale(photoScale, photoScale);
                photoMatrix.postTranslate(centerXOffset, centerY);
            } else {
                if (photoMatrix == null) {
                    photoMatrix = new Matrix();
                }
                photoMatrix.reset();
                photoMatrix.postScale(scale, scale);
            }


            // These offsets centre the covering photo on the frame, in frame pixels. In the
            // example above, offsetX is -(2000 - 1000)/2 = -500 and offsetY is 0.
            float offsetX = -(photoWidth * scale - frameWidth) / 2f;
            float offsetY = -(photoHeight * scale - frameHeight) / 2f;


            overlayMatrix = new Matrix();
            overlayMatrix.reset();
            overlayMatrix.postScale(baseScale, baseScale);
            overlayMatrix.postTranslate(baseX, baseY);

            frameMatrix = new Matrix();
            frameMatrix.reset();
            frameMatrix.postScale(baseScale, baseScale);

            // With a frame, the photo gets the same baseScale and origin as the frame, plus the
            // scaled centring offset, so the masked photo and the frame line up.
            if (selectedIndex != -1) {
                photoMatrix.postScale(baseScale, baseScale);
            }

            frameMatrix.postTranslate(baseX, baseY);
            if (selectedIndex != -1) {
                photoMatrix.postTranslate(baseX + offsetX * baseScale, baseY + offsetY * baseScale);


                // frameRect becomes the frame's on-screen bounds for the touch hit test.
                frameRect.set(0, 0,
                        frameBitmap.getWidth(), frameBitmap.getHeight());
                frameMatrix.mapRect(frameRect);
            }

            // The stickers are refreshed with the new photoMatrix after every layout.
            applyMatrixToStickers(getCombinedMatrix());

        }

        /**
         * Builds a vertical and a horizontal line through the photo centre, each reaching a fifth
         * of the photo's size past both edges.
         */
        public final void updateGuides() {
            verticalGuide.reset();
            horizontalGuide.reset();

            verticalGuide.moveTo(contentWidth / 2f, -contentHeight / 5f);
            verticalGuide.lineTo(contentWidth / 2f, contentHeight * 6f / 5f);

            horizontalGuide.moveTo(-contentWidth / 5f, contentHeight / 2f);
            horizontalGuide.lineTo(contentWidth * 6f / 5f, contentHeight / 2f);
        }


        /**
         * usableHeight removes toolbarHeight, whereas availableHeight in layoutImage removes the
         * height_toolbar dimension.
         */
        public void updateBounds() {
            usableWidth = screenWidth;
            usableHeight = screenHeight - toolbarHeight;
            updateGuides();
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            drawContent(canvas);
        }

        /**
         * Both detectors see each event before the no-frame check. When no frame is chosen, false
         * is returned for ACTION_DOWN too, so Android delivers no further events of that gesture
         * to this view.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            scaleDetector.onTouchEvent(event);

            rotationDetector.onTouchEvent(event);
            int action = event.getAction();

            if (selectedIndex == -1) {
                return false;
            }
            int pointerIndex;
            int pointerId;
            int actionMasked = action & MotionEvent.ACTION_MASK;
            float x, y;

            switch (actionMasked) {
                case MotionEvent.ACTION_DOWN:
                    x = event.getX();
                    y = event.getY();

                    lastTouchX = x;
                    lastTouchY = y;

                    activePointerId = event.getPointerId(0);

                    // A drag is allowed only when it starts inside frameRect.
                    if (x >= frameRect.left && x <= frameRect.right
                            && y >= frameRect.top && y <= frameRect.bottom) {
                        touchedOutside = false;
                    } else {
                        touchedOutside = true;
                    }
                    break;

                // Swipe
                case MotionEvent.ACTION_MOVE: {
                    // A gesture that began outside the frame is ignored until the next
                    // ACTION_DOWN.
                    if (touchedOutside) {
                        return false;
                    }
                    // The delta since the last event is posted onto photoMatrix, so the photo
                    // follows the finger and keeps any scale and rotation.
                    pointerIndex = event.findPointerIndex(activePointerId);
                    x = event.getX(pointerIndex);
                    y = event.getY(pointerIndex);

                    float dx = x - lastTouchX;
                    float dy = y - lastTouchY;


                    photoMatrix.postTranslate(dx, dy);


                    updateMatrices();
                    lastTouchX = x;
                    lastTouchY = y;
                    invalidate();
                    break;
                }

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Ending the gesture clears the tracked pointer and hides the guides.
                    activePointerId = -1;
                    snapped = false;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // Lifting one of several fingers resets the rotation baseline to 0 and hides
                    // the guides.
                    rotation = 0;
                    snapped = false;
                    // Index of the pointer that went up, taken from the pointer-index bits of the
                    // action.
                    pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    pointerId = event.getPointerId(pointerIndex);
                    if (pointerId == activePointerId) {
                        // This was our active pointer going up. Choose a new
                        // active pointer and adjust accordingly.
                        final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                        lastTouchX = event.getX(newPointerIndex);
                        lastTouchY = event.getY(newPointerIndex);
                        activePointerId = event.getPointerId(newPointerIndex);
                    }
                    break;
            }

            // The stickers follow the photo, and the view is redrawn after every handled event.
            applyMatrixToStickers(getCombinedMatrix());

            // Redraw this view
            postInvalidate();

            return true;
        }

        /**
         * Pinch handler: scales photoMatrix about the frame's centre on screen, not about the
         * focus point of the fingers.
         */
        public class ScaleListener extends
                ScaleGestureDetector.SimpleOnScaleGestureListener {

            @Override
            public boolean onScale(ScaleGestureDetector detector) {

                float scaleFactor = detector.getScaleFactor();
                float[] center;

                // do NOT let image have single pixel size
                if (!detector.isInProgress()) {

                    // Each step's factor is clamped to the range 0.1 to 5 before it is applied.
                    // getCenterPoint reads frameBitmap, which is set while a frame is selected.
                    center = getCenterPoint();
                    scaleFactor = Math.max(0.1f,
                            Math.min(scaleFactor, 5f));
                    photoMatrix.postScale(scaleFactor, scaleFactor, center[0],
                            center[1]);
                } else {
                    center = getCenterPoint();
                    scaleFactor = Math.max(0.1f,
                            Math.min(scaleFactor, 5f));
                    photoMatrix.postScale(scaleFactor, scaleFactor, center[0],
                            center[1]);

                }

                updateMatrices();
                invalidate();
                return true;
            }
        }

    }
}
