package app.frame.listeners;

import app.editor.core.base.main.data.FrameItem;

/**
 * Callback for choosing a frame item, with its position in the list.
 */
public interface ItemSelectListener {
    void onItemSelected(FrameItem item, int position);
}
