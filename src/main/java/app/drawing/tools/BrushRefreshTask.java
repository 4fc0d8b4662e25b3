/*
 * Runnable that copies the main draw view's brush colour onto the preview view, rebuilds the
 * preview's brush bitmaps, and redraws it.
 */
package app.drawing.tools;

import com.lorlalin.paste.photo.app.check.properties.DrawImageFragment;

public final class BrushRefreshTask implements Runnable {
    public final DrawImageFragment fragment;

    @Override
    public final void run() {
        DrawImageFragment fragment = this.fragment;
        fragment.secondDrawView.clearCanvas();
        fragment.secondDrawView.setColorBrush(fragment.drawView.getColorBrush());
        // The size comes from drawView, not from secondDrawView's own size setting.
        fragment.secondDrawView.setListBrush(fragment.createBrushBitmaps(fragment.drawView.getSizeBrush(), fragment.drawView.getColorBrush()));
        fragment.secondDrawView.invalidate();
    }

    public BrushRefreshTask(DrawImageFragment fragment) {
        this.fragment = fragment;
    }
}
