/*
 * A size request, a text change or a change of the view's size marks the text as needing a fit.
 * The fit runs at the next layout over the space inside the compound padding. It binary-searches
 * text sizes, laying the text out with StaticLayout for each try. The size it finds is set through
 * the superclass, so requestedTextSize keeps the caller's size.
 */
package com.lorlalin.paste.photo.app.check.pack.base.view;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView that shrinks its text, from the size last set down to a floor of 8sp, until the text
 * fits inside the view's bounds; the resize listener is told after each fit.
 */
public class AutoResizeTextView extends TextView {

    public interface OnTextResizeListener {
        void onTextResized();
    }

    public OnTextResizeListener mTextResizeListener;
    // Size asked for through setTextSize, in pixels; the shown size never exceeds it
    public float requestedTextSize;
    public float minTextSize;
    public boolean needsResize;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        requestedTextSize = getTextSize();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());
    }

    public void setmTextResizeListener(OnTextResizeListener listener) {
        mTextResizeListener = listener;
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // getTextSize returns pixels, so requestedTextSize is in pixels whatever unit was passed.
        requestedTextSize = getTextSize();
        needsResize = true;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        needsResize = true;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            needsResize = true;
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed || needsResize) {
            resizeText(right - left - getCompoundPaddingLeft() - getCompoundPaddingRight(),
                    bottom - top - getCompoundPaddingTop() - getCompoundPaddingBottom());
        }
    }

    /**
     * Finds the largest size between the floor and the requested size whose wrapped text is no
     * taller than height, applies it, and tells the listener. Empty text or no room does nothing.
     */
    public void resizeText(int width, int height) {
        CharSequence text = getText();
        if (text == null || text.length() == 0 || width <= 0 || height <= 0 || requestedTextSize <= 0) {
            return;
        }
        // A requested size below 8sp becomes the floor itself, so the search range never inverts.
        float low = Math.min(minTextSize, requestedTextSize);
        float high = requestedTextSize;
        float size = high;
        if (!fits(text, width, height, high)) {
            size = low;
            // The search stops after at most 24 halvings or once the range is within half a pixel.
            // Each mid that fits becomes the new low and the candidate. Example: for 10..40, mid
            // 25 fits, 32.5 fails and 28.75 fits, and the search narrows on. If no mid ever fits,
            // the floor is used even though it was never checked.
            for (int i = 0; i < 24 && high - low > 0.5f; i++) {
                float mid = (low + high) / 2f;
                if (fits(text, width, height, mid)) {
                    low = mid;
                    size = mid;
                } else {
                    high = mid;
                }
            }
        }
        // Goes through super, so the shrunken size does not overwrite requestedTextSize and the
        // text can grow back when more room appears.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        needsResize = false;
        if (mTextResizeListener != null) {
            mTextResizeListener.onTextResized();
        }
    }

    public boolean fits(CharSequence text, int width, int height, float size) {
        // Measures with a copy of the paint, so trying sizes does not change the size the view
        // draws with.
        TextPaint paint = new TextPaint(getPaint());
        paint.setTextSize(size);
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .build();
        if (layout.getHeight() > height) {
            return false;
        }
        for (int i = 0; i < layout.getLineCount(); i++) {
            if (layout.getLineWidth(i) > width) {
                return false;
            }
        }
        return true;
    }
}
