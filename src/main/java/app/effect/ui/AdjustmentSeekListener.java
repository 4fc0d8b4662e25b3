/*
 * Turns seek bar progress into a value for the one adjustment filter named by the fragment's
 * pendingLabel. It hands that filter to the compositor's effectBuilder through b, then shows the
 * bitmap returned by a in the fragment's gpuImage view. The label, compositor and view are read
 * from the shared EffectFragment on every change.
 */
package app.effect.ui;

import android.widget.ImageView;
import android.widget.SeekBar;

import com.lorlalin.paste.photo.app.check.ads.EffectFragment;

import app.drawing.tools.SeekBarListener;

import app.compositor.ImageCompositor;

public class AdjustmentSeekListener extends SeekBarListener {
    public final EffectFragment fragment;

    public AdjustmentSeekListener(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSeekChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // pendingLabel must not be null, because equals is called on it. Matching is
        // case-sensitive, so "emboss" would reach the early return.
        String label = fragment.pendingLabel;
        ImageCompositor compositor = fragment.imageCompositor;
        ImageView gpuImage = fragment.gpuImage;

        if (label.equals("sharpness")) {
            compositor.sharpnessFilter.l(compositor.scaleValue(progress, -4.0f, 4.0f));
            compositor.effectBuilder.b(compositor.sharpnessFilter);

        } else if (label.equals("SED")) {
            compositor.sedFilter.o(compositor.scaleValue(progress, 0.0f, 5.0f));
            compositor.effectBuilder.b(compositor.sedFilter);

        } else if (label.equals("Emboss")) {
            compositor.embossFilter.n(compositor.scaleValue(progress, 0.0f, 4.0f));
            compositor.effectBuilder.b(compositor.embossFilter);

        } else if (label.equals("Posterize")) {
            // The scaled value is cast to int, which truncates toward zero, so a scaled 12.9
            // becomes 12.
            compositor.posterizeFilter.l((int) compositor.scaleValue(progress, 1.0f, 50.0f));
            compositor.effectBuilder.b(compositor.posterizeFilter);

        } else if (label.equals("HS")) {
            compositor.hueSaturationFilter.m(compositor.scaleValue(progress, 0.0f, 1.0f));
            compositor.hueSaturationFilter.l(compositor.scaleValue(progress, 0.0f, 1.0f));
            compositor.effectBuilder.b(compositor.hueSaturationFilter);
        } else {
            // An unknown label returns before the refresh, so gpuImage keeps the bitmap it already
            // shows.
            return;
        }
        gpuImage.setImageBitmap(compositor.effectBuilder.a());
    }
}
