/*
 * Butter Knife binding for StickerChildFragment: the constructor finds R.id.rcv_data under source
 * and stores it as target.recyclerView, throwing if it is absent or not a RecyclerView; unbind
 * nulls that field.
 */
package com.lorlalin.paste.photo.app.photo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import butterknife.internal.Utils;

public class StickerChildFragment_ViewBinding implements Unbinder {
  public StickerChildFragment target;

  public StickerChildFragment_ViewBinding(StickerChildFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.rcv_data, "field 'recyclerView'"), R.id.rcv_data, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StickerChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first makes a second unbind throw instead of silently repeating.
    this.target = null;

    target.recyclerView = null;
  }
}
