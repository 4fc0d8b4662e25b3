// Stand-in for com.yalantis.ucrop.view.OverlayView (uCrop, not served): draws the crop frame of the target aspect
// ratio, with a grid, over a dimmed surround.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class OverlayView extends View {

    private final RectF cropViewRect = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint();
    private final Path dimPath = new Path();
    private float targetAspectRatio;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        dimPaint.setColor(0x8C000000);
    }

    public RectF getCropViewRect() {
        return cropViewRect;
    }

    /** 0 takes the image's own ratio, as the crop image view under this overlay does. */
    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
        if (getWidth() > 0) {
            fitFrame();
            invalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            fitFrame();
        }
    }

    /** The frame of the target ratio, read as the crop image view under this overlay reads it. */
    private void fitFrame() {
        // The ratio is read from the sibling crop image view, so this overlay must sit in a
        // UCropView; uCrop's overlay uses the ratio it is given.
        GestureCropImageView.fitFrame(cropViewRect, this, ((UCropView) getParent()).getCropImageView().frameRatio(targetAspectRatio));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        dimPath.reset();
        dimPath.setFillType(Path.FillType.EVEN_ODD);
        dimPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        dimPath.addRect(cropViewRect, Path.Direction.CW);
        canvas.drawPath(dimPath, dimPaint);
        framePaint.setStrokeWidth(1f);
        for (int i = 1; i < 3; i++) {
            float x = cropViewRect.left + cropViewRect.width() * i / 3f;
            float y = cropViewRect.top + cropViewRect.height() * i / 3f;
            canvas.drawLine(x, cropViewRect.top, x, cropViewRect.bottom, framePaint);
            canvas.drawLine(cropViewRect.left, y, cropViewRect.right, y, framePaint);
        }
        framePaint.setStrokeWidth(3f);
        canvas.drawRect(cropViewRect, framePaint);
    }
}
