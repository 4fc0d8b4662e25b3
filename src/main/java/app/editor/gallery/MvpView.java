package app.editor.gallery;

import android.os.Environment;

/**
 * Marker type for views a presenter can attach to.
 */
public interface MvpView {
    /**
     * The public Pictures folder; the app saves into its save_folder subfolder.
     */
    String basePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
}
