/*
 * Connects RotateFragment's layout to its fields and its click handler, then releases both on
 * unbind. The constructor finds every view by id as required and casts it to the field's type, so
 * a missing id or a wrong widget type fails at once instead of leaving a null field. Six buttons
 * forward their clicks to onViewClicked, while the root layout, image view and frame layout are
 * only assigned. unbind may be called once, and after it the fragment holds no view references.
 */
package com.lorlalin.paste.photo.app.check.pack.beauty;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RotateFragment_ViewBinding implements Unbinder {
    public RotateFragment target;
    public View viewButtonCancel;
    public View viewButtonDone;
    public View viewBtnLeft;
    public View viewBtnRight;
    public View viewBtnHorizontal;
    public View viewBtnVertical;

    public RotateFragment_ViewBinding(final RotateFragment target, View source) {
        this.target = target;
        // castView checks the found view against LinearLayout and throws, quoting the description
        // text, if it is of another type. The same pattern repeats for each field below.
        target.rootView = Utils.castView(Utils.findRequiredView(source, R.id.layout, "field 'rootView'" ), R.id.layout, "field 'rootView'", LinearLayout.class);
        // The description string appears only in error messages, where it names the field and the
        // method that needed this id.
        View view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel' and method 'onViewClicked'" );
        target.buttonCancel = Utils.castView(view, R.id.buttonCancel, "field 'buttonCancel'", ImageButton.class);
        this.viewButtonCancel = view;
        // The debounced listener ignores further clicks until the main thread has moved on, so a
        // quick double tap on done reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.buttonDone, "field 'buttonDone' and method 'onViewClicked'" );
        target.buttonDone = Utils.castView(view2, R.id.buttonDone, "field 'buttonDone'", ImageButton.class);
        this.viewButtonDone = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'" );
        target.btnLeft = Utils.castView(view3, R.id.btnLeft, "field 'btnLeft'", Button.class);
        this.viewBtnLeft = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'onViewClicked'" );
        target.btnRight = Utils.castView(view4, R.id.btnRight, "field 'btnRight'", Button.class);
        this.viewBtnRight = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.btnHorizontal, "field 'btnHorizontal' and method 'onViewClicked'" );
        target.btnHorizontal = Utils.castView(view5, R.id.btnHorizontal, "field 'btnHorizontal'", Button.class);
        this.viewBtnHorizontal = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.btnVertical, "field 'btnVertical' and method 'onViewClicked'" );
        target.btnVertical = Utils.castView(view6, R.id.btnVertical, "field 'btnVertical'", Button.class);
        this.viewBtnVertical = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // imageRoot is assigned last, but still before any click can arrive, so onViewClicked and
        // applyMatrix can rely on it once the constructor returns.
        target.imageRoot = Utils.castView(Utils.findRequiredView(source, R.id.imageRoot, "field 'imageRoot'" ), R.id.imageRoot, "field 'imageRoot'", ImageView.class);
        target.fml_edit_sponsored = Utils.castView(Utils.findRequiredView(source, R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'" ), R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        RotateFragment target = this.target;
        // Guards against a second unbind, which would otherwise fail on the listener fields that
        // were already nulled.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Fields on the fragment are cleared so that it no longer holds the destroyed views. The
        // listeners are then removed so the views no longer point back at the fragment.
        this.target = null;
        target.rootView = null;
        target.buttonCancel = null;
        target.buttonDone = null;
        target.btnLeft = null;
        target.btnRight = null;
        target.btnHorizontal = null;
        target.btnVertical = null;
        target.imageRoot = null;
        target.fml_edit_sponsored = null;
        this.viewButtonCancel.setOnClickListener(null);
        this.viewButtonCancel = null;
        this.viewButtonDone.setOnClickListener(null);
        this.viewButtonDone = null;
        this.viewBtnLeft.setOnClickListener(null);
        this.viewBtnLeft = null;
        this.viewBtnRight.setOnClickListener(null);
        this.viewBtnRight = null;
        this.viewBtnHorizontal.setOnClickListener(null);
        this.viewBtnHorizontal = null;
        this.viewBtnVertical.setOnClickListener(null);
        this.viewBtnVertical = null;
    }
}
