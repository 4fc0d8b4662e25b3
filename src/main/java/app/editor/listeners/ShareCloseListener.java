package app.editor.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import com.lorlalin.paste.photo.app.custom.ShareActivity;

import app.ads.loader.CloseCallback;

/**
 * Runs when a close callback fires after a save. On success it opens ShareActivity with the saved
 * image path and may finish the editor. On failure it shows a short toast.
 */
public final class ShareCloseListener implements CloseCallback {
  public final EditActivity.SaveImageTask shareState;
  public final Boolean success;

  public ShareCloseListener(EditActivity.SaveImageTask shareState, Boolean success) {
    this.shareState = shareState;
    this.success = success;
  }

  @Override public final void onClose() {
    EditActivity.SaveImageTask saveTask = shareState;
    Boolean success = this.success;

    // success is unboxed here, so it must not be null.
    if (success) {
      Intent intentShare = new Intent(saveTask.activity, ShareActivity.class);
      // Without an image path ShareActivity is not started, but the activity below can still
      // finish when fromActivity is set.
      if (saveTask.imagePath != null) {
        Bundle extras = new Bundle();
        extras.putString("KEY_CHOOSE", saveTask.imagePath);
        if (saveTask.fromActivity) {
          // fromAct is put as 1 only for tasks with fromActivity set; otherwise the key is absent
          // from the extras.
          extras.putInt("fromAct", 1);
        }
        intentShare.putExtras(extras);
        saveTask.activity.startActivity(intentShare);
        saveTask.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
      }

      if (saveTask.fromActivity) {
        // finish is called after startActivity, so the share screen takes this activity's place.
        saveTask.activity.finish();
      }
    } else {
      Toast.makeText(saveTask.activity, "Cannot save this photo",
              Toast.LENGTH_SHORT).show();
    }
  }
}
