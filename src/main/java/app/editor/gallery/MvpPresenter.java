/*
 * Contract for presenters that bind to and release an MvpView.
 */
package app.editor.gallery;

public interface MvpPresenter<V extends MvpView> {

    void attachView(V mvpView);

    void detachView();
}
