package app.settings.listeners;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.lorlalin.paste.photo.app.check.pack.gesture.SettingsActivity;

/**
 * Confirmed "go to the store" dialog: opens the app's page in the Play Store app, or in the browser
 * when no store app is installed.
 */
public final class PlayStoreRedirectListener implements DialogInterface.OnClickListener {
    public final SettingsActivity activity;

    public PlayStoreRedirectListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Both addresses below use this activity's own package name.
        String packageName = activity.getPackageName();
        try {
            // The market scheme needs a store app to handle it; without one startActivity throws
            // ActivityNotFoundException, which falls through to the web address.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // The https address opens in a browser instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
