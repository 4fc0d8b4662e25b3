package studio.editor.app.main.core.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.FileOutputStream;
import java.io.IOException;

import app.ads.loader.AdManager;

/**
 * Hands a bitmap to another screen: it is written to the private file "temp" (files/temp), an
 * interstitial is shown, and onAdClosed continues once the ad is closed or none is shown.
 * onAdFailed runs instead when the bitmap could not be written.
 */
public abstract class AdGatedTask extends AsyncTask<Bitmap, Void, Boolean> {
    public final Activity activity;

    public AdGatedTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the main thread once the ad is closed or none is shown; the bitmap is already in
     * "temp".
     */
    public abstract void onAdClosed();

    /**
     * Runs on the main thread instead of showing any ad when the bitmap could not be written.
     */
    public abstract void onAdFailed();

    @Override
    protected Boolean doInBackground(Bitmap... bitmaps) {
        // MODE_PRIVATE overwrites any earlier "temp", so the next screen reads only this bitmap.
        try (FileOutputStream out = activity.openFileOutput("temp", Context.MODE_PRIVATE)) {
            // PNG is lossless, so the quality of 100 has no effect on the output.
            bitmaps[0].compress(Bitmap.CompressFormat.PNG, 100, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean written) {
        if (written) {
            AdManager.showInterstitialWithCallback(activity, this::onAdClosed, false, false);
        } else {
            onAdFailed();
        }
    }
}
