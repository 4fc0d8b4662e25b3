// Stand-in for the MoPub SDK (com.mopub.mobileads.MoPubView): an empty banner that never fills.
package com.mopub.mobileads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Ad unit and size are ignored here, whereas MoPub's view uses them to request a banner.
 */
public class MoPubView extends FrameLayout {
    private BannerAdListener listener;

    public MoPubView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(MoPubAdSize adSize) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    /** Reports no fill to the listener at once. */
    public void loadAd() {
        if (listener != null) {
            listener.onBannerFailed(this, MoPubErrorCode.NO_FILL);
        }
    }

    public enum MoPubAdSize {
        HEIGHT_50,
        HEIGHT_90,
        HEIGHT_250
    }

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }
}
