package com.lorlalin.paste.photo.app.check.pack.base.view;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.frame.listeners.BaseEditFragment;
import app.editor.gallery.MvpPresenter;
import app.editor.gallery.MvpView;

public class PerspectiveFragment extends BaseEditFragment implements MvpView {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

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
     * PerspectiveFragment_ViewBinding looks up the cancel, done, horizontal and vertical buttons
     * by id in this layout.
     */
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
     * view.getId().
     */
    @OnClick
    public void onViewClicked(View view) {
    }
}
