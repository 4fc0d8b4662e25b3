/*
 * Runs on the handler after MeshLoader has built the grid. It closes the loading dialog and stores
 * the activity's bottom controls and seek bar in controller fields. It builds the two outline
 * paints that the Brush shares. The controller is then wired as touch and click listener, the seek
 * bar configured and the result bitmap shown.
 */
package app.editor.ui.sticker;

import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.velnevia.warp.Brush;
import app.velnevia.warp.BrushSeekListener;

import com.bramerel.editor.velnevia.StartPointSeekBar;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import java.util.Objects;

public final class VelneViaInitRunnable implements Runnable {
    public final VelneViaController controller;

    public VelneViaInitRunnable(VelneViaController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        VelneViaController slim = this.controller;
        // The dialog closes and loading clears only now, after the mesh is ready.
        slim.activity.loadingDialog.dismiss();
        slim.activity.loading = false;
        ConstraintLayout constraintLayout = slim.activity.findViewById(R.id.mBottomUtils);
        slim.controlLayout = constraintLayout;
        FrameLayout frameLayout = slim.activity.findViewById(R.id.mCancelButton);
        slim.leftFrame = frameLayout;
        FrameLayout frameLayout2 = slim.activity.findViewById(R.id.mDoneButton);
        slim.rightFrame = frameLayout2;
        StartPointSeekBar startPointSeekBar = slim.activity.findViewById(R.id.SWTI_seekbar);
        slim.seekBar = startPointSeekBar;
        // These two icons take no layout space.
        slim.activity.findViewById(R.id.SWTI_1).setVisibility(View.GONE);
        slim.activity.findViewById(R.id.SWTI_2).setVisibility(View.GONE);
        // A solid white 8-pixel outline. Flag 1 is Paint.ANTI_ALIAS_FLAG, and color -1 is opaque
        // white, 0xFFFFFFFF.
        slim.circlePaint = new Paint();
        slim.circlePaint.setStrokeWidth(8.0f);
        slim.circlePaint.setStyle(Paint.Style.STROKE);
        slim.circlePaint.setFlags(1);
        slim.circlePaint.setColor(-1);
        slim.brushPaint = new Paint();
        slim.brushPaint.setStrokeWidth(6.0f);
        slim.brushPaint.setStyle(Paint.Style.STROKE);
        slim.brushPaint.setFlags(1);
        slim.brushPaint.setColor(-1);
        // The brush outline is 6 pixels wide and dashed: 15 pixels drawn, 10 skipped, starting at
        // phase 0.
        slim.brushPaint.setPathEffect(new DashPathEffect(new float[]{15.0f, 10.0f}, 0.0f));
        final Brush warper = slim.warper;
        final Paint fillPaint = slim.circlePaint;
        final Paint borderPaint = slim.brushPaint;
        // The Brush gets the same Paint objects the controller holds, so later changes to those
        // paints apply to both.
        warper.fillPaint = fillPaint;
        warper.borderPaint = borderPaint;
        TextView toolName = (TextView) slim.activity.findViewById(R.id.nameOfTool);
        toolName.setText(slim.activity.getResources().getString(R.string.refine));
        // The controller itself serves as the image view's touch interface and as the click
        // listener for undo, redo, cancel and done.
        slim.imageView.setOnTouchInterface(slim);
        slim.activity.undoButton.setOnClickListener(slim);
        slim.activity.redoButton.setOnClickListener(slim);
        slim.leftFrame.setOnClickListener(slim);
        slim.rightFrame.setOnClickListener(slim);
        slim.activity.compareButton.setOnTouchListener(new ImagePressTouchListener(slim));
        StartPointSeekBar seekBar = slim.seekBar;
        // The range is 0 to 100 with progress starting at the midpoint, 50.
        seekBar.minValue = 0.0D;
        seekBar.maxValue = 100.0D;
        seekBar.setProgress(50.0D);
        StartPointSeekBar brushSeekBar = slim.seekBar;
        Brush brush = slim.warper;
        // A null warper throws here, before a BrushSeekListener is created for it.
        Objects.requireNonNull(brush);
        brushSeekBar.setOnSeekBarChangeListener(new BrushSeekListener(brush));
        slim.imageView.setImageBitmap(slim.resultBitmap);
        // The tools layout is removed and the seek bar row shown. onToolReady is called last,
        // after everything is wired.
        slim.activity.toolsLayout.setVisibility(View.GONE);
        slim.activity.findViewById(R.id.seekbarWithTwoIcon).setVisibility(View.VISIBLE);
        slim.activity.onToolReady();
    }
}
