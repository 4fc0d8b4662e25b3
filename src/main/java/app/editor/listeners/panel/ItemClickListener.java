/*
 * Forwards a tap on a StringListAdapter image to that adapter's PositionListener with the holder's
 * layout position; the adapter's itemListener must be set before any tap, as it is called
 * unchecked.
 */
package app.editor.listeners.panel;

import android.view.View;

import app.frame.listeners.PositionListener;

public final class ItemClickListener implements View.OnClickListener
{
    public final StringListAdapter.ImageHolder holder;

    public ItemClickListener(StringListAdapter.ImageHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v)
    {
        StringListAdapter.ImageHolder holder1 = holder;

        PositionListener itemListener = holder1.outer().itemListener;
        int position = holder1.getLayoutPosition();
        itemListener.onPositionChanged(position);
    }
}
