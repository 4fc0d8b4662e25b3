/*
 * Drops the newest bitmap from the activity's undo list, refreshes the redo button and then the
 * undo button, and reloads the bitmap now at the end. With exactly one entry nothing happens, so
 * that single bitmap is kept.
 */
package app.editor.listeners;

import android.graphics.Bitmap;
import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.EditActivity;

import java.util.List;

/**
 * Restores the previous bitmap if undo history exists.
 */
public final class UndoClickListener implements View.OnClickListener {
  public final EditActivity activity;

  public UndoClickListener(EditActivity activity) {
    this.activity = activity;
  }

  @Override public final void onClick(View view) {
    EditActivity context = activity;
    // For example, with 3 entries, index 2 is removed and the reload works from the 2 that remain.
    // The list must hold at least one entry, because an empty list reaches remove with index -1.
    if (context.undoBitmaps.size() - 1 == 0) {
      return;
    }
    List<Bitmap> history = context.undoBitmaps;
    history.remove(history.size() - 1);
    context.updateRedoButton();
    context.updateUndoButton();
    context.reloadLastBitmap();
  }
}
