package com.lorlalin.paste.photo.app.custom;

import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.editor.listeners.EditActivityAddClickListener;
import app.editor.listeners.UndoClickListener;
import app.frame.listeners.BaseEditFragment;
import app.editor.gallery.MvpView;

/**
 * Nothing creates it (StretchActivity does the stretch screen), so it stays abstract; its
 * binding's buttons come to onViewClicked.
 */
public abstract class StretchFragment extends BaseEditFragment implements MvpView {

    /**
     * Cancel leaves, undo and redo step through the editor's history, Done applies the current
     * picture. Demo has no before/after view here to swap.
     */
    public void onViewClicked(View view) {
        EditActivity editActivity = (EditActivity) getActivity();
        switch (view.getId()) {
            case R.id.buttonCancel:
                discardChanges();
                break;
            case R.id.btnUndo:
                new UndoClickListener(editActivity).onClick(view);
                break;
            case R.id.btnRedo:
                new EditActivityAddClickListener(editActivity).onClick(view);
                break;
            case R.id.buttonDone:
                editActivity.applyEditedBitmap(editActivity.currentBitmap);
                editActivity.getSupportFragmentManager().popBackStack();
                break;
        }
    }
}
