package app.effect.ui;

import android.view.View;

import com.lorlalin.paste.photo.app.check.ads.EffectFragment;

/**
 * Runnable that sets the fragment's rcvMenu to GONE, which removes the menu from the layout.
 */
public final class HideMenuNow implements Runnable {
    public final EffectFragment ctx;

    public HideMenuNow(EffectFragment ctx) {
        this.ctx = ctx;
    }

    @Override
    public final void run() {
        ctx.rcvMenu.setVisibility(View.GONE);
    }
}
