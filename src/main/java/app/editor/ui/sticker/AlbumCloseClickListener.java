/*
 * Finishes the AlbumActivity it was built with when a click arrives. The clicked view itself is
 * never read.
 */
package app.editor.ui.sticker;

import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.base.listener.AlbumActivity;

public final class AlbumCloseClickListener implements View.OnClickListener {
    public final AlbumActivity activity;

    public AlbumCloseClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
