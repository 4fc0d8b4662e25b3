/*
 * Hides the fragment's rcvMenu with GONE, so unlike INVISIBLE it also gives up its layout space.
 */
package app.effect.ui;

import android.view.View;

import com.lorlalin.paste.photo.app.check.ads.EffectFragment;

public final class HideMenuRunnable implements Runnable {
    public final EffectFragment fragment;

    public HideMenuRunnable(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.rcvMenu.setVisibility(View.GONE);
    }
}
