package app.editor.listeners;

import android.os.Build;

import androidx.core.app.ActivityCompat;

import app.ads.loader.CloseCallback;
import c.w.AlbumGrouper;
import permissions.dispatcher.PermissionUtils;

/**
 * On close, opens the gallery with the stored request code if storage permission is already
 * granted. Otherwise it parks a retry callback in a static PermissionHelper field and requests the
 * permission. API 29 and above checks readStoragePermission, using request code 8 and
 * pendingCameraCallback. Older versions check storagePermissions, using code 7 and
 * pendingReadCallback.
 */
public final class PermissionCloseListener implements CloseCallback {
  public final BaseActivity host;
  public final int requestCode;

  public PermissionCloseListener(BaseActivity host, int requestCode) {
    this.host = host;
    this.requestCode = requestCode;
  }

  @Override
  public final void onClose() {
    BaseActivity activity = host;
    int requestCode = this.requestCode;
    if (Build.VERSION.SDK_INT >= 29) {
      String[] readPermissions = PermissionHelper.readStoragePermission;
      if (PermissionUtils.hasSelfPermissions(activity, readPermissions)) {
        AlbumGrouper.openGallery(activity, requestCode);
      } else {
        // The retry callback is stored before the request is made, so it is in place when the
        // permission result arrives.
        PermissionHelper.pendingCameraCallback =
            new PermissionHelper.PermissionRetryCallback(activity, requestCode, activity);
        ActivityCompat.requestPermissions(activity, readPermissions, 8);
      }
    } else {
      String[] storagePermissions = PermissionHelper.storagePermissions;
      if (PermissionUtils.hasSelfPermissions(activity, storagePermissions)) {
        AlbumGrouper.openGallery(activity, requestCode);
      } else {
        PermissionHelper.pendingReadCallback =
            new PermissionHelper.PermissionRetryCallbackAlt(activity, requestCode, activity);
        // The permission request codes 8 and 7 are separate from requestCode, which only travels
        // to the gallery launch.
        ActivityCompat.requestPermissions(activity, storagePermissions, 7);
      }
    }
  }
}
