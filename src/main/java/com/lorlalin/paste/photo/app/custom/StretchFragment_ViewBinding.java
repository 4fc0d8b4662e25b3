package com.lorlalin.paste.photo.app.custom;

import android.view.View;

import butterknife.Unbinder;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import d.b.b_2;
import d.b.c_2;

public class StretchFragment_ViewBinding implements Unbinder {

    public View undoButton;
    public View btnRedo;
    public View btnDemo;
    public View cancelButton;
    public View doneButton;

    /**
     * Looks up the five buttons by id in source and attaches a listener to each. The views are
     * kept in this object's fields, and target is not stored.
     */
    public StretchFragment_ViewBinding(StretchFragment target, View source) {
        cancelButton = c_2.b(source, R.id.buttonCancel, "method 'onViewClicked'");
        cancelButton.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                throw null;
            }
        });
        undoButton = c_2.b(source, R.id.btnUndo, "method 'onViewClicked'");
        undoButton.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                throw null;
            }
        });
        btnRedo = c_2.b(source, R.id.btnRedo, "method 'onViewClicked'");
        btnRedo.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                throw null;
            }
        });
        btnDemo = c_2.b(source, R.id.btnDemo, "method 'onViewClicked'");
        btnDemo.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                throw null;
            }
        });
        doneButton = c_2.b(source, R.id.buttonDone, "method 'onViewClicked'");
        doneButton.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                throw null;
            }
        });
    }

    @Override
    public void a() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
