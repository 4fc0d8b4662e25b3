/*
 * Hierarchy listener that switches each ImageView added to the watched group to center-crop
 * scaling and asks for a new layout; other children and removals are ignored, and the fragment
 * argument is unused.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class CoverScaleListener implements ViewGroup.OnHierarchyChangeListener {
    public CoverScaleListener(AdsFragment adsFragment) {
    }
    @Override
    public void onChildViewAdded(View parent, View child) {
        if (child instanceof ImageView) {
            ImageView imageView = (ImageView) child;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.requestLayout();
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {}
}
