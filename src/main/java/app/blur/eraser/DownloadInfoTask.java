package app.blur.eraser;

import android.util.Log;

import app.prefs.SettingsHolder;

import c.w.AlbumGrouper;

import com.lorlalin.paste.photo.app.check.pack.fragment.model.AppController;

/**
 * Requests a JSON file through the shared async HTTP client when the device is online. Results go
 * to an ErrorCallback built on the owner, which acts only on a failure.
 */
public final class DownloadInfoTask implements java.lang.Runnable {

    public final Guard owner;

    @Override
    public final void run() {
        Guard owner = this.owner;
        // A null owner throws here, before any network check.
        java.util.Objects.requireNonNull(owner);
        // When offline, nothing is created, queued or tracked.
        if (AlbumGrouper.isOnline(AppController.instance)) {
            java.lang.System.currentTimeMillis();
            android.content.Context context = AppController.instance.getApplicationContext();
            java.lang.String url = "https://raw.githubusercontent.com/sample-user/sample-repo/master/downloadinfo.json";
            com.loopj.android.http.ResponseHandlerInterface handler = new ErrorCallback(owner);
            // The shared client is created lazily on first use and kept in
            // SettingsHolder.settings.
            if (SettingsHolder.settings == null) {
                SettingsHolder.settings = new com.loopj.android.http.AsyncHttpClient();
                Log.v("Unity", "null client");
            }
            // The request is sent with the application context (the client keeps its requests per
            // context); without one nothing is sent.
            if (context != null) {
                com.loopj.android.http.AsyncHttpClient client = SettingsHolder.settings;
                client.get(context, url, handler);
            }
        }
    }

    public DownloadInfoTask(Guard owner) {
        this.owner = owner;
    }
}
