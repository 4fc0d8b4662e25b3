/*
 * Applies the brush settings held by the fragment's secondDrawView to its main drawView when a
 * dialog button is pressed, then closes the dialog.
 */
package app.drawing.tools;

import android.content.DialogInterface;

import com.lorlalin.paste.photo.app.check.properties.DrawImageFragment;

import app.cutout.eraser.BrushView;

public final class BrushSetClickListener implements DialogInterface.OnClickListener {

    public final DrawImageFragment fragment;

    public BrushSetClickListener(DrawImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BrushView secondDrawView = fragment.secondDrawView;

        // The main view's path is cleared first, before any brush setting is replaced.
        fragment.drawView.path.reset();

        // The brush bitmaps are rebuilt from the second view's size and color, and the same color
        // is also set directly further down.
        fragment.drawView.setListBrush(fragment.createBrushBitmaps(
                secondDrawView.getSizeBrush(),
                secondDrawView.getColorBrush()));

        fragment.drawView.setOpacityBrush(secondDrawView.getOpacityBrush());
        fragment.drawView.setPercentSpacing(secondDrawView.getPercentSpacing());
        fragment.drawView.setRangeSizeJitter(secondDrawView.getRangeSizeJitter());
        fragment.drawView.setAngle(secondDrawView.getAngle());
        fragment.drawView.setAngleJitter(secondDrawView.getAngleJitter());
        fragment.drawView.setColorBrush(secondDrawView.getColorBrush());

        dialog.dismiss();
    }
}
