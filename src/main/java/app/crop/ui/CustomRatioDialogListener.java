/*
 * Applies the width and height typed in the custom ratio dialog as the crop aspect ratio, or shows
 * a toast with size limits when the numbers are out of range.
 */
package app.crop.ui;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.lorlalin.paste.photo.app.custom.CropActivity;

public final class CustomRatioDialogListener implements DialogInterface.OnClickListener {
    public final CropActivity activity;
    public final EditText widthInput;
    public final EditText heightInput;

    public CustomRatioDialogListener(CropActivity cropActivity, EditText editText, EditText editText2) {
        this.activity = cropActivity;
        this.widthInput = editText;
        this.heightInput = editText2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CropActivity cropActivity = this.activity;
        EditText editText = this.widthInput;
        EditText editText2 = this.heightInput;
        String obj = editText.getText().toString();
        String obj2 = editText2.getText().toString();
        // If either field is empty, the dialog closes with no change and no message.
        if (!obj.isEmpty() && !obj2.isEmpty()) {
            int parseInt;
            int parseInt2;
            try {
                parseInt = Integer.parseInt(obj);
                parseInt2 = Integer.parseInt(obj2);
            } catch (NumberFormatException e) {
                // Text that is not an integer, such as letters or a value beyond int range, is
                // dropped silently.
                return;
            }
            // Height must be positive so the division below is defined, and each side may not
            // exceed the source bitmap's size.
            if (parseInt2 > 0 && parseInt <= cropActivity.sourceBitmap.getWidth() && parseInt2 <= cropActivity.sourceBitmap.getHeight()) {
                // For width 3 and height 2 the ratio is 1.5. The overlay and the image view get
                // the same value so the frame and the image agree.
                cropActivity.overlayView.setTargetAspectRatio(((float) parseInt) / ((float) parseInt2));
                cropActivity.cropImageView.setTargetAspectRatio(((float) parseInt) / ((float) parseInt2));
                cropActivity.updateResolutionText();
                cropActivity.animateToWrapScale();
            } else {
                // The message quotes the width and height of the overlay's crop rectangle.
                Toast.makeText(cropActivity, new StringBuilder("x must be smaller ").append(cropActivity.overlayView.getCropViewRect().width()).append(", y must be smaller ").append(cropActivity.overlayView.getCropViewRect().height()).toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
