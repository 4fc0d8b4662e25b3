// Stand-in for Google Mobile Ads (com.google.android.gms.ads.reward.RewardedVideoAd): never loads.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAd {
}
