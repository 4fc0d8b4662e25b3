/*
 * Gives HeightTool a press-to-compare preview. While the view is held, the image shows
 * backupBitmap and editing is blocked; on release or cancel it returns to workBitmap and restores
 * the controls.
 */
package app.editor.gallery;

import android.view.MotionEvent;
import android.view.View;

public final class PreviewTouchListener implements View.OnTouchListener {
    public final HeightTool preview;

    public PreviewTouchListener(HeightTool preview) {
        this.preview = preview;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        HeightTool preview = this.preview;
        switch (motionEvent.getAction()) {
            case 0:
                preview.scaleImage.setImageBitmap(preview.backupBitmap);
                // Clearing the touch interface stops scaleImage from passing gestures to the tool
                // during the comparison. Actions 0, 1 and 3 are ACTION_DOWN, ACTION_UP and
                // ACTION_CANCEL.
                preview.scaleImage.setOnTouchInterface(null);
                preview.seekBar.setEnabled(false);
                preview.controlLayout.setVisibility(View.INVISIBLE);
                return true;
            case 1:
            case 3:
                preview.scaleImage.setImageBitmap(preview.workBitmap);
                preview.scaleImage.setOnTouchInterface(preview);
                preview.seekBar.setEnabled(true);
                preview.controlLayout.setVisibility(View.VISIBLE);
                return true;
        }
        return true;
    }
}
