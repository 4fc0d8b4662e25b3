/*
 * Wires the three buttons of the fit screen to FitFragment.onViewClicked and removes that wiring
 * on unbind. Only click listeners are bound here, because the fragment finds its image view
 * itself. Each view is looked up as required, so a layout missing any of the three ids fails when
 * the binding is constructed.
 */
package com.lorlalin.paste.photo.app.check.pack.beauty;

import android.view.View;

import butterknife.Unbinder;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FitFragment_ViewBinding implements Unbinder {
    public FitFragment target;
    public View viewButtonCancel;
    public View viewBtnEraser;
    public View viewButtonDone;

    public FitFragment_ViewBinding(final FitFragment target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.buttonCancel, "method 'onViewClicked'");
        this.viewButtonCancel = view;
        // The debouncing listener ignores further clicks until the main thread has moved on, so a
        // quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.btnEraser, "method 'onViewClicked'");
        this.viewBtnEraser = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.buttonDone, "method 'onViewClicked'");
        viewButtonDone = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws here instead of failing on the nulled views. The target is
        // cleared first so the fragment is no longer referenced.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.viewButtonCancel.setOnClickListener(null);
        this.viewButtonCancel = null;
        this.viewBtnEraser.setOnClickListener(null);
        this.viewBtnEraser = null;
        this.viewButtonDone.setOnClickListener(null);
        this.viewButtonDone = null;
    }
}
