/*
 * Connects a TypeEffectAdapter.ViewHolder to the views of its row. The constructor finds six
 * required views by id in source and casts them into the holder's fields. It also gives two of
 * those views click listeners that pass clicks to the holder's onViewClicked. unbind undoes all of
 * this and can succeed only once, because a second call finds target null and throws.
 */
package com.lorlalin.paste.photo.app.check.pack.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.wysaid.view.ImageGLSurfaceView;

public class TypeEffectAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    public TypeEffectAdapter.ViewHolder target;

    /**
     * Kept so unbind can remove the click listeners after the holder's own fields have been
     * nulled.
     */
    public View imvEffectView;
    public View backgroundSelectedView;

    public TypeEffectAdapter$ViewHolder_ViewBinding(final TypeEffectAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method in the error raised when the id is not
        // found under source.
        view = Utils.findRequiredView(source, R.id.imvEffect, "field 'imvEffect' and method 'onViewClicked'");
        target.imvEffect = Utils.castView(view, R.id.imvEffect, "field 'imvEffect'", RoundedImageView.class);
        imvEffectView = view;
        // Both clickable views share the same handler, so onViewClicked must tell them apart by
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.tvEffectTitle = Utils.castView(Utils.findRequiredView(source, R.id.tvEffectTitle, "field 'tvEffectTitle'"), R.id.tvEffectTitle, "field 'tvEffectTitle'", TextView.class);

        view = Utils.findRequiredView(source, R.id.backgroundSelected, "field 'backgroundSelected' and method 'onViewClicked'");
        target.backgroundSelected = Utils.castView(view, R.id.backgroundSelected, "field 'backgroundSelected'", RelativeLayout.class);
        backgroundSelectedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.imvSeting = Utils.castView(Utils.findRequiredView(source, R.id.imvSetting, "field 'imvSeting'"), R.id.imvSetting, "field 'imvSeting'", ImageView.class);
        target.imageGL = Utils.castView(Utils.findRequiredView(source, R.id.imageGL, "field 'imageGL'"), R.id.imageGL, "field 'imageGL'", ImageGLSurfaceView.class);
        // Not cast, because the holder declares this field as a plain View.
        target.imvLoading = Utils.findRequiredView(source, R.id.imvLoading, "field 'imvLoading'");
    }

    @Override
    public void unbind() {
        TypeEffectAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later unbind call hits the guard above instead of
        // clearing things twice.
        this.target = null;

        target.imvEffect = null;
        target.tvEffectTitle = null;
        target.backgroundSelected = null;
        target.imvSeting = null;
        target.imageGL = null;
        target.imvLoading = null;

        // Removing the listeners stops the views from keeping a reference to the anonymous
        // listener, which still holds the old holder.
        imvEffectView.setOnClickListener(null);
        imvEffectView = null;
        backgroundSelectedView.setOnClickListener(null);
        backgroundSelectedView = null;
    }
}
