/*
 * Application subclass that sets up process-wide state. The static block resets the shared ad
 * configuration fields when the class loads, before any onCreate. onCreate then stores the
 * instance, reads the screen width, starts ad configuration with the application context and the
 * save_folder string, and creates an AdmobAppOpenManager for the application. The static fields
 * instance and context let other code reach the application.
 */
package com.lorlalin.paste.photo.app.check.pack.fragment.model;

import android.content.Context;

import c.t.b.a.w0.ScreenSizes;
import androidx.multidex.MultiDexApplication;

import app.ads.loader.AdConfigKeys;
import app.ads.loader.AdManager;
import app.ads.config.AdStringResolver;
import com.lorlalin.paste.photo.app.check.pack.base.pesenter.AdmobAppOpenManager;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

public class AppController extends MultiDexApplication {

    public static AppController instance;

    public static Context context;

    // Shared ad configuration starts out empty.
    static {
        AdConfigKeys.bannerId = "";
        AdConfigKeys.interstitialId = "";
        AdConfigKeys.appId = "";
        AdConfigKeys.appOpenId = "";
        AdConfigKeys.rewardedInterstitialId = "";
        AdConfigKeys.rewardedId = "";
        AdConfigKeys.nativeId = "";
        AdConfigKeys.facebookBannerId = "";
        AdConfigKeys.facebookNativeId = "";
        AdConfigKeys.facebookInterstitialId = "";
        AdConfigKeys.facebookNativeBannerId = "";
        AdStringResolver.bytes = new byte[]{};
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        ScreenSizes.readScreenWidth(this);
        AdManager.initAdConfig(getApplicationContext(), getString(R.string.save_folder));
        new AdmobAppOpenManager(this);
        // Set last, so context is still null while the three calls above run.
        context = getApplicationContext();
    }

}
