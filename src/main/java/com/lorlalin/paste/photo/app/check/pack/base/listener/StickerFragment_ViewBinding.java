/*
 * Connects a sticker-editing fragment to its inflated layout. The constructor finds each required
 * view in the source view by resource id, casts it to the declared widget type, and stores it in a
 * field of the target fragment. Eleven of those views also get a debouncing click listener, and
 * every one of those listeners forwards the click to the same target.onViewClicked method. The
 * binding keeps those eleven views in its own fields so that unbind can later remove their
 * listeners after it has cleared the fragment's fields. The constructor must run once per inflated
 * layout, and unbind must be called at most once afterwards.
 */
package com.lorlalin.paste.photo.app.check.pack.base.listener;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.bramerel.editor.view.CircleSizePaint;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Implements Unbinder, so the owner can keep this object and call unbind() when the fragment's
 * view is torn down, which drops the references to views that would otherwise outlive it.
 */
public class StickerFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the "still bound" flag: it is non-null from construction until unbind() runs, and
   * unbind() rejects any further call once it is null.
   */
  public StickerFragment target;

  /**
   * This field and the ten like it hold the views that got a click listener, so unbind() can
   * detach the listeners even though it has already nulled the matching fields on the target.
   */
  public View buttonCancelView;

  public View buttonDoneView;

  public View buttonRotateLeftView;

  public View buttonRotateRightView;

  public View buttonVerticalView;

  public View buttonHorizontalView;

  public View imvEraserllView;

  public View btZoomView;

  public View imvReDrawllView;

  public View buttonUndoView;

  public View buttonRedoView;

  /**
   * Every lookup is required: if the layout inside source lacks any of these ids, findRequiredView
   * throws and the constructor stops partway, leaving only the earlier fields set. The target must
   * be non-null because the first statement after the assignment already writes to it.
   */
  public StickerFragment_ViewBinding(final StickerFragment target, View source) {
    this.target = target;

    View view;
    // castView checks the found view against the given class and throws if the type does not
    // match, so the layout's widget type must match the field's type or a subclass of it. The
    // quoted string only names the field in that error message.
    target.mainEditorView = Utils.castView(Utils.findRequiredView(source, R.id.mainEditorView, "field 'mainEditorView'"), R.id.mainEditorView, "field 'mainEditorView'", RelativeLayout.class);
    // The same local variable is reused for each clickable view, so each view is stored in its
    // binding field before the variable is overwritten by the next lookup.
    view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel' and method 'onViewClicked'");
    // No castView here, so buttonCancel is typed as a plain View and the layout may use any widget
    // for it; buttonDone, buttonUndo and buttonRedo follow the same pattern.
    target.buttonCancel = view;
    buttonCancelView = view;
    // DebouncingOnClickListener calls doClick only when no earlier click is still being debounced,
    // so a rapid double tap reaches the fragment once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on unchanged, so onViewClicked must use that view to tell
        // which of the eleven bound buttons fired.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonDone, "field 'buttonDone' and method 'onViewClicked'");
    target.buttonDone = view;
    buttonDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonRotateLeft, "field 'buttonRotateLeft' and method 'onViewClicked'");
    // Unlike the cancel and done buttons, the rotate and flip buttons are cast to ImageButton, so
    // replacing them in the layout with a widget that is not an ImageButton makes binding throw.
    target.buttonRotateLeft = Utils.castView(view, R.id.buttonRotateLeft, "field 'buttonRotateLeft'", ImageButton.class);
    buttonRotateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonRotateRight, "field 'buttonRotateRight' and method 'onViewClicked'");
    target.buttonRotateRight = Utils.castView(view, R.id.buttonRotateRight, "field 'buttonRotateRight'", ImageButton.class);
    buttonRotateRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonVertical, "field 'buttonVertical' and method 'onViewClicked'");
    target.buttonVertical = Utils.castView(view, R.id.buttonVertical, "field 'buttonVertical'", ImageButton.class);
    buttonVerticalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonHorizontal, "field 'buttonHorizontal' and method 'onViewClicked'");
    target.buttonHorizontal = Utils.castView(view, R.id.buttonHorizontal, "field 'buttonHorizontal'", ImageButton.class);
    buttonHorizontalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views from here to llColor are bound without listeners; the fragment shows or hides these
    // panels and option rows itself, using the references stored here.
    target.applyHeader = Utils.castView(Utils.findRequiredView(source, R.id.apply_header, "field 'applyHeader'"), R.id.apply_header, "field 'applyHeader'", LinearLayout.class);
    target.rcyTopicSticker = Utils.castView(Utils.findRequiredView(source, R.id.rcyTopicSticker, "field 'rcyTopicSticker'"), R.id.rcyTopicSticker, "field 'rcyTopicSticker'", RecyclerView.class);
    target.rcyDetails = Utils.castView(Utils.findRequiredView(source, R.id.rcyStickerDetails, "field 'rcyDetails'"), R.id.rcyStickerDetails, "field 'rcyDetails'", RecyclerView.class);
    target.llStickerGroup = Utils.castView(Utils.findRequiredView(source, R.id.llStickerGroup, "field 'llStickerGroup'"), R.id.llStickerGroup, "field 'llStickerGroup'", ConstraintLayout.class);
    target.llOptionMenu = Utils.castView(Utils.findRequiredView(source, R.id.llOptionMenu, "field 'llOptionMenu'"), R.id.llOptionMenu, "field 'llOptionMenu'", ConstraintLayout.class);
    target.llOptionSkew = Utils.castView(Utils.findRequiredView(source, R.id.llOptionSkew, "field 'llOptionSkew'"), R.id.llOptionSkew, "field 'llOptionSkew'", ConstraintLayout.class);
    target.llOptionEraser = Utils.castView(Utils.findRequiredView(source, R.id.llOptionEraser, "field 'llOptionEraser'"), R.id.llOptionEraser, "field 'llOptionEraser'", LinearLayout.class);
    target.llOptionBlur = Utils.castView(Utils.findRequiredView(source, R.id.llOptionBlur, "field 'llOptionBlur'"), R.id.llOptionBlur, "field 'llOptionBlur'", ConstraintLayout.class);
    target.llOptionTransparent = Utils.castView(Utils.findRequiredView(source, R.id.llOptionTransparent, "field 'llOptionTransparent'"), R.id.llOptionTransparent, "field 'llOptionTransparent'", ConstraintLayout.class);
    target.llOptionRotate = Utils.castView(Utils.findRequiredView(source, R.id.llOptionRotate, "field 'llOptionRotate'"), R.id.llOptionRotate, "field 'llOptionRotate'", ConstraintLayout.class);
    target.llSkew = Utils.castView(Utils.findRequiredView(source, R.id.llSkew, "field 'llSkew'"), R.id.llSkew, "field 'llSkew'", ConstraintLayout.class);
    target.llEraser = Utils.castView(Utils.findRequiredView(source, R.id.llEraser, "field 'llEraser'"), R.id.llEraser, "field 'llEraser'", ConstraintLayout.class);
    target.llBlur = Utils.castView(Utils.findRequiredView(source, R.id.llBlur, "field 'llBlur'"), R.id.llBlur, "field 'llBlur'", ConstraintLayout.class);
    target.llAdjust = Utils.castView(Utils.findRequiredView(source, R.id.llAdjust, "field 'llAdjust'"), R.id.llAdjust, "field 'llAdjust'", ConstraintLayout.class);
    target.llEffect = Utils.castView(Utils.findRequiredView(source, R.id.llEffect, "field 'llEffect'"), R.id.llEffect, "field 'llEffect'", ConstraintLayout.class);
    target.llTransparent = Utils.castView(Utils.findRequiredView(source, R.id.llTransparent, "field 'llTransparent'"), R.id.llTransparent, "field 'llTransparent'", ConstraintLayout.class);
    target.llRotate = Utils.castView(Utils.findRequiredView(source, R.id.llRotate, "field 'llRotate'"), R.id.llRotate, "field 'llRotate'", ConstraintLayout.class);
    target.llColor = Utils.castView(Utils.findRequiredView(source, R.id.llColor, "field 'llColor'"), R.id.llColor, "field 'llColor'", ConstraintLayout.class);
    // The clickable target is the LinearLayout wrapper, not the imvEraser icon or the txtEraser
    // label inside it. Taps on the icon or label reach this listener only if those children do not
    // consume the click.
    view = Utils.findRequiredView(source, R.id.imvEraserll, "field 'imvEraserll' and method 'onViewClicked'");
    target.imvEraserll = Utils.castView(view, R.id.imvEraserll, "field 'imvEraserll'", LinearLayout.class);
    imvEraserllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The layout id is btnZoom but the field is btZoom, and the message string names the field, so
    // a missing-view error quotes 'btZoom' even though the layout must define btnZoom.
    view = Utils.findRequiredView(source, R.id.btnZoom, "field 'btZoom' and method 'onViewClicked'");
    target.btZoom = Utils.castView(view, R.id.btnZoom, "field 'btZoom'", LinearLayout.class);
    btZoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llOptionColor = Utils.castView(Utils.findRequiredView(source, R.id.llOptionColor, "field 'llOptionColor'"), R.id.llOptionColor, "field 'llOptionColor'", ConstraintLayout.class);
    target.imvEraser = Utils.castView(Utils.findRequiredView(source, R.id.imvEraser, "field 'imvEraser'"), R.id.imvEraser, "field 'imvEraser'", ImageView.class);
    target.txtEraser = Utils.castView(Utils.findRequiredView(source, R.id.txtEraser, "field 'txtEraser'"), R.id.txtEraser, "field 'txtEraser'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imvReDrawll, "field 'imvReDrawll' and method 'onViewClicked'");
    target.imvReDrawll = Utils.castView(view, R.id.imvReDrawll, "field 'imvReDrawll'", LinearLayout.class);
    imvReDrawllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imvReDraw = Utils.castView(Utils.findRequiredView(source, R.id.imvReDraw, "field 'imvReDraw'"), R.id.imvReDraw, "field 'imvReDraw'", ImageView.class);
    target.textReDraw = Utils.castView(Utils.findRequiredView(source, R.id.textReDraw, "field 'textReDraw'"), R.id.textReDraw, "field 'textReDraw'", TextView.class);
    target.imvZoom = Utils.castView(Utils.findRequiredView(source, R.id.imvZoom, "field 'imvZoom'"), R.id.imvZoom, "field 'imvZoom'", ImageView.class);
    target.textZoom = Utils.castView(Utils.findRequiredView(source, R.id.textZoom, "field 'textZoom'"), R.id.textZoom, "field 'textZoom'", TextView.class);
    target.resetSkew = Utils.castView(Utils.findRequiredView(source, R.id.resetSkew, "field 'resetSkew'"), R.id.resetSkew, "field 'resetSkew'", ConstraintLayout.class);
    target.doneSkew = Utils.castView(Utils.findRequiredView(source, R.id.doneSkew, "field 'doneSkew'"), R.id.doneSkew, "field 'doneSkew'", ImageButton.class);
    // doneEraser is stored uncast as a View, while the other done buttons are cast to ImageButton.
    // None of the done buttons gets a listener here, so any click handling for them has to be
    // wired by the fragment.
    target.doneEraser = Utils.findRequiredView(source, R.id.doneEraser, "field 'doneEraser'");
    target.doneTransparent = Utils.castView(Utils.findRequiredView(source, R.id.doneTransparent, "field 'doneTransparent'"), R.id.doneTransparent, "field 'doneTransparent'", ImageButton.class);
    target.doneBlur = Utils.castView(Utils.findRequiredView(source, R.id.doneBlur, "field 'doneBlur'"), R.id.doneBlur, "field 'doneBlur'", ImageButton.class);
    target.doneRotate = Utils.castView(Utils.findRequiredView(source, R.id.doneRotate, "field 'doneRotate'"), R.id.doneRotate, "field 'doneRotate'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.buttonUndo, "field 'buttonUndo' and method 'onViewClicked'");
    target.buttonUndo = view;
    buttonUndoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonRedo, "field 'buttonRedo' and method 'onViewClicked'");
    target.buttonRedo = view;
    buttonRedoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field name and the id differ (layoutBottomSticker is looked up by
    // fragment_list_sticker), so renaming either side requires changing the R.id in both the
    // lookup and the cast call.
    target.layoutBottomSticker = Utils.castView(Utils.findRequiredView(source, R.id.fragment_list_sticker, "field 'layoutBottomSticker'"), R.id.fragment_list_sticker, "field 'layoutBottomSticker'", FrameLayout.class);
    target.flEraserSticker = Utils.castView(Utils.findRequiredView(source, R.id.fl_eraser_sticker, "field 'flEraserSticker'"), R.id.fl_eraser_sticker, "field 'flEraserSticker'", FrameLayout.class);
    target.fml_edit_sponsored = Utils.castView(Utils.findRequiredView(source, R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'"), R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'", FrameLayout.class);
    // The opacity and blur bars use AppCompatSeekBar, while seekBarSize and seekBarHardness below
    // use the platform SeekBar. Because AppCompatSeekBar extends SeekBar, the layout may use the
    // AppCompat widget for all four, but the platform widget only for the last two.
    target.skbStickerOpacity = Utils.castView(Utils.findRequiredView(source, R.id.skbStickerOpacity, "field 'skbStickerOpacity'"), R.id.skbStickerOpacity, "field 'skbStickerOpacity'", AppCompatSeekBar.class);
    target.sbBlur = Utils.castView(Utils.findRequiredView(source, R.id.sbBlurSticker, "field 'sbBlur'"), R.id.sbBlurSticker, "field 'sbBlur'", AppCompatSeekBar.class);
    target.btnShopSticker = Utils.castView(Utils.findRequiredView(source, R.id.btnShopSticker, "field 'btnShopSticker'"), R.id.btnShopSticker, "field 'btnShopSticker'", ImageButton.class);
    target.llShop = Utils.castView(Utils.findRequiredView(source, R.id.llShop, "field 'llShop'"), R.id.llShop, "field 'llShop'", RelativeLayout.class);
    target.reColor = Utils.castView(Utils.findRequiredView(source, R.id.reColor, "field 'reColor'"), R.id.reColor, "field 'reColor'", RecyclerView.class);
    target.btnPicker = Utils.castView(Utils.findRequiredView(source, R.id.btnPicker, "field 'btnPicker'"), R.id.btnPicker, "field 'btnPicker'", ImageButton.class);
    target.btnBackColor = Utils.castView(Utils.findRequiredView(source, R.id.btnBackColor, "field 'btnBackColor'"), R.id.btnBackColor, "field 'btnBackColor'", ImageButton.class);
    // No change listener is set on any of the seek bars here, so progress handling must be
    // attached by the fragment after binding.
    target.seekBarSize = Utils.castView(Utils.findRequiredView(source, R.id.seekBarSize, "field 'seekBarSize'"), R.id.seekBarSize, "field 'seekBarSize'", SeekBar.class);
    target.seekBarHardness = Utils.castView(Utils.findRequiredView(source, R.id.seekBarHardness, "field 'seekBarHardness'"), R.id.seekBarHardness, "field 'seekBarHardness'", SeekBar.class);
    // CircleSizePaint is a custom view from the editor library; the view declared under circleSize
    // must be that class or a subclass of it, or the cast throws.
    target.circleSizePaint = Utils.castView(Utils.findRequiredView(source, R.id.circleSize, "field 'circleSizePaint'"), R.id.circleSize, "field 'circleSizePaint'", CircleSizePaint.class);
  }

  /**
   * Tears down in two phases: first it nulls every view field on the fragment, then it removes the
   * click listeners through the references held by the binding. The listeners capture the final
   * constructor parameter target, so each one keeps the fragment reachable until it is removed.
   */
  @Override
  public void unbind() {
    StickerFragment target = this.target;
    // A second call finds the target already null and throws, so the owner must track whether it
    // has unbound and call this only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other work, so even if a later step throws, a retry fails
    // fast with the "already cleared" exception instead of running a half-finished teardown again.
    this.target = null;

    // The fields are cleared in the same order they were bound. Any field added to the constructor
    // needs a matching line here, or the fragment keeps a stale view after its layout is
    // destroyed.
    target.mainEditorView = null;
    target.buttonCancel = null;
    target.buttonDone = null;
    target.buttonRotateLeft = null;
    target.buttonRotateRight = null;
    target.buttonVertical = null;
    target.buttonHorizontal = null;
    target.applyHeader = null;
    target.rcyTopicSticker = null;
    target.rcyDetails = null;
    target.llStickerGroup = null;
    target.llOptionMenu = null;
    target.llOptionSkew = null;
    target.llOptionEraser = null;
    target.llOptionBlur = null;
    target.llOptionTransparent = null;
    target.llOptionRotate = null;
    target.llSkew = null;
    target.llEraser = null;
    target.llBlur = null;
    target.llAdjust = null;
    target.llEffect = null;
    target.llTransparent = null;
    target.llRotate = null;
    target.llColor = null;
    target.imvEraserll = null;
    target.btZoom = null;
    target.llOptionColor = null;
    target.imvEraser = null;
    target.txtEraser = null;
    target.imvReDrawll = null;
    target.imvReDraw = null;
    target.textReDraw = null;
    target.imvZoom = null;
    target.textZoom = null;
    target.resetSkew = null;
    target.doneSkew = null;
    target.doneEraser = null;
    target.doneTransparent = null;
    target.doneBlur = null;
    target.doneRotate = null;
    target.buttonUndo = null;
    target.buttonRedo = null;
    target.layoutBottomSticker = null;
    target.flEraserSticker = null;
    target.fml_edit_sponsored = null;
    target.skbStickerOpacity = null;
    target.sbBlur = null;
    target.btnShopSticker = null;
    target.llShop = null;
    target.reColor = null;
    target.btnPicker = null;
    target.btnBackColor = null;
    target.seekBarSize = null;
    target.seekBarHardness = null;
    target.circleSizePaint = null;

    // Passing null removes the debouncing listener, which drops that listener's hold on the
    // fragment. The binding's own view field is then nulled so the binding stops referencing the
    // view; each of the eleven pairs below repeats these two steps.
    buttonCancelView.setOnClickListener(null);
    buttonCancelView = null;
    buttonDoneView.setOnClickListener(null);
    buttonDoneView = null;
    buttonRotateLeftView.setOnClickListener(null);
    buttonRotateLeftView = null;
    buttonRotateRightView.setOnClickListener(null);
    buttonRotateRightView = null;
    buttonVerticalView.setOnClickListener(null);
    buttonVerticalView = null;
    buttonHorizontalView.setOnClickListener(null);
    buttonHorizontalView = null;
    imvEraserllView.setOnClickListener(null);
    imvEraserllView = null;
    btZoomView.setOnClickListener(null);
    btZoomView = null;
    imvReDrawllView.setOnClickListener(null);
    imvReDrawllView = null;
    buttonUndoView.setOnClickListener(null);
    buttonUndoView = null;
    buttonRedoView.setOnClickListener(null);
    buttonRedoView = null;
  }
}
