/*
 * Sticker touch-up handler that maps the sticker's data through the frame fragment's current
 * combined matrix.
 */
package app.frame.listeners;

import com.bramerel.frame.collageFunction.textsticker.BaseData;

import app.sticker.view.decorate.StickerItemView;

public final class StickerDecorateListener implements StickerItemView.DecorateListener {
    public final FrameHierarchyListener listener;

    @Override
    public final void onDecorateTouchUp(BaseData baseData) {
        // The matrix is fetched on each touch-up, so it reflects the fragment's state at release.
        baseData.applyMatrix(listener.fragment.getCombinedMatrix());
    }

    public StickerDecorateListener(FrameHierarchyListener listener) { this.listener = listener; }
}
