/*
 * Holds a single public, mutable text string, set at construction.
 */
package app.listener;

// NamedText
public class NamedText {
	// Fields
	public String text; // 文本
	
	public NamedText(String text, boolean enabled) {
		this.text = text;
	}
}
