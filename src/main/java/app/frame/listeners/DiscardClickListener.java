/*
 * Dialog button handler that discards an edit fragment. It removes the fragment from its activity
 * and, under EditActivity, resets the menu selection and calls finishIfPending.
 */
package app.frame.listeners;

import android.content.DialogInterface;

import com.lorlalin.paste.photo.app.check.pack.EditActivity;

import app.menu.adapter.MenuAdapter;

import java.util.Objects;

public final class DiscardClickListener implements DialogInterface.OnClickListener {
    public final BaseEditFragment fragment;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BaseEditFragment fragment = this.fragment;
        androidx.fragment.app.FragmentActivity activity = fragment.activity;
        if (activity != null) {
            androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Objects.requireNonNull(fragmentManager);
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commit();
            if (fragment.activity instanceof EditActivity) {
                MenuAdapter menuAdapter = ((EditActivity) fragment.activity).menuAdapter;
                menuAdapter.selectedPosition = -1;
                menuAdapter.notifyDataSetChanged();
                ((EditActivity) fragment.activity).finishIfPending();
            }
        } else {
            // Without an activity nothing is removed; only the fragment's cached activity is
            // refreshed.
            fragment.activity = fragment.getActivity();
        }
    }

    public DiscardClickListener(BaseEditFragment fragment) { this.fragment = fragment; }
}
