package app.frame.listeners;

import android.content.DialogInterface;

import com.lorlalin.paste.photo.app.check.pack.EditActivity;

import app.menu.adapter.MenuAdapter;

import java.util.Objects;

/**
 * Click handler for the discard dialog; it repeats the steps of BaseEditFragment.discardChanges on
 * the fragment it was built for.
 */
public final class DiscardClickListener implements DialogInterface.OnClickListener {
    public final BaseEditFragment fragment;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BaseEditFragment fragment = this.fragment;
        c.o.a.d_2 activity = fragment.activity;
        if (activity != null) {
            c.o.a.j_2 fragmentManager = (c.o.a.j_2) activity.n();
            Objects.requireNonNull(fragmentManager);
            c.o.a.a_2 fragmentTransaction = new c.o.a.a_2(fragmentManager);
            fragmentTransaction.i(fragment);
            fragmentTransaction.d();
            if (fragment.activity instanceof EditActivity) {
                MenuAdapter menuAdapter = ((EditActivity) fragment.activity).menuAdapter;
                // Setting -1 clears the menu highlight so no tool shows as selected once the
                // fragment is gone.
                menuAdapter.selectedPosition = -1;
                menuAdapter.notifyDataSetChanged();
                ((EditActivity) fragment.activity).finishIfPending();
            }
        } else {
            // With no cached activity nothing is removed on this click; the activity is only
            // fetched again for a later call.
            fragment.activity = fragment.i();
        }
    }

    public DiscardClickListener(BaseEditFragment fragment) { this.fragment = fragment; }
}
