/*
 * Custom view that draws a white fill everywhere a mask leaves uncovered, using a corner radius
 * read from styled attributes. Each onDraw builds the mask bitmap, punches it out of a full white
 * bitmap with DST_OUT, and copies the result onto the canvas.
 */
package com.lorlalin.paste.photo.app.check.ads;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.attrs.AttributeIds;

public class CornorViewCustom extends View {
    public float cornerRadius;

    public CornorViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, AttributeIds.ATTR_IDS_SECOND, 0, 0);
        // Read as a pixel dimension from index 0; the radius is 0 when the attribute is absent.
        this.cornerRadius = typedArray.getDimension(0, 0.0f);
    }

    // Paints white only outside the rounded bottom-left corner
    @Override
    public void onDraw(Canvas canvas) {
        Canvas canvas2 = canvas;
        // Bitmap.createBitmap rejects a zero width or height, so drawing needs the view to have a
        // non-empty laid-out size.
        Bitmap maskBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas3 = new Canvas(maskBitmap);
        RectF frame = new RectF(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
        Paint paint = new Paint();
        paint.setColor(-65536);
        // The path covers the top half plus the bottom-right quadrant, so in the bottom-left
        // quadrant only the rounded rectangle fills the mask.
        Path path = new Path();
        path.moveTo(frame.left, frame.top);
        path.lineTo(frame.right, frame.top);
        path.lineTo(frame.right, frame.bottom);
        path.lineTo(frame.centerX(), frame.bottom);
        path.lineTo(frame.centerX(), frame.centerY());
        path.lineTo(frame.left, frame.centerY());
        path.lineTo(frame.left, frame.top);
        canvas3.drawRoundRect(frame, this.cornerRadius, this.cornerRadius, paint);
        canvas3.drawPath(path, paint);
        Bitmap resultBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas resultCanvas = new Canvas(resultBitmap);
        Paint paint2 = new Paint();
        paint2.setColor(-1);
        resultCanvas.drawRect(frame, paint2);
        // DST_OUT erases the white wherever the mask is opaque, so only the mask's alpha matters.
        // With a radius of 0 the mask covers the whole frame and the result is fully transparent.
        paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        resultCanvas.drawBitmap(maskBitmap, 0.0f, 0.0f, paint2);
        canvas2.drawBitmap(resultBitmap, 0.0f, 0.0f, null);
    }
}
