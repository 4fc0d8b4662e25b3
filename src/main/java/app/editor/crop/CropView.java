/*
 * A view that lets the user outline a region of a bitmap by touch, cuts that region out, and then
 * draws fading copies of the cut-out trailing towards the finger. Touches are mapped through the
 * inverse of the display matrix set in setupMatrix, so every stored point is in bitmap
 * coordinates. While the path is open, onTouch collects points and onDraw draws them as a dashed
 * curve. Once the path closes, applyCrop masks the source bitmap and sets the cropped flags, and
 * from then on touches only move the ghost target. It also makes the listener's footer visible.
 */
package app.editor.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import app.editor.gallery.MotionEditFragment;

import java.util.ArrayList;
import java.util.List;

public class CropView
        extends View
        implements View.OnTouchListener {
    /**
     * Touch points in bitmap coordinates, in drawing order; when the outline closes, startPoint is
     * appended again as the last element.
     */
    public List<Point> points;
    public Point startPoint = null;
    public Point endPoint = null;
    /**
     * True until the outline is closed by touch or by lifting the finger; no points are added
     * after that.
     */
    public boolean pathOpen = true;
    public boolean firstPointSet = false;
    public boolean cropped = false;
    /**
     * When set after cropping, onDraw draws the ghost copies but not the outline.
     */
    public boolean finished = false;
    public boolean cropApplied = false;
    public Bitmap croppedBitmap;
    public CropListener listener;
    public Path cropPath;
    public Bitmap sourceBitmap, maskedBitmap;
    public Rect cropBounds;
    public float cropLeft, cropTop, touchX, touchY;
    public Rect cropRect;
    /**
     * Number of trailing copies drawn after cropping; the loop in onDraw draws ghostCount + 1 of
     * them.
     */
    public int ghostCount = 5;
    public int outlineColor = Color.RED;
    public float strokeWidth;
    public Paint outlinePaint;
    public Paint guidePaint;
    public Matrix displayMatrix = new Matrix();
    public Matrix inverseDisplayMatrix = new Matrix();
    public Matrix ghostMatrix = new Matrix();
    public Paint ghostPaint;
    public DashPathEffect dashEffect;
    /**
     * When true, only the source bitmap is drawn, with no outline or ghosts.
     */
    public boolean hidden = false;

    public CropView(Context context, Bitmap bitmap, CropListener listener) {
        super(context);
        this.ghostPaint = new Paint();
        this.dashEffect = new DashPathEffect(new float[]{20.0f, 5.0f}, 1.0f);
        this.sourceBitmap = bitmap;
        // 1.5 dp converted to pixels, then divided by the screen-to-bitmap width ratio, so the
        // outline looks about 1.5 dp wide when the bitmap is shown at screen width; e.g. 3 px at
        // density 2, with a 1080 px screen and a 540 px bitmap, gives 1.5.
        this.strokeWidth = TypedValue.applyDimension(1, 1.5f, getResources().getDisplayMetrics()) / (((float) getResources().getDisplayMetrics().widthPixels) / ((float) bitmap.getWidth()));
        this.listener = listener;
        setFocusable(true);
        setFocusableInTouchMode(true);
        this.outlinePaint = new Paint(1);
        this.outlinePaint.setStyle(Paint.Style.STROKE);
        this.outlinePaint.setColor(this.outlineColor);
        this.outlinePaint.setStrokeJoin(Paint.Join.ROUND);
        this.outlinePaint.setStrokeCap(Paint.Cap.ROUND);
        this.outlinePaint.setPathEffect(new DashPathEffect(new float[]{15, 10}, 0));
        this.outlinePaint.setStrokeWidth(this.strokeWidth);
        this.guidePaint = new Paint(1);
        this.guidePaint.setStyle(Paint.Style.STROKE);
        this.guidePaint.setPathEffect(this.dashEffect);
        this.guidePaint.setStrokeWidth(5.0f);
        this.guidePaint.setColor(this.outlineColor);
        this.guidePaint.setStrokeJoin(Paint.Join.ROUND);
        this.guidePaint.setStrokeCap(Paint.Cap.ROUND);
        this.points = new ArrayList();
        this.firstPointSet = false;
        setOnTouchListener(this);
    }

    /**
     * Builds the cut-out from the recorded points and stores its bounds; it expects the point list
     * to already end with the closing point.
     */
    public final void applyCrop() {
        boolean firstPoint = true;
        // The mask is sized to the view, not the bitmap, so any part of the outline outside the
        // view is clipped.
        this.maskedBitmap = Bitmap.createBitmap(getWidth(), getHeight(), this.sourceBitmap.getConfig());
        Canvas canvas = new Canvas(this.maskedBitmap);
        canvas.drawColor(0);
        Path path = new Path();
        if (this.cropPath == null) {
            this.cropPath = new Path();
        }
        this.cropPath.reset();
        // Two paths are built: path is filled to make the mask, and cropPath starts with a moveTo
        // at the first point and is kept for drawing the outline afterwards.
        for (int i = 0; i < this.points.size(); i++) {
            Point cropPoint = this.points.get(i);
            path.lineTo((float) cropPoint.x, (float) cropPoint.y);
            if (firstPoint) {
                this.cropPath.moveTo(this.points.get(0).x, this.points.get(0).y);
                firstPoint = false;
            } else {
                this.cropPath.lineTo(this.points.get(i).x, this.points.get(i).y);
            }
        }
        Paint paint = new Paint(1);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The default paint style is fill, so this paints an opaque polygon onto the transparent
        // mask.
        canvas.drawPath(path, paint);
        // SRC_IN keeps source pixels only where the polygon is opaque, leaving everything outside
        // it transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(this.sourceBitmap, 0.0f, 0.0f, paint);
        Region region = new Region();
        // The clip region bounds the polygon to the mask, so cropBounds always lies inside the
        // masked bitmap.
        region.setPath(path, new Region(0, 0, this.maskedBitmap.getWidth(), this.maskedBitmap.getHeight()));
        this.cropBounds = region.getBounds();
        this.cropLeft = (float) this.cropBounds.left;
        this.cropTop = (float) this.cropBounds.top;
        this.cropRect = this.cropBounds;
        // Cuts the masked bitmap down to the bounding box; if the polygon covers no pixels the box
        // is empty, and createBitmap throws for a zero width or height.
        this.croppedBitmap = Bitmap.createBitmap(this.maskedBitmap,
                this.cropBounds.left,
                this.cropBounds.top,
                this.cropBounds.width(),
                this.cropBounds.height());
        this.cropped = true;
        this.cropApplied = true;
        invalidate();
        if (this.listener != null) {
            ((MotionEditFragment) this.listener).footer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True when point lies strictly within 3 units of center on both axes and at least 10 points
     * exist; e.g. center (100,100) matches (102,98) but not (103,100).
     */
    public final boolean isClosingPoint(Point point, Point center) {
        int x = center.x;
        int y = center.y;
        return x - 3 < point.x && point.x < x + 3 && y - 3 < point.y && point.y < y + 3 && this.points.size() >= 10;
    }

    public int getBoundLeft() {
        return this.cropBounds.left;
    }

    public int getBoundTop() {
        return this.cropBounds.top;
    }

    public Bitmap getCroppedBitmap() {
        return this.croppedBitmap;
    }

    public ArrayList<Point> getListPoint() {
        return (ArrayList) this.points;
    }

    public Path getPath() {
        return this.cropPath;
    }

    public List<Point> getPointsList() {
        return this.points;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Path path;
        // Drawing uses the display matrix, so everything below is in bitmap coordinates, like the
        // points.
        canvas.setMatrix(this.displayMatrix);
        if (!(this.sourceBitmap == null || this.sourceBitmap.isRecycled())) {
            canvas.drawBitmap(this.sourceBitmap, 0.0f, 0.0f, null);
        }
        if (!this.hidden) {
            // After a crop, the cut-out is drawn at its original place and then as copies stepping
            // towards the finger.
            if (this.cropped) {
                this.ghostMatrix.reset();
                this.ghostMatrix.setTranslate(this.cropLeft, this.cropTop);
                canvas.drawBitmap(this.croppedBitmap, this.ghostMatrix, this.ghostPaint);
                float intervalX = (((float) this.cropRect.right) - this.cropLeft) / 2.0f;
                float intervalY = (((float) this.cropRect.bottom) - this.cropTop) / 2.0f;
                // Copies are drawn from the farthest (i = ghostCount) down to i = 0, so the opaque
                // copy at the crop's own position ends up on top.
                for (int i = this.ghostCount; i >= 0; i--) {
                    this.ghostPaint.reset();
                    this.ghostMatrix.reset();
                    // Alpha falls linearly with i; with ghostCount 5, i = 0 gives 255, i = 2 gives
                    // 153, and i = 5 gives 0, which is raised to 25 so the last copy stays
                    // visible.
                    int alpha = (100 - ((i * 100) / this.ghostCount)) * 255;
                    int alpha2 = alpha / 100;
                    if (alpha2 == 0) {
                        alpha2 = 25;
                    }
                    this.ghostPaint.setAlpha(alpha2);
                    // Linear interpolation from the crop origin at i = 0 to the touch point minus
                    // half the crop size at i = ghostCount, which centres the last copy on the
                    // finger.
                    this.ghostMatrix.setTranslate((((this.touchX - intervalX) - this.cropLeft) / ((float) this.ghostCount)) * ((float) i) + this.cropLeft, (((this.touchY - intervalY) - this.cropTop) / ((float) this.ghostCount)) * ((float) i) + this.cropTop);
                    canvas.drawBitmap(this.croppedBitmap, this.ghostMatrix, this.ghostPaint);
                }
                // The closed outline is drawn only until finished is set.
                if (this.finished) {
                    return;
                }
                path = this.cropPath;
            } else {
                path = new Path();
                boolean firstPoint = true;
                // Points are taken in pairs: the even point is the quadratic control point and the
                // next one is the end point. A trailing unpaired point is joined with a straight
                // line and recorded as endPoint.
                for (int i2 = 0; i2 < this.points.size(); i2 += 2) {
                    Point p = this.points.get(i2);
                    if (firstPoint) {
                        path.moveTo((float) p.x, (float) p.y);
                        firstPoint = false;
                    } else if (i2 < this.points.size() - 1) {
                        Point next = this.points.get(i2 + 1);
                        path.quadTo((float) p.x, (float) p.y, (float) next.x, (float) next.y);
                    } else {
                        this.endPoint = this.points.get(i2);
                        path.lineTo((float) p.x, (float) p.y);
                    }
                }
            }
            canvas.drawPath(path, this.outlinePaint);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Converts view coordinates into bitmap coordinates; the inverse matrix is only updated in
        // setupMatrix.
        float[] floats = new float[]{motionEvent.getX(), motionEvent.getY()};
        this.inverseDisplayMatrix.mapPoints(floats);
        Point p = new Point();
        p.x = (int) floats[0];
        p.y = (int) floats[1];
        // After cropping, touches only update the ghost target.
        if (this.cropped) {
            this.touchX = p.x;
            this.touchY = p.y;
            invalidate();
            return true;
        }
        if (this.pathOpen) {
            // startPoint is passed as the point and the new touch as the centre, so the outline
            // closes when the finger comes back within 3 units of where it began.
            if (this.firstPointSet && isClosingPoint(this.startPoint, p)) {
                this.points.add(this.startPoint);
                this.pathOpen = false;
                applyCrop();
            } else {
                this.points.add(p);
            }
            // The first touch becomes startPoint; it has already been added to points above.
            if (!this.firstPointSet) {
                this.startPoint = p;
                this.firstPointSet = true;
            }
        }
        invalidate();
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            this.endPoint = p;
            // On lift, an outline of more than 12 points that did not end near its start is closed
            // automatically by appending startPoint.
            if (this.pathOpen && this.points.size() > 12 && !isClosingPoint(this.startPoint, this.endPoint)) {
                this.pathOpen = false;
                this.points.add(this.startPoint);
                applyCrop();
            }
        }
        return true;
    }

    public void setCroppedBitmap(Bitmap croppedBitmap) {
        this.croppedBitmap = croppedBitmap;
        invalidate();
    }

    public void setImageCount(int count) {
        this.ghostCount = count;
        invalidate();
    }

    /**
     * The given matrix object is kept, not copied, and its inverse is computed only here, so call
     * this again whenever the matrix changes or touch mapping will go stale.
     */
    public void setupMatrix(Matrix matrix) {
        matrix.invert(new Matrix());
        this.displayMatrix = matrix;
        float[] pt = new float[]{((float) this.sourceBitmap.getWidth()) / 2.0f, ((float) this.sourceBitmap.getHeight()) / 2.0f};
        this.displayMatrix.mapPoints(pt);
        this.displayMatrix.postScale(1.0f, 1.0f, pt[0], pt[1]);
        this.displayMatrix.invert(this.inverseDisplayMatrix);
        invalidate();
    }

    public interface CropListener {
    }
}
