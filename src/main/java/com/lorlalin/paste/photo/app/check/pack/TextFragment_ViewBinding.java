/*
 * Binds the views of a TextFragment's layout onto the fragment's fields by resource ID, using
 * ButterKnife's Utils to find each required view and cast it to the field's type. Six buttons also
 * get a DebouncingOnClickListener that forwards the click to the fragment's onViewClicked, and
 * each of those views is kept in this object so its listener can be removed later. unbind reverses
 * the work: it clears the target's fields, removes the six listeners and drops the kept views, and
 * succeeds only once per binding.
 */
package com.lorlalin.paste.photo.app.check.pack;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TextFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which checks it to refuse a second call.
   */
  public TextFragment target;

  /**
   * The six fields ending in View keep the clickable views so unbind can detach their listeners
   * after the target's own fields are cleared.
   */
  public View buttonCancelView;

  public View btnExtendsView;

  public View buttonDoneView;

  public View btnMoveUpView;

  public View btnMoveDownView;

  public View btnDuplicateView;

  /**
   * All binding happens here at once; findRequiredView throws an IllegalStateException if an ID is
   * not found under source, and castView throws one if the view is not of the requested class,
   * naming the field in the message.
   */
  public TextFragment_ViewBinding(final TextFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel' and method 'onViewClicked'");
    target.buttonCancel = Utils.castView(view, R.id.buttonCancel, "field 'buttonCancel'", ImageButton.class);
    buttonCancelView = view;
    // DebouncingOnClickListener ignores a click while a previous click's re-enable post is still
    // pending, across all such listeners, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six buttons call the same onViewClicked with the clicked view as its argument.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnExtends, "field 'btnExtends' and method 'onViewClicked'");
    target.btnExtends = Utils.castView(view, R.id.btnExtends, "field 'btnExtends'", ImageButton.class);
    btnExtendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonDone, "field 'buttonDone' and method 'onViewClicked'");
    target.buttonDone = Utils.castView(view, R.id.buttonDone, "field 'buttonDone'", ImageButton.class);
    buttonDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMoveUp, "field 'btnMoveUp' and method 'onViewClicked'");
    // btnMoveUp, btnMoveDown and btnDuplicate are cast to Button, whereas the cancel, extends and
    // done buttons are ImageButton; the widget type in the layout must match the class named here.
    target.btnMoveUp = Utils.castView(view, R.id.btnMoveUp, "field 'btnMoveUp'", Button.class);
    btnMoveUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMoveDown, "field 'btnMoveDown' and method 'onViewClicked'");
    target.btnMoveDown = Utils.castView(view, R.id.btnMoveDown, "field 'btnMoveDown'", Button.class);
    btnMoveDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDuplicate, "field 'btnDuplicate' and method 'onViewClicked'");
    target.btnDuplicate = Utils.castView(view, R.id.btnDuplicate, "field 'btnDuplicate'", Button.class);
    btnDuplicateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining fields get no listeners, so no view reference is kept for them.
    target.layoutHeaderSupport = Utils.castView(Utils.findRequiredView(source, R.id.layoutHeaderSupport, "field 'layoutHeaderSupport'"), R.id.layoutHeaderSupport, "field 'layoutHeaderSupport'", RelativeLayout.class);
    target.mainEditorView = Utils.castView(Utils.findRequiredView(source, R.id.mainEditorView, "field 'mainEditorView'"), R.id.mainEditorView, "field 'mainEditorView'", RelativeLayout.class);
    // The field name headerView differs from its ID apply_header, so the ID, not the field name,
    // decides which view is bound.
    target.headerView = Utils.castView(Utils.findRequiredView(source, R.id.apply_header, "field 'headerView'"), R.id.apply_header, "field 'headerView'", LinearLayout.class);
    // mask is stored as a plain View, so no cast is made.
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
    target.textSupportContainer = Utils.castView(Utils.findRequiredView(source, R.id.textSupportContainer, "field 'textSupportContainer'"), R.id.textSupportContainer, "field 'textSupportContainer'", RelativeLayout.class);
    target.textMenu = Utils.castView(Utils.findRequiredView(source, R.id.textMenu, "field 'textMenu'"), R.id.textMenu, "field 'textMenu'", LinearLayout.class);
    target.fml_edit_sponsored = Utils.castView(Utils.findRequiredView(source, R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'"), R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'", FrameLayout.class);
    target.btnNewText = Utils.castView(Utils.findRequiredView(source, R.id.btnNewText, "field 'btnNewText'"), R.id.btnNewText, "field 'btnNewText'", ImageButton.class);
    target.llMenuBottom = Utils.castView(Utils.findRequiredView(source, R.id.llMenuBottom, "field 'llMenuBottom'"), R.id.llMenuBottom, "field 'llMenuBottom'", HorizontalScrollView.class);
  }

  @Override
  public void unbind() {
    TextFragment target = this.target;
    // A second unbind throws instead of repeating the clean-up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above fails on any later call even if a
    // step below throws.
    this.target = null;

    target.buttonCancel = null;
    target.btnExtends = null;
    target.buttonDone = null;
    target.btnMoveUp = null;
    target.btnMoveDown = null;
    target.btnDuplicate = null;
    target.layoutHeaderSupport = null;
    target.mainEditorView = null;
    target.headerView = null;
    target.mask = null;
    target.textSupportContainer = null;
    target.textMenu = null;
    target.fml_edit_sponsored = null;
    target.btnNewText = null;
    target.llMenuBottom = null;

    // Each listener holds the final target captured in the constructor, so it is removed from its
    // view as well as the view reference being dropped; nulling the fields alone would leave the
    // views referencing the fragment.
    buttonCancelView.setOnClickListener(null);
    buttonCancelView = null;
    btnExtendsView.setOnClickListener(null);
    btnExtendsView = null;
    buttonDoneView.setOnClickListener(null);
    buttonDoneView = null;
    btnMoveUpView.setOnClickListener(null);
    btnMoveUpView = null;
    btnMoveDownView.setOnClickListener(null);
    btnMoveDownView = null;
    btnDuplicateView.setOnClickListener(null);
    btnDuplicateView = null;
  }
}
