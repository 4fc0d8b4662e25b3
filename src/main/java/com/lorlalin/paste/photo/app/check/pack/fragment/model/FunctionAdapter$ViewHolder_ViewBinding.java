/*
 * Binds one FunctionAdapter$ViewHolder to its row layout. The constructor looks up the required
 * R.id.image view, checks that it is an ImageView and stores it in the holder's image field, and
 * unbind clears that field again.
 */
package com.lorlalin.paste.photo.app.check.pack.fragment.model;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import java.util.Objects;

public class FunctionAdapter$ViewHolder_ViewBinding implements Unbinder {
    public FunctionAdapter$ViewHolder target;

    public FunctionAdapter$ViewHolder_ViewBinding(final FunctionAdapter$ViewHolder target, View source) {
        // The lookup runs before the null check on target, so a missing or mistyped view fails
        // even when target is null.
        ImageView image = Utils.castView(
                Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
        Objects.requireNonNull(target);
        this.target = target;
        target.image = image;
    }

    @Override
    public void unbind() {
        FunctionAdapter$ViewHolder target = this.target;
        // A second unbind throws, because the first one left target null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.image = null;
    }
}
