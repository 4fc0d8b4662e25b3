/*
 * Opens the sticker eraser when a sticker is current. It swaps the option panels for the eraser
 * panel and builds an EraserView over the sticker, seeded with the size and hardness last saved by
 * the seek bars. The view is then mounted in the eraser frame with undo and redo shown.
 */
package app.editor.ui.sticker;

import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.base.listener.StickerFragment;

import photo.editor.eraser.EraserView;

/**
 * Opens the eraser on the current sticker: an EraserView over the sticker's bitmap takes its
 * alpha (the sticker itself is hidden meanwhile), with erase mode, the saved size and hardness,
 * and the undo/redo buttons.
 */
public final class EraserClickListener implements View.OnClickListener {
    public final StickerFragment fragment;

    public EraserClickListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        StickerFragment target = this.fragment;
        if (target.currentSticker == null) {
            return;
        }
        target.hideAllOptions();
        target.llOptionEraser.setVisibility(View.VISIBLE);
        target.btnShopSticker.setVisibility(View.INVISIBLE);
        target.buttonDone.setVisibility(View.INVISIBLE);

        EraserView eraser = new EraserView(target.context, target.currentSticker);
        eraser.setSizeEraser(SizeSeekListener.load(target.context, "size"));
        eraser.setHardnessEraser(SizeSeekListener.load(target.context, "hardness"));
        // The sticker's alpha is handed to the eraser before the sticker's own alpha is set to 0;
        // in the other order the eraser would receive 0.
        eraser.setBitmapAlpha(target.currentSticker.getBitmapAlpha());
        eraser.setMode(2);
        target.currentSticker.setBitmapAlpha(0);
        target.eraserView = eraser;
        eraser.setUndoRedoStageChangeListener(new StickerFragment.UndoRedoHandler(target));

        // The seek bars are set from the eraser so they match the loaded values, which are 50 when
        // nothing was saved.
        target.seekBarSize.setProgress(eraser.getSizeEraser());
        target.seekBarHardness.setProgress(eraser.getHardness());
        target.flEraserSticker.setVisibility(View.VISIBLE);
        target.flEraserSticker.addView(eraser);
        target.buttonUndo.setVisibility(View.VISIBLE);
        target.buttonRedo.setVisibility(View.VISIBLE);
        target.updateEditModeTabs();
    }
}
