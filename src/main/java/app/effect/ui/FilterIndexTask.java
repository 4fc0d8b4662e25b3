/*
 * Runnable that applies the filter config at the given position of excludedIndices straight to the
 * GL view, at intensity 0.25, and records it as lastFilterLabel.
 */
package app.effect.ui;

import app.compositor.ImageCompositor;
import com.lorlalin.paste.photo.app.check.ads.EffectFragment;

public final class FilterIndexTask implements Runnable {
        public final EffectFragment outer;
        public final int index;

        public FilterIndexTask(final EffectFragment outer, final int index) {
            this.outer = outer;
            this.index = index;
        }

        @Override
        public final void run() {
            // index must be a valid position in excludedIndices, and the value found there must be
            // valid in filterConfigs.
            final String cfg = ImageCompositor.filterConfigs[outer.excludedIndices[index]];
            outer.lastFilterLabel = cfg;
            outer.mImageGLView.setFilterWithConfig(cfg);
            outer.mImageGLView.setFilterIntensity(25 / 100f);
        }
    }
