/*
 * Crops and rotates one image using uCrop's view. The image is taken from this app's files
 * directory under the file name in the "path" extra, and the crop is written to files/temp. The
 * buttons, ratio list and rotation wheel each get a listener from app.crop.ui that calls back into
 * the public methods here. These methods update the rotation and resolution labels, animate the
 * scale so the image covers the frame, and open the custom ratio dialog. Both labels are first
 * filled after layout, when the crop frame has a size.
 */
package com.lorlalin.paste.photo.app.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.UCropView;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

import java.io.File;

import app.background.editor.PlaceholderCallback;
import app.crop.ui.ApplyCropClickListener;
import app.crop.ui.CropAspectSelectListener;
import app.crop.ui.CropSaveListener;
import app.crop.ui.CustomRatioDialogListener;
import app.crop.ui.FreeAspectClickListener;
import app.crop.ui.HorizontalWheelListener;
import app.crop.ui.NoOpClickListener;
import app.crop.ui.Rotate90ClickListener;
import app.crop.ui.ResetRotateClickListener;
import app.crop.ui.ScaleUpdateListener;
import app.editor.listeners.BaseEditActivity;
import app.editor.listeners.panel.RatioAdapter;
import textdraw.ui.DrawTextCallback;

/**
 * Crop screen opened by EditActivity (request 12) on the image in the "path" extra (files/temp):
 * ratio list, rotate 90, rotation reset, rotation wheel and pinch scale. Done writes the crop back
 * to files/temp and closes with RESULT_OK.
 */
public class CropActivity extends BaseEditActivity implements DrawTextCallback {

    /** "0" is the free ratio and must stay first (RatioAdapter writes its ratio at index 0). */
    public static String[] aspectRatios = {"0", "1:1", "Portrait", "Story", "Facebook", "Pinterest",
            "Twitter", "Youtube", "2:1", "3:2", "2:3", "4:3", "3:4", "7:5", "5:7"};
    /** Key of the original (free) ratio; NoOpClickListener reads it. */
    public static String[] ORIGINAL_RATIO_KEY = {"0"};

