/*
 * Wires the home layout to its actions. The five tool entries pass their request code to the
 * host's requestStorageAccess, while camera, my creations and album first go through AdManager's
 * interstitial, whose callback opens the target. Settings and share run at once with no ad.
 * setupViews must run before loadAds, because both look up views in the layout it sets.
 */
package app.blur.eraser.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ads.ImageHomeFragment;
import app.ads.loader.AdManager;
import app.ads.loader.CloseCallback;
import app.editor.listeners.GalleryOpenListener;
import app.editor.listeners.StoragePermissionListener;
import com.lorlalin.paste.photo.app.check.pack.StartHomeActivity;
import com.lorlalin.paste.photo.app.check.pack.base.listener.AlbumActivity;
import com.lorlalin.paste.photo.app.check.pack.gesture.SettingsActivity;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

/**
 * Builds StartHomeActivity's screen: the page carousel, the tool entries (each asks for a photo
 * through requestStorageAccess with its editor request code), camera, my creations, album, settings,
 * share app, and the home banner.
 */
public class HomeDelegate implements ImageHomeFragment.ImageClickListener {
    public final StartHomeActivity activity;
    public ViewPager pager;

    public static final int[] pageImages = {R.drawable.home_page_1, R.drawable.home_page_2,
            R.drawable.home_page_3, R.drawable.home_page_4, R.drawable.home_page_5};

    public HomeDelegate(StartHomeActivity activity) {
        this.activity = activity;
    }

    /**
     * The home screen keeps no state of its own between instances.
     */
    public void restoreState(Bundle savedInstanceState) {
    }

    public void setupViews() {
        // This must come first: every findViewById here and in loadAds searches this layout, and
        // would return null before it is set.
        activity.setContentView(R.layout.activity_home);
        pager = activity.findViewById(R.id.home_pager);
        pager.setAdapter(new HomePagerAdapter(activity.getSupportFragmentManager()));

        // Codes 102 to 106 are distinct, one per tool, so the host can tell from the returned code
        // which tool the picked photo is for.
        setTool(R.id.home_sticker, 102);
        setTool(R.id.home_frame, 103);
        setTool(R.id.home_background, 104);
        setTool(R.id.home_cut, 105);
        setTool(R.id.home_body, 106);

        activity.findViewById(R.id.home_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing opens on the click itself: the listener runs only after the interstitial
                // is closed, or when none is shown.
                AdManager.showInterstitialWithCallback(activity, new StoragePermissionListener(activity), false, false);
            }
        });
        activity.findViewById(R.id.home_my_creations).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.showInterstitialWithCallback(activity, new GalleryOpenListener(activity), false, false);
            }
        });
        activity.findViewById(R.id.home_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The album opens from onClose, so it waits for the ad in the same way as camera
                // and my creations.
                AdManager.showInterstitialWithCallback(activity, new CloseCallback() {
                    @Override
                    public void onClose() {
                        activity.startActivity(new Intent(activity, AlbumActivity.class));
                    }
                }, false, false);
            }
        });
        activity.findViewById(R.id.home_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Settings and share skip the ad gate and run on the click.
                activity.startActivity(new Intent(activity, SettingsActivity.class));
            }
        });
        activity.findViewById(R.id.home_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.shareApp(v);
            }
        });
    }

    public void setTool(int viewId, final int requestCode) {
        // The request code is captured per button, so each listener keeps its own tool.
        activity.findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchTool(requestCode, activity);
            }
        });
    }

    /**
     * Ad gate, storage permission, then the gallery pick; the result opens the editor on tool
     * requestCode (StartHomeActivity.onActivityResult).
     */
    public void launchTool(int requestCode, StartHomeActivity host) {
        // The host serves as both the caller and the activity argument, so the permission result
        // and the pick result come back to StartHomeActivity.
        host.requestStorageAccess(requestCode, host);
    }

    public void loadAds() {
        ViewGroup container = activity.findViewById(R.id.home_ad_container);
        // The banner container is in the layout set by setupViews, so this must be called after
        // it.
        AdManager.showBanner(activity, container, 1);
    }

    /**
     * The home screen shows no progress of its own, so there is nothing to close.
     */
    public void dismissProgress() {
    }

    public void handleNewIntent() {
    }

    public boolean handleOptionsItemSelected() {
        return false;
    }

    public class HomePagerAdapter extends FragmentStatePagerAdapter {
        public HomePagerAdapter(FragmentManager fm) {
            // With this behavior only the page on screen is resumed; the pages next to it are kept
            // at STARTED.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // A fresh fragment is built for each position asked for. The pager asks only for
            // positions below getCount, so position always indexes pageImages in range, for
            // example 4 gives home_page_5.
            ImageHomeFragment fragment = new ImageHomeFragment();
            fragment.imageResource = pageImages[position];
            // Taps on a page come back to this delegate through the ImageClickListener it
            // implements.
            fragment.clickListener = HomeDelegate.this;
            Bundle args = new Bundle();
            args.putInt("roundedImv", 8);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return pageImages.length;
        }
    }
}
