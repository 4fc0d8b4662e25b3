/*
 * A Button that draws its label in a bold font from the app's assets and tints its compound
 * drawables, tint_main normally and selected_main while selected. The constructor applies the font
 * and the normal tint once, and setSelected re-tints on every call, so drawables set later are
 * tinted only at the next setSelected.
 */
package com.lorlalin.paste.photo.app.check.pack;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

public class ButtonWithFont extends Button {

    public ButtonWithFont(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Typeface myCustomFont =
                Typeface.createFromAsset(context.getAssets(), "fonts/sfprodisplaybold.otf");
        setTypeface(myCustomFont);

        // getCompoundDrawables gives the left, top, right and bottom drawables; unset positions
        // are null and are skipped.
        for (Drawable drawable : getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(getResources().getColor(R.color.tint_main), PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        for (Drawable drawable : getCompoundDrawables()) {
            // Both branches use SRC_ATOP and differ only in the color resource chosen by selected.
            if (drawable != null && selected) {
                drawable.setColorFilter(getResources().getColor(R.color.selected_main), PorterDuff.Mode.SRC_ATOP);
            } else if (drawable != null && !selected) {
                drawable.setColorFilter(getResources().getColor(R.color.tint_main), PorterDuff.Mode.SRC_ATOP);
            }
        }
    }
}
