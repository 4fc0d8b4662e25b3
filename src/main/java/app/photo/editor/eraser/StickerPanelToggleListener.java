/*
 * Toggles the adjust panel in the eraser screen. With no current sticker it shows a "Select photo"
 * toast and stops. Otherwise it closes the background panel and deselects its tab, then switches
 * the adjust panel between visible and invisible and sets its tab's selected state to match.
 */
package app.photo.editor.eraser;

import android.view.View;
import android.widget.Toast;

public final class StickerPanelToggleListener implements View.OnClickListener {

    public final EraserFragment fragment;

    public StickerPanelToggleListener(EraserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        EraserFragment f = this.fragment;

        if (f.currentSticker == null) {
            Toast.makeText(f.appContext, "Select photo", Toast.LENGTH_SHORT).show();
            return;
        }

        // Đóng tab nền, vì đang mở tab Sticker
        f.backgroundTab.setSelected(false);
        f.extendBackgroundLayout.setVisibility(4 /*View.INVISIBLE*/);

        // Toggle panel Sticker
        if (f.adjustLayout.getVisibility() == View.VISIBLE) {
            f.adjustLayout.setVisibility(4 /*View.INVISIBLE*/);
            f.adjustTab.setSelected(false);
        } else {
            f.adjustLayout.setVisibility(View.VISIBLE);
            f.adjustTab.setSelected(true);
        }
    }
}
