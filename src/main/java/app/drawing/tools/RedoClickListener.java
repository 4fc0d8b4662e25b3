/*
 * Redoes one step by copying the next entry from drawView.historyCopy back into drawView.history.
 * It then refreshes the undo and redo buttons and rebuilds the drawing from the restored history.
 */
package app.drawing.tools;

import android.view.View;

import com.lorlalin.paste.photo.app.check.properties.DrawImageFragment;

import app.cutout.eraser.BrushView;

public final class RedoClickListener implements View.OnClickListener {

    public final DrawImageFragment fragment;

    public RedoClickListener(DrawImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        BrushView drawView = fragment.drawView;
        int historySize = drawView.history.size();
        // A shorter history means steps remain: with sizes 3 and 5, the entry at index 3 is
        // re-added. Equal sizes do nothing.
        if (historySize != drawView.historyCopy.size()) {
            drawView.history.add(drawView.historyCopy.get(historySize));
            drawView.updateUndoButton();
            drawView.updateRedoButton();

            drawView.resetStamps();
            drawView.restoreLastState();
            drawView.invalidate();
        }
    }
}
