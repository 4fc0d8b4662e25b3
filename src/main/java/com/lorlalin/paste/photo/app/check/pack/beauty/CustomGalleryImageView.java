/*
 * An ImageView that always measures as a square, whose side is the width that the normal ImageView
 * measurement picks.
 */
package com.lorlalin.paste.photo.app.check.pack.beauty;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CustomGalleryImageView extends ImageView {

    public CustomGalleryImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keep the view square: height follows the measured width.
        int width = getMeasuredWidth();
        // For example, a measured width of 320 pixels gives 320 by 320, whatever height the parent
        // offered.
        setMeasuredDimension(width, width);
    }
}
