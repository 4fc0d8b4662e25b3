package app.editor.ui.sticker;

import android.content.Context;
import android.view.View;

import com.flask.colorpicker.ColorPickerView;

import com.lorlalin.paste.photo.app.check.pack.base.listener.StickerFragment;

import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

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
        ColorPickerDialogBuilder dialog = ColorPickerDialogBuilder.with(context);
        dialog.setTitle("Color Picker");
        dialog.initialColor(-1);
        dialog.wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE);
        dialog.density(12);
        ColorChangeListener changeListener = ColorChangeListener.instance;
        dialog.setOnColorChangedListener(changeListener);
        ColorPickerCallback callback = new ColorPickerCallback(fragment);
        // Buttons must be set on the builder before build(), which builds the dialog from it.
        // OK passes through the builder's positive button, so the picked color reaches
        // ColorPickerCallback. Cancel uses the shared DismissClickListener.
        dialog.setPositiveButton("OK", callback);
        DismissClickListener cancelListener = DismissClickListener.instance;
        dialog.setNegativeButton("Cancel", cancelListener);
        dialog.build().show();
    }
}
