/*
 * Callback interface reporting a selected item by its integer position.
 */
package app.editor.listeners.panel;

public interface OnItemSelectedListener
{
    void onItemSelected(int position);
}
