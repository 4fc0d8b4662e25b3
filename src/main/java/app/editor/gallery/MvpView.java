package app.editor.gallery;

/**
 * Marker type for views a presenter can attach to.
 */
public interface MvpView {
}
