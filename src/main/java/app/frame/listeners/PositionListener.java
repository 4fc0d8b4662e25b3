/*
 * Callback carrying a changed index.
 */
package app.frame.listeners;

public interface PositionListener {
    void onPositionChanged(int index);
}
