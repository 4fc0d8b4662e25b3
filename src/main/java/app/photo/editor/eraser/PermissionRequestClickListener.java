/*
 * Opens the gallery from the eraser fragment's host activity by passing request code 8228 to
 * AlbumGrouper.openGallery.
 */
package app.photo.editor.eraser;

import android.view.View;

public final class PermissionRequestClickListener implements View.OnClickListener {

    public final EraserFragment fragment;

    public PermissionRequestClickListener(EraserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        c.w.AlbumGrouper.openGallery(fragment.hostActivity, 8228);
    }
}
