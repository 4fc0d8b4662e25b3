package studio.editor.app.main.core.edit.screen.presenter;

import android.content.Context;

import app.editor.gallery.BasePresenter;
import app.gallery.album.AlbumSelectionListener;

/**
 * The editor screen's presenter: it holds the screen's view, through which the menu listeners
 * open the tools.
 */
public class EditPresenter extends BasePresenter<AlbumSelectionListener> {
    /**
     * Final, so every menu listener that opens a tool reaches the same view for the presenter's
     * life.
     */
    public final AlbumSelectionListener view;

    public EditPresenter(Context context, AlbumSelectionListener view) {
        this.view = view;
    }
}
