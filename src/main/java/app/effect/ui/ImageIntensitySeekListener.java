/*
 * Sets the GL view's filter intensity from seek bar progress divided by 100.
 */
package app.effect.ui;

import android.widget.SeekBar;

import com.lorlalin.paste.photo.app.check.ads.EffectFragment;

import app.drawing.tools.SeekBarListener;

import org.wysaid.view.ImageGLSurfaceView;

public class ImageIntensitySeekListener extends SeekBarListener {
    public final EffectFragment fragment;

    public ImageIntensitySeekListener(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSeekChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ImageGLSurfaceView view = fragment.mImageGLView;
        view.getContext();
        // Float division: progress 75 gives 0.75, while integer division would give 0.
        float intensity = progress / 100.0f;
        view.setFilterIntensity(intensity);
    }
}
