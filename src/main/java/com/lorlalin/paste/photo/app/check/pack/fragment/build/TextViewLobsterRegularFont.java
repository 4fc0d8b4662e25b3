/*
 * Text label that loads a font file from the app assets and sets it as its typeface each time an
 * instance is constructed.
 */
package com.lorlalin.paste.photo.app.check.pack.fragment.build;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewLobsterRegularFont extends TextView {

    public TextViewLobsterRegularFont(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/lobsterregular.ttf"));
    }
}
