/*
 * Runs a drawing screen over a source bitmap. initToolbar wires the tool buttons and sliders,
 * lists brush and shape assets, fits the image to the screen, and stacks a touch-disabled
 * background view under a BrushView that takes the strokes. The helper methods build tinted brush
 * and shape bitmaps from those assets through a colour-then-DST_IN mask. The Done button hands the
 * BrushView result to an EditActivity host. hostActivity is set in onCreate and initToolbar reads
 * it, so onCreate must run first.
 */
package com.lorlalin.paste.photo.app.check.properties;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.flask.colorpicker.ColorPickerView;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.fragment.app.FragmentActivity;

import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import com.bramerel.editor.view.CircleSizePaint;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.ads.BlurFragment;
import app.blur.eraser.BlurEraserFragment;
import app.editor.gallery.MvpPresenter;
import app.editor.gallery.MvpView;
import app.frame.listeners.BaseEditFragment;
import app.drawing.tools.BrushDialogListener;
import app.drawing.tools.DrawImageCallback;
import app.drawing.tools.EraserClickListener;
import app.drawing.tools.EraserHardnessChangeListener;
import app.drawing.tools.EraserSizeChangeListener;
import app.drawing.tools.IntChangeNoOpListener;
import app.drawing.tools.NoOpDialogListener;
import app.drawing.tools.PreviewTouchListener;
import app.drawing.tools.RedoClickListener;
import app.drawing.tools.ShapeDialogClickListener;
import app.drawing.tools.ShapeItemSelectListener;
import app.drawing.tools.TextToolClickListener;
import app.drawing.tools.TouchMatrixView;
import app.drawing.tools.UndoClickListener;
import app.cutout.eraser.BrushView;
import app.editor.eraser.PaintView;
import app.ads2.MatrixUtil;
import textdraw.ui.TextEditFragment;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements MvpView, but createPresenter and createView both return null, and initViews and
 * initListeners are empty, so all setup happens in initToolbar.
 */
public class DrawImageFragment extends BaseEditFragment implements MvpView {
    // --- Views ---
    @BindView(R.id.btnBack)                 public ImageButton btnBack;
    @BindView(R.id.btnDone)                 public ImageButton btnDone;
    @BindView(R.id.btnUndo)                 public ImageButton btnUndo;
    @BindView(R.id.btnRedo)                 public ImageButton btnRedo;
    @BindView(R.id.rootImage)               public RelativeLayout rootImage;
    @BindView(R.id.maskUndo)                public View maskUndo;
    @BindView(R.id.maskRedo)                public View maskRedo;
    @BindView(R.id.llDraw)                  public View llDraw;
    @BindView(R.id.llEraser)                public View llEraser;
    @BindView(R.id.llText)                  public View llText;
    @BindView(R.id.imvDraw)                 public ImageView imvDraw;
    @BindView(R.id.tvDraw)                  public TextView tvDraw;
    @BindView(R.id.imvEraser)               public ImageView imvEraser;
    @BindView(R.id.tvEraser)                public TextView tvEraser;
    @BindView(R.id.imvText)                 public ImageView imvText;
    @BindView(R.id.tvText)                  public TextView tvText;
    @BindView(R.id.sbTitle)                 public TextView tvSbTitle;
    @BindView(R.id.textAmount)              public TextView tvAmount;
    @BindView(R.id.seekBarAmount)           public SeekBar sbSize;
    @BindView(R.id.sbTitleHardness)         public TextView tvSbTitleHardness;
    @BindView(R.id.textAmountHardness)      public TextView tvAmountHardness;
    @BindView(R.id.seekBarAmountHardness)   public SeekBar sbHardness;
    @BindView(R.id.BtnPreview)              public ImageButton btnPreview;
    @BindView(R.id.circleSize)              public CircleSizePaint circleSizePaint;
    @BindView(R.id.llSb)                    public LinearLayout llSb;
    @BindView(R.id.llShape)                 public View llShape;
    @BindView(R.id.imvShape)                public ImageView imvShape;
    @BindView(R.id.tvShape)                 public TextView tvShape;
    @BindView(R.id.fml_edit_sponsored)      public FrameLayout fml_edit_sponsored;

