/*
 * HTTP response handler whose only override, onFailure, reacts to a failed request by preloading
 * the ad chain and storing false and 0 in the ad preferences, both with the application context.
 */
package app.blur.eraser;

import android.content.Context;

import app.prefs.AdPreferences;
import app.ads.loader.AdManager;
import com.lorlalin.paste.photo.app.check.pack.fragment.model.AppController;

import java.util.Objects;

public class ErrorCallback extends com.loopj.android.http.JsonHttpResponseHandler {

    public final Guard guard;

    public ErrorCallback(Guard guard) {
        this.guard = guard;
    }

    @Override
    public void onFailure(int errorCode, cz.msebera.android.httpclient.Header[] references, String message, Throwable source) {
        // A handler built with a null guard throws NullPointerException here, before either side
        // effect runs.
        Objects.requireNonNull(this.guard);
        Context context = AppController.instance.getApplicationContext();
        AdManager.preloadAdChain(context);
        AdPreferences.store(context, false, 0);
    }
}
