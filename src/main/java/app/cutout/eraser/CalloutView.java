/*
 * Draws a text callout that can be moved, scaled, rotated and widened, using an attached
 * AutoResizeTextView rendered into offscreen bitmaps, and turns touch gestures into changes to one
 * transform matrix. Each onDraw renders the text view, can tint it with fillColor through a DST_IN
 * mask, draws the result through canvasMatrix, and while selected maps the bounds corners to
 * screen space to place the handle icons. onTouchEvent uses the bounds and inverseMatrix left by
 * the last onDraw to test which part of the callout a touch landed on. Selection and deletion are
 * reported to the hosting fragment reached through the listener, which must be an
 * EraserCalloutListener. setAutoResizeTextView must be called before the first draw.
 */
package app.cutout.eraser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.lorlalin.paste.photo.app.check.ui.CalloutDetailsFragment;
import com.lorlalin.paste.photo.app.check.pack.base.view.AutoResizeTextView;

import app.blur.eraser.callout.EraserCalloutListener;

import app.util.MathUtils;

import java.util.ArrayList;

public class CalloutView extends View {
    /**
     * Local-space rectangle of the rendered text bitmap, rebuilt on every draw; onTouchEvent reads
     * it, so it needs at least one draw to have happened first.
     */
    public Rect bounds;
    public AutoResizeTextView autoResizeTextView;
    public Canvas maskCanvas;
    /**
     * Maps callout-local coordinates to view coordinates; move, scale and rotate gestures
     * post-concatenate onto this one matrix.
     */
    public Matrix canvasMatrix = new Matrix();
    /**
     * View-space position of the previous body-drag event, used to compute translation deltas.
     */
    public float[] lastTouch = new float[2];
    public int resId;
    public boolean selected = false;
    /**
     * Handle size in pixels, 20dp converted with the display density, e.g. 60 px at density 3.
     */
    public final int handleSize;
    public Paint shadowPaint;
    public Paint whitePaint;
    public Paint bitmapPaint;
    public Paint fillPaint;
    /**
     * Inverse of canvasMatrix, recomputed on each draw, used to map raw touches back into local
     * space for the handle tests.
     */
    public Matrix inverseMatrix = new Matrix();
    public Bitmap originalBitmap;
    public Bitmap textBitmap;
    public Bitmap deleteIcon;
    public Bitmap rotateIcon;
    public Bitmap resizeIcon;
    public Bitmap flipIcon;
    public boolean touchingCorner;
    public boolean touchingBody;
    public boolean touchingRotate;
    public boolean touchingDelete;
    public float[] matrixValues = new float[9];
    public float[] scaleValues = new float[9];
    /**
     * Last negated angle, in degrees, of the touch around the callout center; rotate moves apply
     * the change from this value.
     */
    public float rotation = 0;
    public float scale = 1;
    public PointF lastPoint = new PointF();
    /**
     * View-space center of bounds, captured on touch down and used as the pivot for scale and
     * rotate.
     */
    public float[] center = new float[2];
    public boolean touchingResize;
    /**
     * Together with releasedOnResize, keeps the handles visible after the finger lifts from the
     * resize handle, even when selected is false.
     */
    public boolean touchReleased = false;
    public boolean releasedOnResize;
    public int opacity = 255;
    /**
     * -1, the int value of opaque white, marks the untinted mode, so picking pure white through
     * setColorFill also turns the tint off.
     */
    public int fillColor = -1;
    public int resDrawable;
    public Bitmap maskedBitmap;
    public String text = "";
    public CalloutListener calloutListener;
    public Bitmap backgroundBitmap;
    public Typeface typeface;

