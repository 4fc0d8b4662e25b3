/*
 * Menu item container that remembers its ImageView and TextView children as they are added and, on
 * setSelected, switches the icon drawable and label colour between a normal pair and a selected
 * pair. Every addView and addViewInLayout override routes the child through bindChildView, so the
 * fields follow whatever children inflation or code adds. The four resource and colour fields
 * start at 0 and setSelected applies them as they stand, so call the setters first.
 */
package com.lorlalin.paste.photo.app.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import c.w.AlbumGrouper;

public class MenuConstrainLayout extends ConstraintLayout {
    public ImageView imv;
    public TextView textView;
    public int resDrawableImv;
    public int resDrawableSelect;
    public int colorText;
    public int colorTextSlect ;



    /**
     * Only the inflation constructor exists; imv and textView stay null until matching children
     * are added.
     */
    public MenuConstrainLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

    }


    @Override
    public void addView(View child) {
        super.addView(child);
        bindChildView(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        bindChildView(child);
    }

    /**
     * These overloads bind before delegating and the first two after, but in each case the fields
     * are set by the time addView returns.
     */
    @Override
    public void addView(View child, int index) {
        bindChildView(child);
        super.addView(child, index);
    }

    @Override
    public void addView(View child, int width, int height) {
        bindChildView(child);
        super.addView(child, width, height);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        bindChildView(child);
        super.addView(child, index, params);
    }

    @Override
    public boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params) {
        bindChildView(child);
        return super.addViewInLayout(child, index, params);
    }

    @Override
    public boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params, boolean preventRequestLayout) {
        bindChildView(child);
        return super.addViewInLayout(child, index, params, preventRequestLayout);
    }

    public ImageView getImageView() {
        return imv;
    }

    public TextView getTextView() {
        return textView;
    }

    // Remembers the icon and the label among the added children
    public final void bindChildView(View v) {
        // ImageView is tested first; any TextView subclass such as a Button counts as the label,
        // and a later matching child replaces an earlier one.
        if (v instanceof ImageView) {
            imv = (ImageView) v;
        } else if (v instanceof TextView) {
            textView = (TextView) v;
        }
    }
    /**
     * The two colour fields are colour ints for setTextColor, while the two drawable fields are
     * resource ids for setImageResource.
     */
    public void setColorText(int colorText) {
        this.colorText = colorText;
    }

    public void setColorTextSelect(int colorTextSlect) {
        this.colorTextSlect = colorTextSlect;
    }

    public void setResDrawableImv(int resDrawableImv) {
        this.resDrawableImv = resDrawableImv;
    }

    public void setResDrawableSelect(int resDrawableSelect) {
        this.resDrawableSelect = resDrawableSelect;
    }




    @Override
    public void setSelected(boolean activate) {
        // Each branch skips a missing child, so an icon-only or label-only item is handled; the
        // icon also receives AlbumGrouper styling.
        if (activate){
            if (imv != null ){
                imv.setImageResource(resDrawableSelect);
                AlbumGrouper.highlightIcon(getContext(), imv);
            }
            if (textView != null)
                textView.setTextColor(colorTextSlect);
        }else {
            if (imv != null ) {
                imv.setImageResource(resDrawableImv);
                AlbumGrouper.setNormalStyle(getContext(), imv);
            }
            if (textView != null)
                textView.setTextColor(colorText);
        }

    }
}
