/*
 * Closes the CloneImageActivity it was built with when its view is clicked, and calls
 * overridePendingTransition right after finish so the closing screen fades out instead of using
 * the default transition.
 */
package app.editor.gallery;

import android.app.Activity;
import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.base.pesenter.CloneImageActivity;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

public final class CloneCloseClickListener implements View.OnClickListener {
    public final CloneImageActivity activity;

    public CloneCloseClickListener(CloneImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity closingActivity = activity;
        closingActivity.finish();
        closingActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
