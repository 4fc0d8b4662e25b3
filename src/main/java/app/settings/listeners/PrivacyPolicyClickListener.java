/*
 * Settings click handler that shows the privacy policy in a WebView inside an alert dialog, or a
 * connection-error toast when the device is offline.
 */
package app.settings.listeners;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.lorlalin.paste.photo.app.check.pack.gesture.SettingsActivity;

import java.util.Objects;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    @Override
    public final void onClick(View v) {
        Activity activity = this.activity;
        Objects.requireNonNull(activity);
        // The policy view is built only when the c.w.AlbumGrouper.isOnline check on the activity passes; otherwise
        // the user gets just a short connection-error toast.
        if (c.w.AlbumGrouper.isOnline(activity)) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            // Inflated with a null root, so the dialog supplies the layout parameters.
            View dialogView = activity.getLayoutInflater().inflate(com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R.layout.policy_view, null, false);
            WebView webView = (WebView) dialogView.findViewById(com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R.id.webview);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl("https://policy.example/privacy.html");
            dialog.setView(dialogView);
            // The only button is a negative one labelled Agree, with no listener, so pressing it
            // just dismisses the dialog.
            dialog.setNegativeButton("Agree", null);
            dialog.show();
        } else {
            // The message comes from the connection_error string resource and is shown for the
            // short duration.
            Toast.makeText(activity, activity.getString(com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R.string.connection_error), Toast.LENGTH_SHORT).show();
        }
    }

    public PrivacyPolicyClickListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
