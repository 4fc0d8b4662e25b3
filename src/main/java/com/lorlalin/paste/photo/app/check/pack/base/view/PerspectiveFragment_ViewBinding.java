/*
 * Binds the cancel, done, horizontal and vertical buttons of the perspective layout to
 * PerspectiveFragment.onViewClicked, and unbind undoes that. Every button gets a debouncing
 * listener that forwards the clicked view; unbind may run only once.
 */
package com.lorlalin.paste.photo.app.check.pack.base.view;

import android.view.View;

import butterknife.Unbinder;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PerspectiveFragment_ViewBinding implements Unbinder {
    public PerspectiveFragment fragment;

    public View cancelButton;
    public View doneButton;
    public View horizontalButton;
    public View verticalButton;

    public PerspectiveFragment_ViewBinding(PerspectiveFragment fragment, View view) {
        this.fragment = fragment;

        View view1;
        // A layout lacking any of these four ids makes findRequiredView throw
        // IllegalStateException, so the constructor never finishes.
        view1 = Utils.findRequiredView(view, R.id.buttonCancel, "method \'onViewClicked\'");
        cancelButton = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onViewClicked(clickedView);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.buttonDone, "method \'onViewClicked\'");
        doneButton = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onViewClicked(clickedView);
            }
        });
        // Horizontal and vertical are forwarded like the others, and their ids fall through the
        // fragment's switch.
        view1 = Utils.findRequiredView(view, R.id.btnHorizontal, "method \'onViewClicked\'");
        horizontalButton = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onViewClicked(clickedView);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.btnVertical, "method \'onViewClicked\'");
        verticalButton = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind finds fragment null and throws rather than failing on the already
        // cleared views.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        fragment = null;

        // The listeners hold the constructor's fragment argument, so clearing them, not the field,
        // is what stops clicks reaching the fragment.
        cancelButton.setOnClickListener(null);
        cancelButton = null;
        doneButton.setOnClickListener(null);
        doneButton = null;
        horizontalButton.setOnClickListener(null);
        horizontalButton = null;
        verticalButton.setOnClickListener(null);
        verticalButton = null;


    }

}
