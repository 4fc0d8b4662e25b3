/*
 * Connects a TiltShiftFragment to its inflated layout. The constructor looks up each required view
 * by id, casts it to the field's type and stores it on the fragment. It also gives the four action
 * buttons debouncing click listeners that forward to onViewClicked. unbind reverses this by
 * nulling the fragment's fields and detaching the listeners. The constructor must run before the
 * fragment touches its view fields, and unbind works only once, since a second call throws.
 */
package com.lorlalin.paste.photo.app.check.pack.fragment.gallery;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

public class TiltShiftFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  public TiltShiftFragment target;

  /**
   * Kept so unbind can detach the cancel button's click listener; the other three view fields
   * serve the same role for their buttons.
   */
  public View viewButtonCancel;

  public View viewButtonDone;

  public View viewBtnLinear;

  public View viewBtnRadial;

  public TiltShiftFragment_ViewBinding(final TiltShiftFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field in that error, so a layout missing any of these ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.layout, "field 'rootView'");
    target.rootView = Utils.castView(view, R.id.layout, "field 'rootView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel' and method 'onViewClicked'");
    target.buttonCancel = Utils.castView(view, R.id.buttonCancel, "field 'buttonCancel'", ImageButton.class);
    viewButtonCancel = view;
    // The debouncing listener drops repeat clicks that arrive before the previous click has been
    // handled, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonDone, "field 'buttonDone' and method 'onViewClicked'");
    target.buttonDone = Utils.castView(view, R.id.buttonDone, "field 'buttonDone'", ImageButton.class);
    viewButtonDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // supportFooter and the views after it get no listener here; the fragment wires sbBlur and
    // btnDemo itself in initToolbar.
    view = Utils.findRequiredView(source, R.id.supportFooter, "field 'supportFooter'");
    target.supportFooter = Utils.castView(view, R.id.supportFooter, "field 'supportFooter'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnLinear, "field 'btnLinear' and method 'onViewClicked'");
    target.btnLinear = Utils.castView(view, R.id.btnLinear, "field 'btnLinear'", Button.class);
    viewBtnLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRadial, "field 'btnRadial' and method 'onViewClicked'");
    target.btnRadial = Utils.castView(view, R.id.btnRadial, "field 'btnRadial'", Button.class);
    viewBtnRadial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.container, "field 'layout'");
    target.layout = Utils.castView(view, R.id.container, "field 'layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sbBlur, "field 'sbBlur'");
    target.sbBlur = Utils.castView(view, R.id.sbBlur, "field 'sbBlur'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.tvAmount, "field 'tvAmount'");
    target.tvAmount = Utils.castView(view, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnDemo, "field 'btnDemo'");
    target.btnDemo = Utils.castView(view, R.id.btnDemo, "field 'btnDemo'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'");
    target.fml_edit_sponsored = Utils.castView(view, R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TiltShiftFragment target = this.target;
    // Reading target into a local first lets this.target be nulled at once while the fragment's
    // fields are still cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.buttonCancel = null;
    target.buttonDone = null;
    target.supportFooter = null;
    target.btnLinear = null;
    target.btnRadial = null;
    target.layout = null;
    target.sbBlur = null;
    target.tvAmount = null;
    target.btnDemo = null;
    target.fml_edit_sponsored = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners that capture the fragment.
    viewButtonCancel.setOnClickListener(null);
    viewButtonCancel = null;
    viewButtonDone.setOnClickListener(null);
    viewButtonDone = null;
    viewBtnLinear.setOnClickListener(null);
    viewBtnLinear = null;
    viewBtnRadial.setOnClickListener(null);
    viewBtnRadial = null;
  }
}
