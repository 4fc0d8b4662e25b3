/*
 * Acts as the album picker's selection callback for a gallery activity. It stores references to
 * both the activity and the picker fragment, and declares no methods of its own.
 */
package app.listener;

import com.lorlalin.paste.photo.app.activity.GalleryActivity;

import app.gallery.album.AlbumPickerFragment;

// GalleryBinder 畫廊連接
public final class GalleryBinder implements AlbumPickerFragment.SelectionCallback {
	public final GalleryActivity activity;
	public final AlbumPickerFragment presenter;

	public GalleryBinder(GalleryActivity activity, AlbumPickerFragment albumPicker) {
		this.activity = activity;
		this.presenter = albumPicker;
	}
}
