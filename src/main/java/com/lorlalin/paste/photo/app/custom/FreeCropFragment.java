/*
 * Runs a two-step free crop over an image. In the first step the user draws a path on
 * `originalBitmap` in a `FreeCropView`. In the second, Next swaps in a `FreeCropEraserView` that
 * wraps `editBitmap` in a `StickerEditor` and lets the user erase, restore or zoom. Done trims the
 * transparent border from the eraser's crop bitmap, passes it to `EditActivity` and pops this
 * fragment off the back stack. The three bitmap fields are read but never assigned here, so they
 * must be filled before `initViews` runs. Brush size and hardness are kept in the `setting_eraser`
 * preferences, and the `dispersion` argument turns the eraser step off.
 */
package com.lorlalin.paste.photo.app.custom;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.editor.gallery.MvpPresenter;
import app.editor.gallery.MvpView;
import app.frame.listeners.BaseEditFragment;
import app.crop.ui.UndoRedoVisibilityListener;
import app.cutout.eraser.FreeCropEraserView;
import app.cutout.eraser.FreeCropView;
import c.w.AlbumGrouper;
import app.ads2.MatrixUtil;
import photo.editor.eraser.StickerEditor;

public class FreeCropFragment extends BaseEditFragment implements MvpView,
        FreeCropView.CropCallback {

    @BindView(R.id.rootImage)
    public RelativeLayout rootImage;
    @BindView(R.id.llBottom)
    public RelativeLayout llBottom;
    @BindView(R.id.btnCut)
    public LinearLayout btnCut;
    @BindView(R.id.btnClear)
    public LinearLayout btnClear;
    @BindView(R.id.btnBack)
    public ImageButton btnBack;
    @BindView(R.id.btnDone)
    public ImageButton btnDone;
    @BindView(R.id.btnCancelCrop)
    public ImageButton btnCancelCrop;
    @BindView(R.id.btnNext)
    public ImageButton btnNext;
    @BindView(R.id.btnRedo)
    public ImageButton btnRedo;
    @BindView(R.id.btnUndo)
    public ImageButton btnUndo;
    @BindView(R.id.progressNext)
    public ProgressBar progressNext;
    @BindView(R.id.llTop)
    public ConstraintLayout llTop;
    @BindView(R.id.imageCut)
    public ImageView imageCut;
    @BindView(R.id.imageClear)
    public ImageView imageClear;
    @BindView(R.id.btnEraser)
    public LinearLayout btnEraser;
    @BindView(R.id.btnZoom)
    public LinearLayout btnZoom;
    @BindView(R.id.btnRedraw)
    public LinearLayout btnRedraw;
    @BindView(R.id.textZoom)
    public TextView textZoom;
    @BindView(R.id.textEraser)
    public TextView textEraser;
    @BindView(R.id.textRedraw)
    public TextView textRedraw;
    @BindView(R.id.textClear)
    public TextView textClear;
    @BindView(R.id.textCut)
    public TextView textCut;
    @BindView(R.id.imvZoom)
    public ImageView imvZoom;
    @BindView(R.id.imvEraser)
    public ImageView imvEraser;
    @BindView(R.id.imvRedraw)
    public ImageView imvRedraw;
    @BindView(R.id.maskUndo)
    public View maskUndo;
    @BindView(R.id.maskRedo)
    public View maskRedo;

    @BindView(R.id.llTopEraser)
    public RelativeLayout llTopEraser;
    @BindView(R.id.previewSizeAndHardness)
    public ImageView previewSizeAndHardness;
    @BindView(R.id.textHardness)
    public TextView textHardness;
    @BindView(R.id.textSize)
    public TextView textSize;
    @BindView(R.id.seekBarHardness)
    public SeekBar seekBarHardness;
    @BindView(R.id.seekBarSize)
    public SeekBar seekBarSize;
    @BindView(R.id.llBottomEraser)
    public LinearLayout llBottomEraser;

    /**
     * Stays null until Next succeeds; the tool, undo and redo buttons and both seek-bar listeners
     * act on it.
     */
    public FreeCropEraserView eraserView;
    /**
     * Created in `initViews`, but only attached to `rootImage` once the first layout pass has run.
     */
    public FreeCropView drawView;
    /**
     * Screen size in pixels, used as the area that each fit matrix scales the image into.
     */
    public int screenWidth, screenHeight;

    /**
     * Set once, after `llBottom` has been measured, and then handed to the draw view.
     */
    public Matrix imageMatrix;

    public Bitmap originalBitmap;
    public Bitmap editBitmap;
    /**
     * Given to the eraser view as its crop bitmap when Next opens the eraser step.
     */
    public Bitmap cropSourceBitmap;

    /**
     * Read from the fragment arguments in `onCreate`; when true, Next only checks the drawing and
     * never opens the eraser step.
     */
    public boolean dispersion;

    @BindView(R.id.fmlEditSponsored)
    public FrameLayout fmlEditSponsored;
    @BindView(R.id.llEditSponsored)
    public LinearLayout llEditSponsored;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_free_crop;
    }

    @Override
    public MvpView createView() {
        return null;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void initToolbar() {}

    @Override
    public void initListeners() {}

    @Override
    public void initViews() {

        getActivity();
        getActivity();

        // Attached here, but they only act on the eraser view for drags the user makes, because
        // both skip programmatic changes.
        seekBarHardness.setOnSeekBarChangeListener(hardnessListener);
        seekBarSize.setOnSeekBarChangeListener(sizeListener);


        // Starts with Eraser as the highlighted tool and Cut as the highlighted crop action.
        selectEraserTool();
        clearCropSelection();
        if (btnCut != null) {
            imageCut.setSelected(true);
            textCut.setSelected(true);

        }
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        drawView = new FreeCropView(getActivity(), originalBitmap, this);


        // The fit matrix needs the height of the bottom bar, which is only known after layout. The
        // listener removes itself first so that it runs a single time.
        llBottom.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                llBottom.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // The image area is the screen height minus the bottom bar minus a 10dp margin.
                // For example, on a 2000px screen with a 300px bar at density 3, the margin is
                // 30px and the fit height is 1670px.
                float bannerMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
                imageMatrix = MatrixUtil.createFitMatrix(originalBitmap, screenWidth, (int) (screenHeight - llBottom.getHeight() - bannerMargin));


                drawView.setupMatrix(imageMatrix);
                // The draw surface is added only now, so it appears already fitted to the free
                // area.
                rootImage.addView(drawView);
            }
        });
    }

    @OnClick({R.id.btnBack, R.id.btnCancelCrop, R.id.btnClear, R.id.btnDone, R.id.btnEraser,
            R.id.btnNext, R.id.btnRedo, R.id.btnRedraw, R.id.btnUndo, R.id.btnZoom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Puts the draw view back in place of the eraser view and hides both eraser bars. The
            // `eraserView` field is kept, so Done can still act on it afterwards.
            case R.id.btnBack:
                rootImage.removeView(eraserView);
                rootImage.addView(drawView);

                llBottomEraser.setVisibility(View.INVISIBLE);
                llTopEraser.setVisibility(View.INVISIBLE);
                break;
            case R.id.btnCancelCrop:
                discardChanges();
                break;
            case R.id.btnClear:
                // Resets the draw view's path, points, paint and mask directly, then clears
                // `finished` so that a new path can be drawn. After that it re-highlights Cut.
                if (drawView != null) {

                    drawView.path = null;
                    drawView.maskBitmap = drawView.sourceBitmap;
                    drawView.points.clear();
                    drawView.initPaint();
                    drawView.initMaskBitmap();
                    drawView.finished = false;
                    drawView.invalidate();
                    clearCropSelection();
                    if (btnCut != null) {
                        imageCut.setSelected(true);
                        textCut.setSelected(true);
                    }
                }
                break;
            case R.id.btnDone:

                // Done only acts once an eraser view exists with a path or a crop bitmap, so it
                // does nothing before Next has succeeded.
                if (eraserView != null && (eraserView.getPath() != null || eraserView.getCropBitmap() != null)) {

                    // `AlbumGrouper.canSave` gates the save; when it refuses, only a toast is
                    // shown and the fragment stays open.
                    if (AlbumGrouper.canSave(getActivity())) {

                        Bitmap cropBitmap = eraserView.getCropBitmap();

                        // Trim the transparent border around the cropped result
                        int minX = cropBitmap.getWidth();
                        // Each minimum starts above the largest index and each maximum below zero,
                        // so the first visible pixel found replaces all four.
                        int minY = cropBitmap.getHeight();
                        int maxX = -1;
                        int maxY = -1;

                        boolean found = false;
                        // Reads the whole bitmap in one call. The array holds width times height
                        // ints (4 bytes each), indexed as row times width plus column.
                        int[] pixels = new int[cropBitmap.getWidth() * cropBitmap.getHeight()];
                        cropBitmap.getPixels(pixels, 0, cropBitmap.getWidth(), 0, 0, cropBitmap.getWidth(), cropBitmap.getHeight());

                        for (int i = 0; i < cropBitmap.getWidth(); i++) {
                            for (int j = 0; j < cropBitmap.getHeight(); j++) {
                                // `Color.TRANSPARENT` is 0, so only pixels whose ARGB value is
                                // entirely zero count as empty. For example, a 100x80 bitmap whose
                                // only visible pixels are (10,5) and (40,60) gives a box from x
                                // 10–40 and y 5–60.
                                if (pixels[j * cropBitmap.getWidth() + i] != Color.TRANSPARENT) {
                                    if (i < minX) {
                                        minX = i;
                                    }
                                    if (i > maxX) {
                                        maxX = i;
                                    }
                                    if (j < minY) {
                                        minY = j;
                                    }
                                    if (j > maxY) {
                                        maxY = j;
                                    }
                                    found = true;
                                }
                            }
                        }

                        // Fully transparent result: keep the whole bitmap
                        if (!found) {
                            // With no visible pixel the bounds would stay inverted, so the full
                            // bitmap is used instead.
                            minX = 0;
                            minY = 0;
                            maxX = cropBitmap.getWidth() - 1;
                            maxY = cropBitmap.getHeight() - 1;
                        }

                        // Width and height are inclusive spans. The example box above yields a
                        // 31x56 bitmap.
                        Bitmap bmp = Bitmap.createBitmap(cropBitmap, minX, minY, maxX - minX + 1, maxY - minY + 1);

                        ((EditActivity) getActivity()).applyEditedBitmap(bmp);

                        // The result is handed over first, then the fragment is popped off the
                        // back stack, returning to the activity's previous screen.
                        getActivity().getSupportFragmentManager().popBackStack();

                    } else {

                        Toast.makeText(getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();

                    }
                }

                break;
            case R.id.btnNext:


                // Shows the spinner in place of Next while the eraser view is built. Both the
                // dispersion branch and the normal path restore it before leaving.
                progressNext.setVisibility(View.VISIBLE);
                btnNext.setVisibility(View.INVISIBLE);

                // In dispersion mode Next never opens the eraser step. It only warns when nothing
                // is drawn, and the progress spinner and Next button are restored before this
                // break.
                if (dispersion) {
                    if (drawView == null || drawView.getPath() == null || editBitmap == null) {
                        Toast.makeText(getActivity(), "Draw on the image to crop", Toast.LENGTH_SHORT).show();
                    }
                    progressNext.setVisibility(View.INVISIBLE);
                    btnNext.setVisibility(View.VISIBLE);
                    break;
                }

                if (drawView != null && drawView.getPath() != null && editBitmap != null) {

                    // The draw view is taken out so that the eraser view, added at the end of this
                    // branch, takes its place.
                    rootImage.removeView(drawView);

                    Bitmap mBitmap = editBitmap;
                    Bitmap imgFlip = BitmapFactory.decodeResource(getResources(), R.drawable.ic_baseline_flip_24);
                    Bitmap imgDel = BitmapFactory.decodeResource(getResources(), R.drawable.ic_del_sticker);
                    // The sticker editor wraps `editBitmap` with the flip, delete and rotate icons
                    // and becomes the content the eraser view works on.
                    StickerEditor viewTouch = new StickerEditor(getActivity(),
                            mBitmap, null, imgFlip, imgDel, null, null,
                            com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R.drawable.ic_rotate_24, R.drawable.ic_baseline_flip_24,
                            R.drawable.ic_del_sticker);

                    FreeCropEraserView viewEraser;
                    if (drawView != null) {
                        // Passes the drawn path so the eraser view starts from the user's crop
                        // outline.
                        viewEraser = new FreeCropEraserView(getActivity(),
                                viewTouch, drawView.getPath());
                    } else {
                        viewEraser = new FreeCropEraserView(getActivity(),
                                viewTouch);
                    }
                    viewEraser.setCropBitmap(cropSourceBitmap);
                    // The listener gets this fragment, presumably so it can update the undo and
                    // redo buttons here.
                    viewEraser.setUndoListener(new UndoRedoVisibilityListener(this));
                    // Unlike the draw view, this matrix fits the image into the screen height
                    // minus a fixed 206dp. For example, at density 3 that is 618px, so a 2000px
                    // screen leaves 1382px.
                    viewEraser.setupMatrix(MatrixUtil.createFitMatrix(originalBitmap, screenWidth, (int) ((int) (screenHeight - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 206, getResources().getDisplayMetrics())) - 0)));

                    selectEraserTool();

                    // The labels show the saved size and hardness, defaulting to 50. The seek bars
                    // are then reset to 25 and 100 below, and those values are what the eraser
                    // receives.
                    textSize.setText(String.valueOf(getEraserSetting(0)));
                    textHardness.setText(String.valueOf(getEraserSetting(1)));
                    seekBarSize.setProgress(getEraserSetting(0));
                    seekBarHardness.setProgress(getEraserSetting(1));

                    eraserView = viewEraser;
                    View finalMaskUndo = maskUndo;
                    View finalMaskRedo = maskRedo;
                    // Gives the eraser view the undo and redo mask views.
                    viewEraser.undoView = finalMaskUndo;
                    viewEraser.redoView = finalMaskRedo;
                    // Progress set from code reaches the listeners with fromUser false, so these
                    // calls neither update the labels nor save any setting.
                    seekBarSize.setProgress(25);
                    seekBarHardness.setProgress(100);
                    eraserView.setBlurRadius(seekBarHardness.getProgress());
                    eraserView.setStrokeWidth(seekBarSize.getProgress());
                    // Added last, after the brush and matrix are set, so the view's first draw
                    // already uses them.
                    rootImage.addView(eraserView);
                    llBottomEraser.setVisibility(View.VISIBLE);
                    llTopEraser.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(getActivity(), "Draw on the image to crop", Toast.LENGTH_SHORT).show();
                }
                progressNext.setVisibility(View.INVISIBLE);
                btnNext.setVisibility(View.VISIBLE);
                break;
            case R.id.btnUndo:
                if (eraserView != null) {
                    // Erase mode and restore mode keep separate histories. `undoStack` with
                    // `undoIndex` feeds `stickerBitmap`, while `redoStack` with `redoIndex` feeds
                    // `resultBitmap2`.
                    if (!eraserView.restoreMode2) {
                        if (eraserView.undoStack.size() > 0) {
                            // Steps back one snapshot, clamped at 0. With three snapshots at index
                            // 0 the index goes to -1, is reset to 0, and the first snapshot is
                            // shown again.
                            eraserView.undoIndex--;

                            if (eraserView.undoIndex < 0) {
                                eraserView.undoIndex = 0;
                            }
                            eraserView.stickerBitmap = Bitmap.createBitmap(eraserView.undoStack.get(eraserView.undoIndex));
                            // Dropping both paths discards any stroke still in progress, so it is
                            // not drawn over the restored snapshot.
                            eraserView.undoPath = null;
                            eraserView.restorePath = null;

                        }

                    } else if (eraserView.redoStack.size() > 0) {
                        eraserView.redoIndex--;

                        if (eraserView.redoIndex < 0) {
                            eraserView.redoIndex = 0;
                        }
                        eraserView.resultBitmap2 = Bitmap.createBitmap(eraserView.redoStack.get(eraserView.redoIndex));
                        eraserView.undoPath = null;
                        eraserView.restorePath = null;

                    }
                    // Refreshes the undo and redo button state from the new indices, then redraws.
                    eraserView.updateButtons();
                    eraserView.invalidate();
                }
                break;
            case R.id.btnZoom:
                // Gesture mode lets touches move and zoom the image instead of painting; Zoom
                // becomes the only highlighted tool.
                eraserView.gestureMode = true;
                clearEraserSelection();
                if (btnZoom != null) {
                    imvZoom.setSelected(true);
                    textZoom.setSelected(true);
                }
                break;
            case R.id.btnEraser:
                eraserView.gestureMode = false;
                // Back to erasing: gestures are turned off and restore mode is cleared.
                eraserView.setRestore(false);
                selectEraserTool();

                break;
            case R.id.btnRedraw:
                eraserView.gestureMode = false;
                // Restore mode paints back erased areas.
                eraserView.setRestore(true);
                clearEraserSelection();
                if (btnRedraw != null) {
                    imvRedraw.setSelected(true);
                    textRedraw.setSelected(true);
                }
                break;
            case R.id.btnRedo:
                if (eraserView != null) {
                    if (!eraserView.restoreMode2) {
                        if (eraserView.undoStack.size() > 0) {
                            // Steps forward one snapshot, clamped at the last index. With three
                            // snapshots at index 2 the index goes to 3 and is set back to 2.
                            eraserView.undoIndex++;

                            if (eraserView.undoIndex == eraserView.undoStack.size()) {

                                eraserView.undoIndex = eraserView.undoStack.size() - 1;
                            }
                            eraserView.stickerBitmap = Bitmap.createBitmap(eraserView.undoStack.get(eraserView.undoIndex));
                            eraserView.undoPath = null;
                            eraserView.restorePath = null;
                            eraserView.invalidate();

                        }

                    } else {
                        if (eraserView.redoStack.size() > 0) {

                            eraserView.redoIndex++;

                            if (eraserView.redoIndex == eraserView.redoStack.size()) {
                                eraserView.redoIndex = eraserView.redoStack.size() - 1;
                            }

                            eraserView.resultBitmap2 = Bitmap.createBitmap(eraserView.redoStack.get(eraserView.redoIndex));
                            eraserView.undoPath = null;
                            eraserView.restorePath = null;
                            eraserView.invalidate();

                        }
                    }
                    eraserView.updateButtons();
                    eraserView.invalidate();
                }
                break;
        }

    }

    /**
     * The null check covers calls made before the views are bound; it then turns off the highlight
     * on both Cut and Clear.
     */
    public void clearCropSelection() {
        if (btnClear != null && btnCut != null) {
            imageCut.setSelected(false);
            textCut.setSelected(false);
            imageClear.setSelected(false);
            textClear.setSelected(false);
        }
    }


    /**
     * Clears all three tool highlights, then highlights only Eraser, so exactly one tool looks
     * selected.
     */
    public void selectEraserTool() {
        clearEraserSelection();
        if (btnEraser != null) {
            imvEraser.setSelected(true);
            textEraser.setSelected(true);
        }
    }

    /**
     * Turns off the Eraser, Redraw and Zoom highlights together; callers then highlight the chosen
     * one.
     */
    public void clearEraserSelection() {
        if (btnRedraw != null && btnEraser != null) {
            imvEraser.setSelected(false);
            imvRedraw.setSelected(false);
            textEraser.setSelected(false);
            textRedraw.setSelected(false);
            imvZoom.setSelected(false);
            textZoom.setSelected(false);
        }
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // With no arguments, or no `dispersion` key, the flag stays false.
        if (arguments != null) {
            dispersion = arguments.getBoolean("dispersion");
        }
    }

    /**
     * Only drags by the user (fromUser true) change the blur radius, redraw the preview and update
     * the label. Releasing the bar removes the preview.
     */
    public SeekBar.OnSeekBarChangeListener hardnessListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            if (b) {
                eraserView.setBlurRadius(i);

                showBrushPreview(FreeCropFragment.this, 1, i);
                textHardness.setText(String.valueOf(i));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            rootImage.removeView(previewSizeAndHardness);
        }
    };

    /**
     * Same pattern for brush size: user drags set the stroke width, show a size preview and update
     * the label.
     */
    public SeekBar.OnSeekBarChangeListener sizeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            if (b) {
                eraserView.setStrokeWidth(i);
                showBrushPreview(FreeCropFragment.this, 0, i);
                textSize.setText(String.valueOf(i));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            rootImage.removeView(previewSizeAndHardness);
        }
    };

    /**
     * Draws a brush preview into `previewSizeAndHardness` and saves the value. Action 0 is size;
     * any other action is hardness.
     */
    public static void showBrushPreview(FreeCropFragment fragment, int action, int size) {

        // Removed first because adding a view that already has a parent throws.
        fragment.rootImage.removeView(fragment.previewSizeAndHardness);

        Bitmap bitmap = null;
        int sizeIcon;
        if (action == 0) {
            //photoSize
            if (size < 5) size = 5;
            // Sizes below 5 become 5, and the bitmap is 10px wider than the circle's diameter. For
            // example, size 30 gives a 40x40 bitmap with radius 15, and 30 is saved.
            sizeIcon = size + 10 ;

            bitmap = Bitmap.createBitmap(sizeIcon, sizeIcon, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setStrokeWidth(5);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle((float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2, (float) size / 2, paint);
            fragment.saveEraserSetting(0, size);
        } else {
            //hardness

            size = size / 2;
            if (size < 1) size = 4;

            size = size + 50;
            // `blurSize` is the remaining softness, 0–50. `radius` scales it down to a small
            // fraction that shrinks the solid disc.
            int blurSize = (100 - size);
            float radius = blurSize * 0.001f;

            // The preview size comes from the saved brush size (default 50), so the hardness
            // preview follows the last saved size. With 50: diameter 100, centre 50, and hardness
            // 70 gives `transRadius` 50 − 0.03×50 = 48.5.
            int diameter = fragment.getEraserSetting(0) * 2;
            int x2 = diameter / 2;
            int y2 = x2;
            float transRadius = x2 - radius * x2;

            Bitmap transBitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(transBitmap);
            Paint paint = new Paint();

            paint.setStrokeWidth(1);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(x2, y2, transRadius, paint);

            bitmap = Bitmap.createBitmap(
                    transBitmap.getWidth(),
                    transBitmap.getHeight(),
                    transBitmap.getConfig());
            Canvas mCanvas = new Canvas(bitmap);

            // create a circle in the canvas
            Path circle = new Path();
            circle.addCircle(x2, y2, transRadius, Path.Direction.CW);

            // Copies the solid disc into the output bitmap, which is what the edge stroke below
            // then fades.
            mCanvas.drawBitmap(transBitmap, 0, 0, null);

            // Soften the circle's edge according to the hardness value
            int mPathWidth = fragment.getEraserSetting(0);
            Paint mRestorePaint = new Paint();
            mRestorePaint.setAlpha(0);
            mRestorePaint.setAntiAlias(true);
            mRestorePaint.setStyle(Paint.Style.STROKE);
            mRestorePaint.setStrokeJoin(Paint.Join.ROUND);
            mRestorePaint.setStrokeCap(Paint.Cap.ROUND);
            mRestorePaint.setStrokeWidth(mPathWidth);
            // A `DST_IN` paint with alpha 0 scales the destination by the stroke's coverage,
            // clearing it along the circle's edge. The blur mask spreads that coverage, so the
            // edge fades instead of being cut off.
            mRestorePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            // At full hardness (size 100) no blur is used. `BlurMaskFilter` needs a positive
            // radius, which `blurSize` above zero ensures in the last branch.
            if (size >= 100 || size <= 0) {
                mRestorePaint.setMaskFilter(null);
            } else if (size <= 0) {
                mRestorePaint.setMaskFilter(new BlurMaskFilter(mPathWidth * 1.8f / 2, BlurMaskFilter.Blur.NORMAL));
            } else {
                // Blur radius is brush size × `blurSize` × 1.8 / 200. For example, size 50 and
                // `blurSize` 30 give 13.5.
                mRestorePaint.setMaskFilter(new BlurMaskFilter(mPathWidth * blurSize * 1.8f / 200, BlurMaskFilter.Blur.NORMAL));
            }
            mCanvas.drawPath(circle, mRestorePaint);
            // Maps back to the 0–100 scale before saving: 70 gives 40, and progress 0 or 1 (which
            // became 54) gives 8. Odd progress values lose one, since 41 also saves 40.
            size = (size - 50)*2;

            fragment.saveEraserSetting(1, size);
        }

        fragment.previewSizeAndHardness.setImageBitmap(bitmap);
        View viewPreView = fragment.previewSizeAndHardness;
        // The preview stays on screen until the user releases the seek bar.
        fragment.rootImage.addView(viewPreView);

    }

    /**
     * Type 0 writes `size` and any other type writes `hardness`. The write is committed
     * asynchronously with `apply`.
     */
    public final void saveEraserSetting(int type, int value) {

        SharedPreferences.Editor editor = getActivity().getSharedPreferences("setting_eraser", Context.MODE_PRIVATE).edit();
        if (type == 0) {
            editor.putInt("size", value);
        } else {
            editor.putInt("hardness", value);
        }
        editor.apply();
    }

    public final int getEraserSetting(int type) {

        // Both values default to 50 when nothing has been saved yet.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("setting_eraser", Context.MODE_PRIVATE);
        if (type == 0)
            return sharedPreferences.getInt("size", 50);
        else
            return sharedPreferences.getInt("hardness", 50);


    }


}
