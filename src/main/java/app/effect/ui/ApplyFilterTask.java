/*
 * Runnable that does the same as ApplyDefaultFilterTask but reaches the fragment through a
 * TabSwitchListener, applying the config at remainingIndices position 0 with value 70.
 */
package app.effect.ui;

import app.compositor.ImageCompositor;
import com.lorlalin.paste.photo.app.check.ads.EffectFragment;

public final class ApplyFilterTask implements Runnable {

    public final EffectFragment.TabSwitchListener parent;

    public ApplyFilterTask(final EffectFragment.TabSwitchListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        EffectFragment f = parent.fragment;
        f.lastFilterLabel = ImageCompositor.filterConfigs[f.remainingIndices.get(0)];
        f.imageCompositor.apply(f.mImageGLView, f.lastFilterLabel, 70);
    }
}
