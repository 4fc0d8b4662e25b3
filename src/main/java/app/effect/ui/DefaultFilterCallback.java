/*
 * Its a shows the fragment's source bitmap in the GL view and applies the first entry of
 * remainingIndices as the default filter config, recording it in lastFilterLabel.
 */
package app.effect.ui;

import com.lorlalin.paste.photo.app.check.ads.EffectFragment;

import org.wysaid.view.ImageGLSurfaceView;

import app.compositor.ImageCompositor;

public class DefaultFilterCallback implements ImageGLSurfaceView.e_2 {
    public final EffectFragment fragment;

    public DefaultFilterCallback(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        EffectFragment fragment = this.fragment;
        ImageGLSurfaceView glView = fragment.mImageGLView;
        glView.setImageBitmap(fragment.sourceBitmap);
        // remainingIndices must hold at least one entry, since get(0) throws on an empty list.
        int defaultIndex = fragment.remainingIndices.get(0);
        String defaultFilter = ImageCompositor.filterConfigs[defaultIndex];
        fragment.lastFilterLabel = defaultFilter;
        glView.getContext();
        glView.setFilterWithConfig(fragment.lastFilterLabel);
    }
}
