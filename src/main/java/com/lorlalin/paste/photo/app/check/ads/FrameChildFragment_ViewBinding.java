/*
 * Binds FrameChildFragment's recyclerView to the RecyclerView with id rcv_data and fails at bind
 * time if that view is missing or of another type. unbind clears the field and the target, so a
 * second call throws.
 */
package com.lorlalin.paste.photo.app.check.ads;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

public class FrameChildFragment_ViewBinding implements Unbinder {

    public FrameChildFragment target;

    public FrameChildFragment_ViewBinding(FrameChildFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.rcv_data, "field 'recyclerView'"), R.id.rcv_data, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FrameChildFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recyclerView = null;
    }
}
