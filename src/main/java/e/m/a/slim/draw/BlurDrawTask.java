/*
 * Fills the holder canvas with color and runs effectBuilder.a() through a new a_2 with a c_2 built
 * from radius. It draws the output onto the existing resultCanvas at the origin, then posts
 * postTask on the handler. It keeps resultBitmap, so resultCanvas and postTask must already be
 * set, and it catches no exceptions.
 */
package e.m.a.slim.draw;

import android.content.Context;
import android.graphics.Bitmap;

public final class BlurDrawTask implements Runnable {
    public final BitmapHolder holder;
    public final int color;
    public final Context context;
    public final float radius;

    public BlurDrawTask(BitmapHolder holder, int color, Context context, float radius) {
        this.holder = holder;
        this.color = color;
        this.context = context;
        this.radius = radius;
    }

    @Override
    public final void run() {
        BitmapHolder target = this.holder;
        int fillColor = this.color;
        Context ctx = this.context;
        float blurRadius = this.radius;
        target.canvas.drawColor(fillColor);
        Bitmap source = target.effectBuilder.a();
        h.a.a.a.a.a_2 builder = new h.a.a.a.a.a_2(ctx);
        builder.c(source);
        h.a.a.a.a.g.c_2 filter = new h.a.a.a.a.g.c_2(blurRadius);
        builder.b = filter;
        h.a.a.a.a.e_2 renderer = builder.a;
        renderer.d(new h.a.a.a.a.c_2(renderer, filter));
        Bitmap bitmap = builder.a();
        target.resultCanvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
        target.handler.post(target.postTask);
    }
}
