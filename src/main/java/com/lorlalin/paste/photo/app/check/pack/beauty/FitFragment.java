package com.lorlalin.paste.photo.app.check.pack.beauty;

import android.view.View;

import butterknife.OnClick;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.editor.gallery.MvpPresenter;
import app.editor.gallery.MvpView;
import app.frame.listeners.BaseEditFragment;

/**
 * Edit screen built from fragmnet_fit; FitFragment_ViewBinding routes the cancel, eraser and done
 * button clicks to onViewClicked here.
 */
public class FitFragment extends BaseEditFragment implements MvpView {
    @Override
    public int getLayoutId() {
        return R.layout.fragmnet_fit;
    }

    @Override
    public void initToolbar() {
    }

    @Override
    public void initViews() {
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
    }
}
