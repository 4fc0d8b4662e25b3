/*
 * Undo button handler. It drops the newest entry from the main draw view's history, refreshes the
 * undo and redo buttons, resets stamps, restores the previous state, and redraws.
 */
package app.drawing.tools;

import android.view.View;

import com.lorlalin.paste.photo.app.check.properties.DrawImageFragment;

import app.cutout.eraser.BrushView;

public final class UndoClickListener implements View.OnClickListener {
    public final DrawImageFragment fragment;

    @Override
    public final void onClick(View v) {
        BrushView drawView = this.fragment.drawView;
        int lastAddedIndex = drawView.history.size() - 1;
        // Index 0 is never removed, so with a single entry the tap does nothing.
        if (lastAddedIndex != 0) {
            drawView.history.remove(lastAddedIndex);
            if (drawView.erasing || drawView.texting) {
                drawView.path.reset();
            }
            // These run after the removal, so they see the shortened history.
            drawView.updateUndoButton();
            drawView.updateRedoButton();
            drawView.resetStamps();
            drawView.restoreLastState();
            drawView.invalidate();
        }
    }

    public UndoClickListener(DrawImageFragment fragment) {
        this.fragment = fragment;
    }
}
