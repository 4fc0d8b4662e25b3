/*
 * Declares no methods of its own beyond those inherited from MvpView.
 */
package app.gallery.album;

import app.editor.gallery.MvpView;

public interface AlbumSelectionListener extends MvpView {
}
