/*
 * Shows a brush-size preview driven by a seek bar. On start it makes sure backup holds a copy of
 * target and detaches the image view's touch handling. Each progress change restores backup,
 * recomputes brushRadius and draws a filled circle at the centre of source. On stop it restores
 * backup, recycles it unless reusable, and hands touch handling back to the controller. Whenever
 * brush.listener is non-null it is cast to VelneViaController.ToolPanelListener.
 */
package app.velnevia.warp;

import android.graphics.Bitmap;
import android.view.View;

import com.bramerel.editor.velnevia.StartPointSeekBar;

import app.editor.ui.sticker.VelneViaController;

public class BrushSeekListener implements StartPointSeekBar.OnSeekBarChangeListener {
    public final Brush brush;

    public BrushSeekListener(Brush brush) {
        this.brush = brush;
    }

    @Override
    public void onStartTrackingTouch(StartPointSeekBar seekBar) {
        // A recycled backup is replaced by a mutable ARGB_8888 copy of target, and a live one is
        // kept, so backup must not be null here.
        if (this.brush.backup.isRecycled()) {
            this.brush.backup = this.brush.target.copy(Bitmap.Config.ARGB_8888, true);
        }
        if (this.brush.listener != null) {
            ((VelneViaController.ToolPanelListener) this.brush.listener).controller.imageView.setOnTouchInterface(null);

        }
    }

    @Override
    public void onStopTrackingTouch(StartPointSeekBar seekBar) {
        this.brush.canvas.drawBitmap(this.brush.backup, 0.0F, 0.0F, null);
        if (!this.brush.reusable) {
            this.brush.backup.recycle();
        }

        if (this.brush.listener != null) {

            if (!this.brush.reusable) {
                ((VelneViaController.ToolPanelListener) this.brush.listener).controller.controlLayout.setVisibility(View.VISIBLE);

            }
            ((VelneViaController.ToolPanelListener) this.brush.listener).controller.imageView.invalidate();
            ((VelneViaController.ToolPanelListener) this.brush.listener).controller.imageView.setOnTouchInterface(((VelneViaController.ToolPanelListener) this.brush.listener).controller);

        }

    }

    @Override
    public void onProgressChanged(StartPointSeekBar seekBar, long value) {


        this.brush.canvas.drawBitmap(this.brush.backup, 0.0F, 0.0F, null);
        // value 0 gives 3×baseRadius. With baseRadius 10, value 50 gives 30×2 = 60 and value -50
        // gives 0.
        this.brush.brushRadius = (int) ((float) (this.brush.baseRadius * 3) * ((float) (value) / 50f + 1f));
        this.brush.canvas.drawCircle((float) (this.brush.source.getWidth() / 2), (float) (this.brush.source.getHeight() / 2), (float) this.brush.brushRadius, this.brush.fillPaint);
        if (this.brush.listener != null) {
            ((VelneViaController.ToolPanelListener) this.brush.listener).controller.imageView.invalidate();
        }


    }
}
