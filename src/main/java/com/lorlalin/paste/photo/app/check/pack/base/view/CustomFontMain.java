/*
 * TextView for layout XML that draws in the sfprodisplaybold.otf asset font; createFromAsset
 * throws if that file is absent from assets.
 */
package com.lorlalin.paste.photo.app.check.pack.base.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomFontMain extends TextView {


    public CustomFontMain(Context context, AttributeSet attrs) {
        super(context,attrs, 0);
        Typeface face=Typeface.createFromAsset(context.getAssets(), "fonts/sfprodisplaybold.otf");
        this.setTypeface(face);
    }

}
