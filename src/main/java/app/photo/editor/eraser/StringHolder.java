/*
 * Mutable holder for one string, set at construction and replaceable later.
 */
package app.photo.editor.eraser;

public class StringHolder {
    public String text;

    public StringHolder(String str) {
        this.text = str;
    }
}
