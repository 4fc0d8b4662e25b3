/*
 * Shows the settings screen. Three rows open share, privacy policy and more-apps actions through
 * listeners given this activity, and the layout's toolbar becomes the action bar with an up arrow
 * and the title MENU. Pressing the up arrow closes the screen.
 */
package com.lorlalin.paste.photo.app.check.pack.gesture;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.settings.listeners.MoreAppsClickListener;
import app.settings.listeners.PrivacyPolicyClickListener;
import app.settings.listeners.ShareClickListener;

public class SettingsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settings_activity);


        findViewById(R.id.rlt_setting_share).setOnClickListener(new ShareClickListener(this));

        findViewById(R.id.rlt_setting_policy).setOnClickListener(new PrivacyPolicyClickListener(this));

        findViewById(R.id.rlt_setting_rate).setOnClickListener(new MoreAppsClickListener(this));


        Toolbar toolbar = findViewById(R.id.toolbar);

        // Must come before getSupportActionBar, so that the bar returned there is the one backed
        // by this toolbar.
        getDelegate().setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("MENU");
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // finish only schedules the close, so the call still falls through to super, whose
            // result is returned.
            finish();
        }

        return super.onOptionsItemSelected(menuItem);
    }

    public static final int defaultValue = 0;
}
