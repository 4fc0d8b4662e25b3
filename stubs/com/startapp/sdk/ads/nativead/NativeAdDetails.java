// Stand-in for the StartApp SDK (com.startapp.sdk.ads.nativead.NativeAdDetails): no instance is
// ever made, since no StartApp ad is ever loaded.
package com.startapp.sdk.ads.nativead;

import android.view.View;

public interface NativeAdDetails {
    String getTitle();

    String getDescription();

    String getImageUrl();

    String getSecondaryImageUrl();

    boolean isApp();

    void registerViewForInteraction(View view);
}
