/*
 * Stores a CalloutFragment reference as a CalloutAdapter.CalloutListener and declares no methods
 * of its own.
 */
package app.editor.listeners.panel;

import com.lorlalin.paste.photo.app.check.pack.base.CalloutFragment;

import app.effect.ui.CalloutAdapter;

public class CalloutResultCallback implements CalloutAdapter.CalloutListener
{

    public final CalloutFragment fragment;

    public CalloutResultCallback(CalloutFragment fragment)
    {
        this.fragment = fragment;
    }

}
