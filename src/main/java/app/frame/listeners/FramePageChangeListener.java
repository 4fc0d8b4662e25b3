/*
 * Keeps the frame adapter's selected position equal to the ViewPager's current page.
 */
package app.frame.listeners;

import androidx.viewpager.widget.ViewPager;

import com.lorlalin.paste.photo.app.check.pack.fragment.inter.FrameFragment;

public class FramePageChangeListener implements ViewPager.OnPageChangeListener {
    public final FrameFragment fragment;

    public FramePageChangeListener(FrameFragment fragment) { this.fragment = fragment; }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only page selection is handled; the scroll callbacks are left empty.
        fragment.frameAdapter.setSelectedPosition(position);
    }
}
