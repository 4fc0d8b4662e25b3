/*
 * Settings click handler that shows a confirm dialog offering more apps, with a
 * PlayStoreRedirectListener attached to act on the user's choice.
 */
package app.settings.listeners;

import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.gesture.SettingsActivity;

import java.util.Objects;

public final class MoreAppsClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    @Override
    public final void onClick(View v) {
        SettingsActivity activity = this.activity;
        // A null activity throws NullPointerException before any dialog is built.
        Objects.requireNonNull(activity);
        c.w.AlbumGrouper.showConfirmDialog(activity, "Would you like to try more apps?",
                "This action will take you to the google play store", "Ok", true, true, new PlayStoreRedirectListener(activity));
    }

    public MoreAppsClickListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
