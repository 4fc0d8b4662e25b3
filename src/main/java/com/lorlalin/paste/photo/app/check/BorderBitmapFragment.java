/*
 * Shows the host activity's current bitmap in a single ImageView and offers cancel and Next
 * buttons. The host must be an EditActivity, because both initToolbar and the click handler cast
 * getActivity() to it. No presenter or view is created, since both factory methods return null.
 */
package com.lorlalin.paste.photo.app.check;

import android.view.View;
import android.widget.ImageView;

import butterknife.OnClick;

import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.frame.listeners.BaseEditFragment;
import app.editor.gallery.MvpPresenter;
import app.editor.gallery.MvpView;

public class BorderBitmapFragment extends BaseEditFragment {
    public ImageView imageRoot;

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
        // imageRoot is assigned only in initViews, so initViews must have run before this method
        // or this line dereferences null.
        imageRoot.setImageBitmap(((EditActivity) getActivity()).currentBitmap);
    }

    @Override
    public void initViews() {
        imageRoot = rootView.findViewById(R.id.imageRoot);

    }


    /**
     * Both buttons route here via the generated binding: cancel leaves, Next applies the picture.
     */
    @OnClick({R.id.btnCancelCrop1, R.id.btnNext})
    public void onViewClicked(View view) {
        EditActivity editActivity = (EditActivity) getActivity();
        switch (view.getId()) {
            case R.id.btnCancelCrop1:
                discardChanges();
                break;
            case R.id.btnNext:
                // Next hands the same currentBitmap back to the activity unchanged and then pops
                // the top entry off the activity's fragment back stack.
                editActivity.applyEditedBitmap(editActivity.currentBitmap);
                editActivity.getSupportFragmentManager().popBackStack();
                break;
        }
    }
}
