/*
 * Panel that previews EditActivity's current bitmap and offers cancel and done actions. initViews
 * finds the preview and initToolbar fills it from the activity, so initViews must come first. No
 * presenter is built, and the panel holds no bitmap of its own; all state lives in the hosting
 * EditActivity.
 */
package com.lorlalin.paste.photo.app.check.pack.base.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.OnClick;

import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.frame.listeners.BaseEditFragment;
import app.editor.gallery.MvpPresenter;
import app.editor.gallery.MvpView;

public class PerspectiveFragment extends BaseEditFragment implements MvpView {
    public ImageView imageRoot;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        imageRoot = rootView.findViewById(R.id.imageRoot);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initToolbar() {
        // Getting the bitmap through a cast requires EditActivity as the host; any other host
        // throws ClassCastException.
        imageRoot.setImageBitmap(((EditActivity) getActivity()).currentBitmap);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_perspective;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public MvpView createView() {
        return null;
    }

    /**
     * The four bound buttons all arrive here, so per-button handling has to branch on
     * view.getId(). The tree holds no whole-picture perspective warp, so Horizontal and Vertical
     * have nothing to run.
     */
    @OnClick
    public void onViewClicked(View view) {
        EditActivity editActivity = (EditActivity) getActivity();
        switch (view.getId()) {
            case R.id.buttonCancel:
                discardChanges();
                break;
            case R.id.buttonDone:
                // Done hands back currentBitmap as it stands, since nothing on this panel alters
                // it, then pops this panel off the back stack.
                editActivity.applyEditedBitmap(editActivity.currentBitmap);
                editActivity.getSupportFragmentManager().popBackStack();
                break;
        }
    }
}
