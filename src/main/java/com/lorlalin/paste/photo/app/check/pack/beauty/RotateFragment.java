package com.lorlalin.paste.photo.app.check.pack.beauty;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.editor.gallery.MvpPresenter;
import app.editor.gallery.MvpView;
import app.frame.listeners.BaseEditFragment;
import c.w.a_2;

/**
 * Rotates or mirrors currentBitmap one step per click; Done passes the result to EditActivity.
 */
public class RotateFragment extends BaseEditFragment implements MvpView {

    @BindView
    public ImageButton buttonCancel;

    @BindView
    public ImageButton buttonDone;

    @BindView
    public Button btnLeft;

    @BindView
    public Button btnRight;

    @BindView
    public Button btnHorizontal;

    @BindView
    public Button btnVertical;

    @BindView
    public ImageView imageRoot;

    @BindView
    public FrameLayout fml_edit_sponsored;

    @BindView
    public LinearLayout rootView;
    public Bitmap currentBitmap;
    public Matrix matrix;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rotate;
    }

    @Override
    public void initToolbar() {
        // The matrix is created here, and onViewClicked uses it on every transform, so clicks must
        // not arrive before this runs.
        matrix = new Matrix();
        if (imageRoot != null) {
            imageRoot.setImageBitmap(currentBitmap);
        }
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

    // Replaces the bitmap with a copy transformed by the matrix and shows it.
    public final void applyMatrix() {
        Bitmap bitmap =
                Bitmap.createBitmap(currentBitmap, 0, 0, currentBitmap.getWidth(), currentBitmap.getHeight(), matrix, true);
        currentBitmap = bitmap;
        imageRoot.setImageBitmap(bitmap);
    }

    @Override
    public void P(Bundle savedInstanceState) {
        super.P(savedInstanceState);
        Bundle bundle = g;
        if (bundle != null) {
            bundle.getString("path");
        }
        i();
    }


    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnHorizontal:
                // Reset first, so the matrix holds only this click's step, because earlier steps
                // already live in currentBitmap.
                matrix.reset();
                // Scale -1 on x mirrors left to right about the centre and keeps the size.
                matrix.postScale(-1, 1, currentBitmap.getWidth() / 2f, currentBitmap.getHeight() / 2f);
                applyMatrix();
                break;
            case R.id.btnLeft:
                matrix.reset();
                matrix.postRotate(-90, currentBitmap.getWidth() / 2f, currentBitmap.getHeight() / 2f);
                applyMatrix();
                break;
            case R.id.btnRight:
                matrix.reset();
                matrix.postRotate(90, currentBitmap.getWidth() / 2f, currentBitmap.getHeight() / 2f);
                applyMatrix();
                break;
            case R.id.btnVertical:
                matrix.reset();
                matrix.postScale(1, -1, currentBitmap.getWidth() / 2f, currentBitmap.getHeight() / 2f);
                applyMatrix();
                break;
            case R.id.buttonCancel:
                discardChanges();
                break;
            case R.id.buttonDone:
                // The bitmap is handed to the activity only when this check passes; otherwise an
                // error toast shows and the edit stays open.
                if (a_2.f(i())) {
                    ((EditActivity) i()).applyEditedBitmap(currentBitmap);
                    i().n().e();
                } else {
                    Toast.makeText(i(), B(R.string.error_save_image), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
