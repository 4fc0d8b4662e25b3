/*
 * Marker interface extending MvpView that declares no methods of its own.
 */
package textdraw.ui;

import app.editor.gallery.MvpView;

public interface DrawTextCallback extends MvpView {
}
