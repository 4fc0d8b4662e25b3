/*
 * Runs an interactive height-stretch tool over a photo. The photo is copied into a working bitmap
 * with empty rows above and below it, and a draggable red band marks the rows to resize. A seek
 * bar drives a slicer that rescales that band. Touch callbacks move or resize the band in bitmap
 * rows and mirror it onto an overlay drawn at the fitted image's scale. Each committed stretch
 * records a geometry snapshot and saves the band to a numbered PNG on a background thread; undo
 * reads that file back, and redo rebuilds the step from its snapshot. Done crops the padding into
 * the activity's bitmap, while exitTool deletes the files and returns views and listeners to the
 * activity.
 */
package app.editor.gallery;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.lorlalin.paste.photo.app.check.properties.VelneViaActivity;
import com.bramerel.editor.velnevia.ScaleImage;
import com.bramerel.editor.velnevia.StartPointSeekBar;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.velnevia.slice.BitmapSlicer;
import app.editor.callback.BitmapReadyListener;
import app.util.MathUtils;
import app.ads2.MatrixUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * While open, this class is the click, touch and bitmap-load listener for the activity's controls;
 * exitTool hands those listeners back to the activity.
 */
public class HeightTool implements VelneViaActivity.ToolListener, View.OnClickListener, BitmapReadyListener, ScaleImage.OnTouchInterface {

    public FrameLayout cancelButton, doneButton;
    public ConstraintLayout bottomUtils;
    public VelneViaActivity activity;
    /**
     * Display density rounded to a whole multiplier, used for the guide lines, which are 2 density
     * pixels tall, and for the band's top margin.
     */
    public final int density = Math.round(Resources.getSystem().getDisplayMetrics().density);
    /**
     * Half the handle icon's height converted into bitmap rows at the fitted scale; it sets the
     * touch slop around the band's edges, and doubled it is the band's smallest height.
     */
    public int handleSize;
    /**
     * View y of the work bitmap's first row when the bitmap is centered at the minimum scale;
     * overlay positions add maskTop times that scale to it.
     */
    public float baseY;
    /**
     * First row of the selected band, in work-bitmap rows, which are the same coordinates that
     * touch y values are compared against.
     */
    public int maskTop;
    public int maskHeight;
    public boolean dragging;
    public int dragMode;
    /**
     * Touch y from the previous event; each move applies the difference to the band and then
     * stores the new y.
     */
    public float lastY;
    /**
     * Rows of empty padding above the photo inside workBitmap; the clamps and the crop treat the
     * same count as padding below it, so the photo spans topOffset to height minus topOffset.
     */
    public int topOffset;
    public ConstraintLayout controlLayout;
    public ImageView redMask;
    /**
     * Shared with the slicer as editState.animating; set when a stretch is recorded and cleared
     * when pushHistory commits it, so it marks a stretch that is not yet committed.
     */
    public AtomicBoolean dirty = new AtomicBoolean(false);
    /**
     * Thread writing the latest history PNG; awaitSave joins it.
     */
    private Thread saveThread;

    public RelativeLayout seekbarContainer;
    public StartPointSeekBar seekBar;

    public ConstraintLayout pageLayout;

    public BitmapSlicer editState;

    public StartPointSeekBar.OnSeekListener seekListener;

    /**
     * workBitmap is the padded canvas shown while editing, sourceBitmap is the photo the tool
     * opened with until applyChanges replaces it, and backupBitmap is a copy of the first padded
     * frame.
     */
    public Bitmap workBitmap, sourceBitmap, backupBitmap;
    public Canvas canvas;

    public int iconHalfHeight, iconHalfWidth;

    /**
     * Geometry of each history step, appended by beforeSlice, onSlice and pushHistory, and trimmed
     * by pushHistory when redo steps are dropped.
     */
    public List<HeightSnapshot> snapshots = new ArrayList<>();
    /**
     * historyPos is the step shown, historyTop the highest committed step with a saved file, and
     * maxHistory the highest file index that exitTool deletes.
     */
    public int historyPos, historyTop, maxHistory;

    public ScaleImage scaleImage;

