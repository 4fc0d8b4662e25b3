/*
 * Shows a border-editing screen: a preview of the source bitmap, seek bars and colour buttons
 * whose listeners are handed this fragment, and Apply and Cancel actions. The caller must set
 * sourceBitmap before initListeners runs, because that method creates the preview, sizes it to the
 * free screen area and adds it to the root layout. Apply asks AlbumGrouper whether saving is
 * allowed, passes the preview's final bitmap to the hosting EditActivity and pops the back stack.
 * Cancel calls discardChanges. The generated binding class fills the view fields and clears them
 * again in unbind.
 */
package com.lorlalin.paste.photo.app.check.pack.fragment.build;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import c.w.AlbumGrouper;

import app.ads2.MatrixUtil;
import app.border.listener.InnerColorClickListener;
import app.border.listener.InnerSizeSeekListener;
import app.border.listener.OpacityModeClickListener;
import app.border.listener.OuterColorClickListener;
import app.border.listener.OuterSizeSeekListener;
import app.border.listener.RadiusModeClickListener;
import app.border.listener.RadiusSeekListener;
import app.cutout.eraser.PhotoPreviewView;
import app.editor.gallery.MvpPresenter;
import app.editor.gallery.MvpView;
import app.frame.listeners.BaseEditFragment;

public class BorderFragment extends BaseEditFragment implements MvpView   {
    @BindView(R.id.layout)
    public LinearLayout rootView;
    @BindView(R.id.buttonCancel)
    public ImageButton buttonCancel;
    @BindView(R.id.buttonApply)
    public ImageButton buttonApply;
    @BindView(R.id.skbOuter)
    public SeekBar skbOuter;
    @BindView(R.id.tvOuterCount)
    public TextView tvOuterCount;
    @BindView(R.id.tvOuter)
    public TextView tvOuter;
    @BindView(R.id.btnOuterPick)
    public Button btnOuterPick;
    @BindView(R.id.skbInner)
    public SeekBar skbInner;
    @BindView(R.id.tvInnerCount)
    public TextView tvInnerCount;
    @BindView(R.id.tvInner)
    public TextView tvInner;
    @BindView(R.id.btnInnerPick)
    public Button btnInnerPick;
    @BindView(R.id.skbRadius)
    public SeekBar skbRadius;
    @BindView(R.id.tvRadiusCount)
    public TextView tvRadiusCount;
    @BindView(R.id.tvRadius)
    public TextView tvRadius;
    @BindView(R.id.supportFooter)
    public LinearLayout supportFooter;
    @BindView(R.id.buttonOutside)
    public LinearLayout buttonOutside;
    @BindView(R.id.buttonInside)
    public LinearLayout buttonInside;
    /**
     * This is created in initListeners rather than bound from the layout, so it stays null until
     * then; Apply reads its final bitmap.
     */
    public PhotoPreviewView previewView;

    @BindView(R.id.fml_edit_sponsored)
    public FrameLayout fml_edit_sponsored;
    public int selectedIndex = -1;

    /**
     * Must be non-null when initListeners runs, since both the preview and its fit matrix are
     * built from it.
     */
    public Bitmap sourceBitmap;

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
        // The preview is built from whatever `sourceBitmap` holds at this moment, so the field must be
        // assigned before listeners are initialised. Later changes to the field do not reach this
        // view.
        previewView = new PhotoPreviewView(getActivity(), sourceBitmap);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // The preview area is the screen height minus 216dp of controls and the activity's ad
        // height. For example, on a 2340px-tall screen at density 3, 216dp is 648px, so with an ad
        // height of 150 the target is 2340 - 648 - 150 = 1542px tall and the full screen width.
        float height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 216, getResources().getDisplayMetrics());
        Matrix matrix = MatrixUtil.createFitMatrix(sourceBitmap, screenWidth, (int) (screenHeight - height - EditActivity.adHeight));
        // The matrix for that area becomes the preview's root matrix before the view is attached.
        previewView.setMatrixRoot(matrix);

        rootView.addView(previewView);
    }


    @Override
    public void initToolbar() {
        // Outside mode starts marked as selected, and each listener below is constructed with this
        // fragment.
        buttonOutside.setSelected(true);
        buttonOutside.setOnClickListener(new RadiusModeClickListener(BorderFragment.this));
        buttonInside.setOnClickListener(new OpacityModeClickListener(BorderFragment.this));
        btnOuterPick.setOnClickListener(new OuterColorClickListener(BorderFragment.this));
        btnInnerPick.setOnClickListener(new InnerColorClickListener(BorderFragment.this));
        skbOuter.setOnSeekBarChangeListener(new OuterSizeSeekListener(BorderFragment.this));
        skbInner.setOnSeekBarChangeListener(new InnerSizeSeekListener(BorderFragment.this));
        skbRadius.setOnSeekBarChangeListener(new RadiusSeekListener(BorderFragment.this));

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
        getActivity();
    }

    @OnClick()
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buttonCancel:
                discardChanges();
                return;
            case R.id.buttonApply:
                // Saving goes ahead only when AlbumGrouper.canSave allows it for this activity.
                // The cast requires the host to be an EditActivity, and the back-stack pop closes
                // this fragment after the bitmap is handed over.
                if (AlbumGrouper.canSave(getActivity())) {
                    ((EditActivity) getActivity()).applyEditedBitmap(previewView.getBitmapFinal());
                    getActivity().getSupportFragmentManager().popBackStack();
                } else {
                    Toast.makeText(getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();
                }
                return;
            // Other ids end here without action, including the outside and inside buttons when the
            // binding routes them to this method.
            default:
                return;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_border;
    }

    @Override
    public MvpPresenter createPresenter() {
        // The MVP base gets neither a presenter nor a view; both factory methods return null.
        return null;
    }

    @Override
    public MvpView createView() {
        return null;
    }
}
