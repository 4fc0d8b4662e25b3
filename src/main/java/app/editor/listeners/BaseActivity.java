/*
 * Base activity with behaviour shared by the app's screens: a double back press to exit, sharing a
 * store link, opening the editor with an image path, and starting the camera into a fixed
 * temporary file. Permission-gated flows keep a GrantableRequest in a PermissionHelper static
 * field. onRequestPermissionsResult runs that request when the permissions are granted and clears
 * the field either way. launchCamera is also what PermissionHelper's camera callbacks run once the
 * camera permission is granted.
 */
package app.editor.listeners;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.ads.loader.AdManager;
import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;
import permissions.dispatcher.PermissionUtils;
import androidx.appcompat.app.AppCompatActivity;
import c.w.AlbumGrouper;

import java.io.File;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * This is true for 2000 ms after a first back press, and a second press inside that window
     * exits.
     */
    public boolean exitPending;

    public BaseActivity() {
        exitPending = false;
    }

    @Override
    public void onBackPressed() {
        if (exitPending) {
            ExitHelper.exit(this);
        } else {
            exitPending = true;
            Toast.makeText(this, getApplicationContext().getResources().getString(R.string.please_click_back_to_exit), Toast.LENGTH_SHORT).show();
            // A Handler built with no arguments uses the calling thread's looper, here the main
            // thread. After 2000 ms the flag resets, so the next press shows the toast again
            // instead of exiting.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000L);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // codes 7, 8, 10 and 11 carry a pending request that runs once granted
        switch (requestCode) {
            // Codes 0 to 6 and 9 only check the results. The outcome is dropped and no follow-up
            // runs.
            case 0: {
                PermissionUtils.verifyPermissions(grantResults);
                break;
            }
            case 1: {
                PermissionUtils.verifyPermissions(grantResults);
                break;
            }
            case 2: {
                PermissionUtils.verifyPermissions(grantResults);
                break;
            }
            case 3: {
                PermissionUtils.verifyPermissions(grantResults);
                break;
            }
            case 4: {
                PermissionUtils.verifyPermissions(grantResults);
                break;
            }
            case 5: {
                PermissionUtils.verifyPermissions(grantResults);
                break;
            }
            case 6: {
                PermissionUtils.verifyPermissions(grantResults);
                break;
            }
            case 7: {
                if (PermissionUtils.verifyPermissions(grantResults) && PermissionHelper.pendingReadCallback != null) {
                    PermissionHelper.pendingReadCallback.grant();
                }
                // The field is cleared whether or not permission was granted. This stops a denied
                // request from firing on a later grant for the same code, and the static field no
                // longer holds it.
                PermissionHelper.pendingReadCallback = null;
                break;
            }
            case 8: {
                if (PermissionUtils.verifyPermissions(grantResults) && PermissionHelper.pendingCameraCallback != null) {
                    PermissionHelper.pendingCameraCallback.grant();
                }
                PermissionHelper.pendingCameraCallback = null;
                break;
            }
            case 9: {
                PermissionUtils.verifyPermissions(grantResults);
                break;
            }
            case 10: {
                if (PermissionUtils.verifyPermissions(grantResults) && PermissionHelper.pendingWriteCallback != null) {
                    PermissionHelper.pendingWriteCallback.grant();
                }
                PermissionHelper.pendingWriteCallback = null;
                break;
            }
            case 11: {
                if (PermissionUtils.verifyPermissions(grantResults) && PermissionHelper.pendingGalleryCallback != null) {
                    PermissionHelper.pendingGalleryCallback.grant();
                }
                PermissionHelper.pendingGalleryCallback = null;
                break;
            }
        }
    }

    public void shareApp(View view) {
        // The shared text is "Link app: " followed by the store listing address built from this
        // package name. The subject is left empty.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Link app: ");
        stringBuilder.append("https://play.google.com/store/apps/details?id=");
        stringBuilder.append(getApplicationContext().getPackageName());
        String s = stringBuilder.toString();
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", "");
        intent.putExtra("android.intent.extra.TEXT", s);
        this.startActivity(Intent.createChooser(intent, this.getResources().getString(R.string.share_using)));
    }

    public void requestStorageAccess(int requestCode, BaseActivity context) {
        // The request code goes to the PermissionCloseListener, which is handed to
        // AdManager.showInterstitialWithCallback as its listener.
        AdManager.showInterstitialWithCallback(context, new PermissionCloseListener(context, requestCode), false, false);
    }

    /**
     * The image path goes under "path", captureModeSelfie under "orientation" and model under
     * "request". The receiving activity has to read these same keys.
     */
    public void openEditor(Activity activity, String tempfile, int captureModeSelfie, int model, boolean fromFile) {
        Intent intent = new Intent(activity, EditActivity.class);
        intent.putExtra("path", tempfile);
        intent.putExtra("fromFile", fromFile);
        intent.putExtra("orientation", captureModeSelfie);
        intent.putExtra("request", model);
        activity.startActivity(intent);
    }

    public final void launchCamera(int requestCode, Activity activity) {
        try {
            Intent in = new Intent("android.media.action.IMAGE_CAPTURE");
            if (Build.VERSION.SDK_INT >= 24) {
                // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the camera app open
                // the content URI passed below.
                in.setFlags(1);
            }
            File f2 = null;
            if (activity != null) {
                f2 = AlbumGrouper.getStorageDir(activity, "", "");
                if (f2 != null) {
                    // The file name is fixed, so each capture overwrites the previous temporary
                    // picture.
                    f2 = new File(f2, "tmppic141218" + ".jpg");
                }
            }
            in.putExtra("output", Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(this, this.getApplicationContext().getPackageName() + ".provider", f2) : Uri.fromFile(f2));
            activity.startActivityForResult(in, requestCode);
        } catch (ActivityNotFoundException ignored) {
            Toast.makeText(activity, "No camera", Toast.LENGTH_LONG).show();
        }
    }

}
