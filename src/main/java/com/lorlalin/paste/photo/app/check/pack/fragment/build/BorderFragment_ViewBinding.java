/*
 * Binds BorderFragment's view fields to the inflated layout and wires its four click targets. The
 * constructor looks up each id in the source view, casts the result to the field's widget type and
 * stores it on the target. For the cancel, apply, outside and inside views it also keeps the view
 * and installs a debouncing listener that forwards to onViewClicked. unbind reverses this exactly
 * once: it nulls the target's bound fields, detaches those four listeners and drops its own
 * references, so the fragment must not use the bound views afterwards.
 */
package com.lorlalin.paste.photo.app.check.pack.fragment.build;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * The target is held only between construction and unbind; a null target marks the bindings as
 * cleared.
 */
public class BorderFragment_ViewBinding implements Unbinder {
    public BorderFragment target;
    /**
     * The four views that received click listeners are kept so unbind can remove those listeners.
     */
    public View cancelButtonView;
    public View applyButtonView;
    public View outsideButtonView;
    public View insideButtonView;

    public BorderFragment_ViewBinding(final BorderFragment target, View source) {
        this.target = target;

        // findRequiredView throws an exception naming the field when the id is absent from the
        // layout, and castView throws when the view has the wrong class. A layout change therefore
        // fails here at bind time rather than showing up later as a null field.
        View view = Utils.findRequiredView(source, R.id.layout, "field 'rootView'");
        target.rootView = Utils.castView(view, R.id.layout, "field 'rootView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel' and method 'onViewClicked'");
        target.buttonCancel = Utils.castView(view, R.id.buttonCancel, "field 'buttonCancel'", ImageButton.class);
        cancelButtonView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread resets it, so
        // rapid repeated taps do not each reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonApply, "field 'buttonApply' and method 'onViewClicked'");
        target.buttonApply = Utils.castView(view, R.id.buttonApply, "field 'buttonApply'", ImageButton.class);
        applyButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.skbOuter, "field 'skbOuter'");
        target.skbOuter = Utils.castView(view, R.id.skbOuter, "field 'skbOuter'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.tvOuterCount, "field 'tvOuterCount'");
        target.tvOuterCount = Utils.castView(view, R.id.tvOuterCount, "field 'tvOuterCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnOuterPick, "field 'btnOuterPick'");
        target.btnOuterPick = Utils.castView(view, R.id.btnOuterPick, "field 'btnOuterPick'", Button.class);
        view = Utils.findRequiredView(source, R.id.skbInner, "field 'skbInner'");
        target.skbInner = Utils.castView(view, R.id.skbInner, "field 'skbInner'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.tvInnerCount, "field 'tvInnerCount'");
        target.tvInnerCount = Utils.castView(view, R.id.tvInnerCount, "field 'tvInnerCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnInnerPick, "field 'btnInnerPick'");
        target.btnInnerPick = Utils.castView(view, R.id.btnInnerPick, "field 'btnInnerPick'", Button.class);
        view = Utils.findRequiredView(source, R.id.skbRadius, "field 'skbRadius'");
        target.skbRadius = Utils.castView(view, R.id.skbRadius, "field 'skbRadius'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.tvRadiusCount, "field 'tvRadiusCount'");
        target.tvRadiusCount = Utils.castView(view, R.id.tvRadiusCount, "field 'tvRadiusCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.supportFooter, "field 'supportFooter'");
        target.supportFooter = Utils.castView(view, R.id.supportFooter, "field 'supportFooter'", LinearLayout.class);
        // Outside and inside also forward to onViewClicked here; any listener set on these views
        // later replaces this one.
        view = Utils.findRequiredView(source, R.id.buttonOutside, "field 'buttonOutside' and method 'onViewClicked'");
        target.buttonOutside = Utils.castView(view, R.id.buttonOutside, "field 'buttonOutside'", LinearLayout.class);
        outsideButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonInside, "field 'buttonInside' and method 'onViewClicked'");
        target.buttonInside = Utils.castView(view, R.id.buttonInside, "field 'buttonInside'", LinearLayout.class);
        insideButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvOuter, "field 'tvOuter'");
        target.tvOuter = Utils.castView(view, R.id.tvOuter, "field 'tvOuter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvInner, "field 'tvInner'");
        target.tvInner = Utils.castView(view, R.id.tvInner, "field 'tvInner'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvRadius, "field 'tvRadius'");
        target.tvRadius = Utils.castView(view, R.id.tvRadius, "field 'tvRadius'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'");
        target.fml_edit_sponsored = Utils.castView(view, R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        BorderFragment target = this.target;
        // A second unbind throws, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // previewView and sourceBitmap are not bound fields, so they are left as they are.
        target.rootView = null;
        target.buttonCancel = null;
        target.buttonApply = null;
        target.skbOuter = null;
        target.tvOuterCount = null;
        target.btnOuterPick = null;
        target.skbInner = null;
        target.tvInnerCount = null;
        target.btnInnerPick = null;
        target.skbRadius = null;
        target.tvRadiusCount = null;
        target.supportFooter = null;
        target.buttonOutside = null;
        target.buttonInside = null;
        target.tvOuter = null;
        target.tvInner = null;
        target.tvRadius = null;
        target.fml_edit_sponsored = null;

        // The anonymous listeners capture the target, so clearing them from the retained views
        // also drops the views' references to the fragment.
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
        applyButtonView.setOnClickListener(null);
        applyButtonView = null;
        outsideButtonView.setOnClickListener(null);
        outsideButtonView = null;
        insideButtonView.setOnClickListener(null);
        insideButtonView = null;
    }
}
