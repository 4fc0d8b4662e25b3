/*
 * Same steps as ClearDrawTask: it fills the canvas with color, draws effectBuilder.a() onto the
 * existing resultCanvas and posts postTask.
 */
package e.m.a.slim.draw;

public final class FillDrawTask implements Runnable {
    public final BitmapHolder holder;
    public final int color;

    public FillDrawTask(BitmapHolder holder, int color) {
        this.holder = holder;
        this.color = color;
    }

    @Override
    public final void run() {
        BitmapHolder target = this.holder;
        int fillColor = this.color;
        target.canvas.drawColor(fillColor);
        target.resultCanvas.drawBitmap(target.effectBuilder.a(), 0.0F, 0.0F, null);
        target.handler.post(target.postTask);
    }
}
