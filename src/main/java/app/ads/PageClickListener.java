/*
 * Handles a click on the home page through the HomeDelegate stored as the owner fragment's click
 * listener. Pager positions 0 to 4 all launch tool 105 with the delegate's activity. Any other
 * position does nothing.
 */
package app.ads;

import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.StartHomeActivity;

import app.blur.eraser.home.HomeDelegate;

// PageClickListener 頁面點擊監聽
public final class PageClickListener implements View.OnClickListener {
	public final ImageHomeFragment owner;

	public PageClickListener(ImageHomeFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		// The cast throws ClassCastException if the owner's listener is not a HomeDelegate.
		HomeDelegate controller = (HomeDelegate) owner.clickListener;
		StartHomeActivity activity = controller.activity;
		int currentItem = controller.pager.getCurrentItem();
		if (currentItem == 0) {
			controller.launchTool(105, activity);
		} else if (currentItem == 1) {
			controller.launchTool(105, activity);
		} else if (currentItem == 2) {
			controller.launchTool(105, activity);
		} else if (currentItem == 3) {
			controller.launchTool(105, activity);
		} else if (currentItem == 4) {
			controller.launchTool(105, activity);
		}
	}
}
