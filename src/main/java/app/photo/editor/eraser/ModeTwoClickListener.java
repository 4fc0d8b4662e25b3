/*
 * Selects the eraser tool in the eraser screen. updateTextColors runs before the eraser text is
 * set to selected_main, so that color is the one left on it. The eraser view gets mode 2 only when
 * hasStickerListener returns true.
 */
package app.photo.editor.eraser;

import android.view.View;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

public final class ModeTwoClickListener implements View.OnClickListener {

    public final EraserFragment fragment;

    public ModeTwoClickListener(EraserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        EraserFragment f = this.fragment;

        f.updateTextColors();
        c.w.AlbumGrouper.highlightIcon(f.getActivity(), f.eraserCutButton);
        f.eraserText.setTextColor(f.getActivity().getResources().getColor(R.color.selected_main));

        if (f.hasStickerListener()) {
            f.eraserView.setMode(2);
        }
    }
}
