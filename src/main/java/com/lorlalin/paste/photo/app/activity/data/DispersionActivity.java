/*
 * Activity that only shows the dispersion layout and hands the back key to BackPressHandler.
 */
package com.lorlalin.paste.photo.app.activity.data;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

public class DispersionActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispersion);
    }

    @Override
    public void onBackPressed() {
        // Super is not called, so the default back handling does not run here.
        BackPressHandler.handle();
    }
}
