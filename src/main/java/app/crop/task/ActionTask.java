package app.crop.task;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.loader.AdManager;

/**
 * Runs a screen's closing step behind an interstitial: execute shows the ad, and once it is
 * dismissed (or none is shown) onDismiss and then finishWithResult run.
 */
public abstract class ActionTask {
    public final AppCompatActivity activity;

    public ActionTask(AppCompatActivity activity) {
        this.activity = activity;
    }

    public abstract void finishWithResult();

    public abstract void onDismiss();

    public void execute() {
        // onDismiss runs before finishWithResult, so its work is done before the screen's result
        // is set.
        AdManager.showInterstitialWithCallback(activity, () -> {
            onDismiss();
            finishWithResult();
        }, false, false);
    }
}