    // --- Core drawing ---
    public PaintView bitmapHelper;
    /**
     * The BrushView stacked over the background; it holds the undo/redo masks, brush list and
     * shape bitmap, and supplies the bitmap saved by Done.
     */
    public BrushView drawView;
    public BrushView secondDrawView;


    /**
     * Read by initToolbar for PaintView, the fit matrix, the background view and drawView, so it
     * has to be assigned before that call.
     */
    public Bitmap sourceBitmap;
    /**
     * One asset path per folder under "draw", each the first file that folder lists.
     */
    public List<String> drawPaths;

    // --- Bitmap states ---
    public int activeIndex = 0;
    /**
     * Set back to 22 by resetToDrawMode.
     */
    public int brushSize = 22;
    public int screenWidth;
    public int screenHeight;
    public DisplayMetrics displayMetrics;

    /**
     * Folder names under "draw", in listing order; loadDrawBrushes indexes into this array, so it
     * must be filled before that call.
     */
    public String[] drawFolderNames;
    /**
     * Decoded images of the current brush folder; loadDrawBrushes clears and refills it, and
     * createBrushBitmaps turns each entry into one tinted brush.
     */
    public List<Bitmap> drawBitmaps;


    public AlertDialog.Builder colorDialogBuilder;

    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    public int selectedIndex = 0;

    // --- Sliders ---
    public BlurFragment.BlurListener brushChangeListener;

    /**
     * 70dp and 100dp converted to pixels in initToolbar; at density 2.0 they become 140 and 200.
     */
    public int minSizePx;
    public int maxSizePx;
    public DecimalFormat decimalFormat;

    // --- Shapes ---
    public List<String> shapeStrokeNames;

    /**
     * Looked up by id on the host activity, not in this fragment's layout, and later moved into
     * rootImage by refreshImageView.
     */
    public ImageView copedImageView;
    public Bitmap tempBitmap;
    public FragmentActivity hostActivity;

    /**
     * Swaps the brush-preview image: type 0 builds a hard brush bitmap, any other value a soft
     * one, both at brushSize. The view is removed and added back to rootImage, which makes it
     * rootImage's last child, drawn above the image and drawing layers.
     */
    public static void refreshImageView(DrawImageFragment fragment, int type, int brushSize) {
        ImageView imageView = fragment.copedImageView;
        fragment.rootImage.removeView(imageView);

        Bitmap brushShapeBitmap;

        if (type == 0) {
            brushShapeBitmap = BlurEraserFragment.createBrushBitmap(brushSize, fragment.hostActivity);
        } else {
            brushShapeBitmap = BlurEraserFragment.createSoftBrush(brushSize, fragment.hostActivity);
        }

        fragment.copedImageView.setImageBitmap(brushShapeBitmap);
        imageView = fragment.copedImageView;
        fragment.rootImage.addView(imageView);
    }



    @Override
    public void showDiscardDialog() {
        // When the text editor, tagged "textDrawFragment", is showing, back ends that edit instead
        // of offering to discard the drawing.
        TextEditFragment textEditFragment = (TextEditFragment) getActivity().getSupportFragmentManager().findFragmentByTag("textDrawFragment");

        if(textEditFragment!=null&&textEditFragment.isVisible()){
            textEditFragment.finishEditing();

        }else{
            super.showDiscardDialog();
        }
    }
    // ==============================================================
    // 🔧 Khởi tạo toàn bộ UI + logic
    // ==============================================================

