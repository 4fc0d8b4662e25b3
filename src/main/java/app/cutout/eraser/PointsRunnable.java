package app.cutout.eraser;

import android.graphics.PathMeasure;

/**
 * Samples the brush view's path off the UI thread: a stamp point every `spacing` pixels from
 * pathOffset on, so a later run continues where this one stopped. The view is redrawn afterwards.
 */
public final class PointsRunnable implements Runnable {

    public final BrushView brushView;

    public PointsRunnable(BrushView brushView) {
        this.brushView = brushView;
    }

    @Override
    public final void run() {
        BrushView view = this.brushView;
        PathMeasure pm = new PathMeasure(view.path, false);
        float length = pm.getLength();
        float[] pos = new float[2];
        // Spacing must be positive or pathOffset would never advance; spacing 10 on a 35 px path
        // stamps at 0, 10, 20 and 30 and leaves pathOffset at 40.
        while (view.spacing > 0 && view.pathOffset < length) {
            pm.getPosTan(view.pathOffset, pos, null);
            view.stampPoints.add(view.new StampPoint(pos[0], pos[1]));
            view.pathOffset += view.spacing;
        }
        // postInvalidate rather than invalidate, since this runs off the UI thread.
        view.postInvalidate();
    }
}
