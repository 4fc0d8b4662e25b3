package com.lorlalin.paste.photo.app.check.pack.fragment.model;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import java.util.Objects;

public class FunctionAdapter$ViewHolder_ViewBinding implements Unbinder {

    public FunctionAdapter$ViewHolder_ViewBinding(final FunctionAdapter$ViewHolder target, View source) {
        ImageView image = Utils.castView(
                Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
        Objects.requireNonNull(target);
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
