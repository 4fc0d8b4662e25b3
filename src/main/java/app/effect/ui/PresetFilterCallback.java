/*
 * Its a renders a preset cell. The fragment's thumbnail goes into the cell's GL view, and the
 * filter config for this position, mapped through remainingIndices, is applied.
 * HideHolderLoadingRunnable hides the loading indicator 100 ms later.
 */
package app.effect.ui;

import com.lorlalin.paste.photo.app.check.pack.fragment.TypeEffectAdapter;

import org.wysaid.view.ImageGLSurfaceView;

import app.compositor.ImageCompositor;

public class PresetFilterCallback implements ImageGLSurfaceView.e_2 {
    public final FragmentHolderListener holder;
    public final TypeEffectAdapter.ViewHolder viewHolder;
    public final int position;

    public PresetFilterCallback(FragmentHolderListener fragment, TypeEffectAdapter.ViewHolder viewHolder, int position) {
        this.holder = fragment;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public void a() {
        viewHolder.imageGL.setImageBitmap(holder.fragment.thumbnailBitmap);
        // The adapter position is mapped through remainingIndices before it indexes
        // filterConfigs. The stored index must be in range.
        int index = holder.fragment.remainingIndices.get(position);
        String filterConfig = ImageCompositor.filterConfigs[index];
        viewHolder.imageGL.getContext();
        viewHolder.imageGL.setFilterWithConfig(filterConfig);
        viewHolder.imageGL.getContext();
        // Half intensity is fixed for these cells; the intensity seek bars do not affect them.
        viewHolder.imageGL.setFilterIntensity(0.5f);
        viewHolder.imvLoading.postDelayed(new HideHolderLoadingRunnable(viewHolder), 100L);
    }
}
