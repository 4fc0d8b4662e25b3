/*
 * Binds an AdjustFragment's views from its inflated layout, wires four buttons to its click
 * handler, and releases all of them again on unbind. The constructor finds each view by id, casts
 * it to the field's type and assigns it directly onto the fragment. Cancel, undo, redo and done
 * all go to the one onViewClicked method, which has to tell them apart by the clicked view. The
 * button views are also kept here so that unbind can detach their listeners, and unbind may run
 * only once per binding.
 */
package com.lorlalin.paste.photo.app.check.pack.base.listener;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdjustFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
     */
    public AdjustFragment target;
    /**
     * Each of these four holds a button view so unbind can remove its click listener after the
     * fragment's own fields are already cleared.
     */
    public View cancelView;
    public View undoView;
    public View redoView;
    public View doneView;

    public AdjustFragment_ViewBinding(AdjustFragment adjustFragment, View view) {
        this.target = adjustFragment;
        // findRequiredView throws IllegalStateException when the id is absent, and castView throws
        // when the view is not the expected type, so a layout mismatch stops binding here instead
        // of leaving a null field.
        adjustFragment.rootView = Utils.castView(Utils.findRequiredView(view, R.id.layout, "field 'rootView'"), R.id.layout, "field 'rootView'", LinearLayout.class);
        View cancelButton = Utils.findRequiredView(view, R.id.buttonCancel, "field 'buttonCancel' and method 'onViewClicked'");
        adjustFragment.buttonCancel = Utils.castView(cancelButton, R.id.buttonCancel, "field 'buttonCancel'", ImageButton.class);
        this.cancelView = cancelButton;
        // DebouncingOnClickListener suppresses rapid repeat taps, so a quick double tap on cancel
        // reaches onViewClicked only once.
        cancelButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                adjustFragment.onViewClicked(view);
            }
        });
        // Undo uses the same handler as cancel, so onViewClicked must check the view or its id to
        // know which button fired.
        View undoButton = Utils.findRequiredView(view, R.id.btnUndo, "field 'btnUndo' and method 'onViewClicked'");
        adjustFragment.btnUndo = Utils.castView(undoButton, R.id.btnUndo, "field 'btnUndo'", ImageButton.class);
        this.undoView = undoButton;
        undoButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                adjustFragment.onViewClicked(view);
            }
        });
        View redoButton = Utils.findRequiredView(view, R.id.btnRedo, "field 'btnRedo' and method 'onViewClicked'");
        adjustFragment.btnRedo = Utils.castView(redoButton, R.id.btnRedo, "field 'btnRedo'", ImageButton.class);
        this.redoView = redoButton;
        redoButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                adjustFragment.onViewClicked(view);
            }
        });
        View doneButton = Utils.findRequiredView(view, R.id.buttonDone, "field 'buttonDone' and method 'onViewClicked'");
        adjustFragment.buttonDone = Utils.castView(doneButton, R.id.buttonDone, "field 'buttonDone'", ImageButton.class);
        this.doneView = doneButton;
        doneButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                adjustFragment.onViewClicked(view);
            }
        });
        // The remaining seven views are bound as fields only, and no listener is attached to them
        // here.
        adjustFragment.supportFooter = Utils.castView(Utils.findRequiredView(view, R.id.supportFooter, "field 'supportFooter'"), R.id.supportFooter, "field 'supportFooter'", LinearLayout.class);
        adjustFragment.rcvMenu = Utils.castView(Utils.findRequiredView(view, R.id.rcvMenu, "field 'rcvMenu'"), R.id.rcvMenu, "field 'rcvMenu'", RecyclerView.class);
        adjustFragment.preview = Utils.castView(Utils.findRequiredView(view, R.id.preview, "field 'preview'"), R.id.preview, "field 'preview'", ImageView.class);
        adjustFragment.mSeekbar = Utils.castView(Utils.findRequiredView(view, R.id.seekbarAdjust, "field 'mSeekbar'"), R.id.seekbarAdjust, "field 'mSeekbar'", SeekBar.class);
        adjustFragment.tvCount = Utils.castView(Utils.findRequiredView(view, R.id.tvCountAdjust, "field 'tvCount'"), R.id.tvCountAdjust, "field 'tvCount'", TextView.class);
        adjustFragment.llSeekbar = Utils.castView(Utils.findRequiredView(view, R.id.llSeekbar, "field 'llSeekbar'"), R.id.llSeekbar, "field 'llSeekbar'", LinearLayout.class);
        adjustFragment.fml_adjust_sponsored = Utils.castView(Utils.findRequiredView(view, R.id.fml_adjust_sponsored, "field 'fml_adjust_sponsored'"), R.id.fml_adjust_sponsored, "field 'fml_adjust_sponsored'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        AdjustFragment adjustFragment = this.target;
        // A non-null target means the bindings are live; clearing it first makes any repeat call
        // fall through to the exception below.
        if (adjustFragment != null) {
            this.target = null;
            adjustFragment.rootView = null;
            adjustFragment.buttonCancel = null;
            adjustFragment.btnUndo = null;
            adjustFragment.btnRedo = null;
            adjustFragment.buttonDone = null;
            adjustFragment.supportFooter = null;
            adjustFragment.rcvMenu = null;
            adjustFragment.preview = null;
            adjustFragment.mSeekbar = null;
            adjustFragment.tvCount = null;
            adjustFragment.llSeekbar = null;
            adjustFragment.fml_adjust_sponsored = null;
            // Removing the listeners drops the anonymous listeners' references to the fragment,
            // which are held by the button views.
            this.cancelView.setOnClickListener(null);
            this.cancelView = null;
            this.undoView.setOnClickListener(null);
            this.undoView = null;
            this.redoView.setOnClickListener(null);
            this.redoView = null;
            this.doneView.setOnClickListener(null);
            this.doneView = null;
            return;
        }
        // Reached on a second unbind, because the first one already set target to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
