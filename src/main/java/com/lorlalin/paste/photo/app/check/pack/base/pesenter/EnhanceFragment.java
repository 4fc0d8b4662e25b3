package com.lorlalin.paste.photo.app.check.pack.base.pesenter;

import android.view.View;

import butterknife.OnClick;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.editor.gallery.MvpPresenter;
import app.editor.gallery.MvpView;
import app.frame.listeners.BaseEditFragment;

/**
 * Both factory methods return null and every hook is empty, so this screen only inflates its
 * layout.
 */
public class EnhanceFragment extends BaseEditFragment implements MvpView {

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
        return R.layout.fragment_enhance;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initListeners() {

    }

    /**
     * The IDs must match the views bound in EnhanceFragment_ViewBinding, which throws if any of
     * them is missing from the layout.
     */
    @OnClick({R.id.buttonCancel, R.id.btnUndo, R.id.btnRedo, R.id.buttonDone, R.id.btnEnhance, R.id.btnSaturation})
    public void onViewClicked(View view) {

    }
}
