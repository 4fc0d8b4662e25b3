/*
 * Starts the save of the cut-out image. It hides the apply button and shows the progress
 * indicator, then 100 ms later runs ThreadStarterRunnable on the current thread's looper, which
 * moves the work to a new thread.
 */
package app.editor.gallery;

import android.os.Handler;
import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.base.pesenter.CloneImageActivity;

public final class ProcessClickListener implements View.OnClickListener {
    public final CloneImageActivity activity;

    public ProcessClickListener(CloneImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CloneImageActivity cutOutImageActivity = this.activity;
        cutOutImageActivity.applyButton.setVisibility(View.INVISIBLE);
        cutOutImageActivity.saveProgress.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new ThreadStarterRunnable(cutOutImageActivity), 100);
    }
}
