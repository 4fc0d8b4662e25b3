/*
 * Finds five buttons in the inflated layout and routes every click to the fragment's
 * onViewClicked, which tells them apart by view id. Each listener is ButterKnife's
 * DebouncingOnClickListener, which drops clicks that arrive before the main thread re-enables it
 * after the previous one. The fragment is captured by the listeners rather than stored, so the
 * view fields are all that unbind needs to detach them.
 */
package com.lorlalin.paste.photo.app.custom;

import android.view.View;

import butterknife.Unbinder;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StretchFragment_ViewBinding implements Unbinder {

    public View undoButton;
    public View btnRedo;
    public View btnDemo;
    public View cancelButton;
    public View doneButton;

    public StretchFragment_ViewBinding(StretchFragment target, View source) {
        // Fails with an exception naming the handler if the layout has no view with this id.
        cancelButton = Utils.findRequiredView(source, R.id.buttonCancel, "method 'onViewClicked'");
        cancelButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        undoButton = Utils.findRequiredView(source, R.id.btnUndo, "method 'onViewClicked'");
        undoButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        btnRedo = Utils.findRequiredView(source, R.id.btnRedo, "method 'onViewClicked'");
        btnRedo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        btnDemo = Utils.findRequiredView(source, R.id.btnDemo, "method 'onViewClicked'");
        btnDemo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        doneButton = Utils.findRequiredView(source, R.id.buttonDone, "method 'onViewClicked'");
        doneButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        // cancelButton is set first and cleared first, so null here means unbind already ran.
        if (cancelButton == null) throw new IllegalStateException("Bindings already cleared.");
        // Removing each listener drops the views' references to the fragment.
        cancelButton.setOnClickListener(null);
        cancelButton = null;
        undoButton.setOnClickListener(null);
        undoButton = null;
        btnRedo.setOnClickListener(null);
        btnRedo = null;
        btnDemo.setOnClickListener(null);
        btnDemo = null;
        doneButton.setOnClickListener(null);
        doneButton = null;
    }
}
