/*
 * Routes BlurFragment.BlurListener events to fragment.bitmapHelper. Size sets the stroke width,
 * hardness sets the blur radius, eraser and redraw toggle restore, and paint enable sets the paint
 * state. Size and hardness changes are also saved through BlurEraserFragment.saveBrushSetting and
 * passed to refreshImageView. When either slider gesture ends, copedImageView is removed from
 * rootImage.
 */
package app.drawing.tools;

import app.ads.BlurFragment;
import app.blur.eraser.BlurEraserFragment;
import com.lorlalin.paste.photo.app.check.properties.DrawImageFragment;

public class DrawImageCallback implements BlurFragment.BlurListener {
    public final DrawImageFragment fragment;

    public DrawImageCallback(DrawImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSizeChanged(int progress) {
        fragment.bitmapHelper.setStrokeWidth(progress);
        // Setting index 0 means size and index 1 means hardness. The same index is used for saving
        // and for refreshImageView.
        BlurEraserFragment.saveBrushSetting(0, progress, fragment.hostActivity);

        DrawImageFragment.refreshImageView(fragment, 0, progress);
    }

    @Override
    public void onHardnessChanged(int progress) {
        fragment.bitmapHelper.setBlurRadius(progress);
        BlurEraserFragment.saveBrushSetting(1, progress, fragment.hostActivity);
        DrawImageFragment.refreshImageView(fragment, 1, progress);
    }

    @Override
    public void onEraserSelected() {
        // The eraser and redraw choices only differ in the restore flag: false erases and true
        // restores.
        fragment.bitmapHelper.setRestore(false);
    }

    @Override
    public void onRedrawSelected() {
        fragment.bitmapHelper.setRestore(true);
    }

    @Override
    public void setPaintEnabled(boolean paintEnabled) {
        fragment.bitmapHelper.setPaintState(paintEnabled);
    }

    @Override
    public void onSizeEnd() {
        // The size-end and hardness-end callbacks do the same thing and take copedImageView off
        // rootImage.
        fragment.rootImage.removeView(fragment.copedImageView);
    }

    @Override
    public void onHardnessEnd() {
        fragment.rootImage.removeView(fragment.copedImageView);
    }

}
