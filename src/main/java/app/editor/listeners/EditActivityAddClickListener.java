package app.editor.listeners;

import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.EditActivity;

/**
 * Redo: moves the next bitmap from the redo list back onto the undo list and
 * refreshes the editor, as long as there is one left to restore.
 */
public final class EditActivityAddClickListener
        implements View.OnClickListener {

    public final EditActivity editActivity;

    public EditActivityAddClickListener(EditActivity editActivity) {
        this.editActivity = editActivity;
    }

    @Override
    public final void onClick(View view) {
        EditActivity activity = this.editActivity;
        int undoSize = activity.undoBitmaps.size();
        int redoSize = activity.redoBitmaps.size();
        // Equal sizes mean nothing is left to redo. Otherwise the redo entry at index undoSize,
        // the first one past the undo list, is restored.
        if (undoSize != redoSize) {
            activity.undoBitmaps.add(activity.redoBitmaps.get(undoSize));
            activity.updateRedoButton();
            activity.updateUndoButton();
            activity.reloadLastBitmap();
            activity.setupCropView();
        }
    }
}
