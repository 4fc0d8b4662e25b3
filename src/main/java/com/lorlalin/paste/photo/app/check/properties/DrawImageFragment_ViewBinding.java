/*
 * Binds DrawImageFragment to its layout with ButterKnife: the constructor looks up each view by
 * id, casts it to the field's type and stores it on the fragment, and routes the four toolbar
 * buttons to onViewClicked through debouncing listeners. The button views are kept so unbind can
 * clear those listeners. unbind nulls every field it set and may run only once per binding.
 */
package com.lorlalin.paste.photo.app.check.properties;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bramerel.editor.view.CircleSizePaint;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DrawImageFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses it to detect a repeated call.
     */
    public DrawImageFragment target;

    /**
     * Kept only so unbind can remove the click listener set on this view.
     */
    public View viewBtnBack;

    public View viewBtnDone;

    public View viewBtnUndo;

    public View viewBtnRedo;

    /**
     * Each lookup uses findRequiredView, which throws when the id is not in source, so a layout
     * missing any bound view fails here, not later on a null field.
     */
    public DrawImageFragment_ViewBinding(final DrawImageFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
        viewBtnBack = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on Back or Done
        // calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClicked'");
        target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", ImageButton.class);
        viewBtnDone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnUndo, "field 'btnUndo' and method 'onViewClicked'");
        target.btnUndo = Utils.castView(view, R.id.btnUndo, "field 'btnUndo'", ImageButton.class);
        viewBtnUndo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnRedo, "field 'btnRedo' and method 'onViewClicked'");
        target.btnRedo = Utils.castView(view, R.id.btnRedo, "field 'btnRedo'", ImageButton.class);
        viewBtnRedo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining views have no click handlers here; they are only looked up, cast where the
        // field is a specific widget type, and assigned.
        target.rootImage = Utils.castView(Utils.findRequiredView(source, R.id.rootImage, "field 'rootImage'"), R.id.rootImage, "field 'rootImage'", RelativeLayout.class);
        target.maskUndo = Utils.findRequiredView(source, R.id.maskUndo, "field 'maskUndo'");
        target.maskRedo = Utils.findRequiredView(source, R.id.maskRedo, "field 'maskRedo'");
        target.llDraw = Utils.findRequiredView(source, R.id.llDraw, "field 'llDraw'");
        target.llEraser = Utils.findRequiredView(source, R.id.llEraser, "field 'llEraser'");
        target.llText = Utils.findRequiredView(source, R.id.llText, "field 'llText'");
        target.imvDraw = Utils.castView(Utils.findRequiredView(source, R.id.imvDraw, "field 'imvDraw'"), R.id.imvDraw, "field 'imvDraw'", ImageView.class);
        target.tvDraw = Utils.castView(Utils.findRequiredView(source, R.id.tvDraw, "field 'tvDraw'"), R.id.tvDraw, "field 'tvDraw'", TextView.class);
        target.imvEraser = Utils.castView(Utils.findRequiredView(source, R.id.imvEraser, "field 'imvEraser'"), R.id.imvEraser, "field 'imvEraser'", ImageView.class);
        target.tvEraser = Utils.castView(Utils.findRequiredView(source, R.id.tvEraser, "field 'tvEraser'"), R.id.tvEraser, "field 'tvEraser'", TextView.class);
        target.imvText = Utils.castView(Utils.findRequiredView(source, R.id.imvText, "field 'imvText'"), R.id.imvText, "field 'imvText'", ImageView.class);
        target.tvText = Utils.castView(Utils.findRequiredView(source, R.id.tvText, "field 'tvText'"), R.id.tvText, "field 'tvText'", TextView.class);
        target.tvSbTitle = Utils.castView(Utils.findRequiredView(source, R.id.sbTitle, "field 'tvSbTitle'"), R.id.sbTitle, "field 'tvSbTitle'", TextView.class);
        target.tvAmount = Utils.castView(Utils.findRequiredView(source, R.id.textAmount, "field 'tvAmount'"), R.id.textAmount, "field 'tvAmount'", TextView.class);
        target.sbSize = Utils.castView(Utils.findRequiredView(source, R.id.seekBarAmount, "field 'sbSize'"), R.id.seekBarAmount, "field 'sbSize'", SeekBar.class);
        target.tvSbTitleHardness = Utils.castView(Utils.findRequiredView(source, R.id.sbTitleHardness, "field 'tvSbTitleHardness'"), R.id.sbTitleHardness, "field 'tvSbTitleHardness'", TextView.class);
        target.tvAmountHardness = Utils.castView(Utils.findRequiredView(source, R.id.textAmountHardness, "field 'tvAmountHardness'"), R.id.textAmountHardness, "field 'tvAmountHardness'", TextView.class);
        target.sbHardness = Utils.castView(Utils.findRequiredView(source, R.id.seekBarAmountHardness, "field 'sbHardness'"), R.id.seekBarAmountHardness, "field 'sbHardness'", SeekBar.class);
        target.btnPreview = Utils.castView(Utils.findRequiredView(source, R.id.BtnPreview, "field 'btnPreview'"), R.id.BtnPreview, "field 'btnPreview'", ImageButton.class);
        target.circleSizePaint = Utils.castView(Utils.findRequiredView(source, R.id.circleSize, "field 'circleSizePaint'"), R.id.circleSize, "field 'circleSizePaint'", CircleSizePaint.class);
        target.llSb = Utils.castView(Utils.findRequiredView(source, R.id.llSb, "field 'llSb'"), R.id.llSb, "field 'llSb'", LinearLayout.class);
        target.llShape = Utils.findRequiredView(source, R.id.llShape, "field 'llShape'");
        target.imvShape = Utils.castView(Utils.findRequiredView(source, R.id.imvShape, "field 'imvShape'"), R.id.imvShape, "field 'imvShape'", ImageView.class);
        target.tvShape = Utils.castView(Utils.findRequiredView(source, R.id.tvShape, "field 'tvShape'"), R.id.tvShape, "field 'tvShape'", TextView.class);
        target.fml_edit_sponsored = Utils.castView(Utils.findRequiredView(source, R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'"), R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // Copies target into a local before nulling the field, so the fragment's fields can still
        // be cleared after the binding is marked as released.
        DrawImageFragment target = this.target;
        if (target == null) {
            // A second unbind finds target already null and throws instead of clearing again.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every field set in the constructor is nulled, so the fragment keeps no reference to the
        // old views.
        target.btnBack = null;
        target.btnDone = null;
        target.btnUndo = null;
        target.btnRedo = null;
        target.rootImage = null;
        target.maskUndo = null;
        target.maskRedo = null;
        target.llDraw = null;
        target.llEraser = null;
        target.llText = null;
        target.imvDraw = null;
        target.tvDraw = null;
        target.imvEraser = null;
        target.tvEraser = null;
        target.imvText = null;
        target.tvText = null;
        target.tvSbTitle = null;
        target.tvAmount = null;
        target.sbSize = null;
        target.tvSbTitleHardness = null;
        target.tvAmountHardness = null;
        target.sbHardness = null;
        target.btnPreview = null;
        target.circleSizePaint = null;
        target.llSb = null;
        target.llShape = null;
        target.imvShape = null;
        target.tvShape = null;
        target.fml_edit_sponsored = null;

        // Clearing each button's listener drops the anonymous listener and, through it, its
        // reference back to the fragment.
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewBtnDone.setOnClickListener(null);
        viewBtnDone = null;
        viewBtnUndo.setOnClickListener(null);
        viewBtnUndo = null;
        viewBtnRedo.setOnClickListener(null);
        viewBtnRedo = null;
    }
}
