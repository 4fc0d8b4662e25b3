/*
 * Applies the color chosen with the picker's OK button to the border fragment. The inner-pick
 * button shows it as its background, and the preview view takes it as its inner color.
 */
package app.border.listener;

import android.content.DialogInterface;

import com.lorlalin.paste.photo.app.check.pack.fragment.build.BorderFragment;

import com.flask.colorpicker.builder.ColorPickerClickListener;

public class InnerColorListener implements ColorPickerClickListener {

    public final BorderFragment fragment;

    public InnerColorListener(BorderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int color, Integer[] integers) {
        // Update button indicator and apply to the inner color in preview
        this.fragment.btnInnerPick.setBackgroundColor(color);
        this.fragment.previewView.setColorInner(color);
    }
}
