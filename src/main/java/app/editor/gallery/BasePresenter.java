/*
 * No-op base presenter: attaching and detaching a view do nothing.
 */
package app.editor.gallery;

public abstract class BasePresenter<V extends MvpView> implements MvpPresenter<V> {

    @Override
    public void attachView(V mvpView) {}

    @Override
    public void detachView() {}
}
