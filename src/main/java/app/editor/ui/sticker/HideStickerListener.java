/*
 * Sets the sticker picker to INVISIBLE only after the fade-out ends, so the view keeps its layout
 * space and stays drawn while the fade runs.
 */
package app.editor.ui.sticker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.base.listener.StickerFragment;

/**
 * Hides the sticker picker once its fade-out ends (StickerBottomAnimatorListener shows it).
 */
public class HideStickerListener extends AnimatorListenerAdapter {
    public final StickerFragment fragment;

    public HideStickerListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        fragment.layoutBottomSticker.setVisibility(View.INVISIBLE);
    }
}
