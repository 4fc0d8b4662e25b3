/*
 * Ends the edit activity's loading state by cancelling its loading dialog and stopping its loading
 * animation, and both of those fields must be set before it runs.
 */
package app.editor.listeners;

import com.lorlalin.paste.photo.app.check.pack.EditActivity;

public final class EditCancelRunnable implements Runnable {
  public final EditActivity activity;

  public EditCancelRunnable(EditActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    EditActivity activity = this.activity;
    activity.loadingDialog.cancel();
    activity.loadingAnimation.cancelAnimation();
  }
}
