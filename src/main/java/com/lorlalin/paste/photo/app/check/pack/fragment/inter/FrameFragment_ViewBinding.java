/*
 * Connects a FrameFragment to its inflated layout. The constructor finds each required view in
 * source by id, checks its type, stores it in a field of the fragment, and gives three buttons
 * click listeners that call the fragment's handler methods. Those three clickable views are also
 * kept here, because unbind needs them to detach the listeners after it has nulled the fragment's
 * fields. unbind may run once; after that target is null and a second call throws.
 */
package com.lorlalin.paste.photo.app.check.pack.fragment.inter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

public class FrameFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and unbind uses it as the flag for whether the
     * bindings are still live.
     */
    public FrameFragment target;

    public View viewCancel;

    public View viewChooseFrame;

    public View viewOk;

    public FrameFragment_ViewBinding(final FrameFragment target, View source) {
        this.target = target;

        // findRequiredView fails with an IllegalStateException naming the quoted field when the id
        // is absent from source, and castView fails the same way when the view is not of the given
        // class.
        target.mViewPager = Utils.castView(
                Utils.findRequiredView(source, R.id.view_pagger, "field 'mViewPager'"), R.id.view_pagger, "field 'mViewPager'", ViewPager.class);
        target.sbTransparent = Utils.castView(
                Utils.findRequiredView(source, R.id.sbTransparent, "field 'sbTransparent'"), R.id.sbTransparent, "field 'sbTransparent'", SeekBar.class);
        target.rcyFrame = Utils.castView(
                Utils.findRequiredView(source, R.id.rcyFrame, "field 'rcyFrame'"), R.id.rcyFrame, "field 'rcyFrame'", RecyclerView.class);
        View view;
        // The description names both the field and the handler because this one view serves both.
        // The view is kept in viewCancel so that unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
        target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", ImageButton.class);
        viewCancel = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so one quick double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The anonymous listener captures target, so the button holds a reference to the
                // fragment until unbind clears the listener.
                target.onViewClicked();
            }
        });
        target.llMore = Utils.castView(
                Utils.findRequiredView(source, R.id.llMore, "field 'llMore'"), R.id.llMore, "field 'llMore'", ConstraintLayout.class);
        View chooseView;
        chooseView = Utils.findRequiredView(source, R.id.btn_frame_choose, "field 'imbChooseFrame' and method 'onFrameChooser'");
        target.imbChooseFrame = Utils.castView(chooseView, R.id.btn_frame_choose, "field 'imbChooseFrame'", ImageButton.class);
        viewChooseFrame = chooseView;
        chooseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFrameChooser();
            }
        });
        // These two are assigned without castView, so no type check is made on them.
        target.frameCategory = Utils.findRequiredView(source, R.id.ctlFrameBottom, "field 'frameCategory'");
        target.transparentFrame = Utils.findRequiredView(source, R.id.llSb, "field 'transparentFrame'");
        target.mHeader = Utils.castView(
                Utils.findRequiredView(source, R.id.header, "field 'mHeader'"), R.id.header, "field 'mHeader'", ConstraintLayout.class);
        target.mDivider = Utils.castView(
                Utils.findRequiredView(source, R.id.layout, "field 'mDivider'"), R.id.layout, "field 'mDivider'", LinearLayout.class);
        target.mTitle = Utils.castView(
                Utils.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'", TextView.class);
        target.mViewImage = Utils.castView(
                Utils.findRequiredView(source, R.id.btn_frame_view, "field 'mViewImage'"), R.id.btn_frame_view, "field 'mViewImage'", ImageButton.class);
        View okView;
        okView = Utils.findRequiredView(source, R.id.btn_frame_ok, "field 'mBtnOk' and method 'onFrameOk'");
        target.mBtnOk = Utils.castView(okView, R.id.btn_frame_ok, "field 'mBtnOk'", ImageButton.class);
        viewOk = okView;
        okView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFrameOk();
            }
        });
        target.fml_edit_sponsored = Utils.castView(
                Utils.findRequiredView(source, R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'"),
                R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        FrameFragment target = this.target;
        // Checked before anything is cleared, so a second unbind fails at once instead of touching
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first marks the binding as cleared for any later call.
        this.target = null;

        target.mViewPager = null;
        target.sbTransparent = null;
        target.rcyFrame = null;
        target.btnCancel = null;
        target.llMore = null;
        target.imbChooseFrame = null;
        target.frameCategory = null;
        target.transparentFrame = null;
        target.mHeader = null;
        target.mDivider = null;
        target.mTitle = null;
        target.mViewImage = null;
        target.mBtnOk = null;
        target.fml_edit_sponsored = null;

        // Removing the listeners drops the references to the fragment that the anonymous listeners
        // hold through target.
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewChooseFrame.setOnClickListener(null);
        viewChooseFrame = null;
        viewOk.setOnClickListener(null);
        viewOk = null;
    }
}
