/*
 * Shows the editor activity's current bitmap without changing it, and offers cancel, eraser and
 * done actions. The image view is looked up in initViews and filled in initToolbar, so initViews
 * has to run first. The done action hands the same bitmap back to the activity and pops this
 * screen off the back stack.
 */
package com.lorlalin.paste.photo.app.check.pack.beauty;

import android.view.View;
import android.widget.ImageView;

import butterknife.OnClick;

import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.editor.gallery.MvpPresenter;
import app.editor.gallery.MvpView;
import app.frame.listeners.BaseEditFragment;

public class FitFragment extends BaseEditFragment implements MvpView {
    public ImageView imageRoot;

    @Override
    public int getLayoutId() {
        return R.layout.fragmnet_fit;
    }

    @Override
    public void initToolbar() {
        // Reads currentBitmap straight from the hosting EditActivity, so the cast fails if this
        // fragment is placed in any other activity.
        imageRoot.setImageBitmap(((EditActivity) getActivity()).currentBitmap);
    }

    @Override
    public void initViews() {
        imageRoot = rootView.findViewById(R.id.imageRoot);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public MvpView createView() {
        return null;
    }

    @OnClick
    public void onViewClicked(View view) {
        EditActivity editActivity = (EditActivity) getActivity();
        switch (view.getId()) {
            case R.id.buttonCancel:
                discardChanges();
                break;
            case R.id.btnEraser:
                // The eraser is the editor's EraserFragment, opened as its overlay entry opens it.
                editActivity.openOverlayFragment();
                break;
            case R.id.buttonDone:
                // Nothing is edited on this screen, so the bitmap passed back is the one the
                // activity already holds. Popping afterwards returns to the previous back-stack
                // entry.
                editActivity.applyEditedBitmap(editActivity.currentBitmap);
                editActivity.getSupportFragmentManager().popBackStack();
                break;
        }
    }
}
