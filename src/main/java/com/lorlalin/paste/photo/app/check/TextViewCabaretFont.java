/*
 * TextView whose XML-inflation constructor replaces the typeface with a font file loaded from the
 * app assets each time an instance is created.
 */
package com.lorlalin.paste.photo.app.check;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewCabaretFont extends TextView {
    public TextViewCabaretFont(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/utmcabaretregular.ttf"));
    }
}
