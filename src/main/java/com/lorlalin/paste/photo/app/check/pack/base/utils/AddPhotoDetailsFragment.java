package com.lorlalin.paste.photo.app.check.pack.base.utils;

import android.view.View;

import butterknife.OnClick;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.frame.listeners.BaseEditFragment;
import app.editor.gallery.MvpPresenter;
import app.editor.gallery.MvpView;

public class AddPhotoDetailsFragment extends BaseEditFragment implements MvpView {
    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initToolbar() {

    }

    /**
     * AddPhotoDetailsFragment_ViewBinding looks up its buttons by id in this fragment's view. Ids
     * removed from this layout also have to be removed there.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_photo_details;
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
     * All twenty-two bound buttons call this with the view that was clicked, so any per-button
     * behaviour has to branch on view.getId().
     */
    @OnClick
    public void onViewClicked(View view) {
    }
}
