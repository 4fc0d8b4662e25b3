/*
 * Obtains a rewarded video ad for the given context at construction; the static instance field is
 * shared but is never assigned in this class.
 */
package app.ads.loader;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.internal.ads.zzmb;

public class RewardedVideoManager {

    public static RewardedVideoManager instance;

    public RewardedVideoAd rewardedVideoAd;

    public RewardedVideoManager(Context mContext) {
        rewardedVideoAd = zzmb.b().a(mContext);
    }

}
