/*
 * Looks up each widget of a callout-editing screen inside a root view, casts it to the type the
 * CalloutDetailsFragment field expects, and stores it on that fragment. The constructor does all
 * the lookups in one pass. It also attaches a debounced click listener to eighteen of the views,
 * and every listener forwards to the fragment's single onViewClicked method. Those eighteen views
 * are also kept on this object. unbind reverses the binding: it nulls the fragment's fields and
 * detaches the listeners through the kept views. It must be called at most once after
 * construction, because a second call throws.
 */
package com.lorlalin.paste.photo.app.check.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

/**
 * Implements ButterKnife's Unbinder, so the owner can keep this object and call unbind when the
 * fragment's view goes away.
 */
public class CalloutDetailsFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It is non-null from construction until unbind, and unbind reads it
     * as the marker for whether bindings are still live.
     */
    public CalloutDetailsFragment target;
    /**
     * These eighteen fields hold the exact View instances that received a click listener. They
     * exist only for clickable views, so unbind can still reach them after the fragment's own
     * fields have been nulled.
     */
    public View buttonCancelView;
    public View buttonUndoView;
    public View buttonRedoView;
    public View buttonDemoView;
    public View buttonDoneView;
    public View btnMoveUpView;
    public View btnMoveDownView;
    public View btnDuplicateView;
    public View btnAddView;
    public View btnFillView;
    public View btnFontView;
    public View btnOpacityView;
    public View btnCloseView;
    public View btnStickerView;
    public View btnTextView;
    public View btnAddPhotoView;
    public View btnCalloutView;
    public View btnTextColorView;

    /**
     * source is the root of the inflated layout. findRequiredView throws IllegalStateException
     * naming the field when an id is absent, and castView throws when the view has a different
     * class. A failure partway through leaves the earlier fragment fields already assigned and
     * returns no binding object.
     */
    public CalloutDetailsFragment_ViewBinding(final CalloutDetailsFragment target, View source) {
        this.target = target;

        // A single scratch variable is reused for every lookup. Each listener block reads it
        // immediately, so the next assignment cannot affect a listener that was already attached.
        View view;
        view = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
        target.layout = Utils.castView(view, R.id.layout, "field 'layout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.containerGrid, "field 'containerGrid'");
        target.containerGrid = Utils.castView(view, R.id.containerGrid, "field 'containerGrid'", RelativeLayout.class);
        // The description string names both the field and the method, so an error message for a
        // missing id tells which binding needed it.
        view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel' and method 'onViewClicked'");
        target.buttonCancel = Utils.castView(view, R.id.buttonCancel, "field 'buttonCancel'", ImageButton.class);
        buttonCancelView = view;
        // ButterKnife's debouncing listener ignores a click that arrives before its re-enable task
        // runs on the main thread. That gate is shared by all debounced views, so a quick tap on a
        // second button in the same frame is dropped as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All clickable views funnel into this one handler with the clicked view as
                // argument, so the fragment must tell them apart by the view's id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonUndo, "field 'buttonUndo' and method 'onViewClicked'");
        target.buttonUndo = Utils.castView(view, R.id.buttonUndo, "field 'buttonUndo'", ImageButton.class);
        buttonUndoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonRedo, "field 'buttonRedo' and method 'onViewClicked'");
        target.buttonRedo = Utils.castView(view, R.id.buttonRedo, "field 'buttonRedo'", ImageButton.class);
        buttonRedoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonDemo, "field 'buttonDemo' and method 'onViewClicked'");
        target.buttonDemo = Utils.castView(view, R.id.buttonDemo, "field 'buttonDemo'", ImageButton.class);
        buttonDemoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonDone, "field 'buttonDone' and method 'onViewClicked'");
        target.buttonDone = Utils.castView(view, R.id.buttonDone, "field 'buttonDone'", ImageButton.class);
        buttonDoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // applyHeader is bound as a field only, with no listener, so no View copy is kept for it.
        view = Utils.findRequiredView(source, R.id.apply_header, "field 'applyHeader'");
        target.applyHeader = Utils.castView(view, R.id.apply_header, "field 'applyHeader'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnMoveUp, "field 'btnMoveUp' and method 'onViewClicked'");
        target.btnMoveUp = Utils.castView(view, R.id.btnMoveUp, "field 'btnMoveUp'", Button.class);
        btnMoveUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnMoveDown, "field 'btnMoveDown' and method 'onViewClicked'");
        target.btnMoveDown = Utils.castView(view, R.id.btnMoveDown, "field 'btnMoveDown'", Button.class);
        btnMoveDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDuplicate, "field 'btnDuplicate' and method 'onViewClicked'");
        target.btnDuplicate = Utils.castView(view, R.id.btnDuplicate, "field 'btnDuplicate'", Button.class);
        btnDuplicateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutHeaderSupport, "field 'layoutHeaderSupport'");
        target.layoutHeaderSupport = Utils.castView(view, R.id.layoutHeaderSupport, "field 'layoutHeaderSupport'", RelativeLayout.class);
        // The opacity SeekBar and its count label are bound separately here; any link between
        // slider and label is left to the fragment.
        view = Utils.findRequiredView(source, R.id.skbOpacityCallout, "field 'skbOpacityCallout'");
        target.skbOpacityCallout = Utils.castView(view, R.id.skbOpacityCallout, "field 'skbOpacityCallout'", SeekBar.class);
        // The field name differs from the layout id. The description string uses the field name,
        // so error messages name the Java field and not the resource id.
        view = Utils.findRequiredView(source, R.id.tvCountOpacityCallout, "field 'tvOpacityCount'");
        target.tvOpacityCount = Utils.castView(view, R.id.tvCountOpacityCallout, "field 'tvOpacityCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.supportFooter, "field 'supportFooter'");
        target.supportFooter = Utils.castView(view, R.id.supportFooter, "field 'supportFooter'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onViewClicked'");
        // btnAdd is a RelativeLayout rather than a Button. setOnClickListener still works because
        // it is defined on View, so the whole layout area is clickable.
        target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", RelativeLayout.class);
        btnAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnFill, "field 'btnFill' and method 'onViewClicked'");
        target.btnFill = Utils.castView(view, R.id.btnFill, "field 'btnFill'", Button.class);
        btnFillView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnFont, "field 'btnFont' and method 'onViewClicked'");
        target.btnFont = Utils.castView(view, R.id.btnFont, "field 'btnFont'", Button.class);
        btnFontView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnOpacity, "field 'btnOpacity' and method 'onViewClicked'");
        target.btnOpacity = Utils.castView(view, R.id.btnOpacity, "field 'btnOpacity'", Button.class);
        btnOpacityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
        // btnClose is likewise a RelativeLayout that takes a click listener. Changing it to a
        // Button in the layout would make castView throw unless the fragment field type changes
        // too.
        target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", RelativeLayout.class);
        btnCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSticker, "field 'btnSticker' and method 'onViewClicked'");
        target.btnSticker = Utils.castView(view, R.id.btnSticker, "field 'btnSticker'", Button.class);
        btnStickerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnText, "field 'btnText' and method 'onViewClicked'");
        target.btnText = Utils.castView(view, R.id.btnText, "field 'btnText'", Button.class);
        btnTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAddPhoto, "field 'btnAddPhoto' and method 'onViewClicked'");
        target.btnAddPhoto = Utils.castView(view, R.id.btnAddPhoto, "field 'btnAddPhoto'", Button.class);
        btnAddPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // btnCallout follows the same pattern as the other buttons: cast to Button, kept in
        // btnCalloutView, and forwarded to onViewClicked.
        view = Utils.findRequiredView(source, R.id.btnCallout, "field 'btnCallout' and method 'onViewClicked'");
        target.btnCallout = Utils.castView(view, R.id.btnCallout, "field 'btnCallout'", Button.class);
        btnCalloutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here on, the container and list fields are bound without listeners. The fragment's
        // own code must set adapters and visibility on them.
        view = Utils.findRequiredView(source, R.id.layoutAddMenu, "field 'layoutAddMenu'");
        target.layoutAddMenu = Utils.castView(view, R.id.layoutAddMenu, "field 'layoutAddMenu'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.menu, "field 'menu'");
        target.menu = Utils.castView(view, R.id.menu, "field 'menu'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.reFont, "field 'reFont'");
        target.reFont = Utils.castView(view, R.id.reFont, "field 'reFont'", RecyclerView.class);
        // As with the opacity label, the fields llSeekbar, llFont and llFill come from ids that
        // carry a Callout suffix.
        view = Utils.findRequiredView(source, R.id.llSeekbarCallout, "field 'llSeekbar'");
        target.llSeekbar = Utils.castView(view, R.id.llSeekbarCallout, "field 'llSeekbar'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.llFontCallout, "field 'llFont'");
        target.llFont = Utils.castView(view, R.id.llFontCallout, "field 'llFont'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.llFillCallout, "field 'llFill'");
        target.llFill = Utils.castView(view, R.id.llFillCallout, "field 'llFill'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.reColor, "field 'reColor'");
        target.reColor = Utils.castView(view, R.id.reColor, "field 'reColor'", RecyclerView.class);
        // btnPickerColor is cast to ImageButton but gets no listener here, so any click handling
        // for it has to be set up by the fragment.
        view = Utils.findRequiredView(source, R.id.btnPickerColor, "field 'btnPickerColor'");
        target.btnPickerColor = Utils.castView(view, R.id.btnPickerColor, "field 'btnPickerColor'", ImageButton.class);
        // The four mask views skip castView and are stored as plain View. Any view class in the
        // layout is accepted under these ids, and only a missing id fails.
        view = Utils.findRequiredView(source, R.id.maskOption, "field 'maskOption'");
        target.maskOption = view;
        view = Utils.findRequiredView(source, R.id.maskUndo, "field 'maskUndo'");
        target.maskUndo = view;
        view = Utils.findRequiredView(source, R.id.maskRedo, "field 'maskRedo'");
        target.maskRedo = view;
        view = Utils.findRequiredView(source, R.id.maskMove, "field 'maskMove'");
        target.maskMove = view;
        // btnTextColor is bound after the mask views but is clickable like the earlier buttons,
        // and it is the last view kept for listener cleanup.
        view = Utils.findRequiredView(source, R.id.btnTextColor, "field 'btnTextColor' and method 'onViewClicked'");
        target.btnTextColor = Utils.castView(view, R.id.btnTextColor, "field 'btnTextColor'", Button.class);
        btnTextColorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The last lookup is a FrameLayout. Because it is required, the layout must contain this
        // id even if the fragment leaves it empty.
        view = Utils.findRequiredView(source, R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'");
        target.fml_edit_sponsored = Utils.castView(view, R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'", FrameLayout.class);
    }

    /**
     * Clearing happens in three steps: copy target locally, null this.target, then null the
     * fragment fields and listeners. Setting this.target to null first makes any later call fail
     * at the check.
     */
    @Override
    public void unbind() {
        CalloutDetailsFragment target = this.target;
        // A second unbind, or one after a failed constructor that never returned, cannot proceed.
        // It stops here instead of hitting a NullPointerException on the View fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling every bound field drops the fragment's references to the old view tree, so the
        // views can be released while the fragment object lives on. Fragment code that runs after
        // unbind must not touch these fields.
        target.layout = null;
        target.containerGrid = null;
        target.buttonCancel = null;
        target.buttonUndo = null;
        target.buttonRedo = null;
        target.buttonDemo = null;
        target.buttonDone = null;
        target.applyHeader = null;
        target.btnMoveUp = null;
        target.btnMoveDown = null;
        target.btnDuplicate = null;
        target.layoutHeaderSupport = null;
        target.skbOpacityCallout = null;
        target.tvOpacityCount = null;
        target.supportFooter = null;
        target.btnAdd = null;
        target.btnFill = null;
        target.btnFont = null;
        target.btnOpacity = null;
        target.btnClose = null;
        target.btnSticker = null;
        target.btnText = null;
        target.btnAddPhoto = null;
        target.btnCallout = null;
        target.layoutAddMenu = null;
        target.menu = null;
        target.reFont = null;
        target.llSeekbar = null;
        target.llFont = null;
        target.llFill = null;
        target.reColor = null;
        target.btnPickerColor = null;
        target.maskOption = null;
        target.maskUndo = null;
        target.maskRedo = null;
        target.maskMove = null;
        target.btnTextColor = null;
        target.fml_edit_sponsored = null;
        // Listeners are removed through this object's saved View fields, not the fragment's,
        // because those were set to null just above. Each listener holds the fragment, so removing
        // it keeps the view tree from pointing back at the fragment.
        buttonCancelView.setOnClickListener(null);
        buttonCancelView = null;
        buttonUndoView.setOnClickListener(null);
        buttonUndoView = null;
        buttonRedoView.setOnClickListener(null);
        buttonRedoView = null;
        buttonDemoView.setOnClickListener(null);
        buttonDemoView = null;
        buttonDoneView.setOnClickListener(null);
        buttonDoneView = null;
        btnMoveUpView.setOnClickListener(null);
        btnMoveUpView = null;
        btnMoveDownView.setOnClickListener(null);
        btnMoveDownView = null;
        btnDuplicateView.setOnClickListener(null);
        btnDuplicateView = null;
        btnAddView.setOnClickListener(null);
        btnAddView = null;
        btnFillView.setOnClickListener(null);
        btnFillView = null;
        btnFontView.setOnClickListener(null);
        btnFontView = null;
        btnOpacityView.setOnClickListener(null);
        btnOpacityView = null;
        btnCloseView.setOnClickListener(null);
        btnCloseView = null;
        btnStickerView.setOnClickListener(null);
        btnStickerView = null;
        btnTextView.setOnClickListener(null);
        btnTextView = null;
        btnAddPhotoView.setOnClickListener(null);
        btnAddPhotoView = null;
        btnCalloutView.setOnClickListener(null);
        btnCalloutView = null;
        btnTextColorView.setOnClickListener(null);
        btnTextColorView = null;
    }
}
