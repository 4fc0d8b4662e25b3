package com.lorlalin.paste.photo.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.listeners.TextInputFragment;
import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import com.lorlalin.paste.photo.app.check.pack.StartHomeActivity;
import com.lorlalin.paste.photo.app.check.pack.base.CalloutFragment;
import com.lorlalin.paste.photo.app.check.ui.CalloutDetailsFragment;
import com.lorlalin.paste.photo.app.photo.StickerChildFragment;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** T1 sticker, T2 text, T5 callout: each applies a picture drawn over the photo to the editor's history. */
@RunWith(RobolectricTestRunner.class)
public class StickerTextCalloutTest {
    @Test
    public void stickerPickedFromPickerIsAppliedToPhoto() throws Exception {
        EditActivity editor = JobFlow.pickFor(JobFlow.startHome(), R.id.home_sticker, JobFlow.photo("s.png", 64, 48));
        Bitmap photo = editor.currentBitmap;
        StickerChildFragment grid = null;
        for (Fragment f : editor.getSupportFragmentManager().getFragments()) {
            if (grid == null && f instanceof StickerChildFragment) {
                grid = (StickerChildFragment) f;
            }
        }
        grid.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        JobFlow.idle(editor);
        tap(editor, "stickerFragment", R.id.buttonDone);

        assertEquals(2, editor.undoBitmaps.size());
        assertDrawnOver(photo, editor.currentBitmap, 0.02);
        // Opened from the home entry (102), the editor stays open for further edits
        assertFalse(editor.isFinishing());
    }

    @Test
    public void typedTextIsAppliedToPhoto() throws Exception {
        EditActivity editor = JobFlow.pickFor(JobFlow.startHome(), R.id.home_sticker, JobFlow.photo("t.png", 64, 48));
        tap(editor, "stickerFragment", R.id.buttonCancel);
        Bitmap photo = editor.currentBitmap;
        RecyclerView menu = editor.findViewById(R.id.rcvMenu);
        menu.scrollToPosition(8);
        frames();
        menu.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.root).performClick();
        JobFlow.idle(editor);
        TextInputFragment input = (TextInputFragment) editor.getSupportFragmentManager().findFragmentByTag("myTextLibFragmentTag");
        input.editText.setText("Hello World");
        input.okButton.performClick();
        JobFlow.idle(editor);
        tap(editor, "textFragment", R.id.buttonDone);

        assertEquals(2, editor.undoBitmaps.size());
        assertDrawnOver(photo, editor.currentBitmap, 0.002);
    }

    @Test
    public void calloutWithTypedTextIsAppliedToPhoto() throws Exception {
        EditActivity editor = openOnCallout();
        Bitmap photo = editor.currentBitmap;
        CalloutFragment callout = (CalloutFragment) editor.getSupportFragmentManager().findFragmentByTag("calloutFragment");
        callout.rcvCallout.findViewHolderForAdapterPosition(3).itemView.performClick();
        callout.inputText.setText("Hi there");
        callout.buttonDone.performClick();
        frames();
        CalloutDetailsFragment details = (CalloutDetailsFragment) editor.getSupportFragmentManager().findFragmentByTag("calloutDetailsFrament");
        assertEquals(CalloutFragment.calloutResIds[3], details.currentCallout.resId);
        assertEquals("Hi there", details.currentCallout.getText());
        tap(editor, "calloutDetailsFrament", R.id.buttonDone);

        Bitmap result = JobFlow.lastPicture(editor);
        assertEquals(2, editor.undoBitmaps.size());
        assertEquals(photo.getWidth(), result.getWidth());
        assertDrawnOver(photo, result, 0.02);
    }

    @Test
    public void calloutWithoutTextStaysOnPickerAndCancelClosesLaunchedEditor() throws Exception {
        EditActivity editor = openOnCallout();
        CalloutFragment callout = (CalloutFragment) editor.getSupportFragmentManager().findFragmentByTag("calloutFragment");
        callout.inputText.setText("");
        callout.buttonDone.performClick();
        JobFlow.idle(editor);
        assertEquals(editor.getString(R.string.emty_toast), ShadowToast.getTextOfLatestToast());
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("calloutDetailsFrament"));

        callout.buttonCancel.performClick();
        JobFlow.idle(editor);
        assertEquals(1, editor.undoBitmaps.size());
        assertTrue(editor.isFinishing());
    }

    /** Launch code 205 opens the editor on the callout tool, as home's openEditor sends it. */
    static EditActivity openOnCallout() throws Exception {
        JobFlow.startHome();
        File file = JobFlow.photo("c.png", 320, 240);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra("path", file.getAbsolutePath()).putExtra("fromFile", true).putExtra("request", 205);
        return JobFlow.idle(Robolectric.buildActivity(EditActivity.class, intent).setup()).get();
    }

    static void tap(EditActivity editor, String tag, int id) {
        JobFlow.click(editor.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(id));
    }

    /** Lets the pending layout passes run. */
    static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * The result is the photo (scaled to the result's size) with something drawn over part of it: its
     * corner keeps the photo's colour, and at least the given share of the picture changed.
     */
    static void assertDrawnOver(Bitmap photo, Bitmap result, double share) {
        Bitmap scaled = Bitmap.createScaledBitmap(photo, result.getWidth(), result.getHeight(), true);
        assertEquals(photo.getWidth() * result.getHeight(), photo.getHeight() * result.getWidth());
        assertTrue(distance(scaled.getPixel(2, 2), result.getPixel(2, 2)) < 30);
        int changed = 0, all = 0;
        for (int y = 0; y < result.getHeight(); y += 4) {
            for (int x = 0; x < result.getWidth(); x += 4, all++) {
                if (distance(scaled.getPixel(x, y), result.getPixel(x, y)) > 60) {
                    changed++;
                }
            }
        }
        assertTrue(changed + " of " + all, changed > all * share);
    }

    static int distance(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                + Math.abs(Color.blue(a) - Color.blue(b));
    }
}
