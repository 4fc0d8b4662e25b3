/*
 * Extends AdGatedTask with two outcomes that both act on the editor passed in, which is kept apart
 * from the target activity handed to the superclass.
 */
package app.editor.listeners;

import android.content.Intent;

import studio.editor.app.main.core.util.AdGatedTask;
import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import com.lorlalin.paste.photo.app.check.properties.VelneViaActivity;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Refreshes the editor, then opens VelneViaActivity for a result with a fade transition. onAdFailed
 * shows the editor's loading dialog.
 */
public class VelneViaLauncher extends AdGatedTask {
    public final EditActivity editActivity;

    public VelneViaLauncher(EditActivity activity, AppCompatActivity targetActivity) {
        super(targetActivity);
        editActivity = activity;
    }

    @Override
    public void onAdClosed() {
        editActivity.postDelayedRefresh();
        Intent intent = new Intent(editActivity, VelneViaActivity.class);
        // This is a fixed absolute path to a "temp" file in the app's files directory. It stays
        // correct only while the package name is unchanged.
        intent.putExtra("path", "/data/data/com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer/files/temp");
        intent.putExtra("showAd", true);
        // The result comes back to the editor's onActivityResult with request code 88, and that
        // handler must check for the same number.
        editActivity.startActivityForResult(intent, 88);
        // Called straight after starting the activity, so the fade replaces the default
        // transition.
        editActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onAdFailed() {
        editActivity.showLoadingDialog();
    }
}
