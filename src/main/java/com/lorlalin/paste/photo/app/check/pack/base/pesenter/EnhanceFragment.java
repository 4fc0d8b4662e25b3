/*
 * Hosted only by an EditActivity, this fragment previews the activity's current bitmap on an
 * OpenGL view and handles six buttons in onViewClicked. Undo and redo reuse the activity's own
 * listeners and then reload the view from currentBitmap. Done reads the filtered image through a
 * task queued on the GL thread, then passes it to the activity and pops the fragment on the UI
 * thread.
 */
package com.lorlalin.paste.photo.app.check.pack.base.pesenter;

import android.graphics.Bitmap;
import android.view.View;

import butterknife.OnClick;

import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.editor.gallery.MvpPresenter;
import app.editor.gallery.MvpView;
import app.editor.listeners.EditActivityAddClickListener;
import app.editor.listeners.UndoClickListener;
import app.frame.listeners.BaseEditFragment;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * Shows the current photo on a CGE view: Enhance and Saturation set their filter on it, undo and
 * redo step through the editor's history, Done applies the filtered photo and Cancel leaves.
 */
public class EnhanceFragment extends BaseEditFragment implements MvpView {
    /**
     * Each button sends one whole config string to the view, which chains the adjust steps written
     * in it.
     */
    public static final String ENHANCE_CONFIG = "@adjust contrast 1.1 @adjust sharpen 0.6 @adjust brightness 0.03";
    public static final String SATURATION_CONFIG = "@adjust saturation 1.4";

    public ImageHandleGLSurfaceView glView;

    /**
     * Both factories return null, so no MVP presenter or view is created for this fragment.
     */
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
        glView = rootView.findViewById(R.id.imageGL);
    }

    @Override
    public void initToolbar() {
        // This needs glView to be found by initViews first, and a host that is an EditActivity;
        // otherwise the cast throws ClassCastException.
        glView.setImageBitmap(((EditActivity) getActivity()).currentBitmap);
    }

    @Override
    public void initListeners() {

    }

    @OnClick({R.id.buttonCancel, R.id.btnUndo, R.id.btnRedo, R.id.buttonDone, R.id.btnEnhance, R.id.btnSaturation})
    public void onViewClicked(View view) {
        EditActivity editActivity = (EditActivity) getActivity();
        switch (view.getId()) {
            case R.id.buttonCancel:
                discardChanges();
                break;
            case R.id.btnUndo:
                // The view is reloaded from currentBitmap after the listener runs, so it shows
                // whatever state that step left there; redo below follows the same order.
                new UndoClickListener(editActivity).onClick(view);
                glView.setImageBitmap(editActivity.currentBitmap);
                break;
            case R.id.btnRedo:
                new EditActivityAddClickListener(editActivity).onClick(view);
                glView.setImageBitmap(editActivity.currentBitmap);
                break;
            case R.id.btnEnhance:
                glView.setFilterWithConfig(ENHANCE_CONFIG);
                break;
            case R.id.btnSaturation:
                glView.setFilterWithConfig(SATURATION_CONFIG);
                break;
            case R.id.buttonDone:
                // queueEvent runs the task on the GL render thread. The callback then posts back
                // with runOnUiThread, because applying the bitmap and popping the back stack must
                // happen on the main thread.
                glView.queueEvent(new l.a.b.a_2(glView, new ImageGLSurfaceView.f_2() {
                    @Override
                    public void a(Bitmap bitmap) {
                        editActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                editActivity.applyEditedBitmap(bitmap);
                                // Popping the back stack removes this fragment only after the
                                // activity has taken the edited bitmap.
                                editActivity.getSupportFragmentManager().popBackStack();
                            }
                        });
                    }
                }));
                break;
        }
    }
}
