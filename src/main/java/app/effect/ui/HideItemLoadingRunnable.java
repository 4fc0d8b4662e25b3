/*
 * Hides a cell's loading indicator with INVISIBLE, keeping its layout space. IndexedFilterCallback
 * posts it 100 ms after applying the filter.
 */
package app.effect.ui;

import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.fragment.TypeEffectAdapter;

public final class HideItemLoadingRunnable implements Runnable {
    public final TypeEffectAdapter.ViewHolder viewHolder;

    public HideItemLoadingRunnable(TypeEffectAdapter.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void run() {
        viewHolder.imvLoading.setVisibility(View.INVISIBLE);
    }
}
