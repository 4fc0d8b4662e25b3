/*
 * An MvpPresenter whose attach and detach do nothing; it keeps only the DrawTextCallback it is
 * given and ignores the Context.
 */
package app.background.editor;

import android.content.Context;

import app.editor.gallery.MvpPresenter;
import app.editor.gallery.MvpView;
import textdraw.ui.DrawTextCallback;

public class PlaceholderCallback implements MvpPresenter {
    public DrawTextCallback presenter;

    public PlaceholderCallback(Context context, DrawTextCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public void attachView(MvpView view) {

    }

    @Override
    public void detachView() {

    }
}
