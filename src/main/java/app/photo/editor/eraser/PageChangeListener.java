/*
 * Keeps the sticker adapter's selected position equal to the page the pager shows, so swiping
 * moves the highlight; scroll events are ignored.
 */
package app.photo.editor.eraser;

import androidx.viewpager.widget.ViewPager;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final StickerFrameFragment pager;

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    public PageChangeListener(StickerFrameFragment editorPager) {
        this.pager = editorPager;
    }

    @Override
    public void onPageSelected(int i) {
        this.pager.stickerAdapter.setSelectedPosition(i);
    }
}
