/*
 * Connects BorderBitmapFragment's two buttons to its onViewClicked handler and disconnects them
 * again. The constructor finds each required view in the inflated source, keeps it in a field and
 * installs a debouncing listener that forwards the clicked view. unbind undoes this and may run
 * only once per binding.
 */
package com.lorlalin.paste.photo.app.check;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

public class BorderBitmapFragment_ViewBinding implements Unbinder {
    public BorderBitmapFragment target;
    public View viewCancelCrop;
    public View viewNext;

    public BorderBitmapFragment_ViewBinding(final BorderBitmapFragment target, View source) {
        this.target = target;

        // The description string appears only in the exception message when the id is missing from
        // source.
        this.viewCancelCrop = Utils.findRequiredView(source, R.id.btnCancelCrop1, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores repeated clicks that arrive before it re-enables
        // itself on the main thread, so a fast double tap reaches onViewClicked once.
        this.viewCancelCrop.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        this.viewNext = Utils.findRequiredView(source, R.id.btnNext, "method 'onViewClicked'");
        this.viewNext.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        BorderBitmapFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first marks the binding as spent, so a second unbind fails the null
        // check above.
        this.target = null;
        this.viewCancelCrop.setOnClickListener(null);
        this.viewCancelCrop = null;
        this.viewNext.setOnClickListener(null);
        this.viewNext = null;
    }
}
