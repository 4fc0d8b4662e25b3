/*
 * Category handler that pages the frame ViewPager to the chosen category and marks it selected in
 * the frame adapter.
 */
package app.frame.listeners;

import com.lorlalin.paste.photo.app.check.pack.fragment.inter.FrameFragment;

import app.category.CategorySelectListener;

public final class FrameCategoryListener implements CategorySelectListener {
    public final FrameFragment fragment;

    @Override
    public final void onCategorySelected(int i) {
        FrameFragment fragment = this.fragment;
        fragment.mViewPager.setCurrentItem(i);
        // Registers a page-change listener so later swipes keep the adapter's selection in step
        // with the page.
        fragment.mViewPager.addOnPageChangeListener(new FramePageChangeListener(fragment));
        fragment.frameAdapter.setSelectedPosition(i);
    }

    public FrameCategoryListener(FrameFragment fragment) { this.fragment = fragment; }
}
