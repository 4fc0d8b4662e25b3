/*
 * Drives a mesh-warp editing session on an image view. The constructor builds a draggable,
 * resizable frame of handle icons over the image, points a MeshWarper at a mutable copy of the
 * source bitmap, and takes over the activity's undo, redo, compare, cancel and done controls.
 * commitStep turns each finished warp into a step: its mesh goes into steps and a file named
 * tool_N.png is written on a background thread. Undo and redo load those files through MatrixUtil
 * and finish in onBitmapReady, which redraws into resultBitmap. release deletes the files and
 * hands the controls back to the activity.
 */
package app.blur.eraser;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.editor.callback.BitmapReadyListener;
import app.velnevia.warp.MeshWarper;
import app.ads2.MatrixUtil;
import app.util.MathUtils;
import e.m.a.slim.SeekListener;

import com.lorlalin.paste.photo.app.check.properties.VelneViaActivity;
import com.bramerel.editor.velnevia.ScaleImage;
import com.bramerel.editor.velnevia.StartPointSeekBar;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class VelneViaController implements VelneViaActivity.ToolListener, View.OnClickListener, View.OnTouchListener, ScaleImage.OnScaleAndMoveInterface, BitmapReadyListener {

    /**
     * Entry k-1 of steps belongs to step k: commitStep appends it right after raising currentStep
     * to k, so step 1 sits at index 0; redo warps tool_k.png with this mesh, undo uses only its
     * offsets.
     */
    public class MeshSnapshot {
        public final float[] mesh;
        public final float offsetX, offsetY;
        public final int meshWidth, meshHeight;

        public MeshSnapshot(float[] mesh, float offsetX, float offsetY, int meshWidth, int meshHeight) {
            this.mesh = mesh;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.meshWidth = meshWidth;
            this.meshHeight = meshHeight;
        }
    }

    public VelneViaActivity activity;

    public ConstraintLayout bottomUtils, pageLayout, slimLayout;
    public FrameLayout doneButton, cancelButton;
    public StartPointSeekBar seekBar;
    public RelativeLayout seekBarLayout;
    public ScaleImage scaleImage;
    public Bitmap sourceBitmap, resultBitmap;
    public Canvas canvas;
    public MeshWarper engine;

    public ImageView topImage, bottomImage, leftImage, rightImage, centerImage;

    /**
     * Minimum frame size, four handle icons per side, also used as the frame's starting size.
     */
    public int minWidth, minHeight;
    /**
     * Read once in the constructor; every bound in onTouch uses them, and nothing updates them if
     * the view later changes size.
     */
    public int imageWidth, imageHeight;
    /**
     * Captured at ACTION_DOWN; each MOVE works from these and the total raw offset, not the
     * previous event, so rounding does not build up.
     */
    public float startWidth, startHeight;
    public float startTouchX, startTouchY;
    public float startTranslationX, startTranslationY;

    public final List<MeshSnapshot> steps = new ArrayList<>();
    /**
     * currentStep is the step resultBitmap shows; cursor moves at once on undo or redo and catches
     * up in onBitmapReady, so cursor != currentStep means a load is pending; maxStep is the
     * highest step kept for redo. All start at 0, the unedited image.
     */
    public int currentStep, cursor, maxStep;
    /**
     * commitStep and onSeekEnd read true as a warp that is not yet stored as a step.
     */
    public final AtomicBoolean changed = new AtomicBoolean(false);
    /**
     * Last save thread started by commitStep; undo joins it.
     */
    private Thread saveThread;

    public VelneViaController(Bitmap source, VelneViaActivity activity, ScaleImage imageView) {
        sourceBitmap = source;
        this.activity = activity;
        scaleImage = imageView;

        engine = new MeshWarper();
        // Hides the selection frame while the seek bar is dragged
        engine.listener = new SeekListener() {
            @Override
            public void onSeekStart(StartPointSeekBar bar) {
                // slimLayout and seekBar are assigned further down, so these callbacks rely on the
                // seek bar being wired to the engine only at the end of this constructor.
                slimLayout.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onSeekEnd(StartPointSeekBar bar) {
                if (!changed.get()) {
                    seekBar.setProgress(0);
                }
                slimLayout.setVisibility(View.VISIBLE);
            }
        };

        bottomUtils = activity.findViewById(R.id.mBottomUtils);
        cancelButton = activity.findViewById(R.id.mCancelButton);
        doneButton = activity.findViewById(R.id.mDoneButton);
        pageLayout = activity.findViewById(R.id.page);
        seekBarLayout = activity.findViewById(R.id.seekbarWithTwoIcon);
        seekBar = activity.findViewById(R.id.SWTI_seekbar);

        ((ImageView) activity.findViewById(R.id.SWTI_1)).setImageResource(R.drawable.ic_beauty_in3_newpic);
        ((ImageView) activity.findViewById(R.id.SWTI_2)).setImageResource(R.drawable.ic_beauty_out3_newpic);

        activity.resultApplied = false;

        slimLayout = new ConstraintLayout(activity);
        topImage = new ImageView(activity);
        topImage.setId(R.id.mTopImage);
        topImage.setImageResource(R.drawable.ic_beauty_height_up_newpic);
        bottomImage = new ImageView(activity);
        bottomImage.setId(R.id.mBottomImage);
        bottomImage.setImageResource(R.drawable.ic_beauty_height_down_newpic);
        leftImage = new ImageView(activity);
        leftImage.setId(R.id.mLeftImage);
        leftImage.setImageResource(R.drawable.ic_beauty_waist_left_newpic);
        rightImage = new ImageView(activity);
        rightImage.setId(R.id.mRightImage);
        rightImage.setImageResource(R.drawable.ic_beauty_waist_right_newpic);
        centerImage = new ImageView(activity);
        centerImage.setId(R.id.mCenterImage);

        FrameLayout verticalLine = new FrameLayout(activity);
        verticalLine.setId(R.id.centerLine);
        verticalLine.setBackgroundResource(R.drawable.transform_line_center);

        FrameLayout horizontalLine = new FrameLayout(activity);
        horizontalLine.setBackgroundResource(R.drawable.hips_transform_line);

        FrameLayout leftLine = new FrameLayout(activity);
        leftLine.setId(R.id.lineLeft);
        leftLine.setBackgroundResource(R.drawable.hips_transform_left_line);

        FrameLayout rightLine = new FrameLayout(activity);
        rightLine.setId(R.id.lineRight);
        rightLine.setBackgroundResource(R.drawable.hips_transform_right_line);

        // E.g. a 48 px handle icon gives a 192 px minimum.
        minHeight = topImage.getDrawable().getIntrinsicHeight() * 4;
        minWidth = leftImage.getDrawable().getIntrinsicWidth() * 4;

        float scale = 2.5f;
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(Math.round(minHeight / scale), Math.round(minWidth / scale));
        // 0 is ConstraintLayout's PARENT_ID, so these constraints pin to the frame's own edges.
        layoutParams.leftToLeft = 0;
        layoutParams.rightToRight = 0;
        layoutParams.topToTop = 0;
        layoutParams.bottomToBottom = 0;

        // Each applyAndCreate call gets one view and the params filled just above it, and returns
        // the params that the following lines fill for the next view.
        layoutParams = MathUtils.applyAndCreate(centerImage, layoutParams, ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftToLeft = 0;
        layoutParams.rightToRight = 0;
        layoutParams.topToTop = 0;

        layoutParams = MathUtils.applyAndCreate(topImage, layoutParams, ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftToLeft = 0;
        layoutParams.rightToRight = 0;
        layoutParams.bottomToBottom = 0;

        layoutParams = MathUtils.applyAndCreate(bottomImage, layoutParams, ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topToTop = 0;
        layoutParams.bottomToBottom = 0;

        layoutParams = MathUtils.applyAndCreate(leftImage, layoutParams, ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.rightToRight = 0;
        layoutParams.topToTop = 0;
        layoutParams.bottomToBottom = 0;

        layoutParams = MathUtils.applyAndCreate(rightImage, layoutParams, ConstraintLayout.LayoutParams.WRAP_CONTENT, 0);
        layoutParams.leftToLeft = 0;
        layoutParams.rightToRight = 0;
        layoutParams.topToTop = 0;
        layoutParams.bottomToBottom = 0;
        // E.g. a 192 px minHeight insets the centre line's ends by 24 px.
        layoutParams.bottomMargin = layoutParams.topMargin = minHeight / 8;

        verticalLine.setLayoutParams(layoutParams);

        // A size of 0 means match constraints, so both side lines take the centre line's height by
        // tying top and bottom to its id.
        ConstraintLayout.LayoutParams leftLineParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, 0);
        leftLineParams.topToTop = verticalLine.getId();
        leftLineParams.bottomToBottom = verticalLine.getId();
        leftLine.setLayoutParams(leftLineParams);

        ConstraintLayout.LayoutParams rightLineParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, 0);
        rightLineParams.topToTop = verticalLine.getId();
        rightLineParams.bottomToBottom = verticalLine.getId();
        rightLineParams.rightToRight = 0;
        rightLine.setLayoutParams(rightLineParams);

        // Width 0 with left and right on the parent stretches this line across the whole frame,
        // centred vertically.
        ConstraintLayout.LayoutParams horizontalLayoutParams = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        horizontalLayoutParams.topToTop = 0;
        horizontalLayoutParams.bottomToBottom = 0;
        horizontalLayoutParams.leftToLeft = 0;
        horizontalLayoutParams.rightToRight = 0;
        horizontalLine.setLayoutParams(horizontalLayoutParams);

        // Children draw in add order and later ones get touches first, so the handles go on after
        // the lines.
        slimLayout.addView(leftLine);
        slimLayout.addView(rightLine);
        slimLayout.addView(verticalLine);
        slimLayout.addView(horizontalLine);
        slimLayout.addView(topImage);
        slimLayout.addView(rightImage);
        slimLayout.addView(bottomImage);
        slimLayout.addView(leftImage);
        slimLayout.addView(centerImage);

        ConstraintLayout.LayoutParams slimLayoutParams = new ConstraintLayout.LayoutParams(minWidth, minHeight);
        slimLayout.setLayoutParams(slimLayoutParams);

        // Index 1 places the frame above the child at index 0 in drawing order.
        pageLayout.addView(slimLayout, 1);

        // getWidth and getHeight are 0 until the view is laid out; then every bound in onTouch
        // rejects the drag.
        imageWidth = imageView.getWidth();
        imageHeight = imageView.getHeight();

        // Centres the frame: a 1080 x 1200 image and a 192 px frame give translations 444 and 504.
        slimLayout.setTranslationX((imageWidth - slimLayoutParams.width) / 2f);
        slimLayout.setTranslationY((imageHeight - slimLayoutParams.height) / 2f);

        topImage.setOnTouchListener(this);
        bottomImage.setOnTouchListener(this);
        leftImage.setOnTouchListener(this);
        rightImage.setOnTouchListener(this);
        centerImage.setOnTouchListener(this);

        // Mutable ARGB_8888 copy that all warps paint into through canvas; sourceBitmap stays
        // unchanged for compare and for cancel.
        resultBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(resultBitmap);

        // The engine shares this canvas, bitmap and the changed flag, so whatever it sets in
        // running is what commitStep and onSeekEnd read.
        engine.canvas = canvas;
        engine.layout = slimLayout;
        engine.imageView = imageView;
        engine.source = resultBitmap;
        engine.running = changed;

        activity.redoButton.setOnClickListener(this);
        activity.undoButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        activity.compareButton.setOnTouchListener(new TouchPreviewListener(this));

        ((TextView) activity.findViewById(R.id.nameOfTool))
                .setText(activity.getResources().getString(R.string.hips));

        seekBar.setProgress(0);
        seekBar.setOnSeekBarChangeListener(engine.seekListener);
        seekBarLayout.setVisibility(View.VISIBLE);

        this.scaleImage.setImageBitmap(resultBitmap);
        this.scaleImage.setOnScaleAndMoveInterface(this);

        this.activity.toolsLayout.setVisibility(View.GONE);
        this.activity.updateButtons();
    }

    @Override
    public void onScaleAndMove(float viewWidth, float viewHeight, float imageWidth, float imageHeight) {
        // Stores any pending warp as a step before the image is zoomed or moved; the size
        // arguments are unused.
        commitStep();
    }

    @Override
    public void onToolFinished(boolean saved) {
        release(saved);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void release(boolean saved) {
        // Deletes every step file up to maxStep, including redo steps beyond currentStep.
        for (int i = 0; i <= maxStep; i++) {
            activity.deleteFile("tool_" + i + ".png");
        }

        currentStep = -1;
        if (engine.srcBitmap != null && !engine.srcBitmap.isRecycled()) {
            engine.srcBitmap.recycle();
        }

        if (saved) {
            activity.updateButtons();
        } else {
            activity.updateButtons();
            activity.updateButtons();
        }

        resultBitmap.recycle();
        slimLayout.removeAllViews();
        pageLayout.removeView(slimLayout);
        steps.clear();

        topImage.setOnTouchListener(null);
        bottomImage.setOnTouchListener(null);
        leftImage.setOnTouchListener(null);
        rightImage.setOnTouchListener(null);
        centerImage.setOnTouchListener(null);

        seekBarLayout.setVisibility(View.GONE);

        // Undoes the constructor's takeover, giving undo, redo and compare back to the activity.
        activity.redoButton.setOnClickListener(activity);
        activity.undoButton.setOnClickListener(activity);
        seekBar.setOnSeekBarChangeListener(null);
        scaleImage.setOnScaleAndMoveInterface(null);

        cancelButton.setOnClickListener(null);
        doneButton.setOnClickListener(null);
        activity.compareButton.setOnTouchListener(activity);

        scaleImage.setImageBitmap(sourceBitmap);

        activity.toolsLayout.setVisibility(View.VISIBLE);
        activity.onToolClosed();
    }

    // Stores the pending warp as a new history step, dropping any redo steps, and saves it in the background
    public final void commitStep() {
        // Does nothing unless a warp is pending; a pending warp with the bar at zero only clears
        // the flag and adds no step.
        if (changed.get()) {
            changed.set(false);
            if (seekBar.getProgress() != 0) {
                currentStep++;
                // Drops redo steps: with currentStep 1 and maxStep 3 the new step is 2, tool_2 and
                // tool_3 are deleted and the last two meshes removed, leaving one entry before the
                // new one lands at index 1.
                for (int i = currentStep; i <= maxStep; i++) {
                    activity.deleteFile("tool_" + i + ".png");
                    steps.remove(steps.size() - 1);
                }
                cursor = maxStep = currentStep;

                // clone copies the warp points, so later engine edits cannot alter the stored
                // mesh.
                steps.add(new MeshSnapshot(engine.warpPoints.clone(), engine.offsetX, engine.offsetY, engine.gridCols, engine.gridRows));

                seekBar.setProgress(0);

                String fileName = MathUtils.appendAndBuild(new StringBuilder().append("tool_"), currentStep, ".png");
                // Created on the calling thread, so it is bound to that thread's Looper; the save
                // task gets it with this step's file name.
                Handler handler = new Handler();
                saveThread = new Thread(new BitmapSaveTask(this, fileName, handler));
                saveThread.start();
            }
        }
    }

    // Redo warps the loaded bitmap with the stored mesh; undo draws it back unchanged
    @Override
    public void onBitmapReady(Bitmap bitmap, int oldStep, int newStep) {
        // A failed load puts cursor back to oldStep, which makes undo and redo usable again since
        // both need cursor equal to currentStep.
        if (bitmap == null) {
            cursor = oldStep;
        } else {
            // Redo, only while it still moves forward: oldStep 1, newStep 2, currentStep 1 warps
            // tool_2.png with steps.get(1), the mesh stored for step 2.
            if (newStep > oldStep && currentStep < newStep) {
                // Warping into a blank bitmap of the loaded size means only that region is drawn
                // onto resultBitmap, at the step's stored offset.
                Bitmap tempBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas tempCanvas = new Canvas(tempBitmap);
                MeshSnapshot snapshot = steps.get(newStep - 1);

                tempCanvas.drawBitmapMesh(bitmap, snapshot.meshWidth, snapshot.meshHeight, snapshot.mesh, 0, null, 0, null);
                canvas.drawBitmap(tempBitmap, snapshot.offsetX, snapshot.offsetY, null);
                tempBitmap.recycle();

                currentStep = newStep;
                cursor = newStep;
            } else if (newStep < oldStep && newStep < currentStep) {
                // Undo: oldStep 3, newStep 2 draws tool_3.png back unwarped at steps.get(2), the
                // offset of step 3, the same entry redo reaches as newStep - 1.
                canvas.drawBitmap(bitmap, steps.get(newStep).offsetX, steps.get(newStep).offsetY, null);
                currentStep = newStep;
                cursor = newStep;
            }

            // The loaded bitmap is recycled in every non-null case, even one matching neither
            // branch.
            scaleImage.invalidate();
            bitmap.recycle();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mCancelButton:
                release(false);
                break;
            case R.id.mDoneButton:
                activity.applyResult(resultBitmap);
                break;
            case R.id.mUndoButton:
                // Turns a pending warp into a step first, so undo steps back from it rather than
                // losing it.
                commitStep();
                // The step file loaded below may be the one just written, so its save ends first.
                if (saveThread != null) {
                    try {
                        saveThread.join();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                // Needs no pending load and a step above 0: currentStep 3 moves cursor to 2 and
                // loads tool_3.png as oldStep 3, newStep 2.
                if (cursor == currentStep && cursor > 0) {
                    activity.updateButtons();
                    activity.updateButtons();
                    cursor--;
                    MatrixUtil.loadBitmapAsync(cursor + 1, cursor, MathUtils.createBuilder("tool_").append(cursor + 1).append(".png").toString(), this, activity);
                }
                break;
            case R.id.mRedoButton:
                if (cursor == currentStep && cursor < maxStep) {
                    activity.updateButtons();
                    activity.updateButtons();
                    // With a pending warp redo commits it instead; if the bar is off zero that
                    // commit drops every redo step.
                    if (!changed.get()) {
                        // Cursor 1 with maxStep 2 becomes 2 and loads tool_2.png as oldStep 1,
                        // newStep 2.
                        cursor++;
                        MatrixUtil.loadBitmapAsync(cursor - 1, cursor, MathUtils.appendAndBuild(MathUtils.createBuilder("tool_"), cursor, ".png"), this, activity);
                    } else {
                        commitStep();
                    }
                }
                break;
        }
    }

    // The side handles resize the selection frame within the image; the center handle moves it
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // DOWN records the frame's start state, hides the bottom bar, disables the seek bar for
        // the drag and stores any pending warp before the frame changes.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startTouchX = event.getRawX();
            startTouchY = event.getRawY();
            startTranslationX = slimLayout.getTranslationX();
            startTranslationY = slimLayout.getTranslationY();
            startWidth = slimLayout.getWidth();
            startHeight = slimLayout.getHeight();
            bottomUtils.setVisibility(View.GONE);
            seekBar.setEnabled(false);
            commitStep();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            switch (view.getId()) {
                case R.id.mBottomImage: {
                    // Height stays at least minHeight with the bottom inside the image: a top of
                    // 500 in a 1200 px image allows at most 700.
                    int newHeight = (int) (startHeight + event.getRawY() - startTouchY);
                    if (newHeight >= minHeight && newHeight <= imageHeight - startTranslationY) {
                        slimLayout.getLayoutParams().height = newHeight;
                        slimLayout.requestLayout();
                    }
                    break;
                }
                case R.id.mCenterImage: {
                    float newTranslationX = startTranslationX + event.getRawX() - startTouchX;
                    float newTranslationY = startTranslationY + event.getRawY() - startTouchY;
                    // Each axis is checked on its own, so a drag past one edge still moves along
                    // the other; a rejected value leaves the frame at its last accepted place, not
                    // at the edge.
                    if (newTranslationX >= 0 && newTranslationX <= imageWidth - startWidth) {
                        slimLayout.setTranslationX(newTranslationX);
                    }
                    if (newTranslationY >= 0 && newTranslationY <= imageHeight - startHeight) {
                        slimLayout.setTranslationY(newTranslationY);
                    }
                    break;
                }
                case R.id.mLeftImage: {
                    float deltaX = event.getRawX() - startTouchX;
                    // Width grows as the finger moves left and translation follows, so the right
                    // edge stays put: width 300 at x 100 allows up to 400, so 80 px left gives 380
                    // at x 20 and 150 px is rejected.
                    int newWidth = (int) (startWidth - deltaX);
                    if (newWidth >= minWidth && newWidth <= startWidth + startTranslationX) {
                        slimLayout.getLayoutParams().width = newWidth;
                        slimLayout.setTranslationX(startTranslationX + deltaX);
                        slimLayout.requestLayout();
                    }
                    break;
                }
                case R.id.mRightImage: {
                    // Keeps the frame's right side within the image width.
                    int newWidth = (int) (startWidth + event.getRawX() - startTouchX);
                    if (newWidth >= minWidth && newWidth <= imageWidth - startTranslationX) {
                        slimLayout.getLayoutParams().width = newWidth;
                        slimLayout.requestLayout();
                    }
                    break;
                }
                case R.id.mTopImage: {
                    float deltaY = event.getRawY() - startTouchY;
                    // Mirrors the left handle vertically: the bottom stays fixed and the top may
                    // not rise above the image.
                    int newHeight = (int) (startHeight - deltaY);
                    if (newHeight >= minHeight && newHeight <= startHeight + startTranslationY) {
                        slimLayout.getLayoutParams().height = newHeight;
                        slimLayout.setTranslationY(startTranslationY + deltaY);
                        slimLayout.requestLayout();
                    }
                    break;
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Restores the bottom bar and seek bar that DOWN turned off.
            bottomUtils.setVisibility(View.VISIBLE);
            seekBar.setEnabled(true);
        }
        // Consuming every event keeps MOVE and UP arriving for this handle.
        return true;
    }
}
