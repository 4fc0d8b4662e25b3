// Stand-in for the MoPub SDK (com.mopub.nativeads.AdapterHelper). No MoPub native ad is ever
// loaded, so it has nothing to render: the view it returns is empty.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AdapterHelper {
    private final Context context;

    public AdapterHelper(Context context, int start, int interval) {
        this.context = context;
    }

    public View getAdView(View convertView, ViewGroup parent, NativeAd nativeAd, ViewBinder viewBinder) {
        return new View(context);
    }
}
