package app.editor.listeners;

import android.os.Build;

import androidx.core.app.ActivityCompat;

import app.ads.loader.CloseCallback;
import permissions.dispatcher.PermissionUtils;

/**
 * On close, launches the camera with request code 509 if the needed permissions are held.
 * Otherwise it stores a camera-launch callback in a static PermissionHelper field and requests the
 * permissions. API 29 and above checks readStoragePermissionAlt with permission request code 11.
 * Older versions check storagePermissionsAlt with code 10.
 */
public final class StoragePermissionListener implements CloseCallback {
  public final BaseActivity host;

  public StoragePermissionListener(BaseActivity host) {
    this.host = host;
  }

  @Override
  public final void onClose() {
    BaseActivity activity = host;
    if (Build.VERSION.SDK_INT >= 29) {
      String[] readPermissionsAlt = PermissionHelper.readStoragePermissionAlt;
      if (PermissionUtils.hasSelfPermissions(activity, readPermissionsAlt)) {
        activity.launchCamera(509, activity);
      } else {
        // The callback carries the same 509 code and is stored before the request, so it is ready
        // when the result comes back.
        PermissionHelper.pendingGalleryCallback =
            new PermissionHelper.CameraLaunchCallback(activity, 509, activity);
        ActivityCompat.requestPermissions(activity, readPermissionsAlt, 11);
      }
    } else {
      String[] storagePermissionsAlt = PermissionHelper.storagePermissionsAlt;
      if (PermissionUtils.hasSelfPermissions(activity, storagePermissionsAlt)) {
        activity.launchCamera(509, activity);
      } else {
        PermissionHelper.pendingWriteCallback =
            new PermissionHelper.CameraLaunchCallbackAlt(activity, 509, activity);
        ActivityCompat.requestPermissions(activity, storagePermissionsAlt, 10);
      }
    }
  }
}
