/*
 * Sets the GL view's filter intensity directly from seek bar progress, taken as a fraction of 100.
 */
package app.effect.ui;

import android.widget.SeekBar;

import com.lorlalin.paste.photo.app.check.ads.EffectFragment;

import app.drawing.tools.SeekBarListener;

import org.wysaid.view.ImageGLSurfaceView;

public class FilterIntensitySeekListener extends SeekBarListener {
    public final EffectFragment fragment;

    public FilterIntensitySeekListener(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSeekChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ImageGLSurfaceView view = fragment.mImageGLView;
        view.getContext();
        // Dividing by the float 100.0f avoids integer division: progress 50 gives 0.5, where 50 /
        // 100 would give 0.
        float intensity = progress / 100.0f;
        view.setFilterIntensity(intensity);
    }
}
