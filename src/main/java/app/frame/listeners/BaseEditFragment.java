/*
 * Abstract base for editor fragments that ties an MVP presenter to the fragment's lifetime.
 * onCreate caches the host activity. onCreateView inflates the subclass layout. onViewCreated then
 * binds ButterKnife views, runs the subclass hooks and attaches the presenter to the view, and
 * onDestroy undoes the binding and attachment. The discard path removes the fragment and, under
 * EditActivity, clears the menu highlight, either directly or through a confirm dialog.
 */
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

public abstract class BaseEditFragment<V extends MvpView, P extends MvpPresenter<V>> extends Fragment implements MvpView {
    public Unbinder unbinder;
    public P presenter;
    public V view;
    /**
     * Kept from onViewCreated so subclass hooks can check for restored state.
     */
    public Bundle savedInstanceState;
    public View rootView;
    /**
     * Captured in onCreate; the discard paths refetch it when it is still null.
     */
    public androidx.fragment.app.FragmentActivity activity;

    public abstract P createPresenter();
    public abstract V createView();

    public abstract int getLayoutId();

    public abstract void initToolbar();

    public abstract void initViews();

    public abstract void initListeners();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView =  inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Assumes onViewCreated ran, since that is where unbinder is assigned.
        unbinder.unbind();

        if (presenter != null) {
            presenter.detachView();
        }

        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        BaseEditFragment.this.savedInstanceState = savedInstanceState;
        // Binds to rootView, which is the same view onCreateView returned.
        unbinder = ButterKnife.bind(this, rootView);
        // initViews runs before createPresenter, so subclass code there must not use presenter;
        // initListeners runs last, after the presenter holds the view.
        initViews();
        presenter = createPresenter();
        this.view = createView();
        initToolbar();

        if (presenter != null) {
            presenter.attachView(this.view);
        }

        initListeners();
    }

    public void showDiscardDialog() {
        // The dialog's button is handled by DiscardClickListener, which repeats the removal steps
        // of discardChanges.
        c.w.AlbumGrouper.showConfirmDialog(activity, null, getString(R.string.discard_unsave_change), getString(R.string.discard), true, true, new DiscardClickListener(this));
    }

    public void discardChanges() {
        if (activity != null) {
            androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Objects.requireNonNull(fragmentManager);
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(this);
            fragmentTransaction.commit();

            if (activity instanceof EditActivity) {
                MenuAdapter menuAdapter = ((EditActivity) activity).menuAdapter;
                // Setting -1 clears the menu highlight so no tool shows as active once this
                // fragment is gone.
                menuAdapter.selectedPosition = -1;
                menuAdapter.notifyDataSetChanged();
                ((EditActivity) activity).finishIfPending();
            }
        } else {
            // Nothing is removed in this branch; the field is only refreshed, so a later call is
            // needed to discard.
            activity = getActivity();
        }
    }

}
