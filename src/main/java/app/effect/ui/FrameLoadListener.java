/*
 * Callback that receives a tapped FrameItem along with its list position.
 */
package app.effect.ui;

import app.crop.ui.FrameItem;

public interface FrameLoadListener {

    void onItemClick(FrameItem item, int position);
}
