/*
 * Undoes the last eraser step by dropping the newest bitmap from the eraser view's layers list and
 * refreshing the view.
 */
package app.editor.gallery;

import android.graphics.Bitmap;
import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.base.pesenter.CloneImageActivity;

import app.util.MathUtils;

import java.util.List;

public final class UndoClickListener implements View.OnClickListener {
    public final CloneImageActivity activity;

    public UndoClickListener(CloneImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        List<Bitmap> layers = activity.eraserView.layers;
        // The single remaining layer is never removed, so undo stops at the first state.
        if(layers.size() == 1) return;
        if(activity.eraserView.layers.isEmpty()) {
            return;
        }
        activity.eraserView.layers.remove(layers.size() - 1);

        // In mode -3 the committed canvas is cleared and redrawn from the layer that
        // elementFromEnd picks, and pending paths are reset.
        if(activity.eraserView.mode == -3) {
            activity.eraserView.clearCommitted();
            activity.eraserView.committedCanvas.drawBitmap((Bitmap) MathUtils.elementFromEnd(activity.eraserView.layers, 1), 0, 0, null);
            activity.eraserView.resetPaths();
        }
        activity.eraserView.invalidate();
        activity.eraserView.updateMaskVisibility();
        // sourceBitmap is rebuilt from baseBitmap after every undo.
        activity.eraserView.sourceBitmap = Bitmap.createBitmap(activity.eraserView.baseBitmap);
    }
}
