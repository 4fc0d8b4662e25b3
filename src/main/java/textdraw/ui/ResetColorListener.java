package textdraw.ui;

import android.os.Build;
import android.view.View;

public final class ResetColorListener implements View.OnClickListener {

    public final TextEditFragment fragment;

    @Override
    public final void onClick(View view) {
        TextEditFragment textEditFragment = fragment;
        // -16777216 is opaque black (0xFF000000); both swatches and the text return to black
        // together.
        textEditFragment.backgroundView.setBackgroundColor(-16777216);
        textEditFragment.strokeBackgroundView.setBackgroundColor(-16777216);
        // Below API 21 the plain EditText has no stroke, so only its text color is reset.
        if (Build.VERSION.SDK_INT >= 21) {
            textEditFragment.textInput.setTextColor(-16777216);
            textEditFragment.textInput.setStrokeColor(-16777216);
        } else {
            textEditFragment.textInputLegacy.setTextColor(-16777216);
        }
    }

    public ResetColorListener(TextEditFragment textEditFragment) {
        fragment = textEditFragment;
    }
}
