/*
 * Swaps the tool panel when a tab is chosen. Position 0 shows the blur fragment and leaves restore
 * mode; any other position shows the eraser fragment. After either choice, the preview image is
 * removed from the container if it is attached.
 */
package app.blur.eraser;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;

public class TabSelectedListener implements com.google.android.material.tabs.TabLayout.OnTabSelectedListener {
    public final app.blur.eraser.BlurEraserFragment owner;

    @Override
    public void onTabReselected(com.google.android.material.tabs.TabLayout.Tab tab) {}

    @Override
    public void onTabSelected(com.google.android.material.tabs.TabLayout.Tab tab) {
        if(tab.getPosition() == 0) {
            this.owner.paintView.setRestore(false);
            BlurEraserFragment blurEraserFragment = this.owner;
            blurEraserFragment.addFragment(blurEraserFragment.blurFragment);
        } else {
            BlurEraserFragment blurEraserFragment = this.owner;
            blurEraserFragment.addFragment(blurEraserFragment.eraserFragment);
            // Setting both flags makes BlurChangeListener drop the next size change and the next
            // hardness change once each instead of applying them.
            this.owner.isMaskDirty = true;
            this.owner.isPreviewReady = true;
        }
        BlurEraserFragment fragment = this.owner;
        // Children are matched by reference, so only the preview ImageView is removed and every
        // other child stays.
        for(int i = 0; i < fragment.container.getChildCount(); i++) {
            View childAt = fragment.container.getChildAt(i);
            ImageView imageView = fragment.previewImage;
            if(childAt == imageView) {
                fragment.container.removeView(imageView);
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {}

    public TabSelectedListener(app.blur.eraser.BlurEraserFragment eraserFragment) {
        this.owner = eraserFragment;
    }
}
