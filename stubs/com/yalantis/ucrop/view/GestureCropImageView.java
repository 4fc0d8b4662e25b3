// Stand-in for com.yalantis.ucrop.view.GestureCropImageView (uCrop, not served): an image view moved by a matrix
// under a crop frame of a target aspect ratio. Drag moves, pinch scales, a two-finger turn rotates (when enabled);
// the image is kept covering the frame. The crop itself is done by BitmapCropTask.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.yalantis.ucrop.model.ExifInfo;
import com.yalantis.ucrop.util.RectUtils;

import java.io.InputStream;

public class GestureCropImageView extends ImageView {

    /** The crop frame, in view coordinates. */
    public final RectF cropRect = new RectF();

    /** The image's corners {x0, y0, ... x3, y3} on screen. */
    public final float[] currentImageCorners = new float[8];

    /** Limits of the written result; 0 means no limit. */
    public int maxResultImageSizeX;
    public int maxResultImageSizeY;

    private final Matrix currentImageMatrix = new Matrix();
    private final float[] initialImageCorners = new float[8];
    private float targetAspectRatio;
    private boolean rotateEnabled = true;
    private String imageInputPath;
    private String imageOutputPath;

    private float lastX, lastY, lastSpan, lastAngle;
    private int lastPointerCount;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    /** Loads the image from inputUri; the crop is written to outputUri's path. */
    public void setImageUri(Uri inputUri, Uri outputUri) throws Exception {
        // Decodes at once on the calling thread and at full size; uCrop's view loads the image in
        // the background.
        imageInputPath = inputUri.getPath();
        imageOutputPath = outputUri.getPath();
        InputStream in = getContext().getContentResolver().openInputStream(inputUri);
        try {
            setImageBitmap(BitmapFactory.decodeStream(in));
        } finally {
            in.close();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        setScaleType(ScaleType.MATRIX);
        if (bm != null) {
            float w = bm.getWidth(), h = bm.getHeight();
            float[] corners = {0, 0, w, 0, w, h, 0, h};
            System.arraycopy(corners, 0, initialImageCorners, 0, 8);
        }
        placeImage();
    }

    public Bitmap getViewBitmap() {
        Drawable d = getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    public String getImageInputPath() {
        return imageInputPath;
    }

    public String getImageOutputPath() {
        return imageOutputPath;
    }

    /** Nothing reads EXIF in this crop, so there is none to give. */
    public ExifInfo getExifInfo() {
        return null;
    }

    /** 0 takes the image's own ratio. */
    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
        if (getWidth() > 0) {
            fitFrame(cropRect, this, frameRatio(targetAspectRatio));
            setImageToWrapCropBounds(false);
        }
    }

    public void setRotateEnabled(boolean rotateEnabled) {
        this.rotateEnabled = rotateEnabled;
    }

    public float getCurrentScale() {
        float[] v = new float[9];
        currentImageMatrix.getValues(v);
        return (float) Math.sqrt(v[Matrix.MSCALE_X] * v[Matrix.MSCALE_X] + v[Matrix.MSKEW_Y] * v[Matrix.MSKEW_Y]);
    }

    /** Degrees, clockwise. */
    public float getCurrentAngle() {
        float[] v = new float[9];
        currentImageMatrix.getValues(v);
        return (float) Math.toDegrees(Math.atan2(-v[Matrix.MSKEW_X], v[Matrix.MSCALE_X]));
    }

    public void postRotate(float deltaAngle) {
        currentImageMatrix.postRotate(deltaAngle, cropRect.centerX(), cropRect.centerY());
        applyMatrix();
    }

    public void postScale(float deltaScale, float px, float py) {
        // There are no scale limits here; uCrop's crop view keeps the scale between its minimum
        // and maximum.
        currentImageMatrix.postScale(deltaScale, deltaScale, px, py);
        applyMatrix();
    }

    public void postTranslate(float deltaX, float deltaY) {
        currentImageMatrix.postTranslate(deltaX, deltaY);
        applyMatrix();
    }

    /** This stand-in moves the image at once, so there is nothing running to stop. */
    public void cancelAllAnimations() {
    }

    /** Scales the image up and moves it until it covers the crop frame (at once, animated or not). */
    public void setImageToWrapCropBounds(boolean animate) {
        Bitmap bm = getViewBitmap();
        if (bm == null || cropRect.isEmpty()) {
            return;
        }
        RectF box = frameInImage();
        if (box == null) {
            return;
        }
        float grow = Math.max(box.width() / bm.getWidth(), box.height() / bm.getHeight());
        if (grow > 1f) {
            currentImageMatrix.postScale(grow, grow, cropRect.centerX(), cropRect.centerY());
            box = frameInImage();
        }
        float dx = box.left < 0 ? box.left : box.right > bm.getWidth() ? box.right - bm.getWidth() : 0;
        float dy = box.top < 0 ? box.top : box.bottom > bm.getHeight() ? box.bottom - bm.getHeight() : 0;
        float[] shift = {dx, dy};
        currentImageMatrix.mapVectors(shift);
        currentImageMatrix.postTranslate(shift[0], shift[1]);
        applyMatrix();
    }

    /** The crop frame's bounding box in image pixels. */
    private RectF frameInImage() {
        Matrix inverse = new Matrix();
        if (!currentImageMatrix.invert(inverse)) {
            return null;
        }
        float[] frame = {cropRect.left, cropRect.top, cropRect.right, cropRect.top,
                cropRect.right, cropRect.bottom, cropRect.left, cropRect.bottom};
        inverse.mapPoints(frame);
        return RectUtils.trapToRect(frame);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            placeImage();
        }
    }

