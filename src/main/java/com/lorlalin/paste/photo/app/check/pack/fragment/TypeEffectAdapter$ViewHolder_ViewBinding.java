package com.lorlalin.paste.photo.app.check.pack.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import d.b.b_2;
import d.b.c_2;

import org.wysaid.view.ImageGLSurfaceView;

public class TypeEffectAdapter$ViewHolder_ViewBinding implements Unbinder {
    public TypeEffectAdapter.ViewHolder target;

    public View imvEffectView;
    public View backgroundSelectedView;

    /**
     * Assigns every ViewHolder field. imvEffect and backgroundSelected also forward clicks to
     * onViewClicked, and they are kept here so unbind can detach those listeners.
     */
    public TypeEffectAdapter$ViewHolder_ViewBinding(final TypeEffectAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        view = c_2.b(source, R.id.imvEffect, "field 'imvEffect' and method 'onViewClicked'");
        target.imvEffect = c_2.a(view, R.id.imvEffect, "field 'imvEffect'", RoundedImageView.class);
        imvEffectView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.tvEffectTitle = c_2.a(c_2.b(source, R.id.tvEffectTitle, "field 'tvEffectTitle'"), R.id.tvEffectTitle, "field 'tvEffectTitle'", TextView.class);

        view = c_2.b(source, R.id.backgroundSelected, "field 'backgroundSelected' and method 'onViewClicked'");
        target.backgroundSelected = c_2.a(view, R.id.backgroundSelected, "field 'backgroundSelected'", RelativeLayout.class);
        backgroundSelectedView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.imvSeting = c_2.a(c_2.b(source, R.id.imvSetting, "field 'imvSeting'"), R.id.imvSetting, "field 'imvSeting'", ImageView.class);
        target.imageGL = c_2.a(c_2.b(source, R.id.imageGL, "field 'imageGL'"), R.id.imageGL, "field 'imageGL'", ImageGLSurfaceView.class);
        // imvLoading is typed as a plain View, so it needs no cast.
        target.imvLoading = c_2.b(source, R.id.imvLoading, "field 'imvLoading'");
    }

    @Override
    public void unbind() {
        TypeEffectAdapter.ViewHolder target = this.target;
        // Can only be used once. target is cleared before anything else, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imvEffect = null;
        target.tvEffectTitle = null;
        target.backgroundSelected = null;
        target.imvSeting = null;
        target.imageGL = null;
        target.imvLoading = null;

        // Only the two views that got click listeners in the constructor have them removed here.
        imvEffectView.setOnClickListener(null);
        imvEffectView = null;
        backgroundSelectedView.setOnClickListener(null);
        backgroundSelectedView = null;
    }
}
