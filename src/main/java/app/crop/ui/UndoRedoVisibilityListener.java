/*
 * Shows or hides the fragment's undo and redo buttons whenever the eraser view calls in with a
 * flag for each.
 */
package app.crop.ui;

import android.view.View;

import app.cutout.eraser.FreeCropEraserView;

import com.lorlalin.paste.photo.app.custom.FreeCropFragment;

public class UndoRedoVisibilityListener implements FreeCropEraserView.UndoListener {
    public final FreeCropFragment fragment;

    public UndoRedoVisibilityListener(FreeCropFragment fragment) {
        this.fragment = fragment;
    }

    public void setRedoVisible(boolean b) {
        // INVISIBLE keeps the hidden button's layout space, unlike GONE.
        if (b) {
            this.fragment.btnRedo.setVisibility(View.VISIBLE);
        } else {
            this.fragment.btnRedo.setVisibility(View.INVISIBLE);
        }
    }

    public void setUndoVisible(boolean b) {
        if (b) {
            this.fragment.btnUndo.setVisibility(View.VISIBLE);
        } else {
            this.fragment.btnUndo.setVisibility(View.INVISIBLE);
        }
    }
}
