package app.border.listener;

import android.view.View;

import androidx.appcompat.app.AlertController;

import com.lorlalin.paste.photo.app.check.pack.fragment.build.BorderFragment;

import e.g.a.g.b_2;
import e.g.a.g.c_2;

/**
 * Opens a new picker for the outer border color on every click, so nothing from an earlier pick
 * carries over.
 */
public final class OuterColorClickListener implements View.OnClickListener {

    public final BorderFragment fragment;

    public OuterColorClickListener(BorderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        BorderFragment f = this.fragment;

        c_2 colorPickerDialog = new c_2(f.i());
        colorPickerDialog.a.a.d = "Choose color";
        // The start value is fixed here, so the picker does not open on the last color chosen.
        // InnerColorClickListener passes -1 instead.
        colorPickerDialog.e(-65536);
        colorPickerDialog.f(1);

        colorPickerDialog.c_4.setDensity(12);
        colorPickerDialog.c_4.p.add(new OuterPickerChangeListener(f));

        AlertController.b_2 alertParams = colorPickerDialog.a.a;
        alertParams.g = "ok";
        // Only OK writes a color, through OuterColorListener; Cancel does nothing.
        alertParams.h = new b_2(colorPickerDialog, new OuterColorListener(f));
        alertParams.i = "cancel";
        alertParams.j = new OuterPickerCancelListener(f);
        colorPickerDialog.a().show();
    }
}
