/*
 * Relays blur-panel events into the fragment. Size and hardness changes set the paint view's
 * stroke width or blur radius, save the value and refresh the preview. End events remove the
 * preview image from the container. The redraw and eraser choices turn the paint view's restore
 * mode on or off.
 */
package app.blur.eraser;

public class BlurChangeListener implements app.ads.BlurFragment.BlurListener {
    public final app.blur.eraser.BlurEraserFragment owner;

    @Override
    public void onSizeEnd() {
        app.blur.eraser.BlurEraserFragment owner2 = this.owner;
        owner2.container.removeView(owner2.previewImage);
    }

    @Override
    public void onRedrawSelected() {
        this.owner.paintView.setRestore(true);
    }

    @Override
    public void setPaintEnabled(boolean paintEnabled) {
        this.owner.paintView.setPaintState(paintEnabled);
    }

    @Override
    public void onHardnessChanged(int progress) {
        app.blur.eraser.BlurEraserFragment owner = this.owner;
        // While isPreviewReady is set, one hardness change only clears the flag and is otherwise
        // ignored. Later changes apply the radius, save it with type 1 and update the preview.
        if (!owner.isPreviewReady) {
            owner.paintView.setBlurRadius(progress);
            app.blur.eraser.BlurEraserFragment.saveBrushSetting(1, progress, this.owner.context);
            app.blur.eraser.BlurEraserFragment.updatePreview(this.owner, 1, progress);
            return;
        }
        app.blur.eraser.BlurEraserFragment owner2 = this.owner;
        owner2.isPreviewReady = false;
    }

    @Override
    public void onHardnessEnd() {
        app.blur.eraser.BlurEraserFragment owner = this.owner;
        owner.container.removeView(owner.previewImage);
    }

    @Override
    public void onEraserSelected() {
        this.owner.paintView.setRestore(false);
    }

    public BlurChangeListener(app.blur.eraser.BlurEraserFragment eraserFragment) {
        this.owner = eraserFragment;
    }

    @Override
    public void onSizeChanged(int progress) {
        app.blur.eraser.BlurEraserFragment owner = this.owner;
        // Size follows the same pattern. A set isMaskDirty swallows one change, and later widths
        // are saved and previewed with type 0.
        if (!owner.isMaskDirty) {
            owner.paintView.setStrokeWidth(progress);
            app.blur.eraser.BlurEraserFragment.saveBrushSetting(0, progress, this.owner.context);
            app.blur.eraser.BlurEraserFragment.updatePreview(this.owner, 0, progress);
            return;
        }
        app.blur.eraser.BlurEraserFragment owner2 = this.owner;
        owner2.isMaskDirty = false;
    }

}
