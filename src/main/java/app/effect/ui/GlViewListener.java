package app.effect.ui;

import android.graphics.Bitmap;

import com.lorlalin.paste.photo.app.check.ads.EffectFragment;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * Receives the GL view's result bitmap (f_2) and hands it to SaveImageRunnable.
 */
public final class GlViewListener
        implements ImageGLSurfaceView.f_2 {
    public final EffectFragment fragment;

    public GlViewListener(EffectFragment fragment) {
        this.fragment = fragment;
    }

    /** The GL view's result goes on to the save step on the UI thread. */
    @Override
    public void a(Bitmap bitmap) {
        fragment.getActivity().runOnUiThread(new SaveImageRunnable(fragment, bitmap));
    }
}
