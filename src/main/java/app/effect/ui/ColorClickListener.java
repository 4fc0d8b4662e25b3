/*
 * On a callout item click, sets the fragment's resizeTextView background to the drawable at the
 * clicked position in CalloutFragment.calloutResIds. It also stores that resource id as
 * selectedResId.
 */
package app.effect.ui;

import android.view.View;
import android.widget.TextView;

import app.editor.listeners.panel.CalloutResultCallback;
import com.lorlalin.paste.photo.app.check.pack.base.CalloutFragment;

public final class ColorClickListener implements View.OnClickListener {
    public final CalloutAdapter.CalloutViewHolder holder;

    public ColorClickListener(CalloutAdapter.CalloutViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The layout position must be a valid index into calloutResIds.
        int position = this.holder.getLayoutPosition();
        // The adapter's listener must be a CalloutResultCallback, or this cast throws
        // ClassCastException.
        CalloutResultCallback callback = (CalloutResultCallback) this.holder.adapter.listener;
        CalloutFragment fragment = callback.fragment;
        TextView resizeTextView = fragment.resizeTextView;
        androidx.fragment.app.FragmentActivity activity = fragment.activity;
        int[] backgrounds = CalloutFragment.calloutResIds;
        resizeTextView.setBackground(androidx.core.content.ContextCompat.getDrawable(activity, backgrounds[position]));
        callback.fragment.selectedResId = backgrounds[position];
    }
}
