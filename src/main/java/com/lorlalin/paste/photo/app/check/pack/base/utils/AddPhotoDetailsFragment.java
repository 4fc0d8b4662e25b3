/*
 * Editing panel that previews EditActivity's current bitmap and routes its toolbar buttons back to
 * that activity. initViews finds the preview view and initToolbar then fills it, so initViews must
 * have run first or imageRoot is still null. No presenter or view is created, as both factory
 * methods return null. Clicks reach onViewClicked through the generated binding, and each handler
 * reads and writes the activity's currentBitmap rather than keeping a copy here.
 */
package com.lorlalin.paste.photo.app.check.pack.base.utils;

import android.view.View;
import android.widget.ImageView;

import butterknife.OnClick;

import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.frame.listeners.BaseEditFragment;
import app.editor.gallery.MvpPresenter;
import app.editor.gallery.MvpView;
import app.editor.listeners.EditActivityAddClickListener;
import app.editor.listeners.UndoClickListener;

public class AddPhotoDetailsFragment extends BaseEditFragment implements MvpView {
    public ImageView imageRoot;

    @Override
    public void initViews() {
        imageRoot = rootView.findViewById(R.id.imageRoot);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initToolbar() {
        // The cast assumes the fragment is hosted by EditActivity; any other host throws
        // ClassCastException here.
        imageRoot.setImageBitmap(((EditActivity) getActivity()).currentBitmap);
    }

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
     * behaviour has to branch on view.getId(). The buttons that name another tool open it as
     * EditActivity does; the photo-layer buttons (demo, move, duplicate, details, replace,
     * opacity, close, add) have no layer code in the tree to call.
     */
    @OnClick
    public void onViewClicked(View view) {
        EditActivity editActivity = (EditActivity) getActivity();
        // Ids with no case below fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.buttonCancel:
                discardChanges();
                break;
            case R.id.buttonUndo:
                // Re-reading currentBitmap after the listener runs lets the preview follow
                // whatever bitmap the listener left there.
                new UndoClickListener(editActivity).onClick(view);
                imageRoot.setImageBitmap(editActivity.currentBitmap);
                break;
            case R.id.buttonRedo:
                // Redo hands the click to EditActivityAddClickListener, then refreshes the preview
                // the same way as undo.
                new EditActivityAddClickListener(editActivity).onClick(view);
                imageRoot.setImageBitmap(editActivity.currentBitmap);
                break;
            case R.id.buttonDone:
                // Commits whatever currentBitmap holds after undo, redo or other tools, then pops
                // the back stack to close this panel.
                editActivity.applyEditedBitmap(editActivity.currentBitmap);
                editActivity.getSupportFragmentManager().popBackStack();
                break;
            case R.id.btnFreeCrop:
                editActivity.openFreeCropFragment();
                break;
            case R.id.btnAdjust:
                editActivity.openAdjustFragment();
                break;
            case R.id.btnEffect:
                editActivity.openEffectFragment();
                break;
            case R.id.btnRotate:
                editActivity.openRotateFragment();
                break;
            case R.id.btnBorder:
                editActivity.openBorderFragment();
                break;
            case R.id.btnSticker:
                editActivity.openStickerFragment();
                break;
            case R.id.btnText:
                editActivity.openTextFragment(null, editActivity.currentBitmap);
                break;
            case R.id.btnAddPhoto:
                editActivity.openAddPhotoFragment("", editActivity.currentBitmap);
                break;
            case R.id.btnCallout:
                editActivity.openCalloutFragment();
                break;
        }
    }
}
