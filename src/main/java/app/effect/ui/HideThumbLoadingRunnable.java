/*
 * Hides the view holder's loading indicator with INVISIBLE, so the indicator still takes up its
 * layout space.
 */
package app.effect.ui;

import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.fragment.TypeEffectAdapter;

public final class HideThumbLoadingRunnable implements Runnable {
    public final TypeEffectAdapter.ViewHolder viewHolder;

    public HideThumbLoadingRunnable(TypeEffectAdapter.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void run() {
        viewHolder.imvLoading.setVisibility(View.INVISIBLE);
    }
}
