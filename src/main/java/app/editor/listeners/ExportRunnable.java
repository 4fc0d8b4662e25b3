/*
 * Runnable form of the export click: each run builds and executes a new SaveImageTask, passing
 * true where ExportClickListener passes false.
 */
package app.editor.listeners;

import com.lorlalin.paste.photo.app.check.pack.EditActivity;

/**
 * Triggers the save operation.
 */
public final class ExportRunnable implements Runnable {
  public final EditActivity activity;

  public ExportRunnable(EditActivity activity) {
    this.activity = activity;
  }

  @Override public final void run() {
    activity.new SaveImageTask(true).execute();
  }
}
