/*
 * When an overlay manager exists, attaches the text overlay into pip_text_view_fragment_container
 * inside the sticker container, handing over the mask as well. It then hides the text menu, the
 * mask, the support container and the header. While overlayManager is null, a click does nothing.
 */
package app.editor.listeners;

import android.view.View;

import app.photo.editor.core.main.ui.text.overlay.manager.OverlayManager;
import com.lorlalin.paste.photo.app.check.pack.TextFragment;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

/**
 * Opens the text overlay in its container and hides the text menu, the mask
 * and the support panels while it is shown.
 */
public final class TextMenuClickListener implements View.OnClickListener {

    public final TextFragment textFragment;

    public TextMenuClickListener(TextFragment textFragment) {
        this.textFragment = textFragment;
    }

    @Override
    public final void onClick(View view) {
        TextFragment fragment = this.textFragment;
        OverlayManager overlayManager = fragment.overlayManager;
        if (overlayManager != null) {
            overlayManager.attach(
                    fragment.getActivity(),
                    fragment.stickerContainer,
                    R.id.pip_text_view_fragment_container,
                    fragment.mask
            );

            // INVISIBLE keeps the space these views take in the layout, unlike GONE, so the
            // surrounding layout does not shift.
            fragment.textMenu.setVisibility(View.INVISIBLE);
            fragment.mask.setVisibility(View.INVISIBLE);
            fragment.textSupportContainer.setVisibility(View.INVISIBLE);
            fragment.layoutHeaderSupport.setVisibility(View.INVISIBLE);
            // bringToFront moves the container to the top of its parent's child order, so it draws
            // above its siblings.
            fragment.textFragmentContainer.bringToFront();
        }
    }
}
