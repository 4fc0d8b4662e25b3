/*
 * Runs an interactive mesh-warp tool over a bitmap. The constructor makes a mutable working copy,
 * wires a Brush to it and starts a MeshLoader on a new thread while the loading dialog shows.
 * Drags reach onSlimTouch, which previews the stroke, pushes nearby mesh points along it, redraws
 * through drawBitmapMesh and records the per-point shifts as an EditStep. Undo and redo replay
 * those shifts through Brush.applyWarp with a sign of -1 or 1, and historyIndex marks the last
 * applied step. resetEditor drops the working bitmap and history and hands the controls back to
 * the activity.
 */
package app.editor.ui.sticker;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.velnevia.warp.Brush;
import com.lorlalin.paste.photo.app.check.properties.VelneViaActivity;
import com.bramerel.editor.velnevia.ScaleImage;
import com.bramerel.editor.velnevia.StartPointSeekBar;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class VelneViaController implements VelneViaActivity.ResetListener, View.OnClickListener, ScaleImage.OnTouchInterface {
    public VelneViaActivity activity;
    public ScaleImage imageView;
    public StartPointSeekBar seekBar;
    public Bitmap sourceBitmap, resultBitmap;
    public Brush warper;
    public Paint circlePaint, brushPaint;
    /**
     * Index into steps of the last applied stroke; -1 means none, and entries after it are what
     * redo can reapply.
     */
    public int historyIndex = -1;
    public List<EditStep> steps = new ArrayList<EditStep>();
    public FrameLayout leftFrame, rightFrame;
    public ConstraintLayout controlLayout;

    public VelneViaController(Bitmap bitmap, VelneViaActivity act, ScaleImage image) {
        this.sourceBitmap = bitmap;
        this.activity = act;
        this.imageView = image;
        this.activity.loadingDialog.show();
        // Created on the constructing thread and handed to MeshLoader, which runs on the thread
        // started below.
        final Handler handler = new Handler();
        // A mutable ARGB_8888 copy, so strokes can be drawn into it while sourceBitmap stays as it
        // was; resetEditor shows sourceBitmap again.
        this.resultBitmap = this.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.warper = new Brush(this.resultBitmap, this.sourceBitmap);
        warper.listener = new ToolPanelListener(this);
        warper.meshState = new EditorCallback();
        Thread thread = new Thread(new MeshLoader(this, handler));
        thread.start();
    }

    /**
     * Type 0 starts a drag, 1 moves it and 2 ends it, and other types are ignored. The drag's
     * start point is kept in the brush's hardness and softness fields for the whole stroke.
     */
    @Override
    public void onSlimTouch(int type, float x, float y, float press) {
        Brush brush = this.warper;
        switch (type)
        {
            default:
                return;
            case 0:
                // start of a drag: remember the anchor and keep a copy of the canvas for the preview
                brush.reusable = true;
                brush.hardness = x;
                brush.softness = y;
                brush.backup = brush.target.copy(Bitmap.Config.ARGB_8888, true);
                brush.canvas.drawCircle(x, y, brush.brushRadius, brush.fillPaint);
                // A non-null meshState gates the view refresh, the controlLayout visibility
                // changes and the history recording throughout this method.
                if (brush.meshState != null)
                {
                    imageView.invalidate();
                    controlLayout.setVisibility(View.INVISIBLE);
                    return;
                }
                break;
            // End of drag: the backup is painted over the canvas first to wipe the preview circles
            // and line. The mesh is then warped only if a drag began and x is not -1.
            case 2:
                boolean applied = false;
                if (!brush.backup.isRecycled())
                {
                    brush.canvas.drawBitmap(brush.backup, 0.0F, 0.0F, (Paint)null);
                    brush.backup.recycle();
                }
                if ((brush.reusable) && (x != -1.0f))
                {
                    float endX = x;
                    // Example: anchor (100, 100) and end (130, 60) give atan2(40, 30) = 53.13
                    // degrees and a length of 50, divided by gridPad. Screen y grows downward, so
                    // the y difference is start minus end, which makes upward drags positive.
                    float angle = (float)Math.toDegrees(Math.atan2((float)(brush.softness - y), (float)(endX - brush.hardness)));
                    float distance = (float)Math.sqrt(Math.pow((float)(x - brush.hardness), 2.0D) + Math.pow((float)(brush.softness - y), 2.0D)) / brush.gridPad;
                    // displacement of a mesh point at the centre of the brush
                    float shiftX = brush.baseRadius * distance * (float)Math.cos(Math.toRadians(angle));
                    float shiftY = -distance * brush.scaleFactor * (float)Math.sin(Math.toRadians(angle));
                    // Grid cells the brush circle can reach, with baseRadius and scaleFactor used
                    // as the horizontal and vertical cell sizes. With hardness 100, brushRadius 40
                    // and baseRadius 20, columns run from 3 to 1 + 7 = 8 before being clamped to
                    // 0..gridCols.
                    int colStart = (int)((brush.hardness - brush.brushRadius) / brush.baseRadius);
                    int rowStart = (int)((brush.softness - brush.brushRadius) / brush.scaleFactor);
                    int colEnd = 1 + (int)((brush.hardness + brush.brushRadius) / brush.baseRadius);
                    int rowEnd = 1 + (int)((brush.softness + brush.brushRadius) / brush.scaleFactor);
                    int left = Math.max(colStart, 0);
                    int top = Math.max(rowStart, 0);
                    int right = Math.min(colEnd, brush.gridCols);
                    int bottom = Math.min(rowEnd, brush.gridRows);
                    int cols = right - left;
                    int rows = bottom - top;
                    // The brush lies wholly outside the mesh, so the stroke is dropped and neither
                    // the mesh nor the history changes.
                    if (cols <= 0 || rows <= 0)
                    {
                        brush.reusable = false;
                        if (brush.meshState != null) {
                            controlLayout.setVisibility(View.VISIBLE);
                        }
                        return;
                    }
                    // Sized rows + 1 by cols + 1 because the loops below include right and bottom.
                    // Each cell holds an x and a y shift, and points outside the brush keep 0.
                    float[][][] deltas = (float[][][])Array.newInstance(Float.TYPE, new int[] { rows + 1, cols + 1, 2 });
                    for (int row = top; row <= bottom; row++)
                    {
                        for (int col = left; col <= right; col++)
                        {
                            float[] points = brush.meshPoints;
                            // meshPoints holds interleaved x, y pairs with gridCols + 1 points per
                            // row, so this is the x slot of point (row, col).
                            int index = 2 * ((brush.gridCols + 1) * row + col);
                            float pointX = points[index];
                            float pointY = brush.meshPoints[(index + 1)];
                            float dx = Math.abs(brush.hardness - pointX);
                            float dy = Math.abs(brush.softness - pointY);
                            float dist = (float)Math.sqrt(dy * dy + dx * dx);
                            if (dist < brush.brushRadius)
                            {
                                // Linear falloff from 1 at the anchor to 0 at the rim: a point 10
                                // pixels away with brushRadius 40 moves by 0.75 of the full shift.
                                float weight = (brush.brushRadius - dist) / brush.brushRadius;
                                // border points only slide along their edge
                                if ((col == 0) || (col == brush.gridCols))
                                {
                                    // The column test comes first, so the four corner points take
                                    // this vertical-only path.
                                    float[] mesh = brush.meshPoints;
                                    mesh[(index + 1)] = (weight * shiftY + mesh[(index + 1)]);
                                    deltas[(row - top)][(col - left)][1] = (shiftY * weight);
                                } else if ((row == 0) || (row == brush.gridRows)) {
                                    float[] mesh = brush.meshPoints;
                                    mesh[index] = (weight * shiftX + mesh[index]);
                                    deltas[(row - top)][(col - left)][0] = (shiftX * weight);
                                } else {
                                    float[] mesh = brush.meshPoints;
                                    mesh[index] = (weight * shiftX + mesh[index]);
                                    mesh = brush.meshPoints;
                                    mesh[(index + 1)] = (weight * shiftY + mesh[(index + 1)]);
                                    deltas[(row - top)][(col - left)][0] = (weight * shiftX);
                                    deltas[(row - top)][(col - left)][1] = (weight * shiftY);
                                }
                            }
                        }
                    }
                    // Undone steps past historyIndex are dropped before the new one is appended,
                    // so a new stroke ends the redo chain.
                    if (brush.meshState != null) {
                        EditStep editStep = new EditStep(left, top, right, bottom, deltas);
                        steps.subList(historyIndex + 1, steps.size()).clear();
                        steps.add(editStep);
                    }
                    // Redraws the whole canvas by mapping brush.source through meshPoints, which
                    // now carry this stroke on top of earlier ones.
                    brush.canvas.drawBitmapMesh(brush.source, brush.gridCols, brush.gridRows, brush.meshPoints, 0, null, 0, null);
                }
                if (brush.meshState != null)
                {
                    if ((brush.reusable) && (x != -1.0f)) {
                        applied = true;
                    }
                    controlLayout.setVisibility(View.VISIBLE);
                    if (applied)
                    {
                        // The new step was appended right after the current index, with any
                        // undone steps beyond it discarded, so the index now points at it.
                        historyIndex++;
                        imageView.invalidate();
                    }
                }
                // Cleared on every path that reaches here, so later move events draw no preview
                // until a new drag starts.
                brush.reusable = false;
                return;
            // Drag in progress: the saved canvas is restored, then the anchor circle, the current
            // circle and a joining line are drawn. Because of the restore, the preview never
            // builds up between moves, and the mesh stays untouched until the drag ends.
            case 1:
                if (brush.reusable)
                {
                    brush.canvas.drawBitmap(brush.backup, 0.0F, 0.0F, (Paint)null);
                    brush.canvas.drawCircle(brush.hardness, brush.softness, brush.brushRadius, brush.fillPaint);
                    brush.canvas.drawCircle(x, y, brush.brushRadius, brush.fillPaint);
                    brush.canvas.drawLine(brush.hardness, brush.softness, x, y, brush.borderPaint);
                    if (brush.meshState != null) {
                        imageView.invalidate();
                    }
                }
                break;
        }
    }

    /**
     * Passes the flag from the activity's ResetListener callback unchanged to resetEditor.
     */
    @Override
    public void onResetRequested(boolean confirmed) {
        this.resetEditor(confirmed);
    }

    /**
     * Empty MeshHost; installing it as the brush's meshState is what turns on the view updates and
     * history recording in onSlimTouch.
     */
    class EditorCallback implements Brush.MeshHost {

        EditorCallback() {
        }
    }

    /**
     * Tears the tool down. The working bitmap is recycled, so resultBitmap can no longer be drawn
     * or applied afterwards. History is cleared, the touch and seek bar listeners are detached,
     * and the buttons and touch view go back to the activity. The image shows sourceBitmap again,
     * and the seek bar returns to a -50..50 range at 0 before onToolClosed runs.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void resetEditor(boolean confirmed) {
        this.resultBitmap.recycle();
        this.steps.clear();
        if (!confirmed) {
            this.activity.updateButtons();
            this.activity.updateButtons();
        } else {
            this.activity.updateButtons();
        }
        this.imageView.setOnTouchInterface(null);
        this.seekBar.setOnSeekBarChangeListener(null);
        this.activity.cancelButton.setOnClickListener(this.activity);
        this.activity.doneButton.setOnClickListener(this.activity);
        this.leftFrame.setOnClickListener(null);
        this.rightFrame.setOnClickListener(null);
        activity.touchView.setOnTouchListener(this.activity);
        this.imageView.setImageBitmap(this.sourceBitmap);
        this.activity.toolsLayout.setVisibility(View.VISIBLE);
        this.activity.findViewById(R.id.seekbarWithTwoIcon).setVisibility(View.GONE);
        this.seekBar.minValue = -50.0D;
        this.seekBar.maxValue = 50.0D;
        this.seekBar.setProgress(0.0D);
        this.activity.findViewById(R.id.SWTI_1).setVisibility(View.VISIBLE);
        this.activity.findViewById(R.id.SWTI_2).setVisibility(View.VISIBLE);
        this.activity.onToolClosed();
    }

    /**
     * Cancel resets the tool, while Done passes resultBitmap to the activity and leaves the tool
     * set up. Redo and undo move historyIndex through steps.
     */
    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            default:
                break;
            case R.id.mCancelButton:
                resetEditor(false);
                break;
            case R.id.mDoneButton:
                this.activity.onToolApplied(this.resultBitmap);
                return;
            // Redo needs a step after historyIndex: the index moves to it first, then its shifts
            // are added back with sign 1.
            case R.id.mRedoButton:
                int current = this.historyIndex;
                if (current + 1 < this.steps.size()) {
                    EditStep redoStep = this.steps.get(
                            ++this.historyIndex);
                    this.warper.applyWarp(redoStep.left, redoStep.top, redoStep.right, redoStep.bottom, redoStep.deltas, 1);
                    this.imageView.invalidate();
                    this.activity.updateButtons();
                    this.activity.updateButtons();
                }
                break;
            // Undo reverses the step at historyIndex with sign -1 and then moves the index back.
            // With three steps and index 2, undo reverses step 2 and leaves index 1, and a redo
            // then reapplies step 2.
            case R.id.mUndoButton:
                int previous;
                if ((this.historyIndex <= -1) || (this.historyIndex >= this.steps.size())) {
                    break;
                }
                this.activity.updateButtons();
                this.activity.updateButtons();
                EditStep undoStep = this.steps.get(this.historyIndex);
                this.warper.applyWarp(undoStep.left, undoStep.top, undoStep.right, undoStep.bottom, undoStep.deltas, -1);
                this.imageView.invalidate();
                previous = this.historyIndex;
                this.historyIndex = (previous + -1);
                break;
        }
    }

    /**
     * One recorded stroke: the clamped grid bounds, inclusive on every side, and shifts indexed as
     * [row - top][col - left][0 for x, 1 for y].
     */
    public class EditStep {
        public float[][][] deltas;
        public int left;
        public int right;
        public int bottom;
        public int top;

        public EditStep(int left, int top, int right, int bottom, float[][][] deltas) {
            this.deltas = deltas;
            this.left = left;
            this.right = right;
            this.bottom = bottom;
            this.top = top;
        }
    }

    /**
     * The brush's listener: lets the brush size seek bar reach this controller's image and controls.
     */
    public static class ToolPanelListener implements Brush.BrushListener {
        public final VelneViaController controller;

        public ToolPanelListener(VelneViaController controller) {
            this.controller = controller;
        }
    }
}
