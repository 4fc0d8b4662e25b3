package app.editor.eraser;

/**
 * PaintView reports here whether its history can go forward (top: the redo button) and back
 * (bottom: the undo button).
 */
public interface PanelVisibilityCallback {
    /**
     * true while a redo step exists; the redo button follows it.
     */
    void setTopToolsVisible(boolean visible);

    void setBottomToolsVisible(boolean visible);
}
