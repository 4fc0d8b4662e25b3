package app.editor.listeners;

import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.EditActivity;

/**
 * A click calls EditActivity.confirmDiscardChanges and starts no save task. ExportClickListener is
 * the listener that starts one.
 */
public final class SaveClickListener implements View.OnClickListener {
  public final EditActivity activity;

  public SaveClickListener(EditActivity activity) {
    this.activity = activity;
  }

  @Override public final void onClick(View view) {
    activity.confirmDiscardChanges();
  }
}
