/*
 * A click listener built from the eraser fragment; its constructor stores nothing and onClick
 * takes no action.
 */
package app.blur.eraser;

import android.view.View;

public class ToggleClickListener implements android.view.View.OnClickListener {
    public ToggleClickListener(app.blur.eraser.BlurEraserFragment eraserFragment) {
    }

    @Override
    public void onClick(View v) {
    }
}
