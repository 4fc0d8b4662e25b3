/*
 * Implements BitmapHolder.BitmapListener with no methods of its own and keeps the PreviewPanel it
 * was given.
 */
package app.editor.ui.sticker;

import e.m.a.slim.draw.BitmapHolder;

public final class PreviewHolder implements BitmapHolder.BitmapListener {
    public final PreviewPanel controller;

    public PreviewHolder(PreviewPanel controller) {
        this.controller = controller;
    }
}
