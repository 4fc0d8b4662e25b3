/*
 * Switches the eraser panel to zoom. It clears every mode highlight, highlights the zoom icon and
 * label, and sets eraserView to mode 4, but only once the fragment's sticker listener exists.
 */
package app.photo.editor.eraser;

import android.view.View;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import c.w.AlbumGrouper;

public final class ZoomClickListener implements View.OnClickListener {
    public final EraserFragment fragment;

    @Override
    public final void onClick(View view) {
        EraserFragment eraserFragment = this.fragment;
        eraserFragment.updateTextColors();
        AlbumGrouper.highlightIcon(eraserFragment.getActivity(), eraserFragment.zoomCutButton);
        eraserFragment.zoomText.setTextColor(eraserFragment.getActivity().getResources().getColor(R.color.selected_main));
        if (eraserFragment.hasStickerListener()) {
            eraserFragment.eraserView.setMode(4);
        }
    }

    public ZoomClickListener(EraserFragment eraserFragment) {
        this.fragment = eraserFragment;
    }
}
