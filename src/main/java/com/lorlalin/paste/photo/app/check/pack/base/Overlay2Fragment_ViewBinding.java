/*
 * Connects an Overlay2Fragment to its inflated layout: the five required views are found by id,
 * cast to their field types and stored on the fragment. No click listeners are wired here, since
 * initToolbar attaches them itself.
 */
package com.lorlalin.paste.photo.app.check.pack.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

public class Overlay2Fragment_ViewBinding implements Unbinder {
  public Overlay2Fragment target;

  public Overlay2Fragment_ViewBinding(Overlay2Fragment target, View source) {
    this.target = target;

    target.btnBack = Utils.castView(Utils.findRequiredView(source, R.id.buttonCancel, "field 'btnBack'"), R.id.buttonCancel, "field 'btnBack'", ImageButton.class);
    target.btnDone = Utils.castView(Utils.findRequiredView(source, R.id.buttonSave, "field 'btnDone'"), R.id.buttonSave, "field 'btnDone'", ImageButton.class);
    target.reOverlay = Utils.castView(Utils.findRequiredView(source, R.id.reOverlay, "field 'reOverlay'"), R.id.reOverlay, "field 'reOverlay'", RecyclerView.class);
    target.layout = Utils.castView(Utils.findRequiredView(source, R.id.layout, "field 'layout'"), R.id.layout, "field 'layout'", FrameLayout.class);
    target.sbOpacity = Utils.castView(Utils.findRequiredView(source, R.id.sbOpacity, "field 'sbOpacity'"), R.id.sbOpacity, "field 'sbOpacity'", SeekBar.class);
  }

  @Override
  public void unbind() {
    Overlay2Fragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnDone = null;
    target.reOverlay = null;
    target.layout = null;
    target.sbOpacity = null;
  }
}