    /**
     * Builds the padded work bitmap, the band overlay and the slicer, then takes over the
     * activity's undo, redo, compare, done and cancel controls; scaleImage must already be laid
     * out, because its width and height drive the fit below.
     */
    public HeightTool(Bitmap bitmap, VelneViaActivity activity, ScaleImage scaleImage) {
        editState = new BitmapSlicer();
        seekListener = editState.seekListener;
        this.sourceBitmap = bitmap;
        this.activity = activity;
        this.scaleImage = scaleImage;

        bottomUtils = activity.findViewById(R.id.mBottomUtils);

        cancelButton = this.activity.findViewById(R.id.mCancelButton);

        doneButton = this.activity.findViewById(R.id.mDoneButton);

        pageLayout = activity.findViewById(R.id.page);

        seekbarContainer = activity.findViewById(R.id.seekbarWithTwoIcon);
        seekBar = activity.findViewById(R.id.SWTI_seekbar);

        ImageView leftIcon = activity.findViewById(R.id.SWTI_1),
                rightIcon = activity.findViewById(R.id.SWTI_2);
        leftIcon.setImageResource(R.drawable.ic_beauty_down_newpic);
        rightIcon.setImageResource(R.drawable.ic_beauty_up_newpic);

        // The work bitmap is 10% taller than the photo, with the photo centered in it; a 1000-row
        // photo gives 1100 rows and 50 rows of padding above and below.
        int workHeight = Math.round(sourceBitmap.getHeight() * 1.1f);
        this.topOffset = (workHeight - sourceBitmap.getHeight()) / 2;

        // The overlay holds the red band, a white line on each edge and a handle icon on each
        // edge, all chained by constraints so that translating the layout moves them together.
        ConstraintLayout.LayoutParams controlsParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT);
        controlLayout = new ConstraintLayout(activity);
        controlLayout.setLayoutParams(controlsParams);
        controlLayout.setBackgroundColor(0);
        controlLayout.setId(R.id.mControlLayout);

