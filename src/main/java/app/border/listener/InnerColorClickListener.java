package app.border.listener;

import android.view.View;

import androidx.appcompat.app.AlertController;

import com.lorlalin.paste.photo.app.check.pack.fragment.build.BorderFragment;

import e.g.a.g.b_2;
import e.g.a.g.c_2;

/**
 * Inner color picker
 *
 * Flow:
 * 1) Open the "Choose color" dialog
 * 2) While the color changes -> InnerPickerChangeListener (no-op)
 * 3) On OK -> InnerColorListener sets button background + previewView.setColorInner
 * 4) On Cancel -> InnerPickerCancelListener (no-op)
 */
public final class InnerColorClickListener implements View.OnClickListener {

    public final BorderFragment fragment;

    public InnerColorClickListener(BorderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        BorderFragment f = this.fragment;

        // A new dialog is built on every click. Its start value is always the fixed -1 below, not
        // the last color the user picked.
        c_2 colorPickerDialog = new c_2(f.i());

        // Title
        colorPickerDialog.a.a.d = "Choose color";

        // Initial color
        colorPickerDialog.e(-1);

        colorPickerDialog.f(1);

        // Density
        colorPickerDialog.c_4.setDensity(12);

        // Color change listener (no-op)
        colorPickerDialog.c_4.p.add(new InnerPickerChangeListener(f));

        // OK -> apply
        AlertController.b_2 alertParams = colorPickerDialog.a.a;
        alertParams.g = "ok";
        // Only this path changes anything. The button swatch and the preview's inner color are
        // both set from the one picked value, so they never differ.
        alertParams.h = new b_2(colorPickerDialog, new InnerColorListener(f));

        // Cancel -> nothing
        alertParams.i = "cancel";
        alertParams.j = new InnerPickerCancelListener(f);

        // Every setting above is in place before a() and show() run.
        colorPickerDialog.a().show();
    }
}
