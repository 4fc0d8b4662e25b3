/*
 * Copies the main drawing view's text settings into the text editor fragment tagged
 * "textDrawFragment", if that fragment is currently found. Text, pixel size, color and font are
 * pushed to the input and color swatch, then the size seek bar and its label are set. On API 21
 * and later, textInput also gets the stroke color and width, and the stroke bar and label are set.
 * Older versions use textInputLegacy, with no stroke settings. When the fragment is not found,
 * nothing happens.
 */
package app.drawing.tools;

import android.graphics.Typeface;
import android.os.Build;
import android.util.TypedValue;

import app.util.MathUtils;
import com.lorlalin.paste.photo.app.check.properties.DrawImageFragment;
import textdraw.ui.TextEditFragment;

public final class TextDrawRefreshTask implements Runnable {
    public final DrawImageFragment fragment;

    public TextDrawRefreshTask(DrawImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        DrawImageFragment f = this.fragment;
        // findFragmentByTag returns null if the fragment has not been added yet, and the null
        // check below skips all work in that case.
        TextEditFragment textFragment = (TextEditFragment) f.getActivity().getSupportFragmentManager().findFragmentByTag("textDrawFragment");
        if (textFragment != null) {
            int size;
            if (Build.VERSION.SDK_INT >= 21) {
                String text = f.drawView.getTextDraw();
                float initSizeText = f.drawView.getSizeText();
                int colorText = f.drawView.getColorBgText();
                int colorTextStroke = f.drawView.getColorStrokeText();
                float strokeText = f.drawView.getStrokeWidth();
                Typeface fontText = f.drawView.getFont();
                textFragment.textInput.setText(text);
                // COMPLEX_UNIT_PX keeps the stored size in pixels. getTextSize then returns the
                // same pixels for the seek-bar conversion below.
                textFragment.textInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, initSizeText);
                textFragment.textInput.setTextColor(colorText);
                textFragment.textInput.setStrokeColor(colorTextStroke);
                textFragment.textInput.setTypeface(fontText);
                textFragment.textInput.setStrokeWidth(strokeText);
                // The swatches show the text color and the stroke color, matching what was just
                // applied to the input.
                textFragment.backgroundView.setBackgroundColor(colorText);
                textFragment.strokeBackgroundView.setBackgroundColor(colorTextStroke);
                // Stroke width is read back from the input and mapped over a 1–10 px range onto
                // the stroke seek bar.
                float valueStroke = textFragment.toPercent(textFragment.textInput.getStrokeWidth(), 1.0f, 10.0f);
                size = (int) valueStroke;
                textFragment.strokeSeekBar.setProgress(size);
                // The label truncates the width to whole pixels, so a stroke of 3.7 px shows as "3
                // px".
                textFragment.strokeLabel.setText(MathUtils.createBuilder(" Stroke: ").append((int) textFragment.textInput.getStrokeWidth()).append(" px").toString());

                // Font size is mapped over a 1–128 px range for its seek bar, and the label also
                // truncates to whole pixels.
                valueStroke = textFragment.toPercent(textFragment.textInput.getTextSize(), 1.0f, 128.0f);
                size = (int) valueStroke;
                textFragment.sizeSeekBar.setProgress(size);
                textFragment.sizeLabel.setText(MathUtils.createBuilder("Font Size: ").append((int) textFragment.textInput.getTextSize()).append(" px").toString());
            } else {
                String text = f.drawView.getTextDraw();
                float initSizeText = f.drawView.getSizeText();
                int colorText = f.drawView.getColorBgText();
                Typeface fontText = f.drawView.getFont();
                // The legacy input gets only text, size, color and font. No stroke values are read
                // or applied on this path.
                textFragment.textInputLegacy.setText(text);
                textFragment.textInputLegacy.setTextSize(TypedValue.COMPLEX_UNIT_PX, initSizeText);
                textFragment.textInputLegacy.setTextColor(colorText);
                textFragment.textInputLegacy.setTypeface(fontText);
                textFragment.backgroundView.setBackgroundColor(colorText);

                // The size bar is set from textInputLegacy's px size, with the same 1–128 mapping
                // as the newer branch.
                float valueSize = textFragment.toPercent(textFragment.textInputLegacy.getTextSize(), 1.0f, 128.0f);
                size = (int) valueSize;
                textFragment.sizeSeekBar.setProgress(size);
                textFragment.sizeLabel.setText(MathUtils.createBuilder("Font Size: ").append((int) textFragment.textInputLegacy.getTextSize()).append(" px").toString());
            }

        }
    }
}
