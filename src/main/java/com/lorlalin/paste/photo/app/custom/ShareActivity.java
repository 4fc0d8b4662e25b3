/*
 * Shows the finished image whose URI arrives in the KEY_CHOOSE extra and offers ways to send it
 * on: to specific apps by package name, through the system share chooser, or as the device
 * wallpaper. initViews reads the intent and fills imageUri, shareText, hashtag, appContext and
 * loadingView, which the click handlers then read, so those handlers depend on initViews having
 * found the extra. Sharing to a named app first checks that the package is installed, then sends
 * an ACTION_SEND intent limited to that package. Wallpaper setting runs in a background task
 * behind a confirmation dialog, and onActivityResult clears sticker data when one particular
 * request comes back cancelled.
 */
package com.lorlalin.paste.photo.app.custom;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import c.w.AlbumGrouper;

import com.lorlalin.paste.photo.app.check.pack.StartHomeActivity;
import com.lorlalin.paste.photo.app.check.pack.fragment.model.AppController;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.ads.AdsFragment;
import app.editor.listeners.BaseEditActivity;
import editor.photo.cutout.core.main.common.base.FileUtils;
import app.editor.gallery.MvpPresenter;
import app.editor.gallery.MvpView;
import editor.photo.cutout.core.main.common.base.sticker.StickerStore;
import app.crop.ui.ShareCloseListener;
import app.crop.ui.PreviewClickListener;
import app.ads.loader.AdManager;

