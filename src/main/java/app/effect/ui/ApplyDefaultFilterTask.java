/*
 * Runnable that takes the first entry of the fragment's remainingIndices, looks up that filter
 * config string, stores it as lastFilterLabel and applies it to the GL view through the
 * compositor.
 */
package app.effect.ui;

import app.compositor.ImageCompositor;
import com.lorlalin.paste.photo.app.check.ads.EffectFragment;

import org.wysaid.view.ImageGLSurfaceView;

public final class ApplyDefaultFilterTask implements Runnable {
        public final EffectFragment fragment;

        public ApplyDefaultFilterTask(final EffectFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void run() {
            final EffectFragment frag = this.fragment;
            final String[] filterConfigs = ImageCompositor.filterConfigs;
            // Only element 0 is read, so remainingIndices must hold at least one entry when this
            // runs.
            frag.lastFilterLabel =
                    filterConfigs[frag.remainingIndices.get(0)];
            ImageCompositor imageCompositor = frag.imageCompositor;
            ImageGLSurfaceView glView = frag.mImageGLView;
            // The compositor gets the view, the config just stored and the fixed value 70.
            imageCompositor.apply(glView, frag.lastFilterLabel, 70);
        }
    }
