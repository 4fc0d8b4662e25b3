/*
 * Binds the views of EffectFragment's inflated layout into that fragment's fields and attaches
 * click handling to the cancel and done buttons. The constructor resolves every id as a required
 * view and casts it to the field's type. A missing id or a view of another type therefore fails at
 * bind time with an IllegalStateException rather than showing up later as a null field. unbind
 * reverses all of it: it nulls every bound field and removes the two click listeners, and it may
 * be called only once.
 */
package com.lorlalin.paste.photo.app.check.ads;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import org.wysaid.view.ImageGLSurfaceView;

public class EffectFragment_ViewBinding implements Unbinder {

    /**
     * The fragment being bound; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    public EffectFragment target;
    /**
     * The cancel and done views are kept here, apart from the fragment's own fields, so unbind can
     * still detach their listeners after those fields are cleared.
     */
    public View viewButtonCancel;
    public View viewButtonDone;

    /**
     * Fills the target's fields in a fixed order. If a lookup throws, fields and listeners set
     * before it remain in place and later fields are left untouched.
     */
    public EffectFragment_ViewBinding(final EffectFragment target, View source) {
        this.target = target;

        // The description string is used only in the exception message that names the field when
        // the id is missing or the cast fails.
        target.rootView = Utils.castView(Utils.findRequiredView(source, R.id.layout, "field 'rootView'"), R.id.layout, "field 'rootView'", RelativeLayout.class);
        // The cancel view is looked up once and used three ways: as the typed buttonCancel field,
        // as the saved view for unbind, and as the click source.
        View cancelView = Utils.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel' and method 'onViewClicked'");
        target.buttonCancel = Utils.castView(cancelView, R.id.buttonCancel, "field 'buttonCancel'", ImageButton.class);
        viewButtonCancel = cancelView;
        // Both buttons forward to the same onViewClicked, which must tell them apart by the
        // clicked view; the debouncing listener ignores repeat clicks until it re-enables itself.
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View doneView = Utils.findRequiredView(source, R.id.buttonDone, "field 'buttonDone' and method 'onViewClicked'");
        target.buttonDone = Utils.castView(doneView, R.id.buttonDone, "field 'buttonDone'", ImageButton.class);
        viewButtonDone = doneView;
        doneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rcvFilter and rcvMenu are bound as plain fields; no adapter or listener is set on them
        // here.
        target.rcvFilter = Utils.castView(Utils.findRequiredView(source, R.id.rcvFilter, "field 'rcvFilter'"), R.id.rcvFilter, "field 'rcvFilter'", RecyclerView.class);
        target.rcvMenu = Utils.castView(Utils.findRequiredView(source, R.id.rcvMenu, "field 'rcvMenu'"), R.id.rcvMenu, "field 'rcvMenu'", RecyclerView.class);
        // Four LinearLayouts with ids supportFooter1 to supportFooter4.
        target.layoutSupport1 = Utils.castView(Utils.findRequiredView(source, R.id.supportFooter1, "field 'layoutSupport1'"), R.id.supportFooter1, "field 'layoutSupport1'", LinearLayout.class);
        target.layoutSupport2 = Utils.castView(Utils.findRequiredView(source, R.id.supportFooter2, "field 'layoutSupport2'"), R.id.supportFooter2, "field 'layoutSupport2'", LinearLayout.class);
        target.layoutSupport3 = Utils.castView(Utils.findRequiredView(source, R.id.supportFooter3, "field 'layoutSupport3'"), R.id.supportFooter3, "field 'layoutSupport3'", LinearLayout.class);
        target.layoutSupport4 = Utils.castView(Utils.findRequiredView(source, R.id.supportFooter4, "field 'layoutSupport4'"), R.id.supportFooter4, "field 'layoutSupport4'", LinearLayout.class);
        // The tv, tvCount and sk groups each hold ten views whose suffixes run 1_1; 2_1 to 2_2;
        // 3_1 to 3_3; 4_1 to 4_4, and each field name matches its id.
        target.tv1_1 = Utils.castView(Utils.findRequiredView(source, R.id.tv1_1, "field 'tv1_1'"), R.id.tv1_1, "field 'tv1_1'", TextView.class);
        target.tv2_1 = Utils.castView(Utils.findRequiredView(source, R.id.tv2_1, "field 'tv2_1'"), R.id.tv2_1, "field 'tv2_1'", TextView.class);
        target.tv2_2 = Utils.castView(Utils.findRequiredView(source, R.id.tv2_2, "field 'tv2_2'"), R.id.tv2_2, "field 'tv2_2'", TextView.class);
        target.tv3_1 = Utils.castView(Utils.findRequiredView(source, R.id.tv3_1, "field 'tv3_1'"), R.id.tv3_1, "field 'tv3_1'", TextView.class);
        target.tv3_2 = Utils.castView(Utils.findRequiredView(source, R.id.tv3_2, "field 'tv3_2'"), R.id.tv3_2, "field 'tv3_2'", TextView.class);
        target.tv3_3 = Utils.castView(Utils.findRequiredView(source, R.id.tv3_3, "field 'tv3_3'"), R.id.tv3_3, "field 'tv3_3'", TextView.class);
        target.tv4_1 = Utils.castView(Utils.findRequiredView(source, R.id.tv4_1, "field 'tv4_1'"), R.id.tv4_1, "field 'tv4_1'", TextView.class);
        target.tv4_2 = Utils.castView(Utils.findRequiredView(source, R.id.tv4_2, "field 'tv4_2'"), R.id.tv4_2, "field 'tv4_2'", TextView.class);
        target.tv4_3 = Utils.castView(Utils.findRequiredView(source, R.id.tv4_3, "field 'tv4_3'"), R.id.tv4_3, "field 'tv4_3'", TextView.class);
        target.tv4_4 = Utils.castView(Utils.findRequiredView(source, R.id.tv4_4, "field 'tv4_4'"), R.id.tv4_4, "field 'tv4_4'", TextView.class);
        target.tvCount1_1 = Utils.castView(Utils.findRequiredView(source, R.id.tvCount1_1, "field 'tvCount1_1'"), R.id.tvCount1_1, "field 'tvCount1_1'", TextView.class);
        target.tvCount2_1 = Utils.castView(Utils.findRequiredView(source, R.id.tvCount2_1, "field 'tvCount2_1'"), R.id.tvCount2_1, "field 'tvCount2_1'", TextView.class);
        target.tvCount2_2 = Utils.castView(Utils.findRequiredView(source, R.id.tvCount2_2, "field 'tvCount2_2'"), R.id.tvCount2_2, "field 'tvCount2_2'", TextView.class);
        target.tvCount3_1 = Utils.castView(Utils.findRequiredView(source, R.id.tvCount3_1, "field 'tvCount3_1'"), R.id.tvCount3_1, "field 'tvCount3_1'", TextView.class);
        target.tvCount3_2 = Utils.castView(Utils.findRequiredView(source, R.id.tvCount3_2, "field 'tvCount3_2'"), R.id.tvCount3_2, "field 'tvCount3_2'", TextView.class);
        target.tvCount3_3 = Utils.castView(Utils.findRequiredView(source, R.id.tvCount3_3, "field 'tvCount3_3'"), R.id.tvCount3_3, "field 'tvCount3_3'", TextView.class);
        target.tvCount4_1 = Utils.castView(Utils.findRequiredView(source, R.id.tvCount4_1, "field 'tvCount4_1'"), R.id.tvCount4_1, "field 'tvCount4_1'", TextView.class);
        target.tvCount4_2 = Utils.castView(Utils.findRequiredView(source, R.id.tvCount4_2, "field 'tvCount4_2'"), R.id.tvCount4_2, "field 'tvCount4_2'", TextView.class);
        target.tvCount4_3 = Utils.castView(Utils.findRequiredView(source, R.id.tvCount4_3, "field 'tvCount4_3'"), R.id.tvCount4_3, "field 'tvCount4_3'", TextView.class);
        target.tvCount4_4 = Utils.castView(Utils.findRequiredView(source, R.id.tvCount4_4, "field 'tvCount4_4'"), R.id.tvCount4_4, "field 'tvCount4_4'", TextView.class);
        // The seek bars are bound without any change listener being attached here.
        target.sk1_1 = Utils.castView(Utils.findRequiredView(source, R.id.sk1_1, "field 'sk1_1'"), R.id.sk1_1, "field 'sk1_1'", SeekBar.class);
        target.sk2_1 = Utils.castView(Utils.findRequiredView(source, R.id.sk2_1, "field 'sk2_1'"), R.id.sk2_1, "field 'sk2_1'", SeekBar.class);
        target.sk2_2 = Utils.castView(Utils.findRequiredView(source, R.id.sk2_2, "field 'sk2_2'"), R.id.sk2_2, "field 'sk2_2'", SeekBar.class);
        target.sk3_1 = Utils.castView(Utils.findRequiredView(source, R.id.sk3_1, "field 'sk3_1'"), R.id.sk3_1, "field 'sk3_1'", SeekBar.class);
        target.sk3_2 = Utils.castView(Utils.findRequiredView(source, R.id.sk3_2, "field 'sk3_2'"), R.id.sk3_2, "field 'sk3_2'", SeekBar.class);
        target.sk3_3 = Utils.castView(Utils.findRequiredView(source, R.id.sk3_3, "field 'sk3_3'"), R.id.sk3_3, "field 'sk3_3'", SeekBar.class);
        target.sk4_1 = Utils.castView(Utils.findRequiredView(source, R.id.sk4_1, "field 'sk4_1'"), R.id.sk4_1, "field 'sk4_1'", SeekBar.class);
        target.sk4_2 = Utils.castView(Utils.findRequiredView(source, R.id.sk4_2, "field 'sk4_2'"), R.id.sk4_2, "field 'sk4_2'", SeekBar.class);
        target.sk4_3 = Utils.castView(Utils.findRequiredView(source, R.id.sk4_3, "field 'sk4_3'"), R.id.sk4_3, "field 'sk4_3'", SeekBar.class);
        target.sk4_4 = Utils.castView(Utils.findRequiredView(source, R.id.sk4_4, "field 'sk4_4'"), R.id.sk4_4, "field 'sk4_4'", SeekBar.class);
        // The field name mImageGLView differs from its id imageGL; the cast requires that view in
        // the layout to be an ImageGLSurfaceView.
        target.mImageGLView = Utils.castView(Utils.findRequiredView(source, R.id.imageGL, "field 'mImageGLView'"), R.id.imageGL, "field 'mImageGLView'", ImageGLSurfaceView.class);
        target.gpuImage = Utils.castView(Utils.findRequiredView(source, R.id.gpuImage, "field 'gpuImage'"), R.id.gpuImage, "field 'gpuImage'", ImageView.class);
        // viewSupportShowing is bound from id llSb, another place where the field name and the id
        // differ.
        target.viewSupportShowing = Utils.castView(Utils.findRequiredView(source, R.id.llSb, "field 'viewSupportShowing'"), R.id.llSb, "field 'viewSupportShowing'", RelativeLayout.class);
        // btnEraser is bound as an ImageButton but, unlike buttonCancel and buttonDone, it gets no
        // click listener here.
        target.btnEraser = Utils.castView(Utils.findRequiredView(source, R.id.btnEraser, "field 'btnEraser'"), R.id.btnEraser, "field 'btnEraser'", ImageButton.class);
    }

