/*
 * Produces resultBitmap in one pass. It fills the holder canvas with color or fallbackColor and
 * takes the output of effectBuilder.a(). When blur is set, it runs that output through a new a_2
 * with a c_2 built from radius. It then makes resultCanvas over the result and posts callback on
 * the holder's handler.
 */
package e.m.a.slim.draw;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;

public final class BlurApplyTask implements Runnable {
    public final BitmapHolder holder;
    public final boolean blur;
    public final int color;
    public final Activity activity;
    public final float radius;
    public final int fallbackColor;
    public final Runnable callback;

    public BlurApplyTask(BitmapHolder holder, boolean blur, int color, Activity activity, float radius, int fallbackColor, Runnable callback) {
        this.holder = holder;
        this.blur = blur;
        this.color = color;
        this.activity = activity;
        this.radius = radius;
        this.fallbackColor = fallbackColor;
        this.callback = callback;
    }

    @Override
    public final void run() {
        BitmapHolder target = this.holder;
        boolean applyBlur = this.blur;
        int fillColor = this.color;
        Activity host = this.activity;
        float blurRadius = this.radius;
        int plainColor = this.fallbackColor;
        Runnable done = this.callback;
        try {
            Bitmap result;
            if (applyBlur) {
                target.canvas.drawColor(fillColor);
                Bitmap source = target.effectBuilder.a();
                h.a.a.a.a.a_2 builder = new h.a.a.a.a.a_2(host);
                builder.c(source);
                h.a.a.a.a.g.c_2 filter = new h.a.a.a.a.g.c_2(blurRadius);
                builder.b = filter;
                h.a.a.a.a.e_2 renderer = builder.a;
                renderer.d(new h.a.a.a.a.c_2(renderer, filter));
                result = builder.a();
            } else {
                target.canvas.drawColor(plainColor);
                result = target.effectBuilder.a();
            }
            target.resultBitmap = result;
            // The new Canvas replaces any earlier one, so later draw tasks draw onto this result.
            target.resultCanvas = new Canvas(target.resultBitmap);
            // callback is optional. It is posted rather than called, so it runs on the handler's
            // thread.
            if (done != null) target.handler.post(done);
        } catch (Exception e) {
            // If any step throws, the stack trace is printed and callback is not posted.
            e.printStackTrace();
        }
    }
}
