/*
 * Binder for BeautyFragment: the constructor resolves the required view with id layout as a
 * LinearLayout and then checks that the target is non-null. The resolved view is kept only in a
 * local variable, and unbind throws IllegalStateException on every call.
 */
package com.lorlalin.paste.photo.app.check;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import java.util.Objects;

public class BeautyFragment_ViewBinding implements Unbinder {

    public BeautyFragment_ViewBinding(BeautyFragment target, View source) {
        // findRequiredView throws IllegalStateException naming "field 'rootView'" if the id is
        // absent, and castView throws if the found view is not a LinearLayout.
        LinearLayout rootView = Utils.castView(Utils.findRequiredView(source, R.id.layout, "field 'rootView'"),
                R.id.layout, "field 'rootView'", LinearLayout.class);
        Objects.requireNonNull(target);
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
