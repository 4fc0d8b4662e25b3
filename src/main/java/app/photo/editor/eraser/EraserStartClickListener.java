/*
 * Starts erasing on the selected sticker. With no sticker it shows a short toast and stops.
 * Otherwise it places a new EraserView over the sticker in the container, sets the size and
 * hardness sliders from it, shows the eraser panel and wires the undo and redo buttons.
 */
package app.photo.editor.eraser;

import android.view.View;
import android.widget.Toast;

import app.editor.eraser.EraserView;

public final class EraserStartClickListener implements View.OnClickListener {

    public final EraserFragment fragment;

    public EraserStartClickListener(EraserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        EraserFragment f = this.fragment;
        if (f.currentSticker == null) {
            Toast.makeText(f.appContext, "Select photo", Toast.LENGTH_SHORT).show();
            return;
        }
        // Bật chế độ eraser trên sticker hiện tại
        f.currentSticker.selectable = false;
        f.eraserView = new EraserView(f.getActivity(), f.currentSticker);
        // The alpha is read before the sticker's own alpha is set to 0 below. Swapping the two
        // steps would give the eraser view alpha 0.
        f.eraserView.setBitmapAlpha(f.currentSticker.getBitmapAlpha());
        f.eraserView.setUndoRedoStageChangeListener(new EraserListener(f));
        f.currentSticker.setBitmapAlpha(0);
        f.stickerContainer.addView(f.eraserView);
        f.sizeSeekBar.setProgress(f.eraserView.getSizeEraser());
        f.hardnessSeekBar.setProgress(f.eraserView.getHardness());
        f.stickerEraserLayout.setVisibility(0/*VISIBLE*/);

        // Gán listener cho Undo/Redo
        f.eraserUndoButton.setOnClickListener(new UndoClickListener(f));
        f.eraserRedoButton.setOnClickListener(new RedoClickListener(f));
    }
}
