package app.border.listener;

import android.content.DialogInterface;

import com.lorlalin.paste.photo.app.check.pack.fragment.build.BorderFragment;

import e.g.a.g.a_2;

public class OuterColorListener implements a_2 {

    public final BorderFragment fragment;

    public OuterColorListener(BorderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(DialogInterface dialog, int pickedColor, Integer[] integers) {
        // The swatch and the preview get the same value, so the button always shows the color
        // being drawn.
        this.fragment.btnOuterPick.setBackgroundColor(pickedColor);
        this.fragment.previewView.setColorOutter(pickedColor);
    }
}
