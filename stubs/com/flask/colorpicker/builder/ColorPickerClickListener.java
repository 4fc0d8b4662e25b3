// Stand-in for com.flask.colorpicker.builder.ColorPickerClickListener (QuadFlask colour picker, not served):
// the positive button's listener, given the colour picked.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
