/*
 * Wires StickerMenuFragment's pager and sticker strip from the inflated layout, and unbind clears
 * them again.
 */
package com.lorlalin.paste.photo.app.custom;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import butterknife.internal.Utils;

public class StickerMenuFragment_ViewBinding implements Unbinder {
    public StickerMenuFragment target;

    public StickerMenuFragment_ViewBinding(StickerMenuFragment target, View source) {
        this.target = target;
        // Fails with an exception naming the field if the id is absent or the view is not a
        // ViewPager.
        target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.view_pagger, "field 'viewPager'"), R.id.view_pagger, "field 'viewPager'", ViewPager.class);
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.rcv_data, "field 'recyclerView'"), R.id.rcv_data, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        StickerMenuFragment target = this.target;
        // Clearing target first makes a second unbind throw here instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.viewPager = null;
        target.recyclerView = null;
    }
}
