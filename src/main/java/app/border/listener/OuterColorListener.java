/*
 * Applies the color picked with the OK button as the outer border color. The outer-pick button
 * shows it as its background, and the preview view receives it through setColorOutter.
 */
package app.border.listener;

import android.content.DialogInterface;

import com.lorlalin.paste.photo.app.check.pack.fragment.build.BorderFragment;

import com.flask.colorpicker.builder.ColorPickerClickListener;

public class OuterColorListener implements ColorPickerClickListener {

    public final BorderFragment fragment;

    public OuterColorListener(BorderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int pickedColor, Integer[] integers) {
        this.fragment.btnOuterPick.setBackgroundColor(pickedColor);
        this.fragment.previewView.setColorOutter(pickedColor);
    }
}
