package app.editor.ui.sticker;

import android.view.View;
import android.view.ViewGroup;

import com.lorlalin.paste.photo.app.check.pack.base.listener.StickerFragment;

/**
 * Watches the sticker container: a sticker removed with its delete handle drops its bitmap
 * entry, and if it was the current one the option panels close.
 */
public class HierarchyChangeListener implements ViewGroup.OnHierarchyChangeListener {
    public final StickerFragment fragment;

    public HierarchyChangeListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        // Runs for every removal from the container, so each removed sticker drops its bitmap
        // entry.
        fragment.stickerBitmaps.remove(child);
        if (child == fragment.lastSticker) {
            fragment.lastSticker = null;
        }
        // Only removing the current sticker closes the panels. Removing another sticker leaves the
        // open panel alone.
        if (child == fragment.currentSticker) {
            fragment.currentSticker = null;
            fragment.hideAllOptions();
            fragment.showDoneButton();
        }
    }
}
