/*
 * Callback for a frame item chosen at a position.
 */
package app.frame.listeners;

import app.crop.ui.FrameItem;

public interface ItemSelectListener {
    void onItemSelected(FrameItem item, int position);
}
