/*
 * Shows the activity_motion layout and nothing more; the activity keeps no state and handles no
 * input itself.
 */
package com.lorlalin.paste.photo.app.check.pack.base.listener;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

public class MotionActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_motion);
    }
}