    /**
     * Decodes the callout image and the four icon resources. It then scales the delete, rotate and
     * flip icons to a handleSize square. The resize icon keeps handleSize as its height and gets a
     * width of handleSize divided by the truncated height/width ratio.
     */
    public CalloutView(Context context, int res, int delete, int rotate, int resize, int flip) {
        super(context);
        originalBitmap = BitmapFactory.decodeResource(getResources(), res);
        resId = res;
        deleteIcon = BitmapFactory.decodeResource(getResources(), delete);
        rotateIcon = BitmapFactory.decodeResource(getResources(), rotate);
        resizeIcon = BitmapFactory.decodeResource(getResources(), resize);
        flipIcon = BitmapFactory.decodeResource(getResources(), flip);

        handleSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                getResources().getDisplayMetrics());
        deleteIcon = Bitmap.createScaledBitmap(deleteIcon, handleSize, handleSize, false);
        rotateIcon = Bitmap.createScaledBitmap(rotateIcon, handleSize, handleSize, false);
        flipIcon = Bitmap.createScaledBitmap(flipIcon, handleSize, handleSize, false);
        // Example: an 80x160 resize icon gives aspect 2.0, truncated to 2, so at handleSize 60 the
        // icon becomes 30x60.
        float aspect = resizeIcon.getHeight() / (float) resizeIcon.getWidth();
        resizeIcon = Bitmap.createScaledBitmap(resizeIcon, handleSize * 1 / (int) aspect, handleSize, false);

