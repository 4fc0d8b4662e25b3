/*
 * Forwards Android activity lifecycle events to MoPub's matching static hooks, so activities
 * report create, start, resume, pause, stop and destroy without code of their own. The constructor
 * subscribes the instance to the application's activity callbacks and to the process lifecycle.
 * Each forwarding callback first drops a null activity and MoPub's own fullscreen activity, then
 * calls the MoPub method of the same name.
 */
package com.lorlalin.paste.photo.app.check.pack.base.pesenter;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.mopub.common.MoPub;
import com.mopub.mobileads.MoPubFullscreenActivity;

public class AdmobAppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public final Application application;

    /**
     * Registration is a side effect of construction, so building a second instance for the same
     * application would forward every event twice.
     */
    public AdmobAppOpenManager(Application application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity == null)
            return;
        // MoPubFullscreenActivity is filtered out here and in every forwarding callback below, so
        // MoPub receives only the app's other activities.
        if (activity instanceof MoPubFullscreenActivity)
            return;
        MoPub.onCreate(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == null)
            return;
        if (activity instanceof MoPubFullscreenActivity)
            return;
        MoPub.onDestroy(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity == null)
            return;
        if (activity instanceof MoPubFullscreenActivity)
            return;

        MoPub.onPause(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity == null)
            return;
        if (activity instanceof MoPubFullscreenActivity)
            return;
        MoPub.onResume(activity);
    }

    /**
     * Saving instance state is not forwarded; only the six other callbacks reach MoPub.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (activity == null)
            return;
        if (activity instanceof MoPubFullscreenActivity)
            return;
        MoPub.onStart(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity == null)
            return;
        if (activity instanceof MoPubFullscreenActivity)
            return;
        MoPub.onStop(activity);
    }
}
