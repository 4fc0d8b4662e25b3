/*
 * Toggles the extended background panel. The adjust panel and its tab are closed first, so at most
 * one of the two panels is visible after a click. The background panel then switches between
 * visible and invisible, and its tab's selected state follows it. No sticker is required.
 */
package app.photo.editor.eraser;

import android.view.View;

public final class ToolPanelToggleListener implements View.OnClickListener {

    public final EraserFragment fragment;

    public ToolPanelToggleListener(EraserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        EraserFragment f = this.fragment;

        // Đóng tab Sticker trước khi mở tab Nền
        f.adjustTab.setSelected(false);
        f.adjustLayout.setVisibility(4 /*View.INVISIBLE*/);

        // Toggle panel Nền
        if (f.extendBackgroundLayout.getVisibility() == View.VISIBLE) {
            f.extendBackgroundLayout.setVisibility(4 /*View.INVISIBLE*/);
            f.backgroundTab.setSelected(false);
        } else {
            f.extendBackgroundLayout.setVisibility(View.VISIBLE);
            f.backgroundTab.setSelected(true);
        }
    }
}
