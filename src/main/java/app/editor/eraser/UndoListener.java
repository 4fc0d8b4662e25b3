package app.editor.eraser;

/**
 * What PaintView.getOnUndoClick hands out for the undo and redo buttons. The buttons cast it to
 * ImageEditStateImpl and step the paint view's history themselves.
 */
public interface UndoListener {
}
