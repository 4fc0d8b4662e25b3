/*
 * TextView for layout XML that sets its typeface from fonts/worksansmedium.ttf, reading that asset
 * afresh for each instance created.
 */
package com.lorlalin.paste.photo.app.check.pack.base.provider;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewWorkSanFont extends TextView {

    public TextViewWorkSanFont(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Typeface face = Typeface.createFromAsset(context.getAssets(), "fonts/worksansmedium.ttf");
        this.setTypeface(face);
    }
}
