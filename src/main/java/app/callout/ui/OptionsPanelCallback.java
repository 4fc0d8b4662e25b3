/*
 * Implements the gallery adapter's item-selection callback, holding only the panel it acts on.
 */
package app.callout.ui;

import app.gallery.album.GalleryAdapter;

public class OptionsPanelCallback implements GalleryAdapter.ItemSelectionListener {
    public final CalloutPanelFragment panel;

    public OptionsPanelCallback(CalloutPanelFragment panel) {
        this.panel = panel;
    }
}
