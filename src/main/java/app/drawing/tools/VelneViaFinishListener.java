/*
 * A dialog button handler that closes the activity by way of an interstitial ad: finish is handed
 * to AdManager as the callback rather than called directly here.
 */
package app.drawing.tools;

import android.content.DialogInterface;

import app.ads.loader.AdManager;

import com.lorlalin.paste.photo.app.check.properties.VelneViaActivity;

public final class VelneViaFinishListener implements DialogInterface.OnClickListener {

    public final VelneViaActivity activity;

    public VelneViaFinishListener(VelneViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        VelneViaActivity ctx = this.activity;
        AdManager.showInterstitialWithCallback(ctx, ctx::finish, false, false);
    }
}