    public PlaceholderCallback presenter;
    public RatioAdapter ratioAdapter;
    public GestureCropImageView cropImageView;
    public OverlayView overlayView;
    public View doneButton;
    public Bitmap sourceBitmap;
    /**
     * Set to the view's scale just before each scale animation starts, so it holds the animation's
     * starting value.
     */
    public float currentScale;
    public TextView textRotation;
    public TextView textResolution;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_crop;
    }

    @Override
    public void initViews() {
        // The "path" extra names files/temp; it is looked up in this app's own files dir.
        File input = new File(getFilesDir(), new File(getIntent().getStringExtra("path")).getName());
        // Decoding gives null when the file cannot be read; animateToWrapScale checks for that
        // before using the size.
        sourceBitmap = BitmapFactory.decodeFile(input.getPath());

        UCropView cropView = new UCropView(this, null, 0, 0);
        ((FrameLayout) findViewById(R.id.cropContainer)).addView(cropView);
        cropImageView = cropView.getCropImageView();
        overlayView = cropView.getOverlayView();
        // Input and output can both be files/temp, so saving overwrites the image that was opened.
        try {
            cropImageView.setImageUri(Uri.fromFile(input), Uri.fromFile(new File(getFilesDir(), "temp")));
        } catch (Exception e) {
            e.printStackTrace();
            // If loading fails, the screen closes before any listener is attached.
            finish();
            return;
        }

        textRotation = findViewById(R.id.textRotation);
        textResolution = findViewById(R.id.textResolution);
        doneButton = findViewById(R.id.btnDoneCrop);
        doneButton.setOnClickListener(new ApplyCropClickListener(this));
        findViewById(R.id.btnCancelCrop).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.progressSave).setOnClickListener(NoOpClickListener.instance);
        findViewById(R.id.btnRotate90).setOnClickListener(new Rotate90ClickListener(this));
        findViewById(R.id.btnResetRotate).setOnClickListener(new ResetRotateClickListener(this));
        findViewById(R.id.btnCustomRatio).setOnClickListener(new FreeAspectClickListener(this));
        ((HorizontalProgressWheelView) findViewById(R.id.rotateWheel)).setScrollingListener(new HorizontalWheelListener(this));

        ratioAdapter = new RatioAdapter(new CropAspectSelectListener(this));
        RecyclerView ratioList = findViewById(R.id.rvRatio);
        ratioList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ratioList.setAdapter(ratioAdapter);

        // Once laid out, the frame exists and the labels can show the starting state.
        cropImageView.post(() -> {
            setRotationText(cropImageView.getCurrentAngle());
            updateResolutionText();
        });
    }

    @Override
    public DrawTextCallback createView() {
        return this;
    }

    @Override
    public PlaceholderCallback createPresenter() {
        return new PlaceholderCallback(this, this);
    }

    @Override
    public void initPresenter() {
        presenter = createPresenter();
    }

    /** Writes the crop to files/temp; CropTaskCallback closes the screen when it is done. */
    public void applyCrop() {
        new CropSaveListener(this).onClick(doneButton);
    }

    public void setRotationText(float angle) {
        // The angle is rounded to whole degrees, so -12.6 shows as -13°.
        textRotation.setText(Math.round(angle) + "°");
    }

    /** Size in source pixels of what the frame holds now. */
    public void updateResolutionText() {
        // Dividing the frame's size in view pixels by the current scale gives source pixels. A 900
        // by 600 frame at scale 0.5 reads 1800 x 1200. A zero or negative scale leaves the label
        // unchanged.
        float scale = cropImageView.getCurrentScale();
        if (scale <= 0) {
            return;
        }
        textResolution.setText(Math.round(cropImageView.cropRect.width() / scale) + " x "
                + Math.round(cropImageView.cropRect.height() / scale));
    }

    /**
     * Animates the image to the smallest scale at which it still covers the frame at its current
     * angle, then settles it inside the frame.
     */
    public void animateToWrapScale() {
        // An empty crop rectangle means the frame is not laid out yet, so there is nothing to
        // cover.
        if (sourceBitmap == null || cropImageView.cropRect.isEmpty()) {
            return;
        }
        double angle = Math.toRadians(cropImageView.getCurrentAngle());
        // Taking absolute values makes a negative angle give the same result as its positive twin.
        float cos = (float) Math.abs(Math.cos(angle));
        float sin = (float) Math.abs(Math.sin(angle));
        float frameW = cropImageView.cropRect.width();
        float frameH = cropImageView.cropRect.height();
        // The frame turned by the angle has a bounding box of W·cos + H·sin by W·sin + H·cos, and
        // the image must span both sides. For a 1000 by 500 frame on a 2000 by 2000 image, the
        // scale is 0.5 both at 0° and at 90°.
        float targetScale = Math.max((frameW * cos + frameH * sin) / sourceBitmap.getWidth(),
                (frameW * sin + frameH * cos) / sourceBitmap.getHeight());
        currentScale = cropImageView.getCurrentScale();
        ValueAnimator animator = ValueAnimator.ofFloat(currentScale, targetScale);
        animator.setDuration(200L);
        animator.addUpdateListener(new ScaleUpdateListener(this));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // When the animation ends, the image is settled inside the frame at once, without
                // a second animation, and only then does the resolution label show the final
                // scale.
                cropImageView.setImageToWrapCropBounds(false);
                updateResolutionText();
            }
        });
        animator.start();
    }

    /** Width and height typed by the user give the ratio (CustomRatioDialogListener). */
    public void showRatioDialog() {
        EditText widthInput = new EditText(this);
        // The number input type limits typing to digits, so the listener sees only unsigned whole
        // numbers or empty fields.
        widthInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        widthInput.setHint(R.string.crop_width);
        EditText heightInput = new EditText(this);
        heightInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        heightInput.setHint(R.string.height);
        LinearLayout inputs = new LinearLayout(this);
        inputs.setOrientation(LinearLayout.VERTICAL);
        inputs.addView(widthInput);
        inputs.addView(heightInput);
        new AlertDialog.Builder(this)
                .setTitle(R.string.custom_crop_ratio)
                .setView(inputs)
                .setPositiveButton(android.R.string.ok, new CustomRatioDialogListener(this, widthInput, heightInput))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
