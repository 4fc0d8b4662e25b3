/*
 * Runs the bulge edit on a private mutable copy of the photo, resultBitmap. MeshState carries a
 * canvas on that bitmap, the shared changed flag and this callback into the MeshTouchListener
 * attached to the seek bar. Each snapshot in steps is an immutable copy. showStep repaints
 * resultBitmap from a snapshot rather than replacing it, so the canvas and the image view keep
 * using the same bitmap. On done the tool hands resultBitmap to VelneViaActivity.applyResult, and
 * release tears the tool down and ends with onToolClosed.
 */
package com.lorlalin.paste.photo.app.check.properties;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bramerel.editor.velnevia.ScaleImage;
import com.bramerel.editor.velnevia.StartPointSeekBar;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.velnevia.warp.MeshState;
import app.velnevia.warp.MeshTouchListener;
import e.m.a.slim.SeekListener;

/**
 * Bulge tool: a touch on the image puts a circle there, and the seek bar swells (or, below 0,
 * shrinks) the picture inside it through MeshTouchListener. A swell left at a non-zero value
 * becomes a step of the tool's undo/redo when the circle moves, the image is zoomed, or undo or
 * done is pressed.
 */
public class BulgeTool implements VelneViaActivity.ToolListener, View.OnClickListener, View.OnTouchListener,
        ScaleImage.OnTouchInterface, ScaleImage.OnScaleAndMoveInterface, MeshState.MeshCallback {

    public VelneViaActivity activity;
    public ScaleImage scaleImage;
    public StartPointSeekBar seekBar;
    public View seekBarLayout, cancelButton, doneButton;
    public ConstraintLayout pageLayout;
    public Bitmap sourceBitmap, resultBitmap;
    public final MeshState state = new MeshState();
    /**
     * Shared with state.running and marks a pending swell; commitStep, redo and the seek bar's end
     * handler read it.
     */
    public final AtomicBoolean changed = new AtomicBoolean(false);
    // steps.get(0) is the picture the tool opened on
    public final List<Bitmap> steps = new ArrayList<>();
    /**
     * Index in steps of the picture now shown; any entries after it are redo steps.
     */
    public int step;

    public BulgeTool(Bitmap source, VelneViaActivity activity, ScaleImage imageView) {
        this.activity = activity;
        scaleImage = imageView;
        sourceBitmap = source;
        // The source is never drawn on; edits go to this mutable copy, and compare shows the
        // source in its place.
        resultBitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        steps.add(source.copy(Bitmap.Config.ARGB_8888, false));

        pageLayout = activity.findViewById(R.id.page);
        seekBarLayout = activity.findViewById(R.id.seekbarWithTwoIcon);
        seekBar = activity.findViewById(R.id.SWTI_seekbar);
        cancelButton = activity.findViewById(R.id.mCancelButton);
        doneButton = activity.findViewById(R.id.mDoneButton);
        ((ImageView) activity.findViewById(R.id.SWTI_1)).setImageResource(R.drawable.ic_beauty_in3_newpic);
        ((ImageView) activity.findViewById(R.id.SWTI_2)).setImageResource(R.drawable.ic_beauty_out3_newpic);
        ((TextView) activity.findViewById(R.id.nameOfTool)).setText(R.string.body_bulge);
        activity.resultApplied = false;

        // The circle is a third of the image view's shorter side, centred at first.
        state.edgeInset = Math.max(Math.min(imageView.getWidth(), imageView.getHeight()) / 3, 20 * state.densityScale);
        state.layout = new ConstraintLayout(activity);
        state.layout.setBackgroundResource(R.drawable.circle);
        state.layout.setLayoutParams(new ConstraintLayout.LayoutParams(state.edgeInset, state.edgeInset));
        state.layout.setTranslationX((imageView.getWidth() - state.edgeInset) / 2f);
        state.layout.setTranslationY((imageView.getHeight() - state.edgeInset) / 2f);
        // Index 1 puts the circle just after the page's first child in drawing order, so it is
        // drawn above it.
        pageLayout.addView(state.layout, 1);

        state.imageView = imageView;
        state.sourceBitmap = resultBitmap;
        state.meshCanvas = new Canvas(resultBitmap);
        state.maxX = resultBitmap.getWidth();
        state.maxY = resultBitmap.getHeight();
        // The engine and this tool share one flag; commitStep clears it.
        state.running = changed;
        state.callback = this;
        // The circle hides while the bar is dragged.
        state.listener = new SeekListener() {
            @Override
            public void onSeekStart(StartPointSeekBar bar) {
                state.layout.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onSeekEnd(StartPointSeekBar bar) {
                if (!changed.get()) {
                    seekBar.setProgress(0);
                }
                state.layout.setVisibility(View.VISIBLE);
            }
        };

        seekBar.setProgress(0);
        seekBar.setOnSeekBarChangeListener(new MeshTouchListener(state));
        seekBarLayout.setVisibility(View.VISIBLE);
        activity.undoButton.setOnClickListener(this);
        activity.redoButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        activity.compareButton.setOnTouchListener(this);
        scaleImage.setImageBitmap(resultBitmap);
        scaleImage.setOnTouchInterface(this);
        scaleImage.setOnScaleAndMoveInterface(this);
        activity.toolsLayout.setVisibility(View.GONE);
        activity.updateButtons();
    }

    /**
     * A finger on the image moves the circle's centre to it.
     */
    @Override
    public void onSlimTouch(int action, float x, float y, float pressure) {
        // 0 and 2 are the values of MotionEvent's down and move. A new touch first commits any
        // pending swell; a move or a negative x leaves the circle where it is.
        if (action == 0) {
            commitStep();
        }
        if (x < 0 || action == 2) {
            return;
        }
        scaleImage.getImageMatrix().getValues(state.matrixValues);
        // Maps an image pixel to a view pixel with the matrix scale (indices 0 and 4) and
        // translation (2 and 5). Example: padding 10, scale 0.5 and translation 40 put x = 200 at
        // 10 + 100 + 40 = 150. The circle's corner then sits half its side left of and above that
        // point.
        float viewX = scaleImage.getPaddingLeft() + state.matrixValues[0] * x + state.matrixValues[2];
        float viewY = scaleImage.getPaddingTop() + state.matrixValues[4] * y + state.matrixValues[5];
        state.layout.setTranslationX(viewX - state.edgeInset / 2f);
        state.layout.setTranslationY(viewY - state.edgeInset / 2f);
    }

    @Override
    public void onScaleAndMove(float viewWidth, float viewHeight, float imageWidth, float imageHeight) {
        commitStep();
    }

    /**
     * A pending swell becomes a step, dropping the redo steps; at 0 it leaves nothing to keep.
     */
    public void commitStep() {
        if (changed.get()) {
            changed.set(false);
            state.recycleBitmap();
            if (seekBar.getProgress() != 0) {
                // The redo tail is recycled before the new snapshot is added. Example: after
                // undoing to step 1 of steps 0..3, steps 2 and 3 are dropped and the new snapshot
                // becomes step 2.
                while (steps.size() > step + 1) {
                    steps.remove(steps.size() - 1).recycle();
                }
                steps.add(resultBitmap.copy(Bitmap.Config.ARGB_8888, false));
                step = steps.size() - 1;
                seekBar.setProgress(0);
            }
        }
    }

    private void showStep(int index) {
        step = index;
        // Clearing first stops pixels of the previous picture showing through transparent parts of
        // the snapshot. The snapshot is then drawn into resultBitmap in place, and invalidate
        // redraws the view, which still shows resultBitmap.
        state.meshCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        state.meshCanvas.drawBitmap(steps.get(index), 0, 0, null);
        scaleImage.invalidate();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.mCancelButton) {
            release();
        } else if (id == R.id.mDoneButton) {
            commitStep();
            // applyResult copies resultBitmap and then calls onToolFinished, which leads to
            // release; the copy matters because release recycles resultBitmap.
            activity.applyResult(resultBitmap);
        } else if (id == R.id.mUndoButton) {
            commitStep();
            // Committing first makes a pending swell the step that this undo steps back from.
            if (step > 0) {
                showStep(step - 1);
            }
        } else if (id == R.id.mRedoButton) {
            // Redo is refused while a swell is pending, since showing a later step would paint
            // over it without recording it.
            if (!changed.get() && step < steps.size() - 1) {
                showStep(step + 1);
            }
        }
    }

    /**
     * Holding compare shows the picture the tool opened on.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only the drawable is swapped; resultBitmap keeps its edits.
            scaleImage.setImageBitmap(sourceBitmap);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            scaleImage.setImageBitmap(resultBitmap);
        }
        return true;
    }

    @Override
    public void onToolFinished(boolean saved) {
        release();
    }

    public void release() {
        changed.set(false);
        state.recycleBitmap();
        for (Bitmap bitmap : steps) {
            bitmap.recycle();
        }
        steps.clear();
        pageLayout.removeView(state.layout);
        seekBar.setOnSeekBarChangeListener(null);
        seekBarLayout.setVisibility(View.GONE);
        cancelButton.setOnClickListener(null);
        doneButton.setOnClickListener(null);
        // The view is switched to the source before resultBitmap is recycled, so it is not left
        // showing a recycled bitmap.
        scaleImage.setImageBitmap(sourceBitmap);
        resultBitmap.recycle();
        activity.onToolClosed();
    }
}
