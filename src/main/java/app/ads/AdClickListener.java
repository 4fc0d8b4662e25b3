/*
 * Opens the clicked ad: a null or empty package name opens the ad's link with a VIEW intent, and
 * any other package name goes to the host fragment's store opener.
 */
package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.Ads;

// AdClickListener 廣告點擊
public final class AdClickListener implements View.OnClickListener {
	public final Ads ad;
	public final AdsFragment presenter;

	public AdClickListener(AdsFragment presenter, Ads ad) {
		this.presenter = presenter;
		this.ad = ad;
	}

	@Override
	public final void onClick(View v) {
		AdsFragment host = presenter;
		Ads ads = ad;
		if(ads.getPackageName() == null || ads.getPackageName().isEmpty()) {
			String str = ads.getLink();
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.setData(Uri.parse(str));
			host.startActivity(intent);
		} else {
			host.openStore(ads.getPackageName());
		}
	}
}
