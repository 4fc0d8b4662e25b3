/*
 * Handles the editor's done button. Empty input is refused with a toast. Otherwise the typed text
 * and its style are copied from the editor field into the drawing view of the fragment tagged
 * "drawImageFragment", and the editor is closed through EditActivity. On API 21 and up the
 * StrokedEditText is read, which also carries stroke color and width. Below that the plain
 * EditText is read, so no stroke settings are passed.
 */
package textdraw.ui;

import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import com.lorlalin.paste.photo.app.check.properties.DrawImageFragment;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

public final class ApplyTextListener implements View.OnClickListener {

    /**
     * Fragment whose input fields and activity are read on every click.
     */
    public final TextEditFragment fragment;

    @Override
    public final void onClick(View view) {
        TextEditFragment textEditFragment = fragment;
        if (Build.VERSION.SDK_INT >= 21) {
            // Each branch checks the field that TextEditFragment inflated for this API level,
            // since the other field is left null.
            if (textEditFragment.textInput.getText().toString().isEmpty()) {
                Toast.makeText(textEditFragment.getContext(), textEditFragment.getContext().getResources().getString(R.string.emty_toast), Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            if (textEditFragment.textInputLegacy.getText().toString().isEmpty()) {
                Toast.makeText(textEditFragment.getContext(), textEditFragment.getContext().getResources().getString(R.string.emty_toast), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        
        // If no fragment has that tag, nothing is applied and the editor stays open, because the
        // closing calls sit inside this null check.
        DrawImageFragment drawImageFragment = (DrawImageFragment) textEditFragment.getActivity().getSupportFragmentManager().findFragmentByTag("drawImageFragment");
        // The calls that close the editor come last, after the drawing view already holds the new
        // text and style.
        if (drawImageFragment != null) {
            if (Build.VERSION.SDK_INT >= 21) {
                String text = textEditFragment.textInput.getText().toString();
                // The text size is in pixels and is truncated by the cast, so 64.5 px from the
                // size bar reaches the drawing view as 64.
                int num = (int) textEditFragment.textInput.getTextSize();
                int num2 = textEditFragment.textInput.getColorText();
                int num3 = textEditFragment.textInput.getStrokeColor();
                float num4 = textEditFragment.textInput.getStrokeWidth();
                Typeface tftext = textEditFragment.textInput.getTypeface();
                DrawImageFragment drawImageFragment2 = drawImageFragment;
                // The current path is cleared first. Then the view is switched into text mode with
                // eraser and shape mode off, so only text drawing stays active.
                drawImageFragment2.drawView.path.reset();
                drawImageFragment2.drawView.setFont(tftext);
                drawImageFragment2.drawView.setTextDraw(text);
                drawImageFragment2.drawView.setSizeText(num);
                // The text color is the value handed to setColorBgText.
                drawImageFragment2.drawView.setColorBgText(num2);
                drawImageFragment2.drawView.setColorStrokeText(num3);
                drawImageFragment2.drawView.setTexting(true);
                drawImageFragment2.drawView.setWidthStroke(num4);
                drawImageFragment2.drawView.setErasering(false);
                drawImageFragment2.drawView.setIsShape(false);
            } else {
                // The legacy field has no stroke, so neither stroke color nor stroke width is set
                // here and the drawing view keeps whatever stroke values it already had.
                String text2 = textEditFragment.textInputLegacy.getText().toString();
                int num5 = (int) textEditFragment.textInputLegacy.getTextSize();
                int num6 = textEditFragment.textInputLegacy.getCurrentTextColor();
                Typeface tftext2 = textEditFragment.textInputLegacy.getTypeface();
                DrawImageFragment drawImageFragment2 = drawImageFragment;
                drawImageFragment2.drawView.path.reset();
                drawImageFragment2.drawView.setFont(tftext2);
                drawImageFragment2.drawView.setTextDraw(text2);
                drawImageFragment2.drawView.setSizeText(num5);
                drawImageFragment2.drawView.setColorBgText(num6);
                drawImageFragment2.drawView.setTexting(true);
                drawImageFragment2.drawView.setErasering(false);
                drawImageFragment2.drawView.setIsShape(false);
            }
            
            ((EditActivity) textEditFragment.getActivity()).commitFragmentSimple(textEditFragment);
            c.w.AlbumGrouper.hideKeyboard(textEditFragment.getActivity());
        }
    }

    public ApplyTextListener(TextEditFragment textEditFragment) {
        fragment = textEditFragment;
    }
}
