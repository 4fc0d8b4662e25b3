package com.lorlalin.paste.photo.app.check;

import android.view.View;

import butterknife.OnClick;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.frame.listeners.BaseEditFragment;
import app.editor.gallery.MvpPresenter;
import app.editor.gallery.MvpView;

/**
 * Border edit screen whose presenter and view are both null, so nothing MVP-related may be called
 * on it.
 */
public class BorderBitmapFragment extends BaseEditFragment {

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public MvpView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_border_bitmap;
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initToolbar() {
    }

    @Override
    public void initViews() {


    }


    /**
     * Both buttons route here via the generated binding; the body is empty, so clicks currently do
     * nothing.
     */
    @OnClick({R.id.btnCancelCrop1, R.id.btnNext})
    public void onViewClicked(View view) {
    }
}
