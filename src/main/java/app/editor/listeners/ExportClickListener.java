/*
 * Each click builds and executes a new SaveImageTask with the argument false. ExportRunnable runs
 * the same path with true.
 */
package app.editor.listeners;

import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.EditActivity;

/**
 * Triggers the save operation.
 */
public final class ExportClickListener implements View.OnClickListener {
  public final EditActivity activity;

  public ExportClickListener(EditActivity activity) {
    this.activity = activity;
  }

  @Override public final void onClick(View view) {
    activity.new SaveImageTask(false).execute();
  }
}
