/*
 * ButterKnife binder for BrushFragment: the constructor looks up each required view in the
 * inflated layout, casts it to its field type and stores it in the fragment. The four toolbar
 * buttons also get debouncing click listeners that forward to onViewClicked, and those views are
 * kept here so unbind can detach them. unbind clears the fragment's view fields and the listeners,
 * and may run only once per binding.
 */
package com.lorlalin.paste.photo.app.photo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.bramerel.editor.view.CircleSizePaint;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BrushFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  public BrushFragment target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  public View viewButtonCancel;

  public View viewBtnUndo;

  public View viewBtnRedo;

  public View viewButtonApply;

  public BrushFragment_ViewBinding(final BrushFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView fail with an exception naming the field if the id is absent or
    // has another type; the description string is used in that message.
    target.layout = Utils.castView(Utils.findRequiredView(source, R.id.layout, "field 'layout'"), R.id.layout, "field 'layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel' and method 'onViewClicked'");
    target.buttonCancel = Utils.castView(view, R.id.buttonCancel, "field 'buttonCancel'", ImageButton.class);
    viewButtonCancel = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards the click to
    // the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUndo, "field 'btnUndo' and method 'onViewClicked'");
    target.btnUndo = Utils.castView(view, R.id.btnUndo, "field 'btnUndo'", ImageButton.class);
    viewBtnUndo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRedo, "field 'btnRedo' and method 'onViewClicked'");
    target.btnRedo = Utils.castView(view, R.id.btnRedo, "field 'btnRedo'", ImageButton.class);
    viewBtnRedo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonApply, "field 'buttonApply' and method 'onViewClicked'");
    target.buttonApply = Utils.castView(view, R.id.buttonApply, "field 'buttonApply'", ImageButton.class);
    viewButtonApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.skbSize = Utils.castView(Utils.findRequiredView(source, R.id.skbSize, "field 'skbSize'"), R.id.skbSize, "field 'skbSize'", SeekBar.class);
    target.tvSizeCount = Utils.castView(Utils.findRequiredView(source, R.id.tvSizeCount, "field 'tvSizeCount'"), R.id.tvSizeCount, "field 'tvSizeCount'", TextView.class);
    target.skbOpacity = Utils.castView(Utils.findRequiredView(source, R.id.skbOpacity, "field 'skbOpacity'"), R.id.skbOpacity, "field 'skbOpacity'", SeekBar.class);
    target.tvOpacityCount = Utils.castView(Utils.findRequiredView(source, R.id.tvOpacityCount, "field 'tvOpacityCount'"), R.id.tvOpacityCount, "field 'tvOpacityCount'", TextView.class);
    target.llSpDraw = Utils.castView(Utils.findRequiredView(source, R.id.supportFooter, "field 'llSpDraw'"), R.id.supportFooter, "field 'llSpDraw'", LinearLayout.class);
    target.rcvColor = Utils.castView(Utils.findRequiredView(source, R.id.rcvColor, "field 'rcvColor'"), R.id.rcvColor, "field 'rcvColor'", RecyclerView.class);
    target.rcvMenu = Utils.castView(Utils.findRequiredView(source, R.id.rcvMenu, "field 'rcvMenu'"), R.id.rcvMenu, "field 'rcvMenu'", RecyclerView.class);
    target.llSpEraser = Utils.castView(Utils.findRequiredView(source, R.id.supportFooterEraser, "field 'llSpEraser'"), R.id.supportFooterEraser, "field 'llSpEraser'", LinearLayout.class);
    target.sbSizeEraser = Utils.castView(Utils.findRequiredView(source, R.id.skbSizeEraser, "field 'sbSizeEraser'"), R.id.skbSizeEraser, "field 'sbSizeEraser'", SeekBar.class);
    target.tvCoutEraser = Utils.castView(Utils.findRequiredView(source, R.id.tvSizeEraserCount, "field 'tvCoutEraser'"), R.id.tvSizeEraserCount, "field 'tvCoutEraser'", TextView.class);
    // The mask views are bound as plain View, so no cast is done.
    target.maskUdo = Utils.findRequiredView(source, R.id.maskUndo, "field 'maskUdo'");
    target.maskRedo = Utils.findRequiredView(source, R.id.maskRedo, "field 'maskRedo'");
    target.circleSizePaint = Utils.castView(Utils.findRequiredView(source, R.id.circleSize, "field 'circleSizePaint'"), R.id.circleSize, "field 'circleSizePaint'", CircleSizePaint.class);
    target.btnPicker = Utils.castView(Utils.findRequiredView(source, R.id.btnPicker, "field 'btnPicker'"), R.id.btnPicker, "field 'btnPicker'", ImageButton.class);
    target.llReBrush = Utils.castView(Utils.findRequiredView(source, R.id.llReBrush, "field 'llReBrush'"), R.id.llReBrush, "field 'llReBrush'", RelativeLayout.class);
    target.fml_edit_sponsored = Utils.castView(Utils.findRequiredView(source, R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'"), R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BrushFragment target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later call hits the check above.
    this.target = null;

    target.layout = null;
    target.buttonCancel = null;
    target.btnUndo = null;
    target.btnRedo = null;
    target.buttonApply = null;
    target.skbSize = null;
    target.tvSizeCount = null;
    target.skbOpacity = null;
    target.tvOpacityCount = null;
    target.llSpDraw = null;
    target.rcvColor = null;
    target.rcvMenu = null;
    target.llSpEraser = null;
    target.sbSizeEraser = null;
    target.tvCoutEraser = null;
    target.maskUdo = null;
    target.maskRedo = null;
    target.circleSizePaint = null;
    target.btnPicker = null;
    target.llReBrush = null;
    target.fml_edit_sponsored = null;

    // Listeners are detached so the views no longer reference this binding or the fragment.
    viewButtonCancel.setOnClickListener(null);
    viewButtonCancel = null;
    viewBtnUndo.setOnClickListener(null);
    viewBtnUndo = null;
    viewBtnRedo.setOnClickListener(null);
    viewBtnRedo = null;
    viewButtonApply.setOnClickListener(null);
    viewButtonApply = null;
  }
}
