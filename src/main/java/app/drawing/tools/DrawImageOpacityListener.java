package app.drawing.tools;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.util.MathUtils;
import com.lorlalin.paste.photo.app.check.properties.DrawImageFragment;

/**
 * Shape dialog opacity: maps progress to a 0 to 255 opacity on drawView's shape paint and shows
 * the pending shape at that opacity. The label shows the progress as a percent.
 */
public class DrawImageOpacityListener extends SeekBarListener {
    public final DrawImageFragment fragment;
    public final TextView label;
    public final ImageView preview;

    public DrawImageOpacityListener(DrawImageFragment fragment, TextView label, ImageView preview) {
        this.fragment = fragment;
        this.label = label;
        this.preview = preview;
    }

    @Override
    public void onSeekChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The progress percent is mapped onto 0 to 255; the cast truncates.
        int opacity = (int) fragment.percentToValue(progress, 0f, 255f);
        fragment.drawView.setOpacityShape(opacity);
        // tempBitmap keeps full opacity; only the shown copy is faded.
        preview.setImageBitmap(fragment.applyAlpha(fragment.tempBitmap, opacity));
        // The label keeps the raw progress, not the 0 to 255 value.
        MathUtils.setNumberText(progress, " %", label);
    }
}
