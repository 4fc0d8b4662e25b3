/*
 * Binds one CreationsAdapter$ViewHolder to its row layout. The constructor finds the required
 * R.id.image view, checks that it is an ImageView and stores it in imageView, and unbind clears
 * that field once.
 */
package com.lorlalin.paste.photo.app.check.properties;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import java.util.Objects;

public class CreationsAdapter$ViewHolder_ViewBinding implements Unbinder {
    public CreationsAdapter$ViewHolder target;

    public CreationsAdapter$ViewHolder_ViewBinding(final CreationsAdapter$ViewHolder target, View source) {
        // The view is looked up before target is checked for null, so a missing or mistyped view
        // fails first.
        ImageView imageView = Utils.castView(
                Utils.findRequiredView(source, R.id.image, "field 'imageView'"), R.id.image, "field 'imageView'", ImageView.class);
        Objects.requireNonNull(target);
        this.target = target;
        target.imageView = imageView;
    }

    @Override
    public void unbind() {
        CreationsAdapter$ViewHolder target = this.target;
        // Calling unbind twice throws, because the first call nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.imageView = null;
    }
}
