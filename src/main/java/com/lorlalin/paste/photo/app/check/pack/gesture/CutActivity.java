/*
 * Loads a bitmap from a private file and wraps it in a CutView, which shows it scaled to fit and
 * edits a mutable copy with finger strokes; Done writes that copy back. The activity owns the
 * buttons. The eraser and restore buttons flip CutView.restoreMode, which onTouchEvent reads on
 * every stroke segment, and keep exactly one of the two selected. CutView keeps two matrices in
 * step: one draws the bitmap on screen, and its inverse maps touches back into bitmap pixels.
 */
package com.lorlalin.paste.photo.app.check.pack.gesture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.ads2.MatrixUtil;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Eraser screen of the motion tool. MotionEditFragment writes its cut-out to the private file
 * "temp" and starts this screen under request 2312 with the lasso points (crop_path) and the
 * cut-out's offset in the photo (boundLeft, boundTop). The user erases parts of the cut-out or
 * restores them from the cut-out as it came in; Done writes the result back to "temp" and returns
 * RESULT_OK, close returns without a result.
 */
public class CutActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created only after a bitmap has been decoded, and the click listeners are attached after it,
     * so onClick can use it without a null check.
     */
    public CutView cutView;
    public View eraseButton;
    public View restoreButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut);
        Bitmap cutBitmap = null;
        try {
            // A missing file raises FileNotFoundException, an IOException, so it lands in the
            // catch with cutBitmap still null. An undecodable file makes decodeStream return null.
            FileInputStream stream = openFileInput("temp");
            cutBitmap = BitmapFactory.decodeStream(stream);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // MotionEditFragment ignores its write errors, so there may be no cut-out to edit.
        if (cutBitmap == null) {
            finish();
            return;
        }
        // May be null when the extra is absent, and CutView then draws no outline. Missing bound
        // extras default to 0, which leaves the points unshifted.
        List<Point> points = getIntent().getParcelableArrayListExtra("crop_path");
        cutView = new CutView(this, cutBitmap, points, getIntent().getIntExtra("boundLeft", 0), getIntent().getIntExtra("boundTop", 0));
        ((ViewGroup) findViewById(R.id.layout)).addView(cutView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        eraseButton = findViewById(R.id.btnEraser);
        restoreButton = findViewById(R.id.btnRedraw);
        eraseButton.setOnClickListener(this);
        restoreButton.setOnClickListener(this);
        findViewById(R.id.btn_close).setOnClickListener(this);
        findViewById(R.id.btn_check).setOnClickListener(this);
        // Matches restoreMode's initial false, so the eraser shows as active on entry.
        eraseButton.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnEraser:
            case R.id.btnRedraw:
                // Both tool buttons share this case: restoreMode becomes true only for btnRedraw,
                // and the two setSelected calls move the highlight to the tool that is now active.
                cutView.restoreMode = v.getId() == R.id.btnRedraw;
                eraseButton.setSelected(!cutView.restoreMode);
                restoreButton.setSelected(cutView.restoreMode);
                break;
            case R.id.btn_close:
                finish();
                break;
            case R.id.btn_check:
                try {
                    // Mode 0 is MODE_PRIVATE, so the incoming file is replaced by the edited
                    // bitmap.
                    FileOutputStream stream = openFileOutput("temp", 0);
                    // PNG keeps the alpha channel, so erased pixels stay transparent; the quality
                    // argument has no effect on PNG output.
                    cutView.cutBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // MotionEditFragment reads "temp" back only when the result carries an Intent.
                setResult(Activity.RESULT_OK, new Intent());
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The cut-out fitted into the view, with the lasso outline over it. A stroke clears the
     * cut-out under it, or in restore mode copies the incoming cut-out back under it.
     */
    public static class CutView extends View {
        /**
         * The decoded input, which is never drawn into. restorePaint's shader samples it, so
         * restored pixels come back exactly as they arrived.
         */
        public Bitmap originalBitmap;
        public Bitmap cutBitmap;
        public Canvas cutCanvas;
        public Path outlinePath = new Path();
        public Path strokePath = new Path();
        public Paint erasePaint;
        public Paint restorePaint;
        public Paint outlinePaint;
        /**
         * matrix maps bitmap pixels to view pixels and inverseMatrix maps touches back. Both stay
         * identity until the first non-zero onSizeChanged.
         */
        public Matrix matrix = new Matrix();
        public Matrix inverseMatrix = new Matrix();
        public boolean restoreMode = false;
        /**
         * The previous touch point, in bitmap coordinates, which serves as the control point of
         * the next curve segment.
         */
        public float lastX, lastY;

        public CutView(Context context, Bitmap bitmap, List<Point> points, int boundLeft, int boundTop) {
            super(context);
            originalBitmap = bitmap;
            // copy with ARGB_8888 and true gives a mutable bitmap with alpha, which cutCanvas can
            // draw into even when the decoded bitmap is immutable.
            cutBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            cutCanvas = new Canvas(cutBitmap);
            // The lasso points are in photo coordinates; the cut-out starts at (boundLeft, boundTop).
            if (points != null) {
                for (int i = 0; i < points.size(); i++) {
                    Point p = points.get(i);
                    if (i == 0) {
                        // For example, a lasso point at (150, 220) with bounds (100, 200) lands at
                        // (50, 20) in the cut-out.
                        outlinePath.moveTo(p.x - boundLeft, p.y - boundTop);
                    } else {
                        outlinePath.lineTo(p.x - boundLeft, p.y - boundTop);
                    }
                }
            }
            erasePaint = createStrokePaint();
            // DST_OUT scales the destination alpha by one minus the stroke's alpha, so the opaque
            // black stroke turns those pixels fully transparent; only its alpha matters.
            erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            restorePaint = createStrokePaint();
            restorePaint.setShader(new BitmapShader(originalBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            // SRC with the bitmap shader replaces the stroke area with the matching pixels of
            // originalBitmap, since both bitmaps share the same coordinates.
            restorePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            outlinePaint.setStyle(Paint.Style.STROKE);
            outlinePaint.setColor(Color.RED);
            // Dashes of 15 and gaps of 10 are in bitmap pixels, because the outline is drawn under
            // matrix and so scales with the fit.
            outlinePaint.setPathEffect(new DashPathEffect(new float[]{15, 10}, 0));
        }

        public Paint createStrokePaint() {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setColor(Color.BLACK);
            return paint;
        }

        /**
         * The cut-out is fitted into the view; brush and outline widths are divided by the fit
         * scale so they keep their size on screen.
         */
        @Override
        public void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // A zero size leaves nothing to fit into, so the previous matrices and widths are
            // kept.
            if (w == 0 || h == 0) return;
            matrix = MatrixUtil.createFitMatrix(cutBitmap, w, h);
            // The inverse is recomputed with each new fit so that touch mapping matches what is
            // drawn.
            matrix.invert(inverseMatrix);
            float scale = MatrixUtil.getScale(matrix);
            // For example, on a density-2 screen 30dp is 60 px; with a fit scale of 0.5 that
            // becomes 120 bitmap pixels, which the matrix shows as 60 screen pixels.
            float brushWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()) / scale;
            erasePaint.setStrokeWidth(brushWidth);
            restorePaint.setStrokeWidth(brushWidth);
            outlinePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, getResources().getDisplayMetrics()) / scale);
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.save();
            // Concatenating the matrix lets the bitmap and the outline be drawn in bitmap
            // coordinates, and save and restore keep the matrix from affecting later drawing.
            canvas.concat(matrix);
            canvas.drawBitmap(cutBitmap, 0, 0, null);
            canvas.drawPath(outlinePath, outlinePaint);
            canvas.restore();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float[] pts = {event.getX(), event.getY()};
            // Touch coordinates arrive in view pixels; mapping them through the inverse puts them
            // in cutBitmap pixels, where the strokes are drawn.
            inverseMatrix.mapPoints(pts);
            float x = pts[0];
            float y = pts[1];
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    strokePath.reset();
                    strokePath.moveTo(x, y);
                    lastX = x;
                    lastY = y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Each segment curves toward the midpoint of the previous and current points,
                    // using the previous point as the control. For example, last (10, 10) and now
                    // (20, 30) adds a curve ending at (15, 20).
                    strokePath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    lastX = x;
                    lastY = y;
                    // The whole path so far is drawn into the bitmap on every move, so the edit
                    // shows while the finger is still down.
                    cutCanvas.drawPath(strokePath, restoreMode ? restorePaint : erasePaint);
                    break;
                case MotionEvent.ACTION_UP:
                    // Ends the stroke at the lift point, draws it one last time, and clears the
                    // path for the next stroke.
                    strokePath.lineTo(x, y);
                    cutCanvas.drawPath(strokePath, restoreMode ? restorePaint : erasePaint);
                    strokePath.reset();
                    break;
                default:
                    // Other actions, such as a second finger, change nothing and skip the redraw.
                    return true;
            }
            invalidate();
            // Returning true from ACTION_DOWN is what makes the view receive the MOVE and UP
            // events that follow.
            return true;
        }
    }
}
