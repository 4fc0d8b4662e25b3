package app.cutout.photo.editor.core.feature.ui.frame.callback;

/**
 * A tool screen that opens its item picker once its views are ready.
 */
public interface EditCallback {
    /**
     * Called once the tool's views exist; the implementer builds and shows its picker there.
     */
    void initStickerMenu();
}
