/*
 * Watches the frame's sticker container and hooks each newly added sticker so that its touch-up
 * applies the fragment's combined matrix.
 */
package app.frame.listeners;

import android.view.View;
import android.view.ViewGroup;

import com.lorlalin.paste.photo.app.check.pack.fragment.inter.FrameFragment;

import app.sticker.view.decorate.StickerItemView;

public class FrameHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public final FrameFragment fragment;

    public FrameHierarchyListener(FrameFragment fragment) { this.fragment = fragment; }

    /**
     * Every child added to the watched group must be a StickerItemView, or the cast throws
     * ClassCastException.
     */
    @Override
    public void onChildViewAdded(View parent, View child) {
        ((StickerItemView) child).setOnDecorateViewTouchUp(new StickerDecorateListener(this));
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {

    }
}
