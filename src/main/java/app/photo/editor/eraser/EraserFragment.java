/*
 * Builds an overlay-editing screen. The photo in photoBitmap, which must be set before the view is
 * created, is copied and placed as a movable, semi-transparent sticker. Images in the overlay2
 * assets folder fill a horizontal picker, and the chosen one is drawn behind the sticker by
 * CanvasView. The separate listener classes keep a reference to this fragment and read or change
 * its public fields directly, so currentSticker, eraserView, circleSizePaint and the views are
 * shared state. onCreateView wires everything in a fixed order, and the helper methods below are
 * the ones those listeners call.
 */
package app.photo.editor.eraser;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.OverlayAdapter;
import app.blur.eraser.BlurEraserFragment;
import app.ads2.MatrixUtil;
import app.editor.eraser.EraserView;
import photo.editor.eraser.StickerEditor;
import app.crop.ui.FrameItem;
import app.util.MathUtils;

import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import com.bramerel.editor.view.CircleSizePaint;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import c.w.AlbumGrouper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EraserFragment extends Fragment {
    /**
     * Display size in pixels, read in onCreateView and used to fit the background to the screen;
     * it is zero until then.
     */
    public int screenWidth;
    public int screenHeight;
    public Activity hostActivity;
    public CanvasView canvasView;
    /**
     * Holds the photo to edit before onCreateView; onCreateView copies it into sourceBitmap and
     * then replaces it with the first overlay, and AssetSelectListener replaces it again on each
     * pick.
     */
    public Bitmap photoBitmap;

    public RecyclerView backgroundList;
    public OverlayAdapter backgroundAdapter;
    /**
     * Mutable ARGB_8888 copy of the incoming photo; addStickerFromBitmap recycles it, so it is
     * unusable afterwards.
     */
    public Bitmap sourceBitmap;

    /**
     * One FrameItem per file in overlay2, in the order the asset listing returns them; an item's
     * index equals its adapter position.
     */
    public List<FrameItem> overlayItems = new ArrayList<>();
    public LinearLayout mainLayout;
    public BlurEraserFragment.ImageChangeListener controller;
    public Context appContext;
    public ImageButton backButton;
    public ImageButton saveButton;
    public RelativeLayout backgroundTab;
    public RelativeLayout photoTab;
    public RelativeLayout adjustTab;
    public RelativeLayout eraserTab;
    public RelativeLayout stickerContainer;
    public LinearLayout adjustLayout;
    /**
     * The sticker made from the photo; it becomes null once StickerListener reports the sticker
     * closed, which is why the blur and opacity listeners check it.
     */
    public StickerEditor currentSticker;
    public EraserView eraserView;
    public Bitmap stickerIconBitmap;
    public Bitmap stickerRotateBitmap;
    public StickerEditor.StickerEditModeListener stickerListener;
    public CircleSizePaint circleSizePaint;
    public SeekBar sizeSeekBar;
    public SeekBar hardnessSeekBar;
    public SeekBar opacitySeekBar;
    public SeekBar blurSeekBar;
    public LinearLayout eraserLayout;
    public LinearLayout redrawLayout;
    public LinearLayout zoomLayout;
    public TextView eraserText;
    public TextView redrawText;
    public TextView zoomText;
    public ImageView eraserCutButton;
    public ImageView redrawCutButton;
    public ImageView zoomCutButton;
    public RelativeLayout extendBackgroundLayout;

    public RelativeLayout stickerEraserLayout;
    public ImageButton backEraserButton;
    public ImageButton doneEraserButton;
    public ImageButton eraserUndoButton;
    public ImageButton eraserRedoButton;

    /**
     * Draws one bitmap through a matrix and nothing else; a null bitmap leaves the view blank.
     */
    public class CanvasView extends View {
        public Bitmap bitmap;
        public Matrix matrix;

        public CanvasView(Context context, Bitmap bitmap) {
            super(context);
            this.matrix = new Matrix();
            this.bitmap = bitmap;
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            Bitmap bitmap = this.bitmap;
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, this.matrix, null);
            }
        }

        /**
         * Both setters use postInvalidate, so they can be called off the UI thread; the matrix is
         * kept by reference and is not copied.
         */
        public void setCanvasMatrix(Matrix matrix) {
            this.matrix = matrix;
            postInvalidate();
        }

        public void setSrcBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            postInvalidate();
        }
    }

    /**
     * Binds the views and listeners, loads the overlay names, turns the photo into a sticker and
     * shows the first overlay as background. It requires a non-null photoBitmap and at least one
     * overlay2 asset; otherwise copy or get(0) throws.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.overlay_fragment, viewGroup, false);
        this.appContext = getContext();
        this.hostActivity = getActivity();
        this.eraserUndoButton = inflate.findViewById(R.id.btn_eraser_undo);
        this.eraserRedoButton = inflate.findViewById(R.id.btn_eraser_redo);
        this.backEraserButton = inflate.findViewById(R.id.btnBackEraser);
        this.doneEraserButton = inflate.findViewById(R.id.btn_eraser_sticker_done);
        this.eraserLayout = inflate.findViewById(R.id.layout_eraser);
        this.redrawLayout = inflate.findViewById(R.id.layout_redraw);
        this.zoomLayout = inflate.findViewById(R.id.layout_zoom);
        this.eraserCutButton = inflate.findViewById(R.id.btn_eraser_cut);
        // Eraser is the mode highlighted at start: its icon and label get the selected styling,
        // while the other two keep the default.
        AlbumGrouper.highlightIcon(getActivity(), this.eraserCutButton);
        this.redrawCutButton = inflate.findViewById(R.id.btn_redraw_cut);
        this.zoomCutButton = inflate.findViewById(R.id.btn_zoom_cut);
        TextView textView = inflate.findViewById(R.id.text_eraser);
        this.eraserText = textView;
        textView.setTextColor(getActivity().getResources().getColor(R.color.selected_main));
        this.redrawText = inflate.findViewById(R.id.text_redraw);
        this.zoomText = inflate.findViewById(R.id.text_zoom);
        this.eraserLayout.setOnClickListener(new ModeTwoClickListener(this));
        this.redrawLayout.setOnClickListener(new ModeThreeClickListener(this));
        this.zoomLayout.setOnClickListener(new ZoomClickListener(this));
        this.backEraserButton.setOnClickListener(new HidePanelClickListener(this));
        this.doneEraserButton.setOnClickListener(new ConfirmClickListener(this));
        // The empty default means the loop below is skipped if listing the folder throws.
        String[] strArr = new String[0];
        try {
            strArr = getActivity().getAssets().list("overlay2");
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        for (int i = 0; i < strArr.length; i++) {
            String str = strArr[i];
            // The label is the asset path, so a file a.png becomes overlay2/a.png, which
            // AssetSelectListener later opens; every item gets kind 3.
            FrameItem frameItem = new FrameItem(-1, MathUtils.createBuilder("overlay2/").append(str).toString());
            frameItem.kind = 3;
            this.overlayItems.add(frameItem);
        }
        // This copy is taken before photoBitmap is reassigned below; after that reassignment the
        // user's photo survives only in sourceBitmap.
        this.sourceBitmap = this.photoBitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.extendBackgroundLayout = (RelativeLayout) inflate.findViewById(R.id.llExtendsBackground);
        this.backButton = (ImageButton) inflate.findViewById(R.id.btnBack);
        this.saveButton = (ImageButton) inflate.findViewById(R.id.btnSave);
        this.mainLayout = (LinearLayout) inflate.findViewById(R.id.layout);
        this.adjustLayout = (LinearLayout) inflate.findViewById(R.id.llExtendsAdjust);
        this.stickerContainer = (RelativeLayout) inflate.findViewById(R.id.llStickerContainer);
        this.backgroundTab = (RelativeLayout) inflate.findViewById(R.id.llBackground);
        this.photoTab = (RelativeLayout) inflate.findViewById(R.id.llPhoto);
        this.adjustTab = (RelativeLayout) inflate.findViewById(R.id.llAdjust);
        RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.llEraser);
        this.eraserTab = relativeLayout;
        // The background tab starts out selected.
        this.backgroundTab.setSelected(true);
        this.opacitySeekBar = (SeekBar) inflate.findViewById(R.id.sbOpacity);
        this.blurSeekBar = (SeekBar) inflate.findViewById(R.id.sbBlur);
        this.stickerEraserLayout = (RelativeLayout) inflate.findViewById(R.id.ll_sticker_edit_eraser);
        this.sizeSeekBar = (SeekBar) inflate.findViewById(R.id.seekbar_size_cut);
        this.hardnessSeekBar = (SeekBar) inflate.findViewById(R.id.seekbar_hardness_cut);
        CircleSizePaint circleSizePaint2 = (CircleSizePaint) inflate.findViewById(R.id.circleSize);
        this.circleSizePaint = circleSizePaint2;
        // The size preview circle stays hidden until a size or hardness drag starts.
        circleSizePaint2.setShow(false);
        this.backgroundList = (RecyclerView) inflate.findViewById(R.id.reBackground);
        this.backButton.setOnClickListener(new BackClickListener(this));
        this.saveButton.setOnClickListener(new SaveBitmapClickListener(this));
        this.sizeSeekBar.setOnSeekBarChangeListener(new SizeSeekListener(this));
        this.hardnessSeekBar.setOnSeekBarChangeListener(new HardnessSeekListener(this));
        this.opacitySeekBar.setOnSeekBarChangeListener(new OpacitySeekListener(this));
        this.blurSeekBar.setOnSeekBarChangeListener(new BlurSeekListener(this));
        this.backgroundTab.setOnClickListener(new ToolPanelToggleListener(this));
        this.photoTab.setOnClickListener(new PermissionRequestClickListener(this));
        this.adjustTab.setOnClickListener(new StickerPanelToggleListener(this));
        this.eraserTab.setOnClickListener(new EraserStartClickListener(this));
        Resources resources = getResources();
        // Both dimensions must be read before the fit matrix below is built; AssetSelectListener
        // also uses them.
        this.screenWidth = resources.getDisplayMetrics().widthPixels;
        Resources resources2 = getResources();
        this.screenHeight = resources2.getDisplayMetrics().heightPixels;
        // This listener must exist before addStickerFromBitmap runs, because that method attaches
        // it to the new sticker.
        this.stickerListener = new StickerListener(this);
        try {
            // The first overlay becomes the background. If opening it fails, the exception is only
            // printed and photoBitmap keeps the user's photo, which is then drawn as the
            // background.
            this.photoBitmap = BitmapFactory.decodeStream(getActivity().getAssets().open(this.overlayItems.get(0).label));
        } catch (IOException e3) {
            e3.printStackTrace();
        }
        Context context = getContext();
        Bitmap bitmap = this.photoBitmap;
        CanvasView canvasView2 = new CanvasView(context, bitmap);
        this.canvasView = canvasView2;
        // Fits the background into the screen width and into the height left after 106 dp and the
        // ad height. For example, at density 2 on a 1920 px screen with a 100 px ad, the box is
        // 1920 − 212 − 100 = 1608 px tall.
        canvasView2.setCanvasMatrix(MatrixUtil.createFitMatrix(this.photoBitmap, this.screenWidth, ((int) (((float) this.screenHeight) - TypedValue.applyDimension(1, 106.0f, getResources().getDisplayMetrics()))) - EditActivity.adHeight));
        this.mainLayout.addView(this.canvasView);
        // Passes sourceBitmap, which this call recycles.
        addStickerFromBitmap(this.sourceBitmap);
        List<FrameItem> list = this.overlayItems;
        FragmentActivity activity = getActivity();
        OverlayAdapter overlayAdapter = new OverlayAdapter(list, activity, false, R.layout.item_frame_02);
        this.backgroundAdapter = overlayAdapter;
        overlayAdapter.listener = new AssetSelectListener(this);
        // Position 0 matches the overlay decoded above as the first background.
        overlayAdapter.setSelectedPosition(0);
        // Orientation 0 lays the list out horizontally and not reversed.
        this.backgroundList.setLayoutManager(new LinearLayoutManager(getActivity(), 0, false));
        this.backgroundList.setAdapter(this.backgroundAdapter);
        return inflate;
    }

    /**
     * Turns a bitmap into the active sticker. It redraws the input into a new bitmap of the same
     * size and config, caps its size at 1000 px while keeping the aspect ratio, and recycles the
     * input, which must not be used afterwards. It then adds a StickerEditor to stickerContainer
     * and makes it currentSticker.
     */
    public void addStickerFromBitmap(Bitmap bitmap) {
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        new Canvas(createBitmap).drawBitmap(bitmap, 0.0f, 0.0f, null);
        // Width is checked first. For example, 2000x1500 (ratio 1.333) becomes 1000x750, but
        // 1200x3000 becomes 1000x2500, because the height cap applies only when the width is
        // within 1000; 800x1600 becomes 500x1000.
        if (createBitmap.getWidth() > 1000) {
            float width = ((float) bitmap.getWidth()) / ((float) bitmap.getHeight());
            createBitmap = Bitmap.createScaledBitmap(createBitmap, 1000, (int) (1000.0f / width), false);
        } else if (createBitmap.getHeight() > 1000) {
            createBitmap = Bitmap.createScaledBitmap(createBitmap, (int) (((float) bitmap.getWidth()) / ((float) bitmap.getHeight()) * 1000.0f), 1000, false);
        }
        bitmap.recycle();
        // The handle icons are decoded once and reused for any later sticker.
        if (this.stickerIconBitmap == null) {
            this.stickerIconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_sticker_edit);
        }
        if (this.stickerRotateBitmap == null) {
            this.stickerRotateBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_sticker_rotate_handle);
        }
        StickerEditor createSticker = new StickerEditor(getContext(), createBitmap, null, this.stickerIconBitmap, this.stickerRotateBitmap, "", null, R.drawable.ic_sticker_delete, R.drawable.ic_sticker_delete);
        // Registers StickerListener, whose onStickerClosed clears currentSticker and hides the
        // adjust panel.
        createSticker.setStickerViewEditModeListener(this.stickerListener);
        createSticker.selectable = true;
        createSticker.editMode = true;
        this.stickerContainer.addView(createSticker);
        Resources resources = getResources();
        // Fits the sticker to the full screen, maps the bitmap's centre into screen space, then
        // scales by 0.4 about that point. The sticker therefore shows at 40% of its fitted size
        // with the same centre.
        Matrix fitMatrix = MatrixUtil.createFitMatrix(createSticker.getSavedStickerBitmap(), resources.getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        float[] fArr = {((float) createSticker.getSavedStickerBitmap().getWidth()) / 2.0f, ((float) createSticker.getSavedStickerBitmap().getHeight()) / 2.0f};
        fitMatrix.mapPoints(fArr);
        fitMatrix.postScale(0.4f, 0.4f, fArr[0], fArr[1]);
        createSticker.setMatix(fitMatrix);
        createSticker.setBitmapAlpha(100);
        createSticker.setViewSelected(true);
        this.currentSticker = createSticker;
    }

    /**
     * True once onCreateView has created the listener; ZoomClickListener checks it before
     * switching the eraser mode.
     */
    public final boolean hasStickerListener() {
        return this.stickerListener != null;
    }

    /**
     * Copies the eraser's result bitmap and alpha back into the current sticker and makes the
     * sticker selectable again. It then hides the eraser panel and detaches eraserView from the
     * container; currentSticker and eraserView must both be non-null.
     */
    public final void applyEraserToSticker() {
        this.currentSticker.setBitmapSticker(this.eraserView.getSourceBitmap());
        this.currentSticker.selectable = true;
        this.currentSticker.setBitmapAlpha(this.eraserView.getBitmapAlpha());
        this.stickerEraserLayout.setVisibility(View.INVISIBLE);
        this.stickerContainer.removeView(this.eraserView);
    }

    /**
     * Resets all three mode icons and labels to normal styling; callers then highlight the chosen
     * mode, as ZoomClickListener does right after calling this.
     */
    public final void updateTextColors() {
        AlbumGrouper.setNormalStyle(getActivity(), this.eraserCutButton);
        AlbumGrouper.setNormalStyle(getActivity(), this.redrawCutButton);
        AlbumGrouper.setNormalStyle(getActivity(), this.zoomCutButton);
        this.eraserText.setTextColor(getActivity().getResources().getColor(R.color.text_main));
        this.redrawText.setTextColor(getActivity().getResources().getColor(R.color.text_main));
        this.zoomText.setTextColor(getActivity().getResources().getColor(R.color.text_main));
    }
}
