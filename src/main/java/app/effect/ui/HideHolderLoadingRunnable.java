/*
 * Hides a cell's loading indicator with INVISIBLE, keeping its layout space. PresetFilterCallback
 * posts it 100 ms after applying the filter.
 */
package app.effect.ui;

import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.fragment.TypeEffectAdapter;

public final class HideHolderLoadingRunnable implements Runnable {
    public final TypeEffectAdapter.ViewHolder viewHolder;

    public HideHolderLoadingRunnable(TypeEffectAdapter.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void run() {
        viewHolder.imvLoading.setVisibility(View.INVISIBLE);
    }
}
