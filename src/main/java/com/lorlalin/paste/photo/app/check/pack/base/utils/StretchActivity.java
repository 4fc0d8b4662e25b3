/*
 * Round-trips one bitmap through the app-private file named temp: initViews decodes it for
 * display, and Done encodes the same bitmap back without this screen changing it. No presenter
 * exists, as both factory methods return null.
 */
package com.lorlalin.paste.photo.app.check.pack.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.editor.listeners.BaseEditActivity;
import app.editor.gallery.MvpPresenter;
import app.editor.gallery.MvpView;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the picture EditActivity left in files/temp (request 999). Cancel leaves without a
 * result; Done writes the picture back to files/temp and returns RESULT_OK, and EditActivity
 * reads it from there.
 */
public class StretchActivity extends BaseEditActivity {
    public ImageView imageRoot;
    /**
     * Decoded once in initViews; stays null if the file is missing or its bytes cannot be decoded.
     */
    public Bitmap bitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // BaseEditActivity sets getLayoutResId's layout, then runs initViews on it.
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initViews() {
        imageRoot = findViewById(R.id.imageRoot);
        // try-with-resources closes the stream even when decoding fails; openFileInput throws
        // FileNotFoundException, an IOException, when temp does not exist.
        try (FileInputStream in = openFileInput("temp")) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        imageRoot.setImageBitmap(bitmap);
        findViewById(R.id.buttonCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeScreen();
            }
        });
        findViewById(R.id.buttonDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try (FileOutputStream out = openFileOutput("temp", Context.MODE_PRIVATE)) {
                    // PNG is lossless, so the quality value 100 is ignored and the file gets the
                    // bitmap's exact pixels; MODE_PRIVATE replaces the old contents.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The result is set before closeScreen so it is already in place when the screen
                // closes.
                setResult(RESULT_OK);
                closeScreen();
            }
        });
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_stretch;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public MvpView createView() {
        return null;
    }

}
