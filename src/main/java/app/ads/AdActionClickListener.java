/*
 * Opens the ad behind a clicked view. An ad with a non-empty package name goes to the host
 * fragment's store opener. Otherwise its link is parsed into a VIEW intent and started from that
 * fragment.
 */
package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.Ads;

// AdActionClickListener 廣告動作點擊監聽
public final class AdActionClickListener implements View.OnClickListener {
	public final Ads ad;
	public final AdsFragment presenter;

	public AdActionClickListener(AdsFragment ap, Ads ad) {
		this.presenter = ap;
		this.ad = ad;
	}

	@Override
	public final void onClick(View v) {
		AdsFragment host = this.presenter;
		Ads ads = this.ad;
		// A null package name and an empty one both count as absent, so either sends the click to
		// the link.
		if (ads.getPackageName() != null && !ads.getPackageName().isEmpty()) {
			host.openStore(ads.getPackageName());
		} else {
			String str = ads.getLink();
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.setData(Uri.parse(str));
			host.startActivity(intent);
		}
	}
}
