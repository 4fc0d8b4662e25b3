/*
 * Text view that loads a bold title font from the app assets when constructed and sets it as its
 * typeface.
 */
package com.lorlalin.paste.photo.app.check.pack.fragment.gallery;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomFontTitle extends TextView {

    public CustomFontTitle(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/cabinetrrotesk_bold.otf"));
    }
}
