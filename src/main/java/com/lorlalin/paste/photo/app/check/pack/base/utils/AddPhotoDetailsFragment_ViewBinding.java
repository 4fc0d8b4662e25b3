/*
 * Connects the twenty-two buttons of the add-photo-details layout to
 * AddPhotoDetailsFragment.onViewClicked and later disconnects them. The constructor looks up each
 * id in the inflated view, stores it in a field and gives it a debouncing listener that forwards
 * the clicked view, so the fragment tells buttons apart by id. unbind is the teardown: it may run
 * once, after the constructor has finished, and a second call throws. The fields stay non-null
 * between those two calls.
 */
package com.lorlalin.paste.photo.app.check.pack.base.utils;

import android.view.View;

import butterknife.Unbinder;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddPhotoDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind checks it to detect a second call.
     */
    public AddPhotoDetailsFragment fragment;

    /**
     * Each button field holds the view found for one id, kept so unbind can clear its listener and
     * release it.
     */
    public View cancelButton;
    public View undoButton;
    public View redoButton;
    public View demoButton;
    public View doneButton;
    public View moveUpButton;
    public View moveDownButton;
    public View duplicateButton;
    public View addDetailsButton;
    public View replaceButton;
    public View opacityButton;
    public View freeCropButton;
    public View adjustButton;
    public View effectButton;
    public View rotateButton;
    public View borderButton;
    public View closeButton;
    public View stickerButton;
    public View textButton;
    public View addPhotoButton;
    public View calloutButton;
    public View addButton;

    /**
     * Both arguments must be non-null: view is the fragment's inflated layout and fragment
     * receives every click.
     */
    public AddPhotoDetailsFragment_ViewBinding(AddPhotoDetailsFragment fragment, View view) {
        this.fragment = fragment;

        // One local is reused for every lookup; each result is copied to its own field before the
        // next lookup overwrites it.
        View view1;
        // findRequiredView throws IllegalStateException naming the id and this method text when
        // the layout lacks the id, so all twenty-two ids must exist in the layout.
        view1 = Utils.findRequiredView(view, R.id.buttonCancel, "method \'onViewClicked\'");
        cancelButton = view1;
        // DebouncingOnClickListener shares one enabled flag across all its instances and
        // re-enables it on a later frame, so two buttons tapped in the same frame yield one
        // onViewClicked call.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Inside the anonymous class, fragment is the constructor parameter, not the
                // field, so this call keeps working even after unbind nulls the field.
                fragment.onViewClicked(clickedView);
            }
        });
        // Undo, like every button below, repeats the same lookup, store and forward pattern; only
        // the id and field differ.
        view1 = Utils.findRequiredView(view, R.id.buttonUndo, "method \'onViewClicked\'");
        undoButton = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onViewClicked(clickedView);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.buttonRedo, "method \'onViewClicked\'");
        redoButton = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onViewClicked(clickedView);
            }
        });
        // Demo is bound although onViewClicked has no case for it, so its clicks reach the
        // fragment and fall through.
        view1 = Utils.findRequiredView(view, R.id.buttonDemo, "method \'onViewClicked\'");
        demoButton = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onViewClicked(clickedView);
            }
        });
        // Binding order matters only for which missing id is reported first, since the first
        // failed lookup throws.
        view1 = Utils.findRequiredView(view, R.id.buttonDone, "method \'onViewClicked\'");
        doneButton = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onViewClicked(clickedView);
            }
        });
        // The move-up, move-down, duplicate, details, replace and opacity ids are bound here and
        // forwarded, but the fragment's switch has no case for them.
        view1 = Utils.findRequiredView(view, R.id.btnMoveUp, "method \'onViewClicked\'");
        moveUpButton = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onViewClicked(clickedView);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.btnMoveDown, "method \'onViewClicked\'");
        moveDownButton = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onViewClicked(clickedView);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.btnDuplicate, "method \'onViewClicked\'");
        duplicateButton = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onViewClicked(clickedView);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.btnAddDetails, "method \'onViewClicked\'");
        addDetailsButton = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onViewClicked(clickedView);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.btnReplace, "method \'onViewClicked\'");
        replaceButton = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onViewClicked(clickedView);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.btnOpacity, "method \'onViewClicked\'");
        opacityButton = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onViewClicked(clickedView);
            }
        });
        // From free crop to callout, except close, each id matches a case in onViewClicked that
        // opens another EditActivity screen.
        view1 = Utils.findRequiredView(view, R.id.btnFreeCrop, "method \'onViewClicked\'");
        freeCropButton = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onViewClicked(clickedView);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.btnAdjust, "method \'onViewClicked\'");
        adjustButton = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onViewClicked(clickedView);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.btnEffect, "method \'onViewClicked\'");
        effectButton = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onViewClicked(clickedView);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.btnRotate, "method \'onViewClicked\'");
        rotateButton = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onViewClicked(clickedView);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.btnBorder, "method \'onViewClicked\'");
        borderButton = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onViewClicked(clickedView);
            }
        });
        // Close uses btnClose, distinct from buttonCancel; it reaches the fragment but matches no
        // case.
        view1 = Utils.findRequiredView(view, R.id.btnClose, "method \'onViewClicked\'");
        closeButton = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onViewClicked(clickedView);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.btnSticker, "method \'onViewClicked\'");
        stickerButton = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onViewClicked(clickedView);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.btnText, "method \'onViewClicked\'");
        textButton = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onViewClicked(clickedView);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.btnAddPhoto, "method \'onViewClicked\'");
        addPhotoButton = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onViewClicked(clickedView);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.btnCallout, "method \'onViewClicked\'");
        calloutButton = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onViewClicked(clickedView);
            }
        });
        // buttonAdd is the last lookup; if an earlier id is missing the constructor has already
        // thrown, leaving later buttons without listeners.
        view1 = Utils.findRequiredView(view, R.id.buttonAdd, "method \'onViewClicked\'");
        addButton = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling fragment alone does not stop clicks, since the listeners hold the constructor's
        // argument; the view steps below are what detach them.
        fragment = null;

        // Each listener is removed before its field is cleared, because after nulling the field no
        // reference is left to reach that view.
        cancelButton.setOnClickListener(null);
        cancelButton = null;
        undoButton.setOnClickListener(null);
        undoButton = null;
        redoButton.setOnClickListener(null);
        redoButton = null;
        demoButton.setOnClickListener(null);
        demoButton = null;
        doneButton.setOnClickListener(null);
        doneButton = null;
        // Buttons are released in the same order they were bound; each step is independent of the
        // others.
        moveUpButton.setOnClickListener(null);
        moveUpButton = null;
        moveDownButton.setOnClickListener(null);
        moveDownButton = null;
        duplicateButton.setOnClickListener(null);
        duplicateButton = null;
        addDetailsButton.setOnClickListener(null);
        addDetailsButton = null;
        replaceButton.setOnClickListener(null);
        replaceButton = null;
        opacityButton.setOnClickListener(null);
        opacityButton = null;
        // Tool buttons lose their forwarding listeners too, so a click after unbind reaches no
        // fragment at all.
        freeCropButton.setOnClickListener(null);
        freeCropButton = null;
        adjustButton.setOnClickListener(null);
        adjustButton = null;
        effectButton.setOnClickListener(null);
        effectButton = null;
        rotateButton.setOnClickListener(null);
        rotateButton = null;
        borderButton.setOnClickListener(null);
        borderButton = null;
        closeButton.setOnClickListener(null);
        closeButton = null;
        stickerButton.setOnClickListener(null);
        stickerButton = null;
        textButton.setOnClickListener(null);
        textButton = null;
        addPhotoButton.setOnClickListener(null);
        addPhotoButton = null;
        calloutButton.setOnClickListener(null);
        calloutButton = null;
        // After the last button the binding holds no view or fragment references, so it can be
        // dropped along with the fragment's view.
        addButton.setOnClickListener(null);
        addButton = null;


    }

}
