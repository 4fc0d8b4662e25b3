/*
 * When the close callback fires, it starts GalleryActivity from the stored activity. It passes no
 * extras and leaves the calling activity open.
 */
package app.editor.listeners;

import android.app.Activity;
import android.content.Intent;

import com.lorlalin.paste.photo.app.activity.GalleryActivity;

import app.ads.loader.CloseCallback;

public final class GalleryOpenListener implements CloseCallback {
  public final Activity activity;

  public GalleryOpenListener(Activity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClose() {
    Activity activity = this.activity;
    activity.startActivity(new Intent(activity, GalleryActivity.class));
  }
}
