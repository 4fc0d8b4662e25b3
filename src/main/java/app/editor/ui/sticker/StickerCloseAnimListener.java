/*
 * Animator listener that takes a StickerDrawView but keeps no reference to it. Reaching the
 * animation's end triggers no action.
 */
package app.editor.ui.sticker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.lorlalin.paste.photo.app.check.pack.base.listener.StickerFragment;

public class StickerCloseAnimListener extends AnimatorListenerAdapter {

    public StickerCloseAnimListener(StickerFragment.StickerDrawView fragment) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }
}
