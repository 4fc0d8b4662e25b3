/*
 * Switches the drawing fragment into eraser mode. It turns off shape and text modes, shows the
 * size bar, highlights the eraser tool, and loads the eraser's size and hardness into the two
 * sliders and their labels.
 */
package app.drawing.tools;

import android.view.View;

import com.lorlalin.paste.photo.app.check.properties.DrawImageFragment;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import c.w.AlbumGrouper;

public final class EraserClickListener implements View.OnClickListener {

    public final DrawImageFragment fragment;

    public EraserClickListener(DrawImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        DrawImageFragment fragment = this.fragment;

        fragment.brushSize = 21;
        fragment.drawView.setErasering(true);
        fragment.drawView.setIsShape(false);
        fragment.drawView.setTexting(false);
        fragment.llSb.setVisibility(View.VISIBLE);

        // Tool colors are reset first, and the eraser icon and label are tinted after that.
        fragment.resetToolColors();

        AlbumGrouper.highlightIcon(fragment.hostActivity, fragment.imvEraser);

        fragment.tvEraser.setTextColor(fragment.getResources().getColor(R.color.text_select_main));

        // The size slider shows the eraser size against a 0 to 128 range, while the label shows
        // the raw size in pixels, truncated to an int.
        fragment.sbSize.setProgress(
                (int) fragment.valueToPercent(fragment.drawView.getSizeEraser(), 0.0f, 128.0f));

        fragment.tvAmount.setText(
                (int) fragment.drawView.getSizeEraser() + " px");

        // Hardness uses a 0 to 100 range instead, and its label adds " %".
        fragment.sbHardness.setProgress(
                (int) fragment.valueToPercent(fragment.drawView.getHardnessEraser(), 0.0f, 100.0f));

        fragment.tvAmountHardness.setText(
                fragment.drawView.getHardnessEraser() + " %");

        fragment.rootImage.removeView(fragment.copedImageView);
    }
}
