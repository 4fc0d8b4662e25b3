/*
 * Receives sticker events for a layer ViewGroup. bringStickerToFront moves a sticker view to the
 * top of its parent's drawing order. Data changes and double taps are ignored.
 */
package app.editor.ui.sticker;

import android.view.ViewGroup;

import com.bramerel.frame.collageFunction.textsticker.BaseData;

import app.ads2.sticker.text.StickerEventListener;
import app.ads2.sticker.item.StickerImageItem;
import app.sticker.view.decorate.StickerItemView;

public class StickerLayerListener implements StickerEventListener {

    public final ViewGroup layers;

    public StickerLayerListener(ViewGroup layers) {
        this.layers = layers;
    }

    public void bringStickerToFront(StickerItemView sticker) {
        sticker.bringToFront();
    }

    @Override
    public void onDataChanged(BaseData data) {
    }

    @Override
    public void onStickerDown(StickerItemView sticker) {
        // The down, up and move handlers all cast to StickerImageItem, so any other
        // StickerItemView type throws ClassCastException.
        StickerImageItem imageItem = (StickerImageItem) sticker;
    }

    @Override
    public void onStickerUp(StickerItemView sticker) {
        StickerImageItem imageItem = (StickerImageItem) sticker;
    }

    @Override
    public void onStickerMove(StickerItemView sticker) {
        StickerImageItem imageItem = (StickerImageItem) sticker;
    }

    @Override
    public void onStickerDoubleTap(StickerItemView sticker) {
    }
}
