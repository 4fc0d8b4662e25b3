/*
 * Screen that only inflates activity_draw_image as its content and has no state, input handling or
 * result of its own.
 */
package com.lorlalin.paste.photo.app.check.pack.fragment;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

public class DrawImageActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_image);


    }
}
