package com.lorlalin.paste.photo.app;

import static org.junit.Assert.*;

import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import com.lorlalin.paste.photo.app.check.pack.StartHomeActivity;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    @Test
    public void pickPhotoForToolOpensEditorOnIt() throws Exception {
        StartHomeActivity home = JobFlow.startHome();
        EditActivity editor = JobFlow.pickFor(home, R.id.home_frame, JobFlow.photo("p.png", 64, 48));
        assertEquals(103, editor.getIntent().getIntExtra("request", 0));
        assertNotNull(editor.currentBitmap);
    }
}
