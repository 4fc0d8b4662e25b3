/*
 * Implements TypeEffectAdapter.EffectCallback and adds nothing but the EffectFragment, which the
 * preview runnables and filter callbacks read through it.
 */
package app.effect.ui;

import com.lorlalin.paste.photo.app.check.ads.EffectFragment;
import com.lorlalin.paste.photo.app.check.pack.fragment.TypeEffectAdapter;

public class FragmentHolderListener implements TypeEffectAdapter.EffectCallback {
    public final EffectFragment fragment;

    public FragmentHolderListener(EffectFragment fragment) {
        this.fragment = fragment;
    }
}