import c.t.b.a.w0.ScreenSizes;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends BaseEditActivity {
    /**
     * Package names used both to test whether an app is installed and to address the share intent
     * to it; onTwitter only uses its field for the install check.
     */
    public String messengerPackage = "com.facebook.orca";
    public String instagramPackage = "com.instagram.android";
    public String whatsappPackage = "com.whatsapp";
    public String twitterPackage = "com.twitter.android";
    public String facebookPackage = "com.facebook.katana";
    public String snapchatPackage = "com.snapchat.android";

    /**
     * Assigned in the static block and passed as the SharedPreferences mode, where 0 is
     * Context.MODE_PRIVATE.
     */
    public static final int DEFAULT_ZERO;


    /**
     * Loading overlay found in initViews; WallpaperTask shows it before the background work and
     * hides it afterwards.
     */
    public View loadingView;
    public String shareText;
    public String hashtag;
    public Uri imageUri;
    public Context appContext;
    /**
     * Taken from the "fromAct" extra with -1 when absent; onEditMore only treats the value 1
     * differently.
     */
    public int fromActivity;
    public ImageView saveImageView;
    /**
     * onPreExecute and onPostExecute run on the main thread, so they may touch views, while
     * doInBackground does the loading and the wallpaper call off it.
     */
    public class WallpaperTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        public void onPreExecute() {
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        public Boolean doInBackground(Void... params) {
            // A null bitmap, or an IOException from setBitmap, both reach the final return false,
            // and onPostExecute then shows the error toast.
            Bitmap bitmap = AlbumGrouper.loadScaledBitmap(ShareActivity.this, imageUri, 0, 4000);
            if (bitmap != null) {
                WallpaperManager instance = WallpaperManager.getInstance(appContext);
                try {
                    instance.setBitmap(bitmap);
                    return true;
                } catch (IOException e) {
                }
            }
            return false;
        }

        @Override
        public void onPostExecute(Boolean bool) {
            loadingView.setVisibility(View.GONE);
            if (bool) {
                AlbumGrouper.showToast(appContext, R.string.photo_has_been_set_wallpaper);
            } else {
                AlbumGrouper.showToast(appContext, R.string.error_set_wallpaper);
            }
        }
    }

    /**
     * With fromActivity 1 it opens the home screen carrying the image URI plus the editMore and
     * startManual flags; any other value just closes this screen.
     */
    public void onEditMore(View view) {
        if (fromActivity == 1) {
            finish();
            Intent homeIntent = new Intent(getApplicationContext(), StartHomeActivity.class);
            homeIntent.putExtra("editMore", true);
            homeIntent.putExtra("imagePath", imageUri.toString());
            homeIntent.putExtra("startManual", true);
            // FLAG_ACTIVITY_CLEAR_TOP makes an existing home activity in the task come to the
            // front with the activities above it removed, instead of stacking another copy.
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(homeIntent);
        } else {
            finish();
        }
    }

    static {
        DEFAULT_ZERO = 0;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_share;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public MvpView createView() {
        return null;
    }

    @Override
    public void initViews() {
        if (getIntent() == null) {
            closeScreen();
        } else if (getIntent().getExtras() == null) {

        } else {
            // A missing KEY_CHOOSE closes the screen before any field is set, so nothing below
            // runs on a null URI string.
            String imageChoose = getIntent().getExtras().getString("KEY_CHOOSE");
            fromActivity = getIntent().getExtras().getInt("fromAct", -1);
            if (imageChoose == null) {
                closeScreen();
                return;
            }
            appContext = AppController.context;
            // The caption is a blank-line-padded sentence built from a localized string, the app's
            // label and a store listing address ending in this app's package name; WhatsApp and
            // Snapchat shares send it as text.
            shareText = "\n\n" + getString(R.string.save_image_created) + " " + getString(getApplicationInfo().labelRes) + ".\n\n https://play.google.com/store/apps/details?id=" + getPackageName();
            hashtag = getString(R.string.hashtag_twitter) + " ";

            imageUri = Uri.parse(imageChoose);
            // A null result does not stop setup; the preview then shows a placeholder colour
            // instead of the image.
            Bitmap bitmap = AlbumGrouper.loadScaledBitmap(this, imageUri, 0.0f, 1400);

            saveImageView = findViewById(R.id.imageSave);
            findViewById(R.id.rlt_save_whatsapp).setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) saveImageView.getLayoutParams();
            int screenWidth = ScreenSizes.screenWidth;
            // The preview is a square inset by one fifteenth of the screen width on each side: for
            // a width of 1080, i is 72, the height is 1080 minus 144, so 936, and all four margins
            // are 72.
            int i = screenWidth / 15;
            layoutParams.height = screenWidth - (i * 2);
            layoutParams.weight = screenWidth - (i * 2);
            layoutParams.setMargins(i, i, i, i);
            saveImageView.setLayoutParams(layoutParams);
            if (bitmap != null) {
                saveImageView.setImageBitmap(bitmap);
            } else {
                saveImageView.setBackgroundColor(ContextCompat.getColor(ShareActivity.this, R.color.place_holder_even));
            }
            saveImageView.setOnClickListener(new PreviewClickListener(this));

            // Ads
            AdsFragment adsFragment = AdsFragment.newInstance(R.layout.ads_fragment_share, R.layout.layout_admob_share, "ads.json");
            adsFragment.showCloseButton = true;
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.containerMyAdsApp, adsFragment)
                    .commit();
            if (!AlbumGrouper.isAdsEnabled()) {
                findViewById(R.id.containerMyAdsApp).setVisibility(View.GONE);
            }
            loadingView = findViewById(R.id.rlt_save_loading);
            ProgressBar progressBar = (ProgressBar) findViewById(R.id.pgb_save_loading);
            // Colour -1 as an ARGB int is opaque white, so SRC_IN paints the spinner white.
            progressBar.getIndeterminateDrawable().setColorFilter(-1, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Installation is detected by getPackageInfo throwing NameNotFoundException, and a missing app
     * gets a toast with appName filled into the format string. For an installed app, setPackage
     * limits delivery to that app, the text extra is added only when non-empty, and any exception
     * from starting the activity shows a generic no-app toast.
     */
    public final void shareToPackage(String appPackage, String shareText, String appName) {
        PackageManager packageManager = getPackageManager();
        boolean installed = false;
        try {
            packageManager.getPackageInfo(appPackage, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (installed) {
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // On Android N and later, sharing requires granting the receiving app read
                    // access to imageUri.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                if (!TextUtils.isEmpty(shareText)) {
                    intent.putExtra(Intent.EXTRA_TEXT, shareText);
                }
                intent.setPackage(appPackage);
                startActivity(intent);
            } catch (Exception e) {
                Toast toast = Toast.makeText(this, getString(R.string.no_app_install), Toast.LENGTH_SHORT);
                toast.setGravity(17, toast.getXOffset() / 2, toast.getYOffset() / 2);
                toast.show();
            }
        } else {
            Toast.makeText(this, String.format(getString(R.string.no_messager_app), appName), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Sends the image to any app the user picks from the system chooser; a failure to start the
     * chooser shows a toast instead of crashing.
     */
    public void onShare(View view) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setType("image/jpeg");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            startActivity(Intent.createChooser(intent, "Share"));
        } catch (Exception e) {
            Toast toast = Toast.makeText(this, getString(R.string.no_email_intent), Toast.LENGTH_LONG);
            toast.setGravity(17, toast.getXOffset() / 2, toast.getYOffset() / 2);
            toast.show();
        }
    }

    /**
     * The wallpaper task runs only from the dialog's positive button; dismissing or cancelling the
     * dialog leaves the wallpaper unchanged.
     */
    public void onSetWallpaper(View view) {
        AlbumGrouper.showConfirmDialog(this, null, "Do you want to set wallpaper?", "Ok", true, true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new WallpaperTask().execute();
            }
        });
    }

    /**
     * The per-app handlers differ only in the text they attach: Messenger and Facebook send the
     * image alone, WhatsApp and Snapchat add shareText, and Instagram adds the hashtag.
     */
    public void onMessenger(View view) {
        shareToPackage(messengerPackage, null, "Messenger");
    }

    public void onWhatsapp(View view) {
        shareToPackage(whatsappPackage, this.shareText, "Whatsapp");
    }

    public void onFacebook(View view) {
        shareToPackage(this.facebookPackage, null, "Facebook");
    }

    public void onInstagram(View view) {
        shareToPackage(this.instagramPackage, this.hashtag, "Instagram");
    }

    public void onSnapchat(View view) {
        shareToPackage(this.snapchatPackage, this.shareText, "Snapchat");
    }

    /**
     * Unlike shareToPackage, this path does not call setPackage; it asks the package manager which
     * activities can handle the send intent, pins the intent to the first whose class name
     * contains "twitter", and falls back to a chooser when none matches. A null imageUri makes it
     * return without feedback.
     */
    public void onTwitter(View view) {
        boolean installed;
        String packageName = this.twitterPackage;
        PackageManager packageManager = getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException ignored) {
            installed = false;
        }
        if (installed) {
            String text = this.hashtag;
            Uri uri = this.imageUri;
            if (uri != null) {
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setType("image/jpeg");
                    intent.putExtra(Intent.EXTRA_TEXT, text);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    List<ResolveInfo> queryIntentActivities = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    boolean containsTwitter = false;
                    for (ResolveInfo next : queryIntentActivities) {
                        if (next.activityInfo.name.contains("twitter")) {
                            intent.setClassName(next.activityInfo.packageName, next.activityInfo.name);
                            containsTwitter = true;
                            break;
                        }
                    }
                    if (!containsTwitter) {
                        intent = Intent.createChooser(intent, "Choose one");
                    }
                    startActivity(intent);
                } catch (Exception e) {
                    Toast toast = Toast.makeText(this, getString(R.string.save_image_no_twitter_app), Toast.LENGTH_LONG);
                    toast.setGravity(17, toast.getXOffset() / 2, toast.getYOffset() / 2);
                    toast.show();
                }
            }

        } else {
            Toast.makeText(this, String.format(getString(R.string.no_messager_app), "Twitter"), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The close listener is handed to the interstitial helper, which runs it once the ad step is
     * over; the last two false arguments go to that helper unchanged.
     */
    public void onHomeClick(View v) {
        AdManager.showInterstitialWithCallback(this,
                new ShareCloseListener(this),
                false,
                false);
    }

    /**
     * The cancel button, the system back key and a missing image URI all end in closeScreen.
     */
    public void onButtonCancel(View view) {
        closeScreen();
    }

    /**
     * Only request code 104 returning result 0, which is Activity.RESULT_CANCELED, is handled: the
     * in-memory sticker list is replaced with an empty one, the "stickerbook" entry is removed,
     * and the file named by "s_wa_id" is deleted. Any exception during this is ignored, so a
     * failed step skips the steps after it without notice.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == 104) {
            if (i2 == 0) {
                try {
                    StickerStore.stickers = new ArrayList<>();
                    SharedPreferences.Editor edit = getSharedPreferences("StickerMaker", DEFAULT_ZERO).edit();
                    edit.remove("stickerbook");
                    edit.apply();
                    String stringExtra = getSharedPreferences("FRMART", DEFAULT_ZERO).getString("s_wa_id", null);
                    // A null or empty ID skips deletion; otherwise the file is resolved in the
                    // app's files directory, so an ID of "pack1" gives getFilesDir() followed by
                    // "/pack1".
                    if (!(stringExtra == null || stringExtra.equals(""))) {
                        File file = new File(getFilesDir() + "/" + stringExtra);
                        if (file.exists()) {
                            FileUtils.deleteFile(file);
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void onBackPressed() {
        closeScreen();
    }
}
