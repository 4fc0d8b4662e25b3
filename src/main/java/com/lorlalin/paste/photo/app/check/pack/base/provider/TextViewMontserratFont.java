/*
 * TextView for layout XML that sets the Montserrat Regular asset font; passing 0 as the style
 * attribute skips the theme's textViewStyle default.
 */
package com.lorlalin.paste.photo.app.check.pack.base.provider;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewMontserratFont extends TextView {
    public TextViewMontserratFont(Context context, AttributeSet attrs) {
        super(context,attrs, 0);
        Typeface  face = Typeface.createFromAsset(context.getAssets(),  "fonts/Montserrat-Regular.otf");
        this.setTypeface(face);
    }
}
