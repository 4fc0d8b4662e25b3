package app.editor.ui.sticker;

import android.view.ViewGroup;

import com.bramerel.frame.collageFunction.textsticker.BaseData;

import photo.editor.StickerEventListener;
import photo.editor.StickerImageItem;
import photo.widget.StickerItemView;

/**
 * Only bringStickerToFront has an effect. The touch callbacks cast to StickerImageItem, so any
 * other StickerItemView throws ClassCastException.
 */
public class StickerLayerListener implements StickerEventListener {

    public final ViewGroup layers;

    public StickerLayerListener(ViewGroup layers) {
        this.layers = layers;
    }

    @Override
    public void bringStickerToFront(StickerItemView sticker) {
        // Reorders the sticker within its parent so it draws above its siblings.
        sticker.bringToFront();
    }

    @Override
    public void onStickerAdded(BaseData data) {
    }

    @Override
    public void onStickerTouchDown(StickerItemView sticker) {
        StickerImageItem imageItem = (StickerImageItem) sticker;
    }

    @Override
    public void onStickerTouchUp(StickerItemView sticker) {
        StickerImageItem imageItem = (StickerImageItem) sticker;
    }

    @Override
    public void onStickerTouchMove(StickerItemView sticker) {
        StickerImageItem imageItem = (StickerImageItem) sticker;
    }
}
