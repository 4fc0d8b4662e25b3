/*
 * Reports a tap on a ratio row to the RatioAdapter's listener with the holder's adapter position,
 * casting the listener to CropAspectSelectListener; a listener of another type makes the cast
 * throw.
 */
package app.editor.listeners.panel;

import android.view.View;

import app.crop.ui.CropAspectSelectListener;

public final class RatioItemClickListener implements View.OnClickListener
{
    public final RatioAdapter.RatioHolder holder;

    public RatioItemClickListener(RatioAdapter.RatioHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v)
    {
        RatioAdapter.RatioHolder holder1 = holder;
        RatioAdapter.RatioSelectListener listener = holder1.outer().listener;
        int position = holder1.getAdapterPosition();
        ((CropAspectSelectListener) listener).onPositionSelected(position);
    }
}
