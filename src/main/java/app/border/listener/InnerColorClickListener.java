package app.border.listener;

import android.view.View;

import com.flask.colorpicker.ColorPickerView;

import com.lorlalin.paste.photo.app.check.pack.fragment.build.BorderFragment;

import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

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
        ColorPickerDialogBuilder colorPickerDialog = ColorPickerDialogBuilder.with(f.getActivity());

        // Title
        colorPickerDialog.setTitle("Choose color");

        // Initial color
        colorPickerDialog.initialColor(-1);

        colorPickerDialog.wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE);

        // Density
        colorPickerDialog.density(12);

        // Color change listener (no-op)
        colorPickerDialog.setOnColorChangedListener(new InnerPickerChangeListener(f));

        // OK -> apply
        // Only this path changes anything. The button swatch and the preview's inner color are
        // both set from the one picked value, so they never differ.
        colorPickerDialog.setPositiveButton("ok", new InnerColorListener(f));

        // Cancel -> nothing
        colorPickerDialog.setNegativeButton("cancel", new InnerPickerCancelListener(f));

        // Every setting above is in place before build() and show() run.
        colorPickerDialog.build().show();
    }
}
