/*
 * Subclass of BlurSeekListener that only holds the EffectFragment and adds no behavior of its own.
 */
package app.effect.ui;

import com.lorlalin.paste.photo.app.check.ads.EffectFragment;

import app.border.listener.BlurSeekListener;

public class EffectFragmentHolder extends BlurSeekListener {
    public final EffectFragment fragment;

    public EffectFragmentHolder(EffectFragment fragment) {
        this.fragment = fragment;
    }
}
