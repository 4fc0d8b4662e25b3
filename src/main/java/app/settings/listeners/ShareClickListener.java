/*
 * Builds a plain-text ACTION_SEND intent whose text is the Play Store details link for the
 * activity's own package name, then starts it inside a chooser titled from R.string.share_using.
 */
package app.settings.listeners;

import android.content.Intent;
import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.gesture.SettingsActivity;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

/**
 * Settings row "share": sends the app's store link through a chooser, as BaseActivity.shareApp does.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public ShareClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String link = "Link app: https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "");
        intent.putExtra(Intent.EXTRA_TEXT, link);
        // createChooser asks the system for its app picker on every share instead of a remembered
        // default handler; the subject extra is left empty.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_using)));
    }
}
