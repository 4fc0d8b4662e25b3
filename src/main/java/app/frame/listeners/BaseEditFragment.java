package app.frame.listeners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.menu.adapter.MenuAdapter;
import app.editor.gallery.MvpPresenter;
import app.editor.gallery.MvpView;

import java.util.Objects;

/**
 * Base for edit fragments: inflates the layout, binds views, and attaches a presenter to a view
 * for the fragment's lifetime.
 */
public abstract class BaseEditFragment<V extends MvpView, P extends MvpPresenter<V>> extends Fragment implements MvpView {
    public Unbinder unbinder;
    public P presenter;
    public V view;
    public Bundle savedInstanceState;
    public View rootView;
    public c.o.a.d_2 activity;

    public abstract P createPresenter();
    public abstract V createView();

    public abstract int getLayoutId();

    public abstract void initToolbar();

    public abstract void initViews();

    public abstract void initListeners();

    @Override
    public void P(Bundle savedInstanceState) {
        super.P(savedInstanceState);
        // The host activity is cached here so dialogs and removal can use it later.
        activity = i();
    }

    @Override
    public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView =  inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void U() {
        // The unbinder is set only in n0, so this assumes the view-created step ran first.
        unbinder.a();

        if (presenter != null) {
            presenter.detachView();
        }

        super.U();
    }

    /**
     * Order matters: views are bound and initialised before the presenter and view exist, and
     * listeners are wired last, after the presenter is attached.
     */
    @Override
    public void n0(View view, Bundle savedInstanceState) {
        BaseEditFragment.this.savedInstanceState = savedInstanceState;
        unbinder = ButterKnife.a(this, rootView);
        initViews();
        presenter = createPresenter();
        this.view = createView();
        initToolbar();

        if (presenter != null) {
            presenter.attachView(this.view);
        }

        initListeners();
    }

    /**
     * Shows a confirm dialog; choosing discard runs DiscardClickListener, which removes this
     * fragment.
     */
    public void showDiscardDialog() {
        c.w.a_2.W(activity, null, B(R.string.discard_unsave_change), B(R.string.discard), true, true, new DiscardClickListener(this));
    }

    /**
     * Removes this fragment at once, clears the menu selection, and lets an EditActivity finish if
     * it has something pending.
     */
    public void discardChanges() {
        if (activity != null) {
            c.o.a.j_2 fragmentManager = (c.o.a.j_2) activity.n();
            Objects.requireNonNull(fragmentManager);
            c.o.a.a_2 fragmentTransaction = new c.o.a.a_2(fragmentManager);
            fragmentTransaction.i(this);
            fragmentTransaction.d();

            if (activity instanceof EditActivity) {
                MenuAdapter menuAdapter = ((EditActivity) activity).menuAdapter;
                menuAdapter.selectedPosition = -1;
                menuAdapter.notifyDataSetChanged();
                ((EditActivity) activity).finishIfPending();
            }
        } else {
            // With no cached activity nothing is removed; the activity is only fetched again for a
            // later call.
            activity = i();
        }
    }

}
