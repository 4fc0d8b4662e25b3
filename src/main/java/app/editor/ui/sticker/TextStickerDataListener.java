package app.editor.ui.sticker;

import com.bramerel.frame.collageFunction.textsticker.BaseData;

import app.sticker.view.decorate.StickerItemView;

/**
 * After a sticker is moved, stores its matrix relative to the fragment's current image transform,
 * so the sticker follows later pans and zooms of the image.
 */
public final class TextStickerDataListener implements StickerItemView.DecorateListener {
    public final StickerHolder state;

    public TextStickerDataListener(final StickerHolder state) {
        this.state = state;
    }

    @Override
    public final void onDecorateTouchUp(BaseData data) {
        data.applyMatrix(this.state.fragment.buildTransformMatrix());
    }
}