    @Override
    public void unbind() {
        // Reads the target into a local before clearing the field, so the fragment's views can
        // still be nulled below.
        EffectFragment target = this.target;
        // A second call finds target already null and throws instead of touching stale views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling every bound field means these fields no longer hold the old views after unbind.
        // The list matches the constructor's assignments one for one.
        target.rootView = null;
        target.buttonCancel = null;
        target.buttonDone = null;
        target.rcvFilter = null;
        target.rcvMenu = null;
        target.layoutSupport1 = null;
        target.layoutSupport2 = null;
        target.layoutSupport3 = null;
        target.layoutSupport4 = null;
        target.tv1_1 = null;
        target.tv2_1 = null;
        target.tv2_2 = null;
        target.tv3_1 = null;
        target.tv3_2 = null;
        target.tv3_3 = null;
        target.tv4_1 = null;
        target.tv4_2 = null;
        target.tv4_3 = null;
        target.tv4_4 = null;
        target.tvCount1_1 = null;
        target.tvCount2_1 = null;
        target.tvCount2_2 = null;
        target.tvCount3_1 = null;
        target.tvCount3_2 = null;
        target.tvCount3_3 = null;
        target.tvCount4_1 = null;
        target.tvCount4_2 = null;
        target.tvCount4_3 = null;
        target.tvCount4_4 = null;
        target.sk1_1 = null;
        target.sk2_1 = null;
        target.sk2_2 = null;
        target.sk3_1 = null;
        target.sk3_2 = null;
        target.sk3_3 = null;
        target.sk4_1 = null;
        target.sk4_2 = null;
        target.sk4_3 = null;
        target.sk4_4 = null;
        target.mImageGLView = null;
        target.gpuImage = null;
        target.viewSupportShowing = null;
        target.btnEraser = null;
        // Listeners are removed from the saved views so that clicks on a detached view no longer
        // reach the fragment.
        this.viewButtonCancel.setOnClickListener(null);
        this.viewButtonCancel = null;
        this.viewButtonDone.setOnClickListener(null);
        this.viewButtonDone = null;
    }
}
