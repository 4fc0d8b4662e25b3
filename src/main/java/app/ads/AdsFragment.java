/*
 * Fills one ad slot in a host layout, either from a list of app promotions fetched over HTTP or
 * with a native network ad. onCreateView inflates the default or a caller-given layout, caches the
 * slot views in public fields and sizes the media area to 16:9. adsLoaded then picks one of two
 * paths: loadAds fetches the list and passes one entry to bindAd, or AdManager loads a native ad
 * for an AdContentBinder. Both paths read the cached views, so onCreateView must run first, and
 * the list callback also reads hostActivity, which onCreate sets.
 */
package app.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlalin.paste.photo.app.check.pack.Ads;
import com.lorlalin.paste.photo.app.check.pack.AdsResponse;
import com.facebook.ads.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.drawing.tools.BaseToolFragment;
import app.ads.loader.AdConfig;
import app.ads.loader.AdManager;
import app.ads.loader.NativeWaterfallListener;
import app.photo.editor.eraser.AdsApi;
import app.settings.listeners.AppStateHolder;

import okhttp3.OkHttpClient;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AdsFragment extends BaseToolFragment {
    /**
     * Captured in onCreate; the list callback reads the application package name from it, so it
     * must be set before a response arrives.
     */
    public androidx.fragment.app.FragmentActivity hostActivity;

    public FrameLayout bannerContainer;

    /**
     * The fmlNativeAds frame: bindAd makes it visible, and it is hidden when the list request
     * fails or onAdLoadFailed runs.
     */
    public View adContainer;

    /**
     * Content layout inside the slot; bindAd finds the ad's text and image views under it and
     * makes it the click target for the whole ad.
     */
    public View rootView;

    public UnifiedNativeAdView nativeAdView;

    public MediaView mediaView;

    /**
     * Chooses the path in onCreateView: true fetches the list through loadAds, and false, the
     * default, requests a network native ad. Set it before the view is created.
     */
    public boolean adsLoaded = false;

    /**
     * 0 selects the default ads_fragment layout, and any other value is inflated as a layout
     * resource. It is replaced from the arguments when they exist.
     */
    public int layoutId = 0;

    /**
     * Layout handed to AdManager for the network ad; it comes from the arguments and defaults to
     * layout_admob_home when the key is absent.
     */
    public int nativeLayoutId = 0;

    /**
     * When true, the media height is based on the screen width minus margin_left_imv_home5 on each
     * side; when false, on the full width.
     */
    public boolean useMargin = true;

    public boolean resizeMedia = true;

    /**
     * Set by hosts that show the slot with a close button (ShareActivity).
     */
    public boolean showCloseButton = false;

    /**
     * The views AdContentBinder fills with a network ad: the native frame (fmlNativeAds) with its
     * ad view (tnaRoot), the content layout (rootView) and the ad-choices holder.
     */
    public ViewGroup nativeAdContainer;

    public View adChoicesContainer;

    public UnifiedNativeAdView unifiedAdView;

    public View adLayout;

    public Context context;

    /**
     * No network ad: the ad slot is hidden, as when the in-house list fails.
     */
    public void onAdLoadFailed() {
        // Each view is checked on its own because either may be null, before onCreateView runs or
        // when the layout has no such id.
        if (adContainer != null) adContainer.setVisibility(View.GONE);
        if (bannerContainer != null) bannerContainer.setVisibility(View.GONE);
    }

    /**
     * Stores the values under the keys onCreateView reads back: "layoutId", "nativeLayout" and
     * "adsLink".
     */
    public static AdsFragment newInstance(int layoutId, int nativeLayoutId, String adsLink) {
        AdsFragment fragment = new AdsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("layoutId", layoutId);
        bundle.putInt("nativeLayout", nativeLayoutId);
        bundle.putString("adsLink", adsLink);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Fetches the ads list and binds at most one entry. On failure the ad container is hidden. The
     * client is built once into AppStateHolder.sharedState and reused on later calls.
     */
    public final void loadAds() {
        // Build the shared Retrofit client once
        if (AppStateHolder.sharedState == null) {
            ArrayList converterFactories = new ArrayList<>();
            ArrayList callAdapterFactories = new ArrayList<>();
            okhttp3.HttpUrl baseUrl = okhttp3.HttpUrl.get("https://ads-config.example/ads/");
            List<String> pathSegments = baseUrl.pathSegments();
            // A trailing slash leaves an empty last path segment: "/ads/" gives the segments ads
            // and "", which passes, while "/ads" gives only ads and throws.
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                String message = "baseUrl must end in /: " + baseUrl;
                throw new IllegalArgumentException(message);
            }
            com.google.gson.Gson gson = new com.google.gson.Gson();
            // The Gson converter turns the JSON body into AdsResponse; the call adapter list stays
            // empty, so the API method returns a plain Call.
            converterFactories.add(retrofit2.converter.gson.GsonConverterFactory.create(gson));
            OkHttpClient client = new OkHttpClient();
            Retrofit.Builder builder = new Retrofit.Builder().client(client).baseUrl(baseUrl);
            builder.converterFactories().addAll(converterFactories);
            builder.callAdapterFactories().addAll(callAdapterFactories);
            AppStateHolder.sharedState = builder.build();
        }
        Retrofit retrofit = AppStateHolder.sharedState;
        // Create the API proxy, validating its methods eagerly when enabled
        if (!AdsApi.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        if (AdsApi.class.getInterfaces().length > 0) {
            throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
        }
        // enqueue runs the request off the main thread, and on Android Retrofit posts the
        // callbacks back to the main thread, where bindAd touches views.
        Call<AdsResponse> adsResponse = retrofit.create(AdsApi.class).loadAds();
        adsResponse.enqueue(new retrofit2.Callback<AdsResponse>() {
            @Override
            public void onResponse(Call<AdsResponse> call, Response<AdsResponse> response) {
                // body() is null for non-2xx responses; the slot is then left as it is, neither
                // bound nor hidden.
                final AdsResponse r = response.body();
                if (r != null) {
                    ArrayList<Ads> listAds = r.getArrayAds();
                    if (listAds == null) {
                        return;
                    }
                    final String packageName = hostActivity.getApplicationContext().getPackageName();
                    // A single entry is bound even if it promotes this app. With two or more, the
                    // first is skipped only when its package matches this app's, ignoring case:
                    // [this app, B, C] binds B, and [A, this app] binds A. An empty list binds
                    // nothing.
                    if (listAds.size() == 1) {
                        bindAd(listAds.get(0));
                    } else if (listAds.size() >= 2) {
                        Ads ads = listAds.get(0);
                        if (packageName.equalsIgnoreCase(ads.getPackageName())) {
                            bindAd(listAds.get(1));
                        } else {
                            bindAd(listAds.get(0));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AdsResponse> call, Throwable t) {
                // A network or parsing failure hides only the native frame; unlike onAdLoadFailed,
                // it leaves bannerContainer as it is.
                adContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Opens the store app's details page for the package, and falls back to the web details page
     * when no activity handles the market: scheme. A failure of the fallback is not caught here.
     */
    public final void openStore(final String packageName) {
        final Uri uri = Uri.parse("market://details?id=" + packageName);
        final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        try {
            startActivity(goToMarket);
        } catch (final ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "http://play.google.com/store/apps/details?id=" + packageName)
            ));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = getActivity();
    }

    /**
     * Needs onCreateView to have run. The icon, headline, body, cover, button and sponsor views
     * are used without null checks; advertiserView and the label holder are optional.
     */
    public void bindAd(final Ads ads) {
        adContainer.setVisibility(View.VISIBLE);
        // Get the view objects
        final RoundedImageView appIcon = rootView.findViewById(R.id.ad_app_icon);
        final TextView appName = rootView.findViewById(R.id.ad_headline);
        final TextView appDescription = rootView.findViewById(R.id.ad_body);
        final ImageView cover = rootView.findViewById(R.id.imvCover);
        final Button actionText = rootView.findViewById(R.id.ad_call_to_action);
        // A non-clickable button does not consume the tap, so the tap reaches the click listeners
        // set on the enclosing views below.
        actionText.setClickable(false);
        View advertiserView = rootView.findViewById(R.id.advertiserView);
        if (advertiserView != null) {
            advertiserView.setVisibility(View.GONE);
        }
        View adsLabel = rootView.findViewById(R.id.rlt_ads_label);
        if (adsLabel != null) {
            adsLabel.setVisibility(View.VISIBLE);
        }

        final TextView adsLabelTxt = rootView.findViewById(R.id.ad_sponsor);

        // set data in the view objects
        com.bumptech.glide.Glide.with(getContext()).load(ads.getIconLink()).into(appIcon);
        com.bumptech.glide.Glide.with(getContext()).load(ads.getCoverLink()).circleCrop().into(cover);

        appName.setText(ads.getAppName());
        appDescription.setText(ads.getDescription());
        actionText.setText(ads.getActionText());
        cover.setVisibility(View.VISIBLE);

        adsLabelTxt.setVisibility(View.VISIBLE);

        // Add listener to the ad root view
        rootView.setOnClickListener(new AdClickListener(this, ads));
        // Add listener to the native ad view
        nativeAdView.setOnClickListener(new AdActionClickListener(this, ads));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = null;
        // Read the fragment arguments
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments, layoutId keeps its field value, which is 0 by default and selects
            // ads_fragment.
            layoutId = args.getInt("layoutId", -1);
            getArguments().getString("adsLink");
            nativeLayoutId = getArguments().getInt("nativeLayout", R.layout.layout_admob_home);
        }
        if (layoutId == 0) {
            fragmentView = inflater.inflate(R.layout.ads_fragment, container, false);
        } else {
            fragmentView = inflater.inflate(layoutId, container, false);
        }

        // adContainer and nativeAdContainer hold the same fmlNativeAds view, and unifiedAdView and
        // adLayout below alias nativeAdView and rootView, so both paths work on one set of views.
        adContainer = fragmentView.findViewById(R.id.fmlNativeAds);
        bannerContainer = fragmentView.findViewById(R.id.bannerAds);
        rootView = fragmentView.findViewById(R.id.rootView);

        nativeAdView = fragmentView.findViewById(R.id.tnaRoot);
        nativeAdContainer = fragmentView.findViewById(R.id.fmlNativeAds);
        unifiedAdView = nativeAdView;
        adLayout = rootView;
        adChoicesContainer = fragmentView.findViewById(R.id.ad_choices_container);
        context = getContext();
        // Looked up under rootView rather than the whole fragment view.
        mediaView = rootView.findViewById(R.id.native_ad_media);
        RelativeLayout layoutMedia = fragmentView.findViewById(R.id.rlt_ads_mediaview);
        if (layoutMedia != null && resizeMedia) {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            float marginHorizontal = 0;
            if (useMargin) {
                marginHorizontal = getResources().getDimension(R.dimen.margin_left_imv_home5);
            }
            final float imvWidth = displaymetrics.widthPixels - marginHorizontal * 2;
            // Height is 9/16 of the usable width, truncated to whole pixels. On a 1080-pixel
            // screen with a 24-pixel margin, 1080 - 48 = 1032, and 1032 * 9 / 16 = 580.5, which
            // becomes 580.
            float newHeight = imvWidth * 9 / 16;
            ViewGroup.LayoutParams layoutParams = layoutMedia.getLayoutParams();
            layoutParams.height = (int) newHeight;
            layoutMedia.setLayoutParams(layoutParams);
            layoutMedia.requestLayout();
        }

        // Load the in-house ads list or a network native ad
        if (adsLoaded) {
            loadAds();
        } else {
            final Context context = this.getContext();
            int layoutId = nativeLayoutId;
            AdConfig adConfig = AdConfig.getInstance();
            boolean useWrapContent = false;

            AdContentBinder listener = new AdContentBinder(AdsFragment.this);
            // The first ad type is read only when hasAdTypeList() is true. The
            // waterfall listener wraps the same binder used on the "am" path.
            if (adConfig.hasAdTypeList()) {
                AdManager.loadNativeAd(context, adConfig.adTypeList.get(0), layoutId, useWrapContent,
                        new NativeWaterfallListener(listener, context,layoutId,useWrapContent));
            } else {
                AdManager.loadNativeAd(context, "am", layoutId, useWrapContent, listener);
            }
        }
        return fragmentView;
    }
}
