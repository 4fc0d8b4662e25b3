package app.ads2.sticker.text;

import com.bramerel.frame.collageFunction.textsticker.BaseData;

import app.sticker.view.decorate.StickerItemView;

/**
 * Touch events of a sticker view: finger down, drag (move, pinch or handle), double tap, finger
 * up, and the sticker's data changed by the gesture.
 */
public interface StickerEventListener {
    void onStickerDown(StickerItemView stiv);

    void onStickerMove(StickerItemView stiv);

    void onStickerDoubleTap(StickerItemView stiv);

    void onStickerUp(StickerItemView stiv);

    /**
     * Gets the changed data itself rather than the view that holds it.
     */
    void onDataChanged(BaseData data);
}
