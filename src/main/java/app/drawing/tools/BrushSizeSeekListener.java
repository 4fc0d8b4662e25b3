/*
 * Maps seek bar progress to a brush size between 10 and 128 px, shows it in the label, and
 * rebuilds the preview's brush bitmaps at that size.
 */
package app.drawing.tools;

import android.widget.SeekBar;
import android.widget.TextView;

import com.lorlalin.paste.photo.app.check.properties.DrawImageFragment;

import app.cutout.eraser.BrushView;

public class BrushSizeSeekListener extends SeekBarListener {
    public final TextView label;
    public final DrawImageFragment fragment;

    public BrushSizeSeekListener(DrawImageFragment fragment, TextView label) {
        this.fragment = fragment;
        this.label = label;
    }

    @Override
    public void onSeekChanged(SeekBar seekBar, int percent, boolean fromUser) {
        // The bounds are 10 and 128, and the int cast drops any fraction.
        int size = (int) this.fragment.percentToValue(percent, 10.0f, 128.0f);

        this.fragment.secondDrawView.clearCanvas();

        label.setText(size + "px");

        BrushView brushVew = fragment.secondDrawView;
        // No size setter is called, so the new size reaches the preview only through these
        // bitmaps, which use the preview's current colour.
        brushVew.setListBrush(fragment.createBrushBitmaps(size, brushVew.getColorBrush()));
        this.fragment.secondDrawView.clearCanvas();
        this.fragment.secondDrawView.invalidate();
    }
}
