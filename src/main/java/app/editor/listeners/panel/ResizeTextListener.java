/*
 * When the callout's auto-resizing text view reports a resize, calls the fragment's resizeText
 * with the fragment's stored text, reaching the fragment through its CalloutTextWatcher.
 */
package app.editor.listeners.panel;

import com.lorlalin.paste.photo.app.check.pack.base.CalloutFragment;
import com.lorlalin.paste.photo.app.check.pack.base.view.AutoResizeTextView;

public final class ResizeTextListener implements AutoResizeTextView.OnTextResizeListener
{
    public final CalloutTextWatcher watcher;

    public ResizeTextListener(final CalloutTextWatcher watcher)
    {
        this.watcher = watcher;
    }

    @Override
    public final void onTextResized()
    {
        CalloutFragment calloutFragment = this.watcher.fragment;

        calloutFragment.resizeText(calloutFragment.text);
    }
}
