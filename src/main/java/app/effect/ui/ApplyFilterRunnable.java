/*
 * Applies the filter chosen at a list position. The position is mapped through the fragment's
 * remainingIndices to an index into ImageCompositor.filterConfigs, that config is recorded as
 * lastFilterLabel, and then it is applied to the GL view.
 */
package app.effect.ui;

import com.lorlalin.paste.photo.app.check.ads.EffectFragment;

import app.compositor.ImageCompositor;

public final class ApplyFilterRunnable implements Runnable {
    public final EffectFragment fragment;
    public final int position;

    public ApplyFilterRunnable(EffectFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void run() {
        EffectFragment fragment = this.fragment;
        int position = this.position;

        // The position must be within remainingIndices, and the stored value must be a valid
        // filterConfigs index, or the lookups throw.
        int modeIndex = fragment.remainingIndices.get(position);
        String selectedFilter = ImageCompositor.filterConfigs[modeIndex];
        fragment.lastFilterLabel = selectedFilter;
        ImageCompositor compositor = fragment.imageCompositor;
        // Every selection passes the same fixed 70 to apply.
        compositor.apply(fragment.mImageGLView, selectedFilter, 70);
    }
}
