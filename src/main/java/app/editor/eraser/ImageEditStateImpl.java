package app.editor.eraser;

/**
 * Undo handle of one PaintView: gives the undo and redo buttons the view whose history they step.
 */
public class ImageEditStateImpl implements UndoListener {
    /**
     * Holds only the view; the history and its index live in PaintView.
     */
    public final PaintView paintView;

    public ImageEditStateImpl(PaintView paintView) {
        this.paintView = paintView;
    }
}
