package app.effect.ui;

import com.lorlalin.paste.photo.app.check.ads.EffectFragment;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * Implements f_2 but declares nothing here; it only stores the fragment.
 */
public final class GlViewListener
        implements ImageGLSurfaceView.f_2 {
    public final EffectFragment fragment;

    public GlViewListener(EffectFragment fragment) {
        this.fragment = fragment;
    }
}
