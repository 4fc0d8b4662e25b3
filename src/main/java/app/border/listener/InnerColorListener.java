package app.border.listener;

import android.content.DialogInterface;

import com.lorlalin.paste.photo.app.check.pack.fragment.build.BorderFragment;

import e.g.a.g.a_2;

/**
 * Receives the color chosen with OK. It holds the fragment so it can reach the button and the
 * preview.
 */
public class InnerColorListener implements a_2 {

    public final BorderFragment fragment;

    public InnerColorListener(BorderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(DialogInterface dialog, int color, Integer[] integers) {
        // Update button indicator and apply to the inner color in preview
        this.fragment.btnInnerPick.setBackgroundColor(color);
        this.fragment.previewView.setColorInner(color);
    }
}
