/*
 * TextView whose inflation constructor replaces its typeface with Comfortaa Regular, loaded from
 * the fonts folder in the app's assets.
 */
package com.lorlalin.paste.photo.app.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewComfortaaFont extends TextView {

    public TextViewComfortaaFont(Context context, AttributeSet attrs) {
        super(context,attrs,0);
        this.setTypeface(Typeface.createFromAsset(context.getAssets(),"fonts/Comfortaa-Regular.ttf"));
    }
}
