/*
 * Home activity that on creation may post a download task to the main thread, sets up a
 * HomeDelegate, uses the first ad type in AdConfig to decide whether the delegate sets up views
 * and loads ads, and initialises ads with a StartHomeParams callback. Activity results carrying a
 * photo are turned into a path and rotation and passed to openEditor. Menu selections and new
 * intents go to the delegate, while the activity's own hook methods are empty.
 */
package com.lorlalin.paste.photo.app.check.pack;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;

import app.blur.eraser.DownloadInfoTask;
import app.blur.eraser.Guard;
import app.editor.listeners.BaseActivity;
import app.editor.listeners.StartHomeParams;
import app.blur.eraser.home.HomeDelegate;
import app.ads.loader.AdConfig;
import app.ads.loader.FacebookMoPubAds;

import c.w.AlbumGrouper;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class StartHomeActivity extends BaseActivity {

    /**
     * Created in onCreate; onActivityResult, onOptionsItemSelected and onNewIntent all call
     * through it, so it must be set before those run.
     */
    public HomeDelegate delegate;

    /**
     * Holds the EXIF orientation of the last URI result; the camera branch uses a local rotation
     * instead.
     */
    public int imageRotation = 0;

    /**
     * These empty hooks are not called here; onCreate and the other callbacks call the delegate's
     * methods of the same names.
     */
    public void setupViews()
    {

    }
    public void loadAds()
    {

    }
    public void dismissProgress()
    {

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Progress is dismissed for every result, cancelled ones included, before the result code
        // is checked.
        delegate.dismissProgress();
        if (resultCode == RESULT_OK) {
            File photoFile = null;
            // 509 and 510 return a photo taken with the camera
            if (requestCode == 509 || requestCode == 510) {
                // The camera photo is read back from a fixed file name in the output directory; if
                // that directory is null, there is no photo to read and the result is ignored.
                File outputDir = AlbumGrouper.getStorageDir(this, "", "");
                if (outputDir != null) {
                    photoFile = new File(outputDir, "tmppic141218.jpg");
                } else {
                    return;
                }
                // If reading the EXIF rotation fails, the photo opens with rotation 0.
                int rotation;
                try {
                    rotation = AlbumGrouper.getExifRotation(photoFile.getAbsolutePath());
                } catch (IOException e) {
                    e.printStackTrace();
                    rotation = 0;
                }
                // Camera results pass a fixed request code 101 and true, where URI results pass
                // their own request code and false.
                openEditor(this, photoFile.getAbsolutePath(), rotation, 101,  true);
            } else if (data != null && data.getData() != null) {
                Uri uri = data.getData();
                imageRotation = AlbumGrouper.getExifOrientation(this, uri);
                String path = AlbumGrouper.getUriString(data);
                openEditor(this, path, imageRotation, requestCode, false);
            }
        }
    }

    public void restoreState(Bundle savedInstanceState){}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The download task runs unless the launching intent sets startManual to true; a null
        // intent also runs it.
        if(intent==null ||intent!=null&&!intent.getBooleanExtra("startManual" ,false))
        {
            Log.v("Unity", "download");
            Guard downloader = new Guard();
            new Handler(Looper.getMainLooper()).post(new DownloadInfoTask(downloader));
        }
        delegate = new HomeDelegate(this);
        delegate.restoreState(savedInstanceState);
    boolean isFlutterEnable = false;
        AdConfig settings = AdConfig.getInstance();
        // Only a non-empty list whose first entry equals mp sets the flag; for example [mp, fb]
        // gives true, while a null or empty list gives false.
        List<String> list = settings.adTypeList;    if (list == null || list.size() <= 0) {
            isFlutterEnable = false;
        } else {
            isFlutterEnable = settings.adTypeList.get(0).equals("mp");
        }
        // When the flag is true these two calls are skipped, and the flag is passed on to
        // StartHomeParams.
        if(!isFlutterEnable)
        {
            delegate.setupViews();
            delegate.loadAds();

        }
        StartHomeParams mCallBack = new StartHomeParams(this ,isFlutterEnable);
        FacebookMoPubAds.initMopub(this, AdConfig.getInstance().getExitUnitId(this),mCallBack);
        Intent startIntent = getIntent();
        // With editMore set, EditActivity starts right after home setup, given the imagePath extra
        // as path, which is null if that extra is absent.
        if (startIntent != null && startIntent.getBooleanExtra("editMore", false)) {
            String imagePath = startIntent.getStringExtra("imagePath");
            Intent editIntent = new Intent(this, EditActivity.class);
            editIntent.putExtra("path", imagePath);
            startActivity(editIntent);
        }
    }
    public void handleNewIntent()
    {

    }

    public boolean handleOptionsItemSelected()
    {

        return false;

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return delegate.handleOptionsItemSelected();
    }
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        delegate.handleNewIntent();

    }
}