        shadowPaint = new Paint();
        shadowPaint.setColor(Color.BLACK);
        shadowPaint.setAlpha(50);
        shadowPaint.setStyle(Paint.Style.FILL);
        whitePaint = new Paint();
        whitePaint.setStyle(Paint.Style.FILL);
        whitePaint.setColor(-1);
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        fillPaint = new Paint();
        // Only the initial paint; onDraw builds a new fillPaint from the current fillColor every
        // frame.
        fillPaint.setColor(fillColor);
    }

    /**
     * Rebuilds every bitmap on each frame, so changes to the text view or fillColor show up on the
     * next invalidate.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int textBitmapWidth;
        int textBitmapHeight;

        // A text view that has not been laid out yet reports zero size, and createBitmap would
        // reject a zero dimension.
        if (autoResizeTextView.getWidth() > 0 && autoResizeTextView.getHeight() > 0) {
            textBitmapWidth = autoResizeTextView.getWidth();
            textBitmapHeight = autoResizeTextView.getHeight();
        } else {
            // If TextView dimensions are not set yet, use the dimensions of the original image
            textBitmapWidth = originalBitmap.getWidth();
            textBitmapHeight = originalBitmap.getHeight();
        }
        textBitmap = Bitmap.createBitmap(textBitmapWidth, textBitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas textCanvas = new Canvas(textBitmap);
        autoResizeTextView.draw(textCanvas);
        // Bounds follow the actual rendered size, so hit tests and handle positions track text
        // view resizes.
        bounds = new Rect(0, 0, textBitmap.getWidth(), textBitmap.getHeight());
        // Everything drawn until the matrix is reset below is in callout-local coordinates.
        canvas.setMatrix(canvasMatrix);
        fillPaint = new Paint();
        fillPaint.setColor(fillColor);
        Paint alphaPaint;
        Bitmap getMaskCloudBitmap;
        if (fillColor == -1) {
            getMaskCloudBitmap = textBitmap;
            alphaPaint = new Paint();
            alphaPaint.setAlpha(opacity);
        } else {
            // Fills a rect with the tint, then DST_IN keeps that fill only where the rendered view
            // has alpha, giving a solid-colour silhouette of the view including its background
            // resource.
            maskedBitmap = Bitmap.createBitmap(textBitmap.getWidth(), textBitmap.getHeight(), textBitmap.getConfig());
            maskCanvas = new Canvas(maskedBitmap);
            maskCanvas.drawRect(bounds, fillPaint);

            Paint maskPaint = new Paint();
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            maskCanvas.drawBitmap(textBitmap, 0, 0, maskPaint);
            maskPaint.setXfermode(null);

            alphaPaint = new Paint();
            alphaPaint.setAlpha(opacity);

            // The tinted silhouette is drawn first so the second render, with a transparent
            // background, sits on top of it.
            canvas.drawBitmap(maskedBitmap, 0, 0, alphaPaint);

            int backgroundBitmapWidth;
            int backgroundBitmapHeight;

            if (autoResizeTextView.getWidth() > 0 && autoResizeTextView.getHeight() > 0) {
                backgroundBitmapWidth = autoResizeTextView.getWidth();
                backgroundBitmapHeight = autoResizeTextView.getHeight();
            } else {
                // If TextView dimensions are not set yet, use the dimensions of the original image
                backgroundBitmapWidth = originalBitmap.getWidth();
                backgroundBitmapHeight = originalBitmap.getHeight();
            }
            backgroundBitmap = Bitmap.createBitmap(backgroundBitmapWidth, backgroundBitmapHeight, Bitmap.Config.ARGB_8888);
            Canvas backgroundCanvas = new Canvas(backgroundBitmap);
            // The background resource is restored at the end of every draw, so only this second
            // render lacks it and the next frame's first render includes it again.
            autoResizeTextView.setBackgroundColor(Color.TRANSPARENT); // Set background to transparent
            autoResizeTextView.draw(backgroundCanvas);
            getMaskCloudBitmap = backgroundBitmap;
        }
        canvas.drawBitmap(getMaskCloudBitmap, 0, 0, alphaPaint);
        // Touch handling depends on this inverse being kept in step with any matrix change that
        // triggers a redraw.
        if (canvasMatrix != null) {
            canvasMatrix.invert(inverseMatrix);
        }

        scale = getScale();
        // Points list order is 0 top-left, 1 right-center, 2 bottom-right, 3 top-right, 4
        // bottom-left, 5 right-center, 6 top-right; the icons read indices 0, 5, 2 and 6.
        if (selected || (touchReleased && releasedOnResize)) {
            ArrayList<float[]> imageArray = new ArrayList<>();
            float[] tl = {bounds.left, bounds.top};
            imageArray.add(tl);
            float[] r = {bounds.right, bounds.centerY()};
            imageArray.add(r);
            float[] br = {bounds.right, bounds.bottom};
            imageArray.add(br);
            float[] tr = {bounds.right, bounds.top};
            imageArray.add(tr);
            float[] bl = {bounds.left, bounds.bottom};
            imageArray.add(bl);
            float[] right = {bounds.right, bounds.centerY()};
            imageArray.add(right);
            float[] topCenter = {bounds.right, bounds.top};
            imageArray.add(topCenter);
            // mapPoints overwrites each array in place with its view-space position.
            for (float[] i : imageArray) {
                canvasMatrix.mapPoints(i);
            }
            // With the matrix cleared, icons are drawn at fixed screen size, unrotated, and
            // centered on the mapped points.
            canvas.setMatrix(null);
            canvas.drawBitmap(deleteIcon, imageArray.get(0)[0] - deleteIcon.getHeight() / 2, imageArray.get(0)[1] - deleteIcon.getWidth() / 2, bitmapPaint);
            canvas.drawBitmap(resizeIcon, imageArray.get(5)[0] - resizeIcon.getWidth() / 2, imageArray.get(5)[1] - resizeIcon.getHeight() / 2, bitmapPaint);
            canvas.drawBitmap(rotateIcon, imageArray.get(2)[0] - deleteIcon.getHeight() / 2, imageArray.get(2)[1] - deleteIcon.getHeight() / 2, bitmapPaint);
            canvas.drawBitmap(flipIcon, imageArray.get(6)[0] - deleteIcon.getHeight() / 2, imageArray.get(6)[1] - deleteIcon.getHeight() / 2, bitmapPaint);
        }
        autoResizeTextView.setBackgroundResource(resId);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        float[] touch = {x, y};
        // Raw coordinates stay in x and y for view-space math; touch holds the local-space copy
        // for the handle tests.
        inverseMatrix.mapPoints(touch);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchReleased = false;
                lastTouch[0] = x;
                lastTouch[1] = y;
                // Circle test around the top-right corner in local units, radius handleSize·√2 on
                // screen; dividing by scale² converts it. Example: handleSize 60, scale 2 gives
                // threshold 1800, so about 42.4 local units or 84.9 screen pixels.
                touchingCorner = (touch[0] - bounds.right) * (touch[0] - bounds.right) + (touch[1] - bounds.top) * (touch[1] - bounds.top) < handleSize * handleSize * 2 / (scale * scale);
                touchingBody = touch[0] > bounds.left && touch[0] < bounds.right && touch[1] > bounds.top && touch[1] < bounds.bottom;
                // The resize zone is a rectangle just right of the right edge, sized in local
                // units and not adjusted for scale.
                touchingResize = touch[0] > bounds.right && touch[0] < bounds.right + handleSize && touch[1] > bounds.centerY() - handleSize && touch[1] < bounds.centerY() + handleSize;
                // Same circle test as the corner, around the bottom-right corner (rotate) and the
                // top-left corner (delete).
                touchingRotate = (touch[0] - bounds.right) * (touch[0] - bounds.right) + (touch[1] - bounds.bottom) * (touch[1] - bounds.bottom) < handleSize * handleSize * 2 / (scale * scale);
                touchingDelete = (touch[0] - bounds.left) * (touch[0] - bounds.left) + (touch[1] - bounds.top) * (touch[1] - bounds.top) < handleSize * handleSize * 2 / (scale * scale);
                lastPoint.set(x, y);
                center[0] = bounds.centerX();
                center[1] = bounds.centerY();
                // Converts the local center to view space, because scale and rotate measure
                // against raw touch coordinates.
                canvasMatrix.mapPoints(center, center);
                rotation = -angleBetween(x, y, center[0], center[1]);

                selected = touchingBody;
                // Delete takes priority over every other handle and consumes the event after the
                // view has removed itself from the container.
                if (touchingDelete) {
                    EraserCalloutListener listener = (EraserCalloutListener) calloutListener;
                    listener.fragment.containerGrid.removeView(this);
                    listener.onCalloutDeselected();
                    return true;
                }
                if (touchingCorner || touchingBody || touchingResize || touchingRotate) {
                    selected = true;
                    EraserCalloutListener listener = (EraserCalloutListener) calloutListener;
                    CalloutDetailsFragment fragment = listener.fragment;
                    // This callout becomes the fragment's current one; the loop below clears
                    // selection on every other callout so only one shows handles.
                    fragment.currentCallout = this;
                    // Deselect every other callout in the container
                    for (int index = 0; index < fragment.containerGrid.getChildCount(); index++) {
                        View child = fragment.containerGrid.getChildAt(index);
                        if (child instanceof CalloutView && child != fragment.currentCallout) {
                            ((CalloutView) child).selected = false;
                            child.invalidate();
                        }
                    }
                    fragment.supportFooter.setVisibility(View.VISIBLE);
                    fragment.maskOption.setVisibility(View.INVISIBLE);
                    fragment.layoutAddMenu.setVisibility(View.INVISIBLE);
                    // Converts alpha 0–255 to a 0–100 seek-bar value, e.g. opacity 128 gives 50
                    // after truncation.
                    int progress = (int) ((fragment.currentCallout.getOpacity() - 0.0F) * 100.0F / 255.0F);
                    fragment.skbOpacityCallout.setProgress(progress);
                    MathUtils.setNumberText(progress, "", fragment.tvOpacityCount);
                    fragment.maskMove.setVisibility(View.INVISIBLE);
                } else {
                    selected = false;
                    invalidate();
                    ((EraserCalloutListener) calloutListener).onCalloutDeselected();
                    // Returning false on ACTION_DOWN means Android sends no further events of this
                    // gesture to the view, so the touch reaches views underneath.
                    return false;
                }

                break;
            case MotionEvent.ACTION_MOVE:
                if (touchingCorner) {
                    // The scale ratio is the current length from center divided by the length for
                    // lastPoint, applied about the center pivot.
                    float len = (float) Math.sqrt(MathUtils.distanceSquared(y, center[1], y - center[1], (x - center[0]) * (x - center[0])));
                    float oldLen = (float) Math.sqrt(MathUtils.distanceSquared(lastPoint.y, center[1], lastPoint.y - center[1], (lastPoint.x - center[0]) * (lastPoint.x - center[0])));
                    float ratio = len / oldLen;
                    scale = getScale();
                    // Below a scale of 0.2 only enlarging ratios are applied. lastPoint moves only
                    // when a ratio is applied, so the next ratio is measured from the last applied
                    // point.
                    if (scale >= 0.2F || (scale < 0.2F && ratio > 1)) {
                        canvasMatrix.postScale(ratio, ratio, center[0], center[1]);
                        lastPoint.set(x, y);
                        scale = getScale();
                    }
                } else if (touchingRotate) {
                    // currentRotation is the matrix's present angle, read from the skew/scale pair
                    // and rounded to whole degrees.
                    float newRotation = -angleBetween(x, y, center[0], center[1]);
                    canvasMatrix.getValues(matrixValues);
                    float currentRotation = (float) Math.round(Math.atan2(matrixValues[Matrix.MSKEW_X], matrixValues[Matrix.MSCALE_X]) * (180 / Math.PI));
                    float candidateRotation;
                    // When the matrix sits on a multiple of 90 and the finger has moved under 4
                    // degrees, no rotation is applied, holding the callout at that angle.
                    if (!((currentRotation == 0 || currentRotation == 90 || currentRotation == 180 || currentRotation == -180 || currentRotation == -90)
                            && Math.abs(this.rotation - newRotation) < 4)) {
                        // These branches adjust newRotation through MathUtils.snapDistance checks
                        // with a 4-degree tolerance against 0, 90, 180, -180 and -90.
                        if (Math.abs(currentRotation - this.rotation + newRotation) < 4) {
                            newRotation = this.rotation - currentRotation;
                        } else if (MathUtils.snapDistance(currentRotation, this.rotation, newRotation, 90) < 4) {
                            candidateRotation = this.rotation + 90;
                            newRotation = candidateRotation - currentRotation;
                        } else if (MathUtils.snapDistance(currentRotation, this.rotation, newRotation, 180) < 4) {
                            candidateRotation = this.rotation + 180;
                            newRotation = candidateRotation - currentRotation;
                        } else if (MathUtils.snapDistance(currentRotation, this.rotation, newRotation, -180) < 4) {
                            candidateRotation = this.rotation + -180;
                            newRotation = candidateRotation - currentRotation;
                        } else if (MathUtils.snapDistance(currentRotation, this.rotation, newRotation, -90) < 4) {
                            candidateRotation = this.rotation - 90;
                            newRotation = candidateRotation - currentRotation;
                        }

                        // Applies only the change since the last event; example: rotation -30 and
                        // newRotation -40 rotate the matrix by 10 degrees, and -40 is stored for
                        // the next move.
                        canvasMatrix.postRotate(this.rotation - newRotation, center[0], center[1]);
                        this.rotation = newRotation;
                    }
                } else if (touchingResize) {
                    float[] pl = new float[2];
                    float[] pr = new float[2];
                    float[] p3d = new float[2];
                    pl[0] = bounds.left;
                    pl[1] = bounds.centerY();
                    pr[0] = bounds.right;
                    pr[1] = pl[1];
                    p3d[0] = bounds.centerY();
                    p3d[1] = pl[1];
                    // Maps the left and right edge centers to view space, so the projection below
                    // works in raw touch coordinates.
                    canvasMatrix.mapPoints(pl);
                    canvasMatrix.mapPoints(p3d);
                    canvasMatrix.mapPoints(pr);
                    float[] P1 = {pl[0], pl[1]};
                    float[] P = {pr[0], pr[1]};
                    float[] pt = {event.getX(), event.getY()};
                    double m1;
                    // On a vertical edge line the slope would be infinite, so this branch uses
                    // only vertical distances.
                    if (P1[0] == P[0]) {
                        m1 = Math.sqrt((Math.pow(pt[1] - P1[1], 2)));
                        m1 = m1 / (Math.sqrt(Math.pow(P[1] - P1[1], 2)));
                    } else {
                        // Project the touch point onto the line through the left and right edge centers
                        double slope = (P[1] - P1[1]) / (P[0] - P1[0]);
                        double b = P1[1] - slope * P1[0];
                        double[] proj = new double[2];
                        // Foot of the perpendicular from the touch to y = slope·x + b. Example:
                        // edges at (100,200) and (300,200), touch at (350,260) projects to
                        // (350,200), giving 250/200 = 1.25.
                        proj[0] = (pt[1] * slope + (-slope * b + pt[0])) / (slope * slope + 1);
                        proj[1] = slope * proj[0] + b;

                        double eucd_pr = Math.sqrt((Math.pow((proj[0] - P1[0]), 2)) + (Math.pow((proj[1] - P1[1]), 2)));
                        m1 = eucd_pr / (Math.sqrt(Math.pow(P[0] - P1[0], 2) + Math.pow(P[1] - P1[1], 2)));
                    }
                    float scaleFactor = (float) m1;
                    // The factor multiplies the current width on each move event, so it compounds
                    // across a drag; text and a 30sp size are then pushed into the view.
                    autoResizeTextView.setWidth((int) (autoResizeTextView.getWidth() * scaleFactor));
                    autoResizeTextView.setText(getText());
                    autoResizeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                    autoResizeTextView.invalidate();
                } else if (touchingBody) {
                    // Translation uses view-space deltas, so dragging works the same at any
                    // rotation or scale.
                    canvasMatrix.postTranslate(x - lastTouch[0], y - lastTouch[1]);
                    lastTouch[0] = x;
                    lastTouch[1] = y;

                }
                break;
            case MotionEvent.ACTION_UP:
                touchReleased = true;
                // Records whether the gesture ended on the resize handle, which keeps the handles
                // drawn after release.
                if (touchingResize) {
                    releasedOnResize = true;
                } else {
                    releasedOnResize = false;
                }
                break;
        }
        // Every handled event redraws and is consumed, so this view keeps getting the rest of the
        // gesture.
        invalidate();
        return true;
    }

    /**
     * Declares no methods; onTouchEvent casts the stored listener to EraserCalloutListener to
     * reach the fragment.
     */
    public interface CalloutListener {
    }

    // Angle in degrees of the point (fXT, fYT) around the center (fX, fY), worked out per quadrant
    public static int angleBetween(float fXT, float fYT, float fX, float fY) {

        // Screen y grows downward, so this is the upper-right quadrant, giving 270–359; e.g. point
        // (10,-10) around (0,0) gives atan(1) = 45, so 315.
        if (fXT >= fX && fYT < fY)
            return (int) Math.toDegrees(Math.atan((double) (fXT - fX) / (fY - fYT))) + 270;

        if (fXT > fX && fYT >= fY)
            return (int) Math.toDegrees(Math.atan((double) (fYT - fY) / (fXT - fX)));

        if (fXT <= fX && fYT > fY)
            return (int) Math.toDegrees(Math.atan((double) (fX - fXT) / (fYT - fY))) + 90;

        if (fXT < fX && fYT <= fY) {
            return (int) Math.toDegrees(Math.atan((double) (fY - fYT) / (fX - fXT))) + 180;
        } else {
            // Reached only when the point equals the center.
            return 0;
        }
    }

    public AutoResizeTextView getAutoResizeTextView() {
        return autoResizeTextView;
    }

    /**
     * Composes the bitmaps left by the last onDraw into a new one, without the matrix or handles.
     * It needs at least one draw after the current fillColor was set, since tinted mode reads
     * maskedBitmap and backgroundBitmap.
     */
    public Bitmap getBitmap() {
        int textBitmapWidth;
        int textBitmapHeight;

        if (autoResizeTextView.getWidth() > 0 && autoResizeTextView.getHeight() > 0) {
            textBitmapWidth = autoResizeTextView.getWidth();
            textBitmapHeight = autoResizeTextView.getHeight();
        } else {
            // If TextView dimensions are not set yet, use the dimensions of the original image
            textBitmapWidth = originalBitmap.getWidth();
            textBitmapHeight = originalBitmap.getHeight();
        }
        Bitmap combined = Bitmap.createBitmap(textBitmapWidth, textBitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(combined);
        Paint alphaPaint = new Paint();
        alphaPaint.setAlpha(opacity);
        Bitmap getMaskCloudBitmap;
        if (fillColor == -1) {
            getMaskCloudBitmap = textBitmap;
        } else {
            canvas.drawBitmap(maskedBitmap, 0, 0, alphaPaint);
            getMaskCloudBitmap = backgroundBitmap;

        }
        canvas.drawBitmap(getMaskCloudBitmap, 0, 0, alphaPaint);
        return combined;
    }

    public Matrix getCanvasMatrix() {
        return canvasMatrix;
    }

    public Typeface getFont() {
        return typeface;
    }

    public float getOpacity() {
        return opacity;
    }

    public int getResDrawable() {
        return resDrawable;
    }

    /**
     * For a uniform scale s with rotation θ, index 0 holds s·cosθ and index 3 holds s·sinθ, so the
     * root gives s. For example, scale 2 rotated 90 degrees gives (0, 2), so 2.
     */
    public float getScale() {
        if (canvasMatrix == null) {
            return 0;
        }
        canvasMatrix.getValues(scaleValues);
        float x = scaleValues[0];
        float y = scaleValues[3];
        return (float) Math.sqrt(x * x + y * y);
    }

    public String getText() {
        return text;
    }

    public int getfillColor() {
        return fillColor;
    }

    public void setAutoResizeTextView(AutoResizeTextView autoResizeTextView) {
        this.autoResizeTextView = autoResizeTextView;
    }

    /**
     * Unlike setColorFill, this stores the colour without invalidating, so it shows on the next
     * redraw.
     */
    public void setBgColor(int currentFillColor) {
        fillColor = currentFillColor;

    }

    public void setCalloutListener(CalloutListener calloutListener) {
        this.calloutListener = calloutListener;
    }

    /**
     * Keeps the passed Matrix object itself, so later gestures change that same object.
     */
    public void setCanvasMatrix(Matrix canvasMatrix) {
        this.canvasMatrix = canvasMatrix;
        invalidate();
    }

    public void setColorFill(int currentFillColor) {
        fillColor = currentFillColor;
        invalidate();
    }

    public void setCurrentResDrawable(int resDrawable) {
        this.resDrawable = resDrawable;
    }

    public void setGravity(int gravity) {
        autoResizeTextView.setGravity(gravity);
        autoResizeTextView.requestLayout();
        invalidate();
    }

    public void setHeight(int height) {
        autoResizeTextView.setHeight(height);
        autoResizeTextView.requestLayout();
        invalidate();
    }

    /**
     * Stores the truncated result of MathUtils.map as the alpha used by onDraw and getBitmap;
     * onTouchEvent turns it back into 0–100 for the seek bar.
     */
    public void setOpacity(int opacity) {
        float oldMin = 255;
        float oldMax = 100;
        float newMin = 0;
        this.opacity = (int) MathUtils.map(opacity, oldMin, oldMax, newMin);
        invalidate();
    }

    /**
     * Only stores the string; it reaches the text view during a resize move.
     */
    public void setTextContent(String text) {
        this.text = text;
    }

    /**
     * Each text view setter requests a new layout and redraws, so the next onDraw renders the
     * changed view.
     */
    public void setTextSize(int textSize) {
        autoResizeTextView.setTextSize(textSize);
        autoResizeTextView.requestLayout();
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        autoResizeTextView.setTypeface(typeface);
        autoResizeTextView.requestLayout();
        invalidate();
    }

    public void setWidth(int width) {
        autoResizeTextView.setWidth(width);
        autoResizeTextView.requestLayout();
        invalidate();
    }

}
