package app.effect.ui;

import android.view.View;

import com.lorlalin.paste.photo.app.check.ads.EffectFragment;

/**
 * Runnable that hides the fragment's rcvMenu by setting it to GONE, so it no longer takes up
 * layout space.
 */
public final class HideMenuTask implements Runnable {
    public final EffectFragment fragment;

    public HideMenuTask(final EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.rcvMenu.setVisibility(View.GONE);
    }
}
