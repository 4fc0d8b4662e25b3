/*
 * Its a renders one effect cell. The fragment's thumbnail goes into the cell's GL view, and the
 * filter config picked through excludedIndices at this position is applied. Unlike
 * PresetFilterCallback, which maps through remainingIndices, it uses excludedIndices.
 * HideItemLoadingRunnable hides the loading indicator 100 ms later.
 */
package app.effect.ui;

import com.lorlalin.paste.photo.app.check.pack.fragment.TypeEffectAdapter;

import org.wysaid.view.ImageGLSurfaceView;

import app.compositor.ImageCompositor;

public class IndexedFilterCallback implements ImageGLSurfaceView.e_2 {
    public final FragmentHolderListener holder;
    public final TypeEffectAdapter.ViewHolder viewHolder;
    public final int position;

    public IndexedFilterCallback(FragmentHolderListener fragment, TypeEffectAdapter.ViewHolder viewHolder, int position) {
        this.holder = fragment;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public void a() {
        viewHolder.imageGL.setImageBitmap(holder.fragment.thumbnailBitmap);
        // The position must be below the length of excludedIndices, and the stored value below
        // that of filterConfigs.
        String filterConfig = ImageCompositor.filterConfigs[holder.fragment.excludedIndices[position]];
        viewHolder.imageGL.getContext();
        viewHolder.imageGL.setFilterWithConfig(filterConfig);
        viewHolder.imageGL.getContext();
        // The intensity is fixed at 0.5 for every cell and does not follow the intensity seek
        // bars.
        viewHolder.imageGL.setFilterIntensity(0.5f);
        viewHolder.imvLoading.postDelayed(new HideItemLoadingRunnable(viewHolder), 100L);
    }
}
