/*
 * Hierarchy-change listener that ignores both child-added and child-removed events; the
 * TextFragment given to the constructor is neither stored nor used.
 */
package app.editor.listeners;

import android.view.View;
import android.view.ViewGroup;

import com.lorlalin.paste.photo.app.check.pack.TextFragment;

public class EmptyHierarchyListener implements ViewGroup.OnHierarchyChangeListener
{

    public EmptyHierarchyListener(TextFragment fragment)
    {
    }

    @Override
    public void onChildViewAdded(View parent, View child)
    {
    }

    @Override
    public void onChildViewRemoved(View parent, View child)
    {
    }
}
