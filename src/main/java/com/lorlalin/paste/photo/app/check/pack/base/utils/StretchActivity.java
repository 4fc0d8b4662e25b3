package com.lorlalin.paste.photo.app.check.pack.base.utils;

import android.os.Bundle;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.editor.listeners.BaseEditActivity;
import app.editor.gallery.MvpPresenter;
import app.editor.gallery.MvpView;

public class StretchActivity extends BaseEditActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This uses the same layout that getLayoutResId reports; if either one changes, change the
        // other so both refer to one layout.
        setContentView(R.layout.activity_stretch);

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_stretch;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public MvpView createView() {
        return null;
    }

}
