/*
 * Opens a circular color-wheel dialog for the outer border color when its view is clicked. The
 * builder is fully configured before build() and show(). The change and cancel listeners do
 * nothing, so only OK changes anything.
 */
package app.border.listener;

import android.view.View;

import com.flask.colorpicker.ColorPickerView;

import com.lorlalin.paste.photo.app.check.pack.fragment.build.BorderFragment;

import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

public final class OuterColorClickListener implements View.OnClickListener {

    public final BorderFragment fragment;

    public OuterColorClickListener(BorderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        BorderFragment f = this.fragment;

        ColorPickerDialogBuilder colorPickerDialog = ColorPickerDialogBuilder.with(f.getActivity());
        colorPickerDialog.setTitle("Choose color");
        // initialColor takes an ARGB int. The inner picker starts at -1 instead.
        colorPickerDialog.initialColor(-65536);
        colorPickerDialog.wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE);

        colorPickerDialog.density(12);
        colorPickerDialog.setOnColorChangedListener(new OuterPickerChangeListener(f));

        // The OK path sets the outer button swatch and the preview's outer color from the same
        // picked value.
        colorPickerDialog.setPositiveButton("ok", new OuterColorListener(f));
        colorPickerDialog.setNegativeButton("cancel", new OuterPickerCancelListener(f));
        colorPickerDialog.build().show();
    }
}
