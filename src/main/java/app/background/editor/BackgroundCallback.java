/*
 * Adds nothing to MvpView; it only gives the view contract this name.
 */
package app.background.editor;

import app.editor.gallery.MvpView;

public interface BackgroundCallback extends MvpView {
}