    @Override
    public void initToolbar() {
        // Created before loadDrawBrushes(0) fills it further down; calling loadDrawBrushes earlier
        // would hit a null list.
        drawBitmaps = new ArrayList<>();

        decimalFormat = new DecimalFormat("0.#####");

        displayMetrics = hostActivity.getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        // --- Chuyển dp -> px ---
        minSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, displayMetrics);
        maxSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, displayMetrics);


        drawPaths = new ArrayList<>();

        btnUndo.setOnClickListener(new UndoClickListener(this));
        btnRedo.setOnClickListener(new RedoClickListener(this));

        copedImageView = hostActivity.findViewById(R.id.copedImage);
        bitmapHelper = new PaintView(getContext(), sourceBitmap, Boolean.FALSE);

        brushChangeListener = new DrawImageCallback(this);

        // --- Cấu hình các nút công cụ ---
        llDraw.setOnClickListener(new BrushDialogListener(this));
        llEraser.setOnClickListener(new EraserClickListener(this));
        llText.setOnClickListener(new TextToolClickListener(this));
        llShape.setOnClickListener(new ShapeDialogClickListener(this));

        // --- Slider SeekBar listeners ---
        sbSize.setOnSeekBarChangeListener(new EraserSizeChangeListener(this));
        sbHardness.setOnSeekBarChangeListener(new EraserHardnessChangeListener(this));

        // --- Load sprite draws ---
        drawPaths.clear();
        try {
            // For each brush folder only the first file is kept as its thumbnail path; the
            // folder's full set is decoded later by loadDrawBrushes.
            drawFolderNames = getContext().getAssets().list("draw");
            for (int i = 0; i < drawFolderNames.length; i++) {
                String currentFolder = "draw/" + drawFolderNames[i];
                String[] bitmapFiles = getContext().getAssets().list(currentFolder);
                // chỉ lấy phần tử đầu tiên từ mỗi folder
                String firstImagePath = currentFolder + "/" + bitmapFiles[0];
                drawPaths.add(firstImagePath);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // --- Load shape stroke ---
        shapeStrokeNames = new ArrayList<>();
        try {
            // If listing fails the list is set to null, and the later get(0) for the default shape
            // reads this field.
            String[] strokeFiles = getContext().getAssets().list("shape/stroke");
            for (String file : strokeFiles) {
                shapeStrokeNames.add(file);
            }
        } catch (IOException e) {
            e.printStackTrace();
            shapeStrokeNames = null;
        }

        // --- Ma trận ảnh ---
        int margin = 0;
        // Fits the bitmap into the full width and the screen height minus 106dp; at 1920px high
        // and density 3.0 the height passed is 1920 - 318 = 1602.
        Matrix matrix = MatrixUtil.createFitMatrix(sourceBitmap, screenWidth,
                (int) (screenHeight - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 106, displayMetrics)) - margin);

        // --- Nền ảnh gốc ---
        TouchMatrixView imageView = new TouchMatrixView(getContext(), sourceBitmap);
        imageView.setMatrixRoot(matrix);
        imageView.setCanableTouch(false);

        // --- BrushView ---
        drawView = new BrushView(getContext(), sourceBitmap);
        // The mask views are handed to drawView so it can reach them as it records and undoes
        // strokes.
        drawView.undoButton = maskUndo;
        drawView.redoButton = maskRedo;
        drawView.setCanvasMatrix(matrix);
        drawView.setViewBg(imageView);
        float marginTop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,15, displayMetrics);
        float scaleVal = MatrixUtil.getScale(matrix);
        // Order matters: the background is added first, so drawView is drawn on top of it in the
        // RelativeLayout.
        rootImage.addView(imageView);
        rootImage.addView(drawView);

        // --- Load brush mặc định ---
        loadDrawBrushes(0);
        ArrayList<Bitmap> scaledBrushes = new ArrayList<>();
        for (Bitmap brush : drawBitmaps) {
            scaledBrushes.add(Bitmap.createScaledBitmap(brush, 10, 10, false));
        }
        drawView.setListBrush(scaledBrushes);

        try {
            // The first listed stroke file becomes the starting shape, matching setIndexShape(0).
            drawView.setShapeBitmap(BitmapFactory.decodeStream(
                    getContext().getAssets().open("shape/stroke/" + shapeStrokeNames.get(0))
            ));
        } catch (IOException e) {
            e.printStackTrace();
        }

        drawView.setIndexShape(0);

        // Draw starts as the selected tool: its icon is highlighted and its label gets the
        // selected colour.
        c.w.AlbumGrouper.highlightIcon(hostActivity, imvDraw);
        tvDraw.setTextColor(getResources().getColor(R.color.text_select_main));

        btnPreview.setOnTouchListener(new PreviewTouchListener(this));

        circleSizePaint.setShow(false);
    }
    // ==============================================================
    // ⚙️ Brush settings / tool management
    // ==============================================================

    /**
     * Called when the text editor closes without applying: the text tool is left and the draw tool
     * is active again.
     */
    public void cancelText() {
        resetToDrawMode();
    }

    /**
     * Clears the eraser, text and shape modes on drawView, restores the 22px brush, and resets
     * every tool's style before highlighting Draw, so only one tool shows as selected.
     */
    public void resetToDrawMode() {
        brushSize = 22;
        drawView.setErasering(false);
        drawView.setTexting(false);
        drawView.setIsShape(false);
        resetToolColors();
        c.w.AlbumGrouper.highlightIcon(hostActivity, imvDraw);
        tvDraw.setTextColor(getResources().getColor(R.color.tint_select_main));
    }


    /**
     * Redraws source into a new bitmap of the same size and config through a paint whose alpha is
     * the float truncated to an int; Paint alpha runs 0 to 255, so 127.9 gives 127.
     */
    public final Bitmap applyAlpha(Bitmap source, float alpha) {
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
        Canvas canvas = new Canvas(out);
        Paint p = new Paint();
        p.setAlpha((int) alpha);
        canvas.drawBitmap(source, 0, 0, p);
        return out;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = getActivity();
    }

    @Override
    public void initViews() {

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

    @Override
    public int getLayoutId() {
        return R.layout.activity_draw_image;
    }


    // ==============================================================
    // 🧠 Helpers
    // ==============================================================

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    /**
     * Converts a 0 to 100 slider position to a value in the min to max range using MathUtils.map.
     */
    public float percentToValue(int percent, float minValue, float maxValue) {
        return app.util.MathUtils.map(maxValue - minValue, percent, 100f, minValue);
    }

    /**
     * Inverse of percentToValue; max and min must differ. With min 70 and max 100, a value of 85
     * gives 100 * 15 / 30 = 50.
     */
    public float valueToPercent(float value, float minValue, float maxValue) {
        return 100f * (value - minValue) / (maxValue - minValue);
    }

    /**
     * Makes a single-colour silhouette of srcBitmap: the whole canvas is filled with color, then
     * srcBitmap is drawn with DST_IN, which keeps the fill only where srcBitmap has alpha. A
     * source pixel at half alpha leaves the colour at half alpha; fully transparent pixels stay
     * clear.
     */
    public final Bitmap tintBitmap(Bitmap srcBitmap, int color) {
        Bitmap dstBitmap = Bitmap.createBitmap(
                srcBitmap.getWidth(),
                srcBitmap.getHeight(),
                srcBitmap.getConfig()
        );
        Canvas canvas = new Canvas(dstBitmap);

        Rect bounds = new Rect(0, 0, srcBitmap.getWidth(), srcBitmap.getHeight());

// tạo paint ô màu
        Paint dstPaint = new Paint();
        dstPaint.setAntiAlias(true);

        dstPaint.setColor(color);

// vẽ ô màu
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.drawRect(bounds, dstPaint);

// gán mask cho màu
        dstPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        canvas.drawBitmap(srcBitmap, 0, 0, dstPaint);

        return dstBitmap;
    }

    /**
     * stroke true reads from "shape/stroke/", false from "shape/fill/"; either way the decoded
     * image is returned tinted by tintBitmap.
     */
    public final Bitmap loadShapeBitmap(String fileName, boolean stroke, int color) {
        InputStream is;
        Bitmap srcBitmap = null;

        if (stroke) {
            try {
                is = this.getContext().getAssets().open("shape/stroke/" + fileName);
                srcBitmap = BitmapFactory.decodeStream(is);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                is = this.getContext().getAssets().open("shape/fill/" + fileName);
                srcBitmap = BitmapFactory.decodeStream(is);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return tintBitmap(srcBitmap, color);
    }


    /**
     * Tints every image in drawBitmaps at brushSize by brushSize using the same fill-then-DST_IN
     * steps as tintBitmap; brushSize 22 yields 22x22 bitmaps, one per brush in the current folder,
     * in the same order.
     */
    public final List<Bitmap> createBrushBitmaps(int brushSize, int color) {
        List<Bitmap> list = new ArrayList<>();

        Rect rect = new Rect(0, 0, brushSize, brushSize);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);

        for (Bitmap drawBitmap : drawBitmaps) {
            Bitmap resizedMask = Bitmap.createScaledBitmap(drawBitmap, brushSize, brushSize, false);
            // Each brush gets its own bitmap, and the colour square is drawn without the mask mode
            // left on the paint by the previous brush.
            Bitmap output = Bitmap.createBitmap(brushSize, brushSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            paint.setXfermode(null);

            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            canvas.drawRect(rect, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

            canvas.drawBitmap(resizedMask, 0, 0, paint);
            list.add(output);
        }

        return list;
    }


    /**
     * Puts all four tool icons and labels back to the normal style; callers highlight the chosen
     * tool afterwards.
     */
    public final void resetToolColors() {
        c.w.AlbumGrouper.setNormalStyle(hostActivity, imvDraw);
        c.w.AlbumGrouper.setNormalStyle(hostActivity, imvEraser);
        c.w.AlbumGrouper.setNormalStyle(hostActivity, imvText);
        c.w.AlbumGrouper.setNormalStyle(hostActivity, imvShape);

        tvDraw.setTextColor(hostActivity.getResources().getColor(R.color.text_main));
        tvEraser.setTextColor(hostActivity.getResources().getColor(R.color.text_main));
        tvText.setTextColor(hostActivity.getResources().getColor(R.color.text_main));
        tvShape.setTextColor(hostActivity.getResources().getColor(R.color.text_main));
    }

    /**
     * Clears drawBitmaps first, then decodes every file in the chosen folder in listing order. If
     * a file fails to open, the images decoded before it stay in the list and the rest are
     * skipped.
     */
    public final void loadDrawBrushes(int index) {
        drawBitmaps.clear();
        try {
            String[] bitmapFiles = getContext().getAssets().list("draw/" + drawFolderNames[index]);
            for (int i = 0; i < bitmapFiles.length; i++) {
                String currentFolderr = "draw/" + drawFolderNames[index] + "/" + bitmapFiles[i];
                InputStream is = getContext().getAssets().open(currentFolderr);
                Bitmap d = BitmapFactory.decodeStream(is);
                drawBitmaps.add(d);
            }
        } catch (IOException e) {

            e.printStackTrace();
        }
    }

    /**
     * Opens a circle-wheel picker starting at white; colour changes while dragging are ignored, OK
     * passes the listener through ShapeItemSelectListener, and Cancel does nothing.
     */
    public final void showColorPicker(final OnColorSelectedListener listener) {
        final Context context = getContext();

        final ColorPickerDialogBuilder colorPickerDialog = ColorPickerDialogBuilder.with(context);
        colorPickerDialog.setTitle("Color Picker");
        colorPickerDialog.initialColor(Color.WHITE);
        colorPickerDialog.wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE);
        colorPickerDialog.density(12);


        IntChangeNoOpListener intChangeNoOpListener = IntChangeNoOpListener.INSTANCE;
        colorPickerDialog.setOnColorChangedListener(intChangeNoOpListener);

        ShapeItemSelectListener shapeItemSelectListener = new ShapeItemSelectListener(listener);

        String str = "OK";
        colorPickerDialog.setPositiveButton(str, shapeItemSelectListener);

        NoOpDialogListener cancelListener = NoOpDialogListener.INSTANCE;
        String str2 = "Cancel";
        colorPickerDialog.setNegativeButton(str2, cancelListener);

        colorPickerDialog.build().show();
    }

    /**
     * btnUndo and btnRedo are routed here too but have no case, so a click on them that reaches
     * this method does nothing.
     */
    @OnClick({R.id.btnBack, R.id.btnDone, R.id.btnUndo, R.id.btnRedo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                discardChanges();
                break;
            case R.id.btnDone:

                // The edited bitmap is handed over only when c.w.AlbumGrouper.canSave(i()) is true; otherwise a
                // toast is shown and the fragment stays open. The host must be an EditActivity, or
                // the cast throws ClassCastException.
                if(c.w.AlbumGrouper.canSave(getActivity())){
                    ((EditActivity)getActivity()).applyEditedBitmap(drawView.getResultBitmap());
                    // Pops the back stack after the edited bitmap is applied and before
                    // commitFragmentSimple(this) is called.
                    getActivity().getSupportFragmentManager().popBackStack();
                    ((EditActivity)getActivity()).commitFragmentSimple(this);
                }
                else
                {
                    Toast.makeText(getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }


}
