/*
 * Spawns a new Thread that runs SaveCroppedImageTask for the activity, so the save itself runs off
 * the posting thread.
 */
package app.editor.gallery;

import com.lorlalin.paste.photo.app.check.pack.base.pesenter.CloneImageActivity;

public final class ThreadStarterRunnable implements Runnable {
    public final CloneImageActivity activity;

    public ThreadStarterRunnable(CloneImageActivity cutOutImageActivity) {
        this.activity = cutOutImageActivity;
    }

    @Override
    public final void run() {
         new Thread(new SaveCroppedImageTask(this.activity)).start();
    }
}
