/*
 * Draws an outline around an EditText's text, or around its hint while the field is empty. It
 * first renders the view in STROKE style with the stroke color into an offscreen bitmap and copies
 * that bitmap onto the canvas. It then restores the saved fill color and draws normally on top.
 * Stroke widths from the constructor or the setters are converted to pixels with scaledDensity,
 * and invalidate is muted while colors are swapped mid-draw.
 */
package com.lorlalin.paste.photo.app.activity.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import app.attrs.AttributeIds;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

public class StrokedEditText extends EditText {

    public int strokeColor;
    public float strokeWidth;

    public int hintStrokeColor;
    public float hintStrokeWidth;

    /**
     * Set only for the duration of onDraw; while it is true, invalidate calls caused by the
     * temporary color changes are swallowed.
     */
    public boolean drawingStroke;
    public Canvas strokeCanvas;
    public Bitmap strokeBitmap;
    /**
     * Holds the real text or hint color while the stroke color is temporarily applied.
     */
    public int colorText;

    /**
     * Unlike setStrokeWidth, this stores the value unscaled and requests a redraw.
     */
    public void set_strokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    /**
     * Reads stroke settings from styled attributes at indexes 0 to 3 of
     * AttributeIds.ATTR_IDS_FOURTH, defaulting colors to the current text and hint colors and
     * widths to zero, then passes both widths through the scaling setters.
     */
    public StrokedEditText(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.editTextStyle, 0);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, AttributeIds.ATTR_IDS_FOURTH);
            strokeColor = ta.getColor(2, getCurrentTextColor());
            strokeWidth = ta.getFloat(3, 0.0f);
            hintStrokeColor = ta.getColor(0, getCurrentHintTextColor());
            hintStrokeWidth = ta.getFloat(1, 0.0f);
            ta.recycle();
        } else {
            strokeColor = getCurrentTextColor();
            strokeWidth = 0.0f;

            hintStrokeColor = getCurrentHintTextColor();
            hintStrokeWidth = 0.0f;
        }
        this.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/sfprodisplaybold.otf"));
        setStrokeWidth(strokeWidth);
        setHintStrokeWidth(hintStrokeWidth);
    }

    public int getColorText() {
        return colorText;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        boolean isHintVisible = getHint() != null && getText().length() == 0;
        // Falls back to plain drawing when the width for whichever is showing, hint or text, is
        // zero or less; a hint stroke is ignored once text exists.
        if ((!isHintVisible || hintStrokeWidth <= 0.0f) && (isHintVisible || strokeWidth <= 0.0f)) {
            super.onDraw(canvas);
            return;
        }
        Paint p = getPaint();
        drawingStroke = true;
        Rect bounds = new Rect();
        String text = getText().toString();
        if (text.isEmpty()) {
            if (strokeBitmap == null) {
                // With no text the bitmap spans the full canvas width; height is doubled in both
                // branches.
                strokeBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight()*2, Bitmap.Config.ARGB_8888);
                strokeCanvas = new Canvas(strokeBitmap);
            } else if (strokeCanvas.getWidth() != bounds.right || strokeCanvas.getHeight() != canvas.getHeight()) {
                strokeBitmap.recycle();
                strokeBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight()*2, Bitmap.Config.ARGB_8888);
                strokeCanvas.setBitmap(strokeBitmap);
            }
        } else {
            p.getTextBounds(text, 0, text.length(), bounds);
            if (strokeBitmap == null) {
                // Width is 1.5 times the text bounds' right edge, at least 1: for right=200 this
                // gives 300 pixels.
                strokeBitmap = Bitmap.createBitmap(Math.max(1, (int) (((float) bounds.right)*1.5f)), canvas.getHeight()*2, Bitmap.Config.ARGB_8888);
                strokeCanvas = new Canvas(strokeBitmap);
            } else if (strokeCanvas.getWidth() != bounds.right || strokeCanvas.getHeight() != canvas.getHeight()) {
                strokeBitmap.recycle();
                strokeBitmap = Bitmap.createBitmap(Math.max(1, (int) (((float) bounds.right)*1.5f)), canvas.getHeight()*2, Bitmap.Config.ARGB_8888);
                strokeCanvas.setBitmap(strokeBitmap);
            }
        }
        colorText =  isHintVisible ? getCurrentHintTextColor() : getCurrentTextColor();
        // Clears the previous frame's outline, since the bitmap is reused.
        strokeBitmap.eraseColor(Color.TRANSPARENT);
        p.setStyle(Paint.Style.STROKE);
        if (isHintVisible) {
            p.setStrokeWidth(hintStrokeWidth);
            // Color setters normally invalidate; drawingStroke keeps that from scheduling another
            // draw.
            setHintTextColor(hintStrokeColor);
        } else {
            p.setStrokeWidth(strokeWidth);
            setTextColor(strokeColor);
        }
        // Stroke pass goes to an offscreen bitmap, then the normal fill pass is drawn on top
        super.onDraw(strokeCanvas);
        canvas.drawBitmap(strokeBitmap, 0.0f, 0.0f, null);
        if (isHintVisible) {
            setHintTextColor(colorText);
        } else {
            setTextColor(colorText);
        }
        // Restores FILL so the second pass draws solid glyphs over the outline in the saved color.
        p.setStyle(Paint.Style.FILL);
        super.onDraw(canvas);
        drawingStroke = false;
    }

    public void setHintStrokeColor(int hintStrokeColor) {
        this.hintStrokeColor = hintStrokeColor;
    }

    public void setHintStrokeWidth(float hintStrokeWidth) {
        // Scales by scaledDensity and rounds half up: a width of 2 at scaledDensity 2.75 gives
        // 5.5+0.5=6.
        this.hintStrokeWidth = (float) ((int) ((getContext().getResources().getDisplayMetrics().scaledDensity * hintStrokeWidth) + 0.5f));
    }

    public void setStrokeColor(int strokeColor) {
        // Stored only; the new color shows at the next redraw.
        this.strokeColor = strokeColor;
    }

    public void setStrokeWidth(float multiplier) {
        this.strokeWidth = (float) ((int) ((getContext().getResources().getDisplayMetrics().scaledDensity * multiplier) + 0.5f));
    }

    @Override
    public void invalidate() {
        // Color changes during the stroke pass must not trigger a redraw
        if (!drawingStroke) {
            super.invalidate();
        }
    }
}
