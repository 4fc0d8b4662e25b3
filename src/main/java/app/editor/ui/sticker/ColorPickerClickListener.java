package app.editor.ui.sticker;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lorlalin.paste.photo.app.check.pack.base.listener.StickerFragment;

import colorpicker.builder.ColorPickerDialog;
import colorpicker.builder.ColorPickerDialogListener;

/**
 * Opens a color picker for the sticker with opaque white (-1) as the initial color.
 */
public final class ColorPickerClickListener implements View.OnClickListener {
    public final StickerFragment fragment;

    public ColorPickerClickListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        StickerFragment fragment = this.fragment;
        Context context = fragment.getContext();
        ColorPickerDialog dialog = new ColorPickerDialog(context);
        dialog.builder.setTitle("Color Picker");
        dialog.setInitialColor(-1);
        dialog.setSliderStyle(1);
        dialog.colorPickerView.setDensity(12);
        ColorChangeListener changeListener = ColorChangeListener.instance;
        dialog.colorPickerView.changeListeners.add(changeListener);
        ColorPickerCallback callback = new ColorPickerCallback(fragment);
        // Buttons must be set on the builder before create(), which builds the dialog from it.
        AlertDialog.Builder builder = dialog.builder;
        // OK passes through ColorPickerDialogListener, so the picked color reaches
        // ColorPickerCallback. Cancel uses the shared DismissClickListener.
        ColorPickerDialogListener okListener = new ColorPickerDialogListener(dialog, callback);
        builder.setPositiveButton("OK", okListener);
        DismissClickListener cancelListener = DismissClickListener.instance;
        builder.setNegativeButton("Cancel", cancelListener);
        dialog.create().show();
    }
}
