/*
 * Builds and shows a colour wheel dialog that starts at the paint view's current colour. Only OK
 * changes state: it sets the paint colour and passes -1 to the swatch adapter so no swatch stays
 * highlighted. Live colour changes and cancel get listeners that do nothing.
 */
package app.photo.base.common.core.listener;

import android.content.DialogInterface;
import android.view.View;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.lorlalin.paste.photo.app.photo.BrushFragment;

import app.drawing.tools.IntChangeNoOpListener;
import app.drawing.tools.NoOpDialogListener;

/**
 * Opens the colour picker; OK makes the picked colour the paint colour and clears the swatch
 * highlight, since the colour need not be in the list.
 */
public final class PickerClickListener implements View.OnClickListener {
    public final BrushFragment fragment;

    public PickerClickListener(BrushFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ColorPickerDialogBuilder builder = ColorPickerDialogBuilder.with(fragment.getActivity());
        builder.setTitle("Choose color");
        builder.initialColor(fragment.paintView.color);
        builder.wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE);
        builder.density(12);
        // Moving the wheel changes nothing; the paint view changes only on OK.
        builder.setOnColorChangedListener(IntChangeNoOpListener.INSTANCE);
        builder.setPositiveButton("ok", new ColorPickerClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int color, Integer[] colors) {
                fragment.paintView.setColor(color);
                // -1 matches no list position, so the earlier highlight is cleared.
                fragment.colorAdapter.select(-1);
            }
        });
        builder.setNegativeButton("cancel", NoOpDialogListener.INSTANCE);
        builder.build().show();
    }
}
