// Stand-in for com.flask.colorpicker.OnColorChangedListener (QuadFlask colour picker, not served): told of each colour touched.
package com.flask.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int selectedColor);
}
