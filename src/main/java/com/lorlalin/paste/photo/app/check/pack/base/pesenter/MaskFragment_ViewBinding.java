/*
 * Fills 31 MaskFragment fields from its layout and routes the clicks of seven of those views to
 * onViewClicked, then undoes both in unbind. Each lookup uses findRequiredView, and castView where
 * the field needs a concrete widget type. A missing id or a wrong widget type therefore fails at
 * binding time instead of later. The seven clickable views are also kept in this binder, because
 * unbind removes their listeners after nulling the fragment's fields. unbind may run only once.
 */
package com.lorlalin.paste.photo.app.check.pack.base.pesenter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MaskFragment_ViewBinding implements Unbinder {
  public MaskFragment target;

  /**
   * These seven fields hold the views that carry click listeners; each is the same object as the
   * matching fragment field, kept so that unbind can detach its listener.
   */
  public View buttonCancelView;

  public View buttonDoneView;

  public View buttonEraserView;

  public View rlLeftView;

  public View rlRightView;

  public View rlHorizontalView;

  public View rlVerticalView;

  /**
   * Binding has to happen after the layout is inflated, since every view is looked up inside
   * source.
   */
  public MaskFragment_ViewBinding(final MaskFragment target, View source) {
    this.target = target;

    View view;
    // The fragment's rootView is the view with id layout. It must be a LinearLayout, or castView
    // throws IllegalStateException.
    target.rootView = Utils.castView(Utils.findRequiredView(source, R.id.layout, "field 'rootView'"), R.id.layout, "field 'rootView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel' and method 'onViewClicked'");
    // buttonCancel and buttonDone are stored without a cast, so any view type is accepted for
    // those two ids.
    target.buttonCancel = view;
    buttonCancelView = view;
    // Every listener forwards the clicked view itself, so onViewClicked has to branch on the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    view = Utils.findRequiredView(source, R.id.buttonEraser, "field 'buttonEraser' and method 'onViewClicked'");
    // The eraser button must be an ImageButton; the uncast view is kept in buttonEraserView for
    // unbinding.
    target.buttonEraser = Utils.castView(view, R.id.buttonEraser, "field 'buttonEraser'", ImageButton.class);
    buttonEraserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Opacity and hue each pair a SeekBar with a TextView count label; none of these get listeners
    // here.
    target.skbOpacity = Utils.castView(Utils.findRequiredView(source, R.id.skbOpacity, "field 'skbOpacity'"), R.id.skbOpacity, "field 'skbOpacity'", SeekBar.class);
    target.tvOpacityCount = Utils.castView(Utils.findRequiredView(source, R.id.tvOpacityCount, "field 'tvOpacityCount'"), R.id.tvOpacityCount, "field 'tvOpacityCount'", TextView.class);
    target.skbHue = Utils.castView(Utils.findRequiredView(source, R.id.skbHue, "field 'skbHue'"), R.id.skbHue, "field 'skbHue'", SeekBar.class);
    target.tvHueCount = Utils.castView(Utils.findRequiredView(source, R.id.tvHueCount, "field 'tvHueCount'"), R.id.tvHueCount, "field 'tvHueCount'", TextView.class);
    target.supportFooter = Utils.castView(Utils.findRequiredView(source, R.id.supportFooter, "field 'supportFooter'"), R.id.supportFooter, "field 'supportFooter'", LinearLayout.class);
    target.rcvMenu = Utils.castView(Utils.findRequiredView(source, R.id.rcvMenu, "field 'rcvMenu'"), R.id.rcvMenu, "field 'rcvMenu'", RecyclerView.class);
    target.llOverlay = Utils.castView(Utils.findRequiredView(source, R.id.llOverlay, "field 'llOverlay'"), R.id.llOverlay, "field 'llOverlay'", LinearLayout.class);
    // Ids and field names differ here: skb_filter_transparent fills skTransparent and, below,
    // texture_filter_transparent fills skTexture. Renaming either id means editing these lookups
    // as well as the layout.
    target.skTransparent = Utils.castView(Utils.findRequiredView(source, R.id.skb_filter_transparent, "field 'skTransparent'"), R.id.skb_filter_transparent, "field 'skTransparent'", SeekBar.class);
    target.overlayRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.overlay_RecyclerView, "field 'overlayRecyclerView'"), R.id.overlay_RecyclerView, "field 'overlayRecyclerView'", RecyclerView.class);
    target.llTexture = Utils.castView(Utils.findRequiredView(source, R.id.llTexture, "field 'llTexture'"), R.id.llTexture, "field 'llTexture'", LinearLayout.class);
    target.skTexture = Utils.castView(Utils.findRequiredView(source, R.id.texture_filter_transparent, "field 'skTexture'"), R.id.texture_filter_transparent, "field 'skTexture'", SeekBar.class);
    target.textureRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.texture_RecyclerView, "field 'textureRecyclerView'"), R.id.texture_RecyclerView, "field 'textureRecyclerView'", RecyclerView.class);
    // The gradient, opacity and hue containers are LinearLayouts; changing their widget type in
    // the layout also requires changing the class passed to castView, or binding fails.
    target.llGradient = Utils.castView(Utils.findRequiredView(source, R.id.llGradient, "field 'llGradient'"), R.id.llGradient, "field 'llGradient'", LinearLayout.class);
    target.opacityView = Utils.castView(Utils.findRequiredView(source, R.id.opacityView, "field 'opacityView'"), R.id.opacityView, "field 'opacityView'", LinearLayout.class);
    target.hueView = Utils.castView(Utils.findRequiredView(source, R.id.hueView, "field 'hueView'"), R.id.hueView, "field 'hueView'", LinearLayout.class);
    target.gradientRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.gradient_RecyclerView, "field 'gradientRecyclerView'"), R.id.gradient_RecyclerView, "field 'gradientRecyclerView'", RecyclerView.class);
    // The sponsored slot must be a FrameLayout.
    target.fml_edit_sponsored = Utils.castView(Utils.findRequiredView(source, R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'"), R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'", FrameLayout.class);
    target.rcv_SubLight = Utils.castView(Utils.findRequiredView(source, R.id.rcv_SubLight, "field 'rcv_SubLight'"), R.id.rcv_SubLight, "field 'rcv_SubLight'", RecyclerView.class);
    target.rcv_SubTexture = Utils.castView(Utils.findRequiredView(source, R.id.rcv_SubTexture, "field 'rcv_SubTexture'"), R.id.rcv_SubTexture, "field 'rcv_SubTexture'", RecyclerView.class);
    // The four rl_ containers are clickable and cast to RelativeLayout, and each is stored both on
    // the fragment and in this binder.
    view = Utils.findRequiredView(source, R.id.rl_left, "field 'rl_left' and method 'onViewClicked'");
    target.rl_left = Utils.castView(view, R.id.rl_left, "field 'rl_left'", RelativeLayout.class);
    rlLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'rl_right' and method 'onViewClicked'");
    target.rl_right = Utils.castView(view, R.id.rl_right, "field 'rl_right'", RelativeLayout.class);
    rlRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_horizontal, "field 'rl_horizontal' and method 'onViewClicked'");
    target.rl_horizontal = Utils.castView(view, R.id.rl_horizontal, "field 'rl_horizontal'", RelativeLayout.class);
    rlHorizontalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vertical, "field 'rl_vertical' and method 'onViewClicked'");
    target.rl_vertical = Utils.castView(view, R.id.rl_vertical, "field 'rl_vertical'", RelativeLayout.class);
    rlVerticalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btnLeft, btnRight, btnHorizontal and btnVertical are bound as ImageViews and get no listener
    // here.
    target.btnLeft = Utils.castView(Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft'"), R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    target.btnRight = Utils.castView(Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight'"), R.id.btnRight, "field 'btnRight'", ImageView.class);
    target.btnHorizontal = Utils.castView(Utils.findRequiredView(source, R.id.btnHorizontal, "field 'btnHorizontal'"), R.id.btnHorizontal, "field 'btnHorizontal'", ImageView.class);
    target.btnVertical = Utils.castView(Utils.findRequiredView(source, R.id.btnVertical, "field 'btnVertical'"), R.id.btnVertical, "field 'btnVertical'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be cleared first, so a second call hits the null check and
    // throws IllegalStateException.
    MaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 31 fragment fields are nulled so that the fragment holds no views after unbind.
    target.rootView = null;
    target.buttonCancel = null;
    target.buttonDone = null;
    target.buttonEraser = null;
    target.skbOpacity = null;
    target.tvOpacityCount = null;
    target.skbHue = null;
    target.tvHueCount = null;
    target.supportFooter = null;
    target.rcvMenu = null;
    target.llOverlay = null;
    target.skTransparent = null;
    target.overlayRecyclerView = null;
    target.llTexture = null;
    target.skTexture = null;
    target.textureRecyclerView = null;
    target.llGradient = null;
    target.opacityView = null;
    target.hueView = null;
    target.gradientRecyclerView = null;
    target.fml_edit_sponsored = null;
    target.rcv_SubLight = null;
    target.rcv_SubTexture = null;
    target.rl_left = null;
    target.rl_right = null;
    target.rl_horizontal = null;
    target.rl_vertical = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.btnHorizontal = null;
    target.btnVertical = null;

    // Removing each listener breaks the path from the view back to the fragment through the
    // anonymous listener; the binder's own view fields are then dropped.
    buttonCancelView.setOnClickListener(null);
    buttonCancelView = null;
    buttonDoneView.setOnClickListener(null);
    buttonDoneView = null;
    buttonEraserView.setOnClickListener(null);
    buttonEraserView = null;
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
    rlRightView.setOnClickListener(null);
    rlRightView = null;
    rlHorizontalView.setOnClickListener(null);
    rlHorizontalView = null;
    rlVerticalView.setOnClickListener(null);
    rlVerticalView = null;
  }
}
