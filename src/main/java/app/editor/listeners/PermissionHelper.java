/*
 * Holds permission arrays and four static slots for GrantableRequest objects that are waiting on a
 * permission result. BaseActivity.onRequestPermissionsResult reads the slot for its request code
 * (7 read, 8 camera, 10 write, 11 gallery), calls grant on a granted result and then empties the
 * slot. The nested callbacks hold the base activity through a WeakReference and do nothing on
 * grant once it has been collected. The gallery callbacks open the gallery through AlbumGrouper,
 * and the camera callbacks call BaseActivity.launchCamera with the stored request code and
 * activity.
 */
package app.editor.listeners;

import android.Manifest;
import android.app.Activity;

import permissions.dispatcher.GrantableRequest;
import c.w.AlbumGrouper;

import java.lang.ref.WeakReference;

/**
 * Permission sets and the pending requests that {@link BaseActivity} runs
 * once the matching permissions have been granted.
 */
public final class PermissionHelper {

    // Arrays describing permission sets
    public static final String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * This array requests read access only, while storagePermissions also asks for write access.
     */
    public static final String[] readStoragePermission = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Holds the same two permissions as storagePermissions, in a separate array instance.
     */
    public static final String[] storagePermissionsAlt = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Holds the same single read permission as readStoragePermission, in a separate array
     * instance.
     */
    public static final String[] readStoragePermissionAlt = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * These slots are static, so they are shared by every activity, and each holds one pending
     * request at a time. A new assignment replaces the older request, and BaseActivity sets the
     * slot back to null after handling the result.
     */
    public static GrantableRequest pendingReadCallback = null;
    public static GrantableRequest pendingCameraCallback = null;
    public static GrantableRequest pendingWriteCallback = null;
    public static GrantableRequest pendingGalleryCallback = null;

    /**
     * Gallery request, with behaviour identical to PermissionRetryCallbackAlt.
     */
    public static final class PermissionRetryCallback implements GrantableRequest {
        public final WeakReference<BaseActivity> activityRef;
        public final int requestCode;
        public final Activity activity;

        public PermissionRetryCallback(BaseActivity a, int req, Activity act) {
            this.activityRef = new WeakReference<>(a);
            this.requestCode = req;
            this.activity = act;
        }

        // GrantableRequest also declares proceed and cancel; no rationale step calls them here.
        @Override
        public void proceed() {
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            // If the base activity has been collected, get returns null and the grant is dropped.
            BaseActivity act = activityRef.get();
            if (act == null) {
                return;
            }
            // The gallery is opened on the stored activity, not on the weakly held one, and its
            // result returns to that activity under requestCode.
            AlbumGrouper.openGallery(activity, requestCode);
        }
    }

    public static final class PermissionRetryCallbackAlt implements GrantableRequest {
        public final WeakReference<BaseActivity> activityRef;
        public final int requestCode;
        public final Activity activity;

        public PermissionRetryCallbackAlt(BaseActivity a, int req, Activity act) {
            this.activityRef = new WeakReference<>(a);
            this.requestCode = req;
            this.activity = act;
        }

        // GrantableRequest also declares proceed and cancel; no rationale step calls them here.
        @Override
        public void proceed() {
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            BaseActivity act = activityRef.get();
            if (act == null) {
                return;
            }
            AlbumGrouper.openGallery(activity, requestCode);
        }
    }

    /**
     * Camera request, with behaviour identical to CameraLaunchCallbackAlt.
     */
    public static final class CameraLaunchCallback implements GrantableRequest {
        public final WeakReference<BaseActivity> baseActivityRef;
        public final int requestCode;
        public final Activity activity;

        public CameraLaunchCallback(BaseActivity a, int req, Activity act) {
            this.baseActivityRef = new WeakReference<>(a);
            this.requestCode = req;
            this.activity = act;
        }

        // GrantableRequest also declares proceed and cancel; no rationale step calls them here.
        @Override
        public void proceed() {
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            BaseActivity base = this.baseActivityRef.get();
            if (base == null) {
                return;
            }
            // launchCamera builds the capture intent and starts it on the stored activity. If no
            // camera app exists, it shows a toast instead.
            base.launchCamera(this.requestCode, this.activity);
        }
    }

    public static final class CameraLaunchCallbackAlt implements GrantableRequest {
        public final WeakReference<BaseActivity> baseActivityRef;
        public final int requestCode;
        public final Activity activity;

        public CameraLaunchCallbackAlt(BaseActivity a, int req, Activity act) {
            this.baseActivityRef = new WeakReference<>(a);
            this.requestCode = req;
            this.activity = act;
        }

        // GrantableRequest also declares proceed and cancel; no rationale step calls them here.
        @Override
        public void proceed() {
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            BaseActivity base = this.baseActivityRef.get();
            if (base == null) {
                return;
            }
            base.launchCamera(this.requestCode, this.activity);
        }
    }
}
