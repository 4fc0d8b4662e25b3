/*
 * A TextView that sets its typeface to the Inter Medium font from the app's assets; its only
 * constructor takes a Context and AttributeSet, as used in layout inflation.
 */
package com.lorlalin.paste.photo.app.check.pack;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class InterMediumCustomFont extends TextView {
    public InterMediumCustomFont(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Typeface myCustomFont = Typeface.createFromAsset(context.getAssets(), "fonts/inter_medium.ttf");
        setTypeface(myCustomFont);
    }
}
