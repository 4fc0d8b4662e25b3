/*
 * When the animation it is attached to ends, shows the fragment's bottom sticker layout and raises
 * it above its siblings, so that layout appears only once the animation is over.
 */
package app.editor.ui.sticker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.base.listener.StickerFragment;

public class StickerBottomAnimatorListener extends AnimatorListenerAdapter {

    public final StickerFragment fragment;

    public StickerBottomAnimatorListener(StickerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        fragment.layoutBottomSticker.setVisibility(View.VISIBLE);
        fragment.layoutBottomSticker.bringToFront();
    }
}
