/*
 * SET button of the shape dialog: it commits the prepared shape to drawView, then closes the
 * dialog.
 */
package app.drawing.tools;

import android.content.DialogInterface;

import com.lorlalin.paste.photo.app.check.properties.DrawImageFragment;

public final class ShapeSetClickListener implements DialogInterface.OnClickListener {

    public final DrawImageFragment fragment;

    public ShapeSetClickListener(DrawImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DrawImageFragment f = this.fragment;
        // tempBitmap and activeIndex hold whatever the dialog's listeners last wrote.
        f.drawView.setShapeBitmap(f.tempBitmap);
        f.drawView.setIndexShape(f.activeIndex);
        dialog.dismiss();
    }
}