        FrameLayout controlLineTop = new FrameLayout(activity);
        controlLineTop.setId(R.id.controlLineTop);
        controlLineTop.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        FrameLayout controlLineBottom = new FrameLayout(activity);
        controlLineBottom.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));

        redMask = new ImageView(activity);
        redMask.setImageResource(R.drawable.height_red_mask);
        redMask.setId(R.id.redMask);
        redMask.setVisibility(View.INVISIBLE);

        ImageView controlIconTop = new ImageView(activity);
        controlIconTop.setImageResource(R.drawable.ic_beauty_height_up_newpic);
        controlIconTop.setId(R.id.controlIconTop);
        ImageView controlIconBottom = new ImageView(activity);
        controlIconBottom.setImageResource(R.drawable.ic_beauty_height_down_newpic);

        controlLayout.addView(redMask);
        controlLayout.addView(controlLineTop);
        controlLayout.addView(controlLineBottom);
        controlLayout.addView(controlIconTop);
        controlLayout.addView(controlIconBottom);

        // Top guide line: 2 density pixels tall, stretched from the parent's left to the band's
        // right and centered vertically on the top icon.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, 2 * density);
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToTop = controlIconTop.getId();
        params.rightToRight = redMask.getId();
        params.bottomToBottom = controlIconTop.getId();
        controlLineTop.setLayoutParams(params);

        // The band sits just under the top line; its width and height are set once the image scale
        // is known.
        params = new ConstraintLayout.LayoutParams(-2, -2);
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToTop = controlLineTop.getId();
        params.topMargin = density;
        redMask.setLayoutParams(params);

        // The bottom guide line is centered on the band's bottom edge.
        params = new ConstraintLayout.LayoutParams(0, 2 * density);
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToBottom = redMask.getId();
        params.bottomToBottom = redMask.getId();
        params.rightToRight = redMask.getId();
        controlLineBottom.setLayoutParams(params);

        // The top icon is pinned to the band's right side at the overlay's top; the bottom icon
        // then gets params centered on the band's bottom edge and right side.
        params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.rightToRight = redMask.getId();
        params.leftToRight = redMask.getId();
        params = MathUtils.applyAndCreate(controlIconTop, params, ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        params.topToBottom = redMask.getId();
        params.bottomToBottom = redMask.getId();
        params.rightToRight = redMask.getId();
        params.leftToRight = redMask.getId();
        controlIconBottom.setLayoutParams(params);

        // The half sizes center the icons on the band edges, and the half width also becomes the
        // image's side padding.
        this.iconHalfHeight = controlIconTop.getDrawable().getIntrinsicHeight() / 2;
        this.iconHalfWidth = controlIconTop.getDrawable().getIntrinsicWidth() / 2;

        // Inserted at index 1 in the page's child order.
        pageLayout.addView(controlLayout, 1);
        this.activity.touchEnabled = false;

        // The photo is drawn at row topOffset of a transparent bitmap; backupBitmap keeps a
        // mutable copy of this starting frame.
        workBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), workHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(workBitmap);
        canvas.drawBitmap(sourceBitmap, 0, topOffset, null);
        backupBitmap = workBitmap.copy(Bitmap.Config.ARGB_8888, true);

        this.activity.redoButton.setOnClickListener(this);
        this.activity.undoButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        this.activity.compareButton.setOnTouchListener(new PreviewTouchListener(this));
        ((TextView) this.activity.findViewById(R.id.nameOfTool)).setText(this.activity.getResources().getString(R.string.height));

        // The seek bar starts at zero and reports to the slicer's own listener, so seek changes go
        // to the slicer and not to this class.
        seekBar.setProgress(0.0);
        seekBar.setOnSeekBarChangeListener(seekListener);
        seekbarContainer.setVisibility(View.VISIBLE);

        scaleImage.setImageBitmap(workBitmap);
        scaleImage.setOnTouchInterface(this);
        this.activity.toolsLayout.setVisibility(View.GONE);
        scaleImage.setPadding(iconHalfWidth, 0, iconHalfWidth, 0);

        // fit the drawable inside the padded view and center it
        float drawableWidth = scaleImage.getDrawable().getIntrinsicWidth();
        float drawableHeight = scaleImage.getDrawable().getIntrinsicHeight();
        float viewWidth = scaleImage.getWidth() - scaleImage.getPaddingLeft() - scaleImage.getPaddingRight();
        float viewHeight = scaleImage.getHeight() - scaleImage.getPaddingTop() - scaleImage.getPaddingBottom();
        scaleImage.getImageMatrix().getValues(scaleImage.matrixValues);
        // Values 0 and 4 are the matrix's x and y scale, set to the smaller fit ratio so the whole
        // bitmap fits; a 1000x1100 drawable in a 900x1600 area gives min(0.9, 1.45) = 0.9.
        scaleImage.matrixValues[0] = Math.min(viewWidth / drawableWidth, viewHeight / drawableHeight);
        float[] values = scaleImage.matrixValues;
        values[4] = values[0];
        values[2] = MathUtils.centerInSpan(values[0], drawableWidth, viewWidth, 2.0f);
        values[5] = MathUtils.centerInSpan(values[4], drawableHeight, viewHeight, 2.0f);
        scaleImage.getImageMatrix().setValues(scaleImage.matrixValues);
        scaleImage.invalidate();
        scaleImage.pendingState = null;

        // pan is the view x of bitmap column 0; the band and the slice container start there and
        // span to the view x of the last column.
        float pan = scaleImage.toViewX(0);
        int maskWidth = (int) (scaleImage.toViewX(sourceBitmap.getWidth()) - pan);
        redMask.getLayoutParams().width = maskWidth;
        // The band starts at most 300 view pixels tall; maskHeight and maskTop convert that back
        // to bitmap rows and center the band. For example, at scale 0.5 a 1000-row photo in 1100
        // rows gives a view height of min(300, 500) = 300, so maskHeight is 600 and maskTop is
        // 250.
        int maskViewHeight = Math.min(300, (int) (sourceBitmap.getHeight() * scaleImage.getCalculatedMinScale()));
        redMask.getLayoutParams().height = maskViewHeight;
        handleSize = (int) (iconHalfHeight / scaleImage.getCalculatedMinScale());
        this.maskTop = (int) ((workBitmap.getHeight() - (maskViewHeight / scaleImage.getCalculatedMinScale())) / 2.f);
        this.maskHeight = (int) ((maskViewHeight / scaleImage.getCalculatedMinScale()));

        // Vertical gap above the centered bitmap in the view; a 1600-pixel view showing 1100 rows
        // at 0.5 gives (1600 - 550) / 2 = 525.
        this.baseY = (scaleImage.getHeight() - (workBitmap.getHeight() * scaleImage.getCalculatedMinScale())) / 2.f;

        controlLayout.setTranslationX(pan);
        // Overlay top is the band's top in view y minus half an icon, which puts the top icon's
        // center on the band's top edge; the same formula is reapplied after every band change.
        controlLayout.setTranslationY(baseY + maskTop * scaleImage.getCalculatedMinScale() - iconHalfHeight);

        scaleImage.configureTouch(false, true);

        this.activity.updateButtons();

        pan = scaleImage.toViewX(0);

        // Hands the slicer the band rows, the padding, the minimum band height and the canvas that
        // draws into workBitmap; it shares dirty as its animating flag.
        editState.baseMiddleTop = maskTop;
        editState.baseMiddleBottom = topOffset;
        editState.canvas = canvas;
        editState.sourceBitmap = workBitmap;
        editState.width = sourceBitmap.getWidth();
        editState.baseMiddleHeight = this.maskHeight;
        editState.minHeight = handleSize;
        editState.progress = 0;
        editState.animating = dirty;
        // An invisible column of three slice views placed over the image, matching the image's
        // height and the photo's view width and x position.
        editState.imageContainer = new LinearLayout(this.activity);
        editState.imageContainer.setLayoutParams(new ConstraintLayout.LayoutParams(0, scaleImage.getHeight()));
        editState.imageContainer.setGravity(Gravity.CENTER_VERTICAL);
        editState.imageContainer.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams sliceParams = new LinearLayout.LayoutParams(-1, -2);
        editState.topImageView = new ImageView(this.activity);
        editState.topImageView.setLayoutParams(sliceParams);
        editState.topImageView.setAdjustViewBounds(true);
        editState.middleImageView = new ImageView(this.activity);
        editState.middleImageView.setLayoutParams(sliceParams);
        editState.middleImageView.setAdjustViewBounds(true);
        editState.bottomImageView = new ImageView(this.activity);
        editState.bottomImageView.setLayoutParams(sliceParams);
        editState.bottomImageView.setAdjustViewBounds(true);
        editState.imageContainer.addView(editState.topImageView);
        editState.imageContainer.addView(editState.middleImageView);
        editState.imageContainer.addView(editState.bottomImageView);
        pageLayout.addView(editState.imageContainer, 1);
        editState.imageContainer.setVisibility(View.INVISIBLE);
        editState.imageContainer.setTranslationX(pan);
        editState.imageContainer.getLayoutParams().width = (int) (scaleImage.toViewX(sourceBitmap.getWidth()) - pan);
        // beforeSlice records the starting geometry, and onSlice writes the three slices back into
        // workBitmap.
        editState.callback = new BitmapSlicer.SliceCallback() {
            @Override
            public void beforeSlice() {
                // No middle image means nothing has been sliced yet, so no step is recorded.
                if (editState.middleImageView.getDrawable() == null) {
                    return;
                }
                // A recorded stretch raises maxHistory so exitTool deletes one more file index,
                // and it sets dirty so that the next band press, undo or redo first commits it.
                maxHistory++;
                dirty.set(true);
                snapshots.add(new HeightSnapshot(editState.topOffset, editState.middleHeight, editState.middleTop, topOffset));
            }

            @Override
            public void onSlice(Bitmap topSlice, Bitmap middleSlice, Bitmap bottomSlice, int topHeight, int middleHeight) {
                // Zero progress leaves the bitmap unchanged and only resets the seek bar.
                if (editState.progress != 0) {

                    assert snapshots.get(snapshots.size() - 1).middleHeight == maskTop;

                    HeightSnapshot currentSnapshot = snapshots.get(snapshots.size() - 1);
                    // The mask shrinks by twice the progress; the top band's row, the mask's top and
                    // the offset move down by the progress (a negative progress, from a drag that
                    // makes the photo taller, moves them up and grows the mask).
                    // For example, progress 20 turns a height of 400 into 360 and an offset of 50
                    // into 70.
                    HeightSnapshot newSnapshot = new HeightSnapshot(
                            currentSnapshot.topHeight + editState.progress,
                            currentSnapshot.bottomHeight - editState.progress * 2,
                            currentSnapshot.middleHeight + editState.progress,
                            currentSnapshot.topOffset + editState.progress
                    );
                    // The derived geometry becomes the live band and padding, both for touches and
                    // for the slicer's next pass.
                    snapshots.add(newSnapshot);

                    topOffset = newSnapshot.topHeight;
                    editState.baseMiddleTop = maskTop = newSnapshot.middleHeight;
                    editState.baseMiddleBottom = topOffset;
                    maskHeight = newSnapshot.bottomHeight;
                    editState.baseMiddleHeight = maskHeight;

                    // The canvas draws into workBitmap, so clearing it wipes the old frame before
                    // the slices are laid out; with padding 70, band top 320 and band height 360,
                    // the top slice lands at 70, the middle at 320 and the bottom at 680.
                    canvas.drawColor(0, PorterDuff.Mode.CLEAR);

                    // The top slice is drawn only when the new offset is positive, and the bottom
                    // slice only when it is more than 2 rows tall; each drawn slice is recycled.
                    if (topSlice != null && newSnapshot.topOffset > 0) {
                        canvas.drawBitmap(topSlice, 0, newSnapshot.topHeight, null);
                        topSlice.recycle();
                    }
                    if (middleSlice != null) {
                        canvas.drawBitmap(middleSlice, 0, newSnapshot.middleHeight, null);
                        middleSlice.recycle();
                    }
                    if (bottomSlice != null && bottomSlice.getHeight() > 2) {
                        canvas.drawBitmap(bottomSlice, 0, newSnapshot.middleHeight + newSnapshot.bottomHeight, null);
                        bottomSlice.recycle();
                    }

                    scaleImage.invalidate();

                    // Progress and the seek bar go back to zero because the stretch is now drawn
                    // into workBitmap, so later progress starts from the new geometry.
                    editState.progress = 0;

                    seekBar.setProgress(0.0);

                    // The overlay and the band follow the new band top and height.
                    controlLayout.setTranslationY(baseY + newSnapshot.middleHeight * scaleImage.getCalculatedMinScale() - iconHalfHeight);
                    redMask.getLayoutParams().height = (int) (newSnapshot.bottomHeight * scaleImage.getCalculatedMinScale());
                    redMask.requestLayout();
                } else {
                    seekBar.setProgress(0.0);
                }
            }
        };
    }

    /**
     * Handles touches in work-bitmap rows; which selects press, move or release, and only y is
     * used.
     */
    @Override
    public void onSlimTouch(int which, float x, float y, float z) {
        // which: 0 = press, 1 = move, 2 = release
        switch (which) {
            case 0:
                this.dragging = true;
                seekBar.setEnabled(false);

                // A press within one handle size of the band shows the band and commits any
                // pending stretch; a band spanning rows 250 to 850 with handleSize 20 accepts y
                // from 230 to 870.
                if (y >= maskTop - handleSize
                        && y <= maskTop + maskHeight + handleSize) {
                    redMask.setVisibility(View.VISIBLE);
                    bottomUtils.setVisibility(View.INVISIBLE);
                    pushHistory();
                }

                // dragMode: 0 = top edge, 1 = whole mask, 2 = bottom edge, -1 = outside
                if (y >= maskTop - (handleSize * 2.5f)
                        && y <= maskTop + (handleSize * 2.5f)) {
                    // Edges grab within 2.5 handle sizes. With maskTop 250, maskHeight 600 and
                    // handleSize 20, the top edge is 200 to 300, the body lies strictly between
                    // 300 and 800, and the bottom edge is 800 to 900; y = 300 counts as the top
                    // edge.
                    dragMode = 0;
                } else if (y > maskTop + handleSize * 2.5f
                        && y < maskTop + maskHeight - (handleSize * 2.5f)) {
                    dragMode = 1;
                } else if (y >= maskTop + maskHeight - (handleSize * 2.5f)
                        && y <= maskTop + maskHeight + (handleSize * 2.5f)) {
                    dragMode = 2;
                } else {
                    dragMode = -1;
                }
                // Stored so that the first move measures from the press point.
                lastY = y;
                return;

            case 1:
                // Moves are ignored unless a press started a drag.
                if (dragging) {
                    switch (dragMode) {
                        case 0:
                            // A finger moving down on the top edge shrinks the band from the top
                            // while its bottom stays put.
                            if (lastY - y < 0) {
                                // The band may not drop below two handle sizes; at that limit the
                                // drag turns into a bottom-edge drag. A 600-row band at 250 with a
                                // move from 260 to 270 gives height 590 and maskTop 260.
                                if ((maskHeight + lastY - y) >= (handleSize * 2)) {
                                    int preHeight = maskHeight;
                                    maskHeight = (int) (maskHeight + lastY - y);
                                    maskTop = preHeight - maskHeight + maskTop;
                                    redMask.getLayoutParams().height = (int) (maskHeight * scaleImage.getCalculatedMinScale());
                                    controlLayout.setTranslationY(baseY + maskTop * scaleImage.getCalculatedMinScale() - iconHalfHeight);
                                } else {
                                    dragMode = 2;
                                }
                            } else {
                                // Moving up grows the band from the top, capped so its top stops
                                // at row topOffset; maskTop 60, topOffset 50 and height 400 with a
                                // 20-row move give height 410 and maskTop 50.
                                int preHeight = maskHeight;
                                int height = (int) (maskHeight + lastY - y);
                                height = Math.min(maskHeight + maskTop - topOffset, height);
                                maskTop = maskTop - (height - preHeight);
                                maskHeight = height;
                                redMask.getLayoutParams().height = (int) (maskHeight * scaleImage.getCalculatedMinScale());
                                controlLayout.setTranslationY(baseY + maskTop * scaleImage.getCalculatedMinScale() - iconHalfHeight);
                            }
                            redMask.requestLayout();
                            break;
                        // The whole band follows the finger, clamped between the top padding and
                        // the bottom padding.
                        case 1:
                            if (lastY - y > 0) {
                                maskTop = (int) Math.max(topOffset, maskTop + y - lastY);
                            } else {
                                // With 1100 rows, topOffset 50 and height 600, the band's top
                                // stops at row 450.
                                maskTop = (int) Math.min(workBitmap.getHeight() - topOffset - maskHeight, maskTop + y - lastY);
                            }
                            controlLayout.setTranslationY(baseY + maskTop * scaleImage.getCalculatedMinScale() - iconHalfHeight);
                            break;
                        case 2:
                            // Moving up shrinks the band from the bottom down to two handle sizes,
                            // and then the drag switches to a top-edge drag.
                            if (lastY - y > 0) {
                                if ((maskHeight - lastY + y) >= (handleSize * 2)) {
                                    maskHeight = (int) (maskHeight - (lastY - y));
                                    redMask.getLayoutParams().height = (int) (maskHeight * scaleImage.getCalculatedMinScale());
                                } else {
                                    dragMode = 0;
                                }
                            } else {
                                // Moving down grows the band until its bottom reaches row height
                                // minus topOffset.
                                maskHeight = Math.min(workBitmap.getHeight() - topOffset - maskTop, (int) (maskHeight + y - lastY));
                                redMask.getLayoutParams().height = (int) (maskHeight * scaleImage.getCalculatedMinScale());
                            }
                            redMask.requestLayout();
                            break;
                    }
                    // lastY updates after every handled move, so each step applies only the new
                    // delta.
                    lastY = y;
                }
                return;

            // Release restores the seek bar and the bottom tools and hides the band; the geometry
            // stays as dragged.
            case 2:
                this.dragging = false;
                seekBar.setEnabled(true);
                redMask.setVisibility(View.INVISIBLE);
                bottomUtils.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onToolFinished(boolean done) {
        Objects.requireNonNull(activity);
        exitTool(done);
    }

    /**
     * Tears the tool down: deletes every history file index up to maxHistory, frees bitmaps,
     * removes both overlays, and gives the image, buttons, seek bar and touch back to the activity
     * before notifying it.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void exitTool(boolean save) {
        for (int i = 0; i <= maxHistory; i++)
            activity.deleteFile(MathUtils.newFileName("tool_", i, ".png").toString());
        historyTop = -1;
        if (save) {
            activity.updateButtons();
        } else {
            activity.updateButtons();
            activity.updateButtons();
        }

        workBitmap.recycle();
        backupBitmap.recycle();

        // animating is the same flag as dirty, so the slicer's bitmaps are recycled here only when
        // a stretch was never committed; otherwise pushHistory has already recycled them.
        if (editState.animating.get()) {
            if (editState.topBitmap != null)
                editState.topBitmap.recycle();
            editState.middleBitmap.recycle();
            editState.scaledMiddle.recycle();
            if (editState.bottomBitmap != null)
                editState.bottomBitmap.recycle();
        }
        editState.imageContainer.removeAllViews();
        pageLayout.removeView(editState.imageContainer);

        snapshots.clear();

        controlLayout.removeAllViews();
        pageLayout.removeView(controlLayout);

        backupBitmap.recycle();

        scaleImage.setPadding(0, 0, 0, 0);
        scaleImage.resetZoom();
        seekbarContainer.setVisibility(View.GONE);

        this.activity.redoButton.setOnClickListener(activity);
        this.activity.undoButton.setOnClickListener(activity);
        scaleImage.configureTouch(true, false);

        seekBar.setOnSeekBarChangeListener(null);
        cancelButton.setOnClickListener(null);
        scaleImage.setOnTouchInterface(null);
        doneButton.setOnClickListener(null);

        activity.compareButton.setOnTouchListener(activity);
        // The image goes back to sourceBitmap, which applyChanges replaces with the cropped
        // result.
        scaleImage.setImageBitmap(sourceBitmap);
        activity.toolsLayout.setVisibility(View.VISIBLE);

        activity.onToolClosed();
    }

    /**
     * Crops topOffset rows from both ends of workBitmap into a new bitmap for the activity; 1100
     * rows with topOffset 70 give rows 70 to 1029, 960 in all. The old activity bitmap is recycled
     * before the swap.
     */
    public final void applyChanges() {

        Bitmap finalBitmap = Bitmap.createBitmap(this.workBitmap,
                0,
                this.topOffset,
                this.sourceBitmap.getWidth(),
                this.workBitmap.getHeight() - 2 * this.topOffset);

        this.activity.currentBitmap.recycle();
        this.activity.currentBitmap = finalBitmap;
        this.sourceBitmap = finalBitmap;
        this.activity.onBitmapUpdated();

    }

    /**
     * Commits a pending stretch as a history step, and does nothing unless dirty is set.
     */
    public final void pushHistory() {
        if (!dirty.get())
            return;
        dirty.set(false);
        seekBar.setProgress(0.0);
        editState.progress = 0;
        // historyTop is raised first so it names the new step's file index; any redo steps from
        // there up to maxHistory lose their files and their snapshots.
        for (int i = ++historyTop; i <= maxHistory; i++) {
            activity.deleteFile(MathUtils.newFileName("tool_", i, ".png").toString());
            snapshots.remove(snapshots.size() - 1);
        }
        maxHistory = historyPos = historyTop;

        snapshots.add(new HeightSnapshot(editState.topOffset, editState.middleHeight, editState.middleTop, topOffset));

        // The band is saved as tool_ plus historyTop plus .png on its own thread, from a copy,
        // because the slicer's bitmaps are recycled right after.
        saveThread = new Thread(new SaveBitmapRunnable(this,
                MathUtils.appendAndBuild(
                        new StringBuilder().append("tool_"),
                        historyTop,
                        ".png"),
                editState.middleBitmap.copy(Bitmap.Config.ARGB_8888, true)));
        saveThread.start();

        if (editState.topBitmap != null)
            editState.topBitmap.recycle();
        editState.middleBitmap.recycle();
        if (editState.bottomBitmap != null)
            editState.bottomBitmap.recycle();
        editState.scaledMiddle.recycle();
    }

    /**
     * Blocks until the last save finishes so that undo reads a complete file; if interrupted, it
     * restores the thread's interrupt flag.
     */
    private void awaitSave() {
        if (saveThread == null)
            return;
        try {
            saveThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Geometry of one step. The constructor takes topHeight, bottomHeight, middleHeight,
     * topOffset, in an order unlike the fields; as used, topHeight is the padding row,
     * middleHeight the band's top and bottomHeight the band's height.
     */
    public class HeightSnapshot {

        public int topHeight;
        public int topOffset;
        public int bottomHeight;
        public int middleHeight;

        public HeightSnapshot(int topHeight, int bottomHeight, int middleHeight, int topOffset) {
            this.topHeight = topHeight;
            this.topOffset = topOffset;
            this.bottomHeight = bottomHeight;
            this.middleHeight = middleHeight;
        }

    }

    /**
     * Undo completion: on success it rebuilds workBitmap from the snapshot at historyPos with the
     * loaded band in the middle, then moves historyPos and historyTop to target; on a null bitmap
     * historyPos falls back to saved.
     */
    @Override
    public void onBitmapReady(Bitmap bitmap, int saved, int target) {
        if (bitmap != null) {
            HeightSnapshot snapshot = snapshots.get(historyPos);

            // Both outer bands are cut from workBitmap before the canvas clears it, since the
            // canvas draws into that same bitmap.
            Bitmap top = snapshot.middleHeight > snapshot.topHeight ? Bitmap.createBitmap(workBitmap,
                    0,
                    snapshot.topOffset,
                    sourceBitmap.getWidth(),
                    snapshot.middleHeight - snapshot.topHeight
            ) : null;
            // A bottom band exists only when rows remain after the band and the padding.
            Bitmap bottom = workBitmap.getHeight() - snapshot.middleHeight - snapshot.bottomHeight - snapshot.topHeight > 0 ? Bitmap.createBitmap(workBitmap,
                    0,
                    snapshot.bottomHeight + snapshot.middleHeight - (snapshot.topOffset - snapshot.topHeight),
                    sourceBitmap.getWidth(),
                    workBitmap.getHeight() - snapshot.middleHeight - snapshot.bottomHeight - snapshot.topHeight
            ) : null;

            // The restored geometry feeds both touches and the slicer.
            maskHeight = snapshot.bottomHeight;
            topOffset = snapshot.topHeight;
            maskTop = snapshot.middleHeight;
            editState.baseMiddleHeight = maskHeight;
            editState.baseMiddleBottom = topOffset;
            editState.baseMiddleTop = maskTop;

            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            if (top != null) {
                canvas.drawBitmap(top, 0, snapshot.topHeight, null);
                top.recycle();
            }
            canvas.drawBitmap(bitmap, 0, snapshot.middleHeight, null);
            bitmap.recycle();
            if (bottom != null) {
                canvas.drawBitmap(bottom, 0, snapshot.middleHeight + snapshot.bottomHeight, null);
                bottom.recycle();
            }
            scaleImage.invalidate();

            historyPos = historyTop = target;

            controlLayout.setTranslationY(baseY + maskTop * scaleImage.getCalculatedMinScale() - iconHalfHeight);
            redMask.getLayoutParams().height = (int) (maskHeight * scaleImage.getCalculatedMinScale());
            redMask.requestLayout();
        } else {
            historyPos = saved;
        }
    }

    /**
     * Routes the tool's done, cancel, undo and redo buttons.
     */
    @Override
    public void onClick(View view) {
        int vi = view.getId();
        if (vi == R.id.mDoneButton) {
            Objects.requireNonNull(activity);
            applyChanges();
            return;
        } else if (vi == R.id.mCancelButton) {
            Objects.requireNonNull(activity);
            exitTool(false);
            return;
        } else if (vi != R.id.mRedoButton) {
            if (vi != R.id.mUndoButton) {
                return;
            }
            // Undo first commits any pending stretch and waits for its file; then, if the view is
            // at the newest committed step, it steps back one and loads the saved band of the step
            // being left.
            pushHistory();
            awaitSave();
            if (historyPos == historyTop && historyPos > 0) {
                historyPos--;
                MatrixUtil.loadBitmapAsync(historyPos + 1, historyPos, MathUtils.createBuilder("tool_").append(historyPos + 1).append(".png").toString(), this, activity);
                activity.updateButtons();
                activity.updateButtons();
            }
        } else if (this.historyPos == this.historyTop && this.historyPos < this.maxHistory) {
            activity.updateButtons();
            activity.updateButtons();
            // With nothing pending, the next step is rebuilt by rescaling the current band from
            // the snapshot at historyTop; if a stretch is pending, it is committed instead.
            if (!this.dirty.get()) {

                HeightSnapshot snapshot = snapshots.get(historyTop);

                Bitmap top = snapshot.middleHeight > snapshot.topHeight ? Bitmap.createBitmap(workBitmap,
                        0,
                        snapshot.topHeight,
                        sourceBitmap.getWidth(),
                        snapshot.middleHeight - snapshot.topHeight
                ) : null;
                Bitmap middle = Bitmap.createBitmap(workBitmap, 0, snapshot.middleHeight, sourceBitmap.getWidth(), snapshot.bottomHeight);
                Bitmap bottom = workBitmap.getHeight() - snapshot.middleHeight - snapshot.bottomHeight - snapshot.topHeight > 0 ? Bitmap.createBitmap(workBitmap,
                        0,
                        snapshot.middleHeight + snapshot.bottomHeight,
                        sourceBitmap.getWidth(),
                        workBitmap.getHeight() - snapshot.middleHeight - snapshot.bottomHeight - snapshot.topHeight
                ) : null;

                // d = snapshot.topOffset - snapshot.topHeight moves the padding and the band's top
                // down by d and shrinks the band by 2d; topHeight 50, topOffset 70, middleHeight
                // 300 and bottomHeight 400 give a 360-row band at row 320, the top band at 70 and
                // the bottom band at 680.
                Bitmap center = Bitmap.createScaledBitmap(middle, sourceBitmap.getWidth(), snapshot.bottomHeight - 2 * (snapshot.topOffset - snapshot.topHeight), true);
                middle.recycle();

                topOffset = snapshot.topOffset;
                editState.baseMiddleBottom = topOffset;
                maskTop = snapshot.middleHeight + (topOffset - snapshot.topHeight);
                maskHeight = snapshot.bottomHeight - 2 * (topOffset - snapshot.topHeight);
                editState.baseMiddleHeight = maskHeight;
                editState.baseMiddleTop = maskTop;

                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                if (top != null) {
                    canvas.drawBitmap(top, 0, snapshot.topOffset, null);
                    top.recycle();
                }
                canvas.drawBitmap(center, 0, maskTop, null);
                center.recycle();
                if (bottom != null) {
                    canvas.drawBitmap(bottom, 0, maskTop + maskHeight, null);
                    bottom.recycle();
                }
                scaleImage.invalidate();

                // Position and top advance together, so redo can repeat until maxHistory.
                ++historyTop;
                historyPos++;

                controlLayout.setTranslationY(baseY + maskTop * scaleImage.getCalculatedMinScale() - iconHalfHeight);
                redMask.getLayoutParams().height = (int) (maskHeight * scaleImage.getCalculatedMinScale());
                redMask.requestLayout();
            } else {
                pushHistory();
            }
        }
    }
}
