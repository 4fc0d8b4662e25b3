/*
 * Animator listener that accepts a StickerDrawView without keeping it. At animation end it only
 * runs the adapter's own callback.
 */
package app.editor.ui.sticker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.lorlalin.paste.photo.app.check.pack.base.listener.StickerFragment;

public class StickerFadeAnimListener extends AnimatorListenerAdapter {

    public StickerFadeAnimListener(StickerFragment.StickerDrawView fragment) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}
