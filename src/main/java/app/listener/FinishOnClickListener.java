/*
 * Closes the gallery activity given at construction whenever the attached view is clicked, by
 * calling its finish method.
 */
package app.listener;

import android.view.View;

import com.lorlalin.paste.photo.app.activity.GalleryActivity;

// FinishOnClickListener 完成點擊
public final class FinishOnClickListener implements View.OnClickListener {
	public final GalleryActivity activity;

	public FinishOnClickListener(GalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
