/*
 * Connects a CalloutFragment to its inflated layout. The constructor finds each required view by
 * id, casts it to its field type and stores it on the fragment. It also forwards Cancel and Done
 * clicks to onViewClicked. unbind reverses all of this once.
 */
package com.lorlalin.paste.photo.app.check.pack.base;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlalin.paste.photo.app.check.pack.base.view.AutoResizeTextView;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

public class CalloutFragment_ViewBinding implements Unbinder {
  public CalloutFragment target;

  public View cancelButtonView;

  public View doneButtonView;

  public CalloutFragment_ViewBinding(final CalloutFragment target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView and castView throw if the id is missing or the view has the wrong
    // type, naming the field in the message.
    target.rootView = Utils.castView(Utils.findRequiredView(source, R.id.layout, "field 'rootView'"), R.id.layout, "field 'rootView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel' and method 'onViewClicked'");
    target.buttonCancel = Utils.castView(view, R.id.buttonCancel, "field 'buttonCancel'", ImageButton.class);
    // Each button view is kept here so that unbind can remove its listener after the fragment's
    // fields are cleared.
    cancelButtonView = view;
    // DebouncingOnClickListener ignores a rapid repeat click, so a double tap on Done runs
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonDone, "field 'buttonDone' and method 'onViewClicked'");
    target.buttonDone = Utils.castView(view, R.id.buttonDone, "field 'buttonDone'", ImageButton.class);
    doneButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcvCallout = Utils.castView(Utils.findRequiredView(source, R.id.rcvCallout, "field 'rcvCallout'"), R.id.rcvCallout, "field 'rcvCallout'", RecyclerView.class);
    target.resizeTextView = Utils.castView(Utils.findRequiredView(source, R.id.resizeText, "field 'resizeTextView'"), R.id.resizeText, "field 'resizeTextView'", AutoResizeTextView.class);
    target.inputText = Utils.castView(Utils.findRequiredView(source, R.id.inputText, "field 'inputText'"), R.id.inputText, "field 'inputText'", EditText.class);
  }

  @Override
  public void unbind() {
    CalloutFragment target = this.target;
    // A second unbind call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.buttonCancel = null;
    target.buttonDone = null;
    target.rcvCallout = null;
    target.resizeTextView = null;
    target.inputText = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
  }
}
