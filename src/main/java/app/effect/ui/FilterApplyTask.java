/*
 * Runnable that takes the filter config at excludedIndices[0], stores it as lastFilterLabel and
 * sets it directly on the GL view at a fixed intensity.
 */
package app.effect.ui;

import app.compositor.ImageCompositor;
import com.lorlalin.paste.photo.app.check.ads.EffectFragment;

import org.wysaid.view.ImageGLSurfaceView;

public final class FilterApplyTask implements Runnable {

    public final EffectFragment.TabSwitchListener owner;

    public FilterApplyTask(final EffectFragment.TabSwitchListener t) {
        this.owner = t;
    }

    @Override
    public final void run() {
        final EffectFragment outer = owner.fragment;
        final String config = outer.lastFilterLabel = ImageCompositor.filterConfigs[outer.excludedIndices[0]];
        ImageGLSurfaceView view = outer.mImageGLView;
        view.setFilterWithConfig(config);
        // 25 / 100.0F is float division, giving 0.25; with int operands it would be 0.
        view.setFilterIntensity(25 / 100.0F);
    }
}
