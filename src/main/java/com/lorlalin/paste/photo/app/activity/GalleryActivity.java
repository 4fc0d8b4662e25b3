/*
 * Builds the gallery screen: it inflates its layout, puts a banner in the sponsored frame, adds an
 * AlbumPickerFragment to the container with a GalleryBinder of this activity and fragment as its
 * listener, and sets the cancel button's click handler.
 */
package com.lorlalin.paste.photo.app.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import app.ads.loader.AdManager;
import app.gallery.album.AlbumPickerFragment;
import app.listener.FinishOnClickListener;
import app.listener.GalleryBinder;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import java.util.Objects;

public class GalleryActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);


        AdManager.showBanner(GalleryActivity.this, (FrameLayout) findViewById(R.id.fml_list_photo_sponsored), 1);

        AlbumPickerFragment albumFragment = new AlbumPickerFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentManager ft = fragmentManager;
        Objects.requireNonNull(ft);
        FragmentTransaction transaction = ft.beginTransaction();
        transaction.add(R.id.gallery_fragment_container, albumFragment);
        // The queued commit runs after this method returns, so the listener set on the next line
        // is in place before the fragment attaches. Allowing state loss lets the commit go ahead
        // even after state has been saved.
        transaction.commitAllowingStateLoss();
        albumFragment.listener = new GalleryBinder(GalleryActivity.this, albumFragment);
        findViewById(R.id.btnCancel).setOnClickListener(new FinishOnClickListener(this));
    }
}
