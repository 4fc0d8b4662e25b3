/*
 * Reports each child view that leaves this FrameLayout to containerListener, whatever call removed
 * it (removeView, removeAllViews and the like), because every such removal passes through
 * onViewRemoved.
 */
package com.bramerel.editor.features.picphoto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the sticker views over the photo. The removal of a sticker is reported to
 * containerListener.
 */
public class TextStickerFrameLayout extends FrameLayout {

    public interface ContainerListener {
        void onStickerRemoved(View child);
    }

    /**
     * A public field with no setter; while it is null, removals are not reported, and the base
     * class's removal handling still runs first.
     */
    public ContainerListener containerListener;

    public TextStickerFrameLayout(Context context) {
        super(context);
    }

    public TextStickerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextStickerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (containerListener != null) {
            containerListener.onStickerRemoved(child);
        }
    }
}
