package app.editor.ui.sticker;

import com.bramerel.frame.collageFunction.textsticker.BaseData;

import photo.editor.decorate.StickerItemView;

/**
 * Gives each decorated text sticker's data the fragment's current transform matrix.
 */
public final class TextStickerDataListener implements StickerItemView.DecorateListener {
    public final StickerHolder state;

    public TextStickerDataListener(final StickerHolder state) {
        this.state = state;
    }

    @Override
    public final void onDecorate(BaseData data) {
        data.setMatrix(this.state.fragment.buildTransformMatrix());
    }
}
