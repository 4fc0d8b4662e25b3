/*
 * Rotation and mirroring tool. Each button press builds one transform about the image centre,
 * bakes it into a new bitmap and shows that bitmap. Presses add up, because every step starts from
 * the previous result held in currentBitmap. initToolbar must run before any press, because it
 * creates the matrix and copies sourceBitmap into currentBitmap. Done hands the final bitmap to
 * EditActivity only when AlbumGrouper.canSave returns true; otherwise a toast reports the error.
 */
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
import c.w.AlbumGrouper;

public class RotateFragment extends BaseEditFragment implements MvpView {

    @BindView(R.id.buttonCancel)
    public ImageButton buttonCancel;

    @BindView(R.id.buttonDone)
    public ImageButton buttonDone;

    @BindView(R.id.btnLeft)
    public Button btnLeft;

    @BindView(R.id.btnRight)
    public Button btnRight;

    @BindView(R.id.btnHorizontal)
    public Button btnHorizontal;

    @BindView(R.id.btnVertical)
    public Button btnVertical;

    @BindView(R.id.imageRoot)
    public ImageView imageRoot;

    @BindView(R.id.fml_edit_sponsored)
    public FrameLayout fml_edit_sponsored;

    @BindView(R.id.layout)
    public LinearLayout rootView;
    public Bitmap currentBitmap;
    /** Set by EditActivity when it opens the tool; the rotations work on currentBitmap. */
    public Bitmap sourceBitmap;
    /**
     * One matrix is reused for every press and reset before each, so it never holds more than a
     * single step.
     */
    public Matrix matrix;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rotate;
    }

    @Override
    public void initToolbar() {
        matrix = new Matrix();
        // Restarts from sourceBitmap, which discards any earlier result held in currentBitmap.
        currentBitmap = sourceBitmap;
        // imageRoot stays null until the view binding has run, so the bitmap is shown only once
        // the view exists.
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
        // createBitmap sizes the result to the transformed bounds and moves it back to the origin,
        // so a 90-degree turn of a 400 by 300 bitmap yields 300 by 400.
        Bitmap bitmap =
                Bitmap.createBitmap(currentBitmap, 0, 0, currentBitmap.getWidth(), currentBitmap.getHeight(), matrix, true);
        currentBitmap = bitmap;
        imageRoot.setImageBitmap(bitmap);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.getString("path");
        }
        getActivity();
    }


    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnHorizontal:
                matrix.reset();
                // A -1 x scale about the centre mirrors the image left to right. For 400 by 300
                // the pivot is (200, 150); dividing by 2f keeps an odd width like 401 at 200.5
                // instead of truncating it.
                matrix.postScale(-1, 1, currentBitmap.getWidth() / 2f, currentBitmap.getHeight() / 2f);
                applyMatrix();
                break;
            case R.id.btnLeft:
                matrix.reset();
                // Negative angles turn anticlockwise in Android's y-down coordinates. Two presses
                // on the right button give 180 degrees, because each press starts from the last
                // result.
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
                // When canSave returns false, currentBitmap is kept and the tool stays open, so
                // the user can press done again.
                if (AlbumGrouper.canSave(getActivity())) {
                    ((EditActivity) getActivity()).applyEditedBitmap(currentBitmap);
                    getActivity().getSupportFragmentManager().popBackStack();
                } else {
                    Toast.makeText(getActivity(), getString(R.string.error_save_image), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
