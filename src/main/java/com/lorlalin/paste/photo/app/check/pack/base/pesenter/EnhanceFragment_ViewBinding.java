/*
 * Hooks the six EnhanceFragment buttons to its onViewClicked method and undoes that on unbind. The
 * constructor looks up each view in the inflated layout, keeps it in a field and sets a debouncing
 * click listener that forwards the clicked view. unbind clears the target and every listener, and
 * may be called only once.
 */
package com.lorlalin.paste.photo.app.check.pack.base.pesenter;

import android.view.View;

import butterknife.Unbinder;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EnhanceFragment_ViewBinding implements Unbinder {
  public EnhanceFragment target;

  /**
   * Each listener view is kept here so that unbind can detach its listener later; the fragment
   * itself gets no field for these views.
   */
  public View buttonCancelView;

  public View btnUndoView;

  public View btnRedoView;

  public View buttonDoneView;

  public View btnEnhanceView;

  public View btnSaturationView;

  /**
   * findRequiredView throws IllegalStateException, with the description in its message, if an id
   * is missing, so the layout must contain all six buttons.
   */
  public EnhanceFragment_ViewBinding(final EnhanceFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.buttonCancel, "method 'onViewClicked'");
    buttonCancelView = view;
    // DebouncingOnClickListener ignores further clicks until a runnable it posts re-enables them,
    // so a fast double tap reaches onViewClicked once. The clicked view is passed on so the
    // fragment can tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUndo, "method 'onViewClicked'");
    btnUndoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRedo, "method 'onViewClicked'");
    btnRedoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonDone, "method 'onViewClicked'");
    buttonDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEnhance, "method 'onViewClicked'");
    btnEnhanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSaturation, "method 'onViewClicked'");
    btnSaturationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clearing target first makes a second call throw. Removing the listeners drops the views'
   * references to the fragment.
   */
  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    buttonCancelView.setOnClickListener(null);
    buttonCancelView = null;
    btnUndoView.setOnClickListener(null);
    btnUndoView = null;
    btnRedoView.setOnClickListener(null);
    btnRedoView = null;
    buttonDoneView.setOnClickListener(null);
    buttonDoneView = null;
    btnEnhanceView.setOnClickListener(null);
    btnEnhanceView = null;
    btnSaturationView.setOnClickListener(null);
    btnSaturationView = null;
  }
}
