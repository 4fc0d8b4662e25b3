/*
 * Click handler that drops the pending edits of its Overlay2Fragment through discardChanges; the
 * clicked view is ignored.
 */
package app.editor.listeners.panel;

import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.base.Overlay2Fragment;

public final class CloseClickListener implements View.OnClickListener
{
    public final Overlay2Fragment fragment;

    public CloseClickListener(Overlay2Fragment fragment)
    {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View v)
    {
        fragment.discardChanges();
    }
}
