/*
 * Binds the free-crop fragment's layout views to its fields and routes every button tap to one
 * handler. The constructor looks up each view by ID in the given root, casts it to the field's
 * type, and for the clickable ones keeps a second reference in this class and installs a
 * debouncing click listener that calls target.onViewClicked. unbind reverses this: it nulls the
 * fragment's view fields, then removes each stored listener, and may only be called once. The
 * constructor must run after the fragment's layout has been inflated into source, since every
 * lookup is required.
 */
package com.lorlalin.paste.photo.app.custom;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

/**
 * Holds one fragment instance between binding and unbinding; a new instance is needed for each
 * inflated layout.
 */
public class FreeCropFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind; a null value is how unbind detects that
     * the bindings were already released.
     */
    public FreeCropFragment target;

    /**
     * The view* fields keep the clickable views separately from the fragment's own fields, because
     * unbind nulls the fragment's fields before it detaches the listeners and still needs these
     * references to do so.
     */
    public View viewBack;

    public View viewCancelCrop;

    public View viewNext;

    public View viewDone;

    public View viewUndo;

    public View viewRedo;

    public View viewCut;

    public View viewClear;

    public View viewEraser;

    public View viewZoom;

    public View viewRedraw;

    /**
     * Each lookup uses findRequiredView, which throws when the ID is absent from source, and
     * castView, which throws when the view is not the expected class, so a layout that does not
     * match the fragment fails here at bind time rather than later as a null field.
     */
    public FreeCropFragment_ViewBinding(final FreeCropFragment target, View source) {
        this.target = target;

        View view;
        // The description string only feeds the exception message, naming both the field and the
        // click method that needed this view.
        view = Utils.findRequiredView(source, R.id.btnCancelCrop, "field 'btnCancelCrop' and method 'onViewClicked'");
        target.btnCancelCrop = Utils.castView(view, R.id.btnCancelCrop, "field 'btnCancelCrop'", ImageButton.class);
        viewCancelCrop = view;
        // All eleven clickable views share target.onViewClicked with the clicked view as argument,
        // so that method must tell the buttons apart by their IDs; the debouncing base class drops
        // further clicks arriving before the current one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", ImageButton.class);
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnUndo, "field 'btnUndo' and method 'onViewClicked'");
        target.btnUndo = Utils.castView(view, R.id.btnUndo, "field 'btnUndo'", ImageButton.class);
        viewUndo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnRedo, "field 'btnRedo' and method 'onViewClicked'");
        target.btnRedo = Utils.castView(view, R.id.btnRedo, "field 'btnRedo'", ImageButton.class);
        viewRedo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClicked'");
        target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", ImageButton.class);
        viewDone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The views from here on that have no listener are only cast and assigned, so there is no
        // view* field to clean up for them.
        target.llTopEraser = Utils.castView(Utils.findRequiredView(source, R.id.llTopEraser, "field 'llTopEraser'"), R.id.llTopEraser, "field 'llTopEraser'", RelativeLayout.class);
        target.llTop = Utils.castView(Utils.findRequiredView(source, R.id.llTop, "field 'llTop'"), R.id.llTop, "field 'llTop'", ConstraintLayout.class);
        target.previewSizeAndHardness = Utils.castView(Utils.findRequiredView(source, R.id.previewSizeAndHardness, "field 'previewSizeAndHardness'"), R.id.previewSizeAndHardness, "field 'previewSizeAndHardness'", ImageView.class);
        target.rootImage = Utils.castView(Utils.findRequiredView(source, R.id.rootImage, "field 'rootImage'"), R.id.rootImage, "field 'rootImage'", RelativeLayout.class);
        target.imageCut = Utils.castView(Utils.findRequiredView(source, R.id.imvCut, "field 'imageCut'"), R.id.imvCut, "field 'imageCut'", ImageView.class);
        target.textCut = Utils.castView(Utils.findRequiredView(source, R.id.textCut, "field 'textCut'"), R.id.textCut, "field 'textCut'", TextView.class);
        // The tool buttons from btnCut onwards are bound as LinearLayout, not ImageButton like the
        // top-bar buttons, so the layout must declare them with that type or castView throws.
        view = Utils.findRequiredView(source, R.id.btnCut, "field 'btnCut' and method 'onViewClicked'");
        target.btnCut = Utils.castView(view, R.id.btnCut, "field 'btnCut'", LinearLayout.class);
        viewCut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.imageClear = Utils.castView(Utils.findRequiredView(source, R.id.imvClear, "field 'imageClear'"), R.id.imvClear, "field 'imageClear'", ImageView.class);
        target.textClear = Utils.castView(Utils.findRequiredView(source, R.id.textClear, "field 'textClear'"), R.id.textClear, "field 'textClear'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnClear, "field 'btnClear' and method 'onViewClicked'");
        target.btnClear = Utils.castView(view, R.id.btnClear, "field 'btnClear'", LinearLayout.class);
        viewClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llBottom = Utils.castView(Utils.findRequiredView(source, R.id.llBottom, "field 'llBottom'"), R.id.llBottom, "field 'llBottom'", RelativeLayout.class);
        target.seekBarSize = Utils.castView(Utils.findRequiredView(source, R.id.seekBarSize, "field 'seekBarSize'"), R.id.seekBarSize, "field 'seekBarSize'", SeekBar.class);
        target.textSize = Utils.castView(Utils.findRequiredView(source, R.id.textSize, "field 'textSize'"), R.id.textSize, "field 'textSize'", TextView.class);
        target.seekBarHardness = Utils.castView(Utils.findRequiredView(source, R.id.seekBarHardness, "field 'seekBarHardness'"), R.id.seekBarHardness, "field 'seekBarHardness'", SeekBar.class);
        target.textHardness = Utils.castView(Utils.findRequiredView(source, R.id.textHardness, "field 'textHardness'"), R.id.textHardness, "field 'textHardness'", TextView.class);
        target.imvRedraw = Utils.castView(Utils.findRequiredView(source, R.id.imvRedraw, "field 'imvRedraw'"), R.id.imvRedraw, "field 'imvRedraw'", ImageView.class);
        target.textRedraw = Utils.castView(Utils.findRequiredView(source, R.id.textRedraw, "field 'textRedraw'"), R.id.textRedraw, "field 'textRedraw'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnRedraw, "field 'btnRedraw' and method 'onViewClicked'");
        target.btnRedraw = Utils.castView(view, R.id.btnRedraw, "field 'btnRedraw'", LinearLayout.class);
        viewRedraw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.imvEraser = Utils.castView(Utils.findRequiredView(source, R.id.imvEraser, "field 'imvEraser'"), R.id.imvEraser, "field 'imvEraser'", ImageView.class);
        target.textEraser = Utils.castView(Utils.findRequiredView(source, R.id.textEraser, "field 'textEraser'"), R.id.textEraser, "field 'textEraser'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnEraser, "field 'btnEraser' and method 'onViewClicked'");
        target.btnEraser = Utils.castView(view, R.id.btnEraser, "field 'btnEraser'", LinearLayout.class);
        viewEraser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.imvZoom = Utils.castView(Utils.findRequiredView(source, R.id.imvZoom, "field 'imvZoom'"), R.id.imvZoom, "field 'imvZoom'", ImageView.class);
        target.textZoom = Utils.castView(Utils.findRequiredView(source, R.id.textZoom, "field 'textZoom'"), R.id.textZoom, "field 'textZoom'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnZoom, "field 'btnZoom' and method 'onViewClicked'");
        target.btnZoom = Utils.castView(view, R.id.btnZoom, "field 'btnZoom'", LinearLayout.class);
        viewZoom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llBottomEraser = Utils.castView(Utils.findRequiredView(source, R.id.llBottomEraser, "field 'llBottomEraser'"), R.id.llBottomEraser, "field 'llBottomEraser'", LinearLayout.class);
        // The resource IDs here use underscores while the fields are camelCase; the pairing is
        // fixed only by this call, not by matching names.
        target.fmlEditSponsored = Utils.castView(Utils.findRequiredView(source, R.id.fml_edit_sponsored, "field 'fmlEditSponsored'"), R.id.fml_edit_sponsored, "field 'fmlEditSponsored'", FrameLayout.class);
        target.llEditSponsored = Utils.castView(Utils.findRequiredView(source, R.id.ll_edit_sponsored, "field 'llEditSponsored'"), R.id.ll_edit_sponsored, "field 'llEditSponsored'", LinearLayout.class);
        // maskUndo and maskRedo are assigned without castView, so the fragment fields accept any
        // View and the layout may use any view class for them.
        target.maskUndo = Utils.findRequiredView(source, R.id.maskUndo, "field 'maskUndo'");
        target.maskRedo = Utils.findRequiredView(source, R.id.maskRedo, "field 'maskRedo'");
        // progressNext is the last lookup; if any earlier lookup throws, this and the remaining
        // fields stay unassigned.
        target.progressNext = Utils.castView(Utils.findRequiredView(source, R.id.progressNext, "field 'progressNext'"), R.id.progressNext, "field 'progressNext'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        FreeCropFragment target = this.target;
        // A second call finds target already null and throws instead of trying to detach listeners
        // from views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field before the rest of the work means a call that fails partway through
        // still counts as unbound.
        this.target = null;

        // The fragment fields are nulled in the same order they were bound, covering both
        // clickable and plain views.
        target.btnCancelCrop = null;
        target.btnNext = null;
        target.btnBack = null;
        target.btnUndo = null;
        target.btnRedo = null;
        target.btnDone = null;
        target.llTopEraser = null;
        target.llTop = null;
        target.previewSizeAndHardness = null;
        target.rootImage = null;
        target.imageCut = null;
        target.textCut = null;
        target.btnCut = null;
        target.imageClear = null;
        target.textClear = null;
        target.btnClear = null;
        target.llBottom = null;
        target.seekBarSize = null;
        target.textSize = null;
        target.seekBarHardness = null;
        target.textHardness = null;
        target.imvRedraw = null;
        target.textRedraw = null;
        target.btnRedraw = null;
        target.imvEraser = null;
        target.textEraser = null;
        target.btnEraser = null;
        target.imvZoom = null;
        target.textZoom = null;
        target.btnZoom = null;
        target.llBottomEraser = null;
        target.fmlEditSponsored = null;
        target.llEditSponsored = null;
        target.maskUndo = null;
        target.maskRedo = null;
        target.progressNext = null;

        // Each anonymous listener captured the fragment, so removing it from the view stops the
        // view from keeping the fragment reachable; the reference is then dropped as well.
        viewCancelCrop.setOnClickListener(null);
        viewCancelCrop = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewUndo.setOnClickListener(null);
        viewUndo = null;
        viewRedo.setOnClickListener(null);
        viewRedo = null;
        viewDone.setOnClickListener(null);
        viewDone = null;
        viewCut.setOnClickListener(null);
        viewCut = null;
        viewClear.setOnClickListener(null);
        viewClear = null;
        viewRedraw.setOnClickListener(null);
        viewRedraw = null;
        viewEraser.setOnClickListener(null);
        viewEraser = null;
        viewZoom.setOnClickListener(null);
        viewZoom = null;
    }
}
