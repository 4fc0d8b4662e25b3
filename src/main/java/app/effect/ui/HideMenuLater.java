package app.effect.ui;

import android.view.View;

import com.lorlalin.paste.photo.app.check.ads.EffectFragment;

/**
 * Runnable that hides the fragment's rcvMenu with GONE, so the menu takes no layout space once it
 * runs.
 */
public final class HideMenuLater implements Runnable {
    public final EffectFragment host;

    public HideMenuLater(final EffectFragment host) {
        this.host = host;
    }

    @Override
    public final void run() {
        host.rcvMenu.setVisibility(View.GONE);
    }
}