    /** Frames the image: the crop frame fills the view at the target ratio, the image covers it. */
    private void placeImage() {
        Bitmap bm = getViewBitmap();
        if (bm == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        fitFrame(cropRect, this, frameRatio(targetAspectRatio));
        float scale = Math.max(cropRect.width() / bm.getWidth(), cropRect.height() / bm.getHeight());
        currentImageMatrix.setScale(scale, scale);
        currentImageMatrix.postTranslate(cropRect.centerX() - bm.getWidth() * scale / 2f,
                cropRect.centerY() - bm.getHeight() * scale / 2f);
        applyMatrix();
    }

    private void applyMatrix() {
        currentImageMatrix.mapPoints(currentImageCorners, initialImageCorners);
        setImageMatrix(currentImageMatrix);
    }

    /** The frame's ratio for a target ratio; 0 takes the image's own (the view's own while there is no image). */
    float frameRatio(float target) {
        Bitmap bm = getViewBitmap();
        return target > 0 || bm == null ? target : (float) bm.getWidth() / bm.getHeight();
    }

    /** The largest rectangle of the given ratio (0: the view's own) centred in the view inside its padding. */
    static void fitFrame(RectF out, View view, float ratio) {
        float w = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        float h = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        if (ratio <= 0) {
            ratio = w / h;
        }
        float fw = Math.min(w, h * ratio);
        float fh = fw / ratio;
        float left = view.getPaddingLeft() + (w - fw) / 2f;
        float top = view.getPaddingTop() + (h - fh) / 2f;
        out.set(left, top, left + fw, top + fh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // There is no double-tap zoom here, unlike uCrop's view.
        int count = event.getPointerCount();
        float x = 0, y = 0;
        for (int i = 0; i < count; i++) {
            x += event.getX(i) / count;
            y += event.getY(i) / count;
        }
        float span = 0, angle = 0;
        if (count > 1) {
            float ddx = event.getX(1) - event.getX(0);
            float ddy = event.getY(1) - event.getY(0);
            span = (float) Math.hypot(ddx, ddy);
            angle = (float) Math.toDegrees(Math.atan2(ddy, ddx));
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && count == lastPointerCount) {
            currentImageMatrix.postTranslate(x - lastX, y - lastY);
            if (count > 1 && lastSpan > 0) {
                currentImageMatrix.postScale(span / lastSpan, span / lastSpan, x, y);
                if (rotateEnabled) {
                    currentImageMatrix.postRotate(angle - lastAngle, x, y);
                }
            }
            applyMatrix();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setImageToWrapCropBounds(true);
        }
        lastX = x;
        lastY = y;
        lastSpan = span;
        lastAngle = angle;
        // after a finger lifts, the next move starts afresh
        lastPointerCount = action == MotionEvent.ACTION_POINTER_UP ? -1 : count;
        return true;
    }
}
