/*
 * Robolectric tests drive the editor's sticker, text and callout tools and then check what lands
 * in the edit history. Each test opens EditActivity through JobFlow, finds tool screens by
 * fragment tag, and clicks their views. Between steps it lets the main looper run, so posted work
 * and layout passes finish. The outcome is judged by the size of editor.undoBitmaps and by
 * assertDrawnOver, which compares the new picture with the photo captured before the tool ran. The
 * static helpers here are also called from TextFeaturesTest.
 */
package com.lorlalin.paste.photo.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.listeners.TextInputFragment;
import com.lorlalin.paste.photo.app.check.ads.EffectFragment;
import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import com.lorlalin.paste.photo.app.check.pack.StartHomeActivity;
import com.lorlalin.paste.photo.app.check.pack.base.CalloutFragment;
import com.lorlalin.paste.photo.app.check.pack.base.listener.StickerFragment;
import com.lorlalin.paste.photo.app.check.ui.CalloutDetailsFragment;
import com.lorlalin.paste.photo.app.photo.StickerChildFragment;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import photo.editor.eraser.StickerEditor;

import java.io.File;
import java.time.Duration;

/** T1 sticker, T2 text, T5 callout: each applies a picture drawn over the photo to the editor's history. */
@RunWith(RobolectricTestRunner.class)
public class StickerTextCalloutTest {
    @Test
    public void stickerPickedFromPickerIsAppliedToPhoto() throws Exception {
        // The home sticker entry opens the editor on a 64 by 48 picture with the sticker screen
        // already showing, since its done button is tapped below without opening anything.
        EditActivity editor = JobFlow.pickFor(JobFlow.startHome(), R.id.home_sticker, JobFlow.photo("s.png", 64, 48));
        Bitmap photo = editor.currentBitmap;
        // The sticker grid lives in the child fragment manager of the list fragment. The null
        // check keeps the first StickerChildFragment found; if none exists, grid stays null and
        // the click below fails the test.
        StickerChildFragment grid = null;
        for (Fragment f : editor.getSupportFragmentManager().findFragmentById(R.id.fragment_list_sticker).getChildFragmentManager().getFragments()) {
            if (grid == null && f instanceof StickerChildFragment) {
                grid = (StickerChildFragment) f;
            }
        }
        // Adapter position 0 is the first sticker. findViewHolderForAdapterPosition gives null for
        // a row that is not laid out, so this relies on the grid having been laid out already.
        grid.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Lets the work posted by the click run before done is tapped.
        JobFlow.idle(editor);
        tap(editor, "stickerFragment", R.id.buttonDone);

        // Two entries after one applied tool, where the cancel test below still sees one.
        assertEquals(2, editor.undoBitmaps.size());
        assertDrawnOver(photo, editor.currentBitmap, 0.02);
        // Opened from the home entry (102), the editor stays open for further edits
        assertFalse(editor.isFinishing());
    }

    @Test
    public void stickerFeaturesChangeTheStickerAndItsResult() throws Exception {
        EditActivity editor = JobFlow.pickFor(JobFlow.startHome(), R.id.home_sticker, JobFlow.photo("f.png", 64, 48));
        Bitmap photo = editor.currentBitmap;
        StickerChildFragment grid = null;
        for (Fragment f : editor.getSupportFragmentManager().findFragmentById(R.id.fragment_list_sticker).getChildFragmentManager().getFragments()) {
            if (grid == null && f instanceof StickerChildFragment) {
                grid = (StickerChildFragment) f;
            }
        }
        grid.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        JobFlow.idle(editor);
        // The screen is found by the same tag that tap uses for its done button; lastSticker is
        // the sticker just added from the grid.
        StickerFragment screen = (StickerFragment) editor.getSupportFragmentManager().findFragmentByTag("stickerFragment");
        StickerEditor sticker = screen.lastSticker;
        // A tap on its centre selects it, making it the target of every tool below.
        tapSticker(sticker);
        assertSame(sticker, screen.currentSticker);

        // Opacity lowers the alpha the sticker is drawn with; a colour tints its picture
        JobFlow.click(screen.llTransparent);
        // The slider value is stored as the alpha unchanged: 100 on the slider reads back as 100.
        JobFlow.slide(screen.skbStickerOpacity, 100);
        JobFlow.click(screen.doneTransparent);
        assertEquals(100, sticker.getBitmapAlpha());

        JobFlow.click(screen.llColor);
        // The colour list must be laid out before a row can be fetched by position.
        frames();
        screen.reColor.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.colorItem).performClick();
        JobFlow.click(screen.btnBackColor);
        Bitmap tinted = sticker.getSavedStickerBitmap();
        // The centre pixel must equal the swatch colour exactly, so the tint replaces the colour
        // there rather than mixing with it.
        assertEquals(Color.parseColor(screen.colorList.get(3).text), tinted.getPixel(tinted.getWidth() / 2, tinted.getHeight() / 2));

        JobFlow.click(screen.llBlur);
        JobFlow.slide(screen.sbBlur, 40);
        JobFlow.click(screen.doneBlur);
        Bitmap blurred = sticker.getSavedStickerBitmap();
        // The blur must lower roughness by more than a fifth compared with the tinted picture.
        assertTrue(roughness(blurred) < roughness(tinted) * 0.8);

        // Skew: reset and done on an untouched warp keep the picture; a bottom right corner
        // dragged outwards makes the warped picture grow
        JobFlow.click(screen.llSkew);
        JobFlow.click(screen.resetSkew);
        JobFlow.click(screen.doneSkew);
        // sameAs compares pixels, so reset then done must leave every pixel as it was.
        assertTrue(blurred.sameAs(sticker.getSavedStickerBitmap()));
        JobFlow.click(screen.llSkew);
        // The corner in the picture's own coordinates is mapped through the sticker's canvas
        // matrix to where it sits in the view, so the drag starts on it wherever the sticker was
        // placed.
        float[] corner = {blurred.getWidth(), blurred.getHeight()};
        sticker.getCanvasMatrix().mapPoints(corner);
        View warp = screen.stickerSelectionHelper;
        // Down on the corner, a move 40 right and 32 down, and an up at that same spot.
        JobFlow.touch(warp, MotionEvent.ACTION_DOWN, corner[0], corner[1]);
        JobFlow.touch(warp, MotionEvent.ACTION_MOVE, corner[0] + 40, corner[1] + 32);
        JobFlow.touch(warp, MotionEvent.ACTION_UP, corner[0] + 40, corner[1] + 32);
        // One frame is drawn before done reads the warp, as the display would after the drag.
        shown(warp);
        JobFlow.click(screen.doneSkew);
        assertTrue(sticker.getSavedStickerBitmap().getWidth() > 58 && sticker.getSavedStickerBitmap().getHeight() > 55);

        // The eraser with a small brush: a stroke across the middle clears pixels
        long opaque = opaque(sticker.getSavedStickerBitmap());
        JobFlow.click(screen.llEraser);
        // The centre of the pre-warp size, mapped to view coordinates through the current matrix.
        float[] centre = {blurred.getWidth() / 2f, blurred.getHeight() / 2f};
        sticker.getCanvasMatrix().mapPoints(centre);
        // Brush size 10 on the size slider before the stroke.
        JobFlow.slide(screen.seekBarSize, 10);
        View eraser = screen.eraserView;
        shown(eraser);
        // An 80 pixel horizontal stroke through the centre; the first move repeats the down point
        // and the second reaches the right end.
        JobFlow.touch(eraser, MotionEvent.ACTION_DOWN, centre[0] - 40, centre[1]);
        JobFlow.touch(eraser, MotionEvent.ACTION_MOVE, centre[0] - 40, centre[1]);
        JobFlow.touch(eraser, MotionEvent.ACTION_MOVE, centre[0] + 40, centre[1]);
        JobFlow.touch(eraser, MotionEvent.ACTION_UP, centre[0] + 40, centre[1]);
        shown(eraser);
        JobFlow.click(screen.doneEraser);
        // At least a tenth of the opaque pixels must be gone.
        assertTrue(opaque(sticker.getSavedStickerBitmap()) < opaque * 0.9);

        // Rotate right turns the sticker a quarter; the horizontal flip mirrors it
        JobFlow.click(screen.llRotate);
        JobFlow.click(screen.buttonRotateRight);
        float[] m = new float[9];
        sticker.getCanvasMatrix().getValues(m);
        // After a quarter turn, the cosine term MSCALE_X is about zero and MSKEW_Y holds the sine
        // times the sticker's scale, which must be above 1.
        assertTrue(Math.abs(m[Matrix.MSCALE_X]) < 1e-3 && m[Matrix.MSKEW_Y] > 1);
        JobFlow.click(screen.buttonHorizontal);
        sticker.getCanvasMatrix().getValues(m);
        // A negative determinant of the 2 by 2 part means the matrix mirrors, which the flip must
        // cause.
        assertTrue(m[Matrix.MSCALE_X] * m[Matrix.MSCALE_Y] - m[Matrix.MSKEW_X] * m[Matrix.MSKEW_Y] < 0);
        JobFlow.click(screen.doneRotate);

        // A double tap duplicates the sticker
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tapSticker(sticker);
        tapSticker(sticker);
        // The original and its copy.
        assertEquals(2, screen.stickerContainer.getChildCount());

        // The effect tool opens on the sticker's picture and its result replaces it
        JobFlow.click(screen.llEffect);
        EffectFragment effect = (EffectFragment) editor.getSupportFragmentManager().findFragmentByTag("effectFragment");
        // The effect tool must work on the very bitmap object the sticker holds. Done must swap in
        // a new bitmap and close the tool; waitUntil polls because that completes after the click
        // returns.
        Bitmap erased = sticker.originalBitmap;
        assertSame(erased, effect.sourceBitmap);
        effect.buttonDone.performClick();
        JobFlow.waitUntil(() -> sticker.originalBitmap != erased && !effect.isAdded());

        tap(editor, "stickerFragment", R.id.buttonDone);
        assertEquals(2, editor.undoBitmaps.size());
        // Only 1 percent of the samples must change here, against 2 in the first test.
        assertDrawnOver(photo, editor.currentBitmap, 0.01);
    }

    /** One tap on the middle of the sticker. */
    static void tapSticker(StickerEditor sticker) {
        // Centre of the sticker's saved picture, mapped from picture to view coordinates so the
        // touch lands on the sticker.
        float[] centre = {sticker.getSavedStickerBitmap().getWidth() / 2f, sticker.getSavedStickerBitmap().getHeight() / 2f};
        sticker.getCanvasMatrix().mapPoints(centre);
        JobFlow.touch(sticker, MotionEvent.ACTION_DOWN, centre[0], centre[1]);
        JobFlow.touch(sticker, MotionEvent.ACTION_UP, centre[0], centre[1]);
    }

    /** The screen shows a frame of the view (its onDraw runs), as the display would. */
    static void shown(View view) {
        // Needs a laid out view, because Bitmap.createBitmap throws IllegalArgumentException for a
        // zero width or height.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** Sum of the alpha and colour steps between neighbouring pixels in a row: a blur lowers it. */
    static long roughness(Bitmap bitmap) {
        // Each pixel is compared with its left neighbour, so a w by h picture gives h times (w
        // minus 1) pairs. Each pair adds up to 765 for colour and 255 for alpha.
        long sum = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 1; x < bitmap.getWidth(); x++) {
                int a = bitmap.getPixel(x - 1, y), b = bitmap.getPixel(x, y);
                sum += distance(a, b) + Math.abs(Color.alpha(a) - Color.alpha(b));
            }
        }
        return sum;
    }

    /**
     * Counts pixels with alpha strictly above 200, so half transparent pixels left at stroke edges
     * are not counted.
     */
    static long opaque(Bitmap bitmap) {
        long n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                n += Color.alpha(bitmap.getPixel(x, y)) > 200 ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void typedTextIsAppliedToPhoto() throws Exception {
        // Same start as the sticker tests; the sticker screen is cancelled first to reach the main
        // menu.
        EditActivity editor = JobFlow.pickFor(JobFlow.startHome(), R.id.home_sticker, JobFlow.photo("t.png", 64, 48));
        tap(editor, "stickerFragment", R.id.buttonCancel);
        Bitmap photo = editor.currentBitmap;
        RecyclerView menu = editor.findViewById(R.id.rcvMenu);
        // Menu item 8 may lie off screen, so it is scrolled into view and laid out before its
        // holder is fetched.
        menu.scrollToPosition(8);
        frames();
        // The click goes to the root view inside the row rather than to the row itself.
        menu.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.root).performClick();
        JobFlow.idle(editor);
        TextInputFragment input = (TextInputFragment) editor.getSupportFragmentManager().findFragmentByTag("myTextLibFragmentTag");
        input.editText.setText("Hello World");
        input.okButton.performClick();
        JobFlow.idle(editor);
        tap(editor, "textFragment", R.id.buttonDone);

        assertEquals(2, editor.undoBitmaps.size());
        // Text covers little of the picture, so only 0.2 percent of the samples must change.
        assertDrawnOver(photo, editor.currentBitmap, 0.002);
    }

    @Test
    public void calloutWithTypedTextIsAppliedToPhoto() throws Exception {
        EditActivity editor = openOnCallout();
        Bitmap photo = editor.currentBitmap;
        CalloutFragment callout = (CalloutFragment) editor.getSupportFragmentManager().findFragmentByTag("calloutFragment");
        callout.rcvCallout.findViewHolderForAdapterPosition(3).itemView.performClick();
        callout.inputText.setText("Hi there");
        // Done opens the details screen, looked up by its tag as the code spells it. It must hold
        // the resource at index 3 of calloutResIds, so list position and array index match.
        callout.buttonDone.performClick();
        frames();
        CalloutDetailsFragment details = (CalloutDetailsFragment) editor.getSupportFragmentManager().findFragmentByTag("calloutDetailsFrament");
        assertEquals(CalloutFragment.calloutResIds[3], details.currentCallout.resId);
        assertEquals("Hi there", details.currentCallout.getText());
        tap(editor, "calloutDetailsFrament", R.id.buttonDone);

        // The result is read through JobFlow.lastPicture rather than currentBitmap, and its width
        // must still be the photo's 320.
        Bitmap result = JobFlow.lastPicture(editor);
        assertEquals(2, editor.undoBitmaps.size());
        assertEquals(photo.getWidth(), result.getWidth());
        assertDrawnOver(photo, result, 0.02);
    }

    @Test
    public void calloutWithoutTextStaysOnPickerAndCancelClosesLaunchedEditor() throws Exception {
        EditActivity editor = openOnCallout();
        CalloutFragment callout = (CalloutFragment) editor.getSupportFragmentManager().findFragmentByTag("calloutFragment");
        // With empty text, done must show the emty_toast message and leave the details screen
        // unopened.
        callout.inputText.setText("");
        callout.buttonDone.performClick();
        JobFlow.idle(editor);
        assertEquals(editor.getString(R.string.emty_toast), ShadowToast.getTextOfLatestToast());
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("calloutDetailsFrament"));

        // Cancel adds no history entry. Because launch code 205 opened the editor, the activity
        // finishes, unlike the home launch in the first test.
        callout.buttonCancel.performClick();
        JobFlow.idle(editor);
        assertEquals(1, editor.undoBitmaps.size());
        assertTrue(editor.isFinishing());
    }

    /** Launch code 205 opens the editor on the callout tool, as home's openEditor sends it. */
    static EditActivity openOnCallout() throws Exception {
        // Home is started first, then the editor is built straight from an intent on a 320 by 240
        // picture, not through home's buttons.
        JobFlow.startHome();
        File file = JobFlow.photo("c.png", 320, 240);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra("path", file.getAbsolutePath()).putExtra("fromFile", true).putExtra("request", 205);
        // setup takes the activity through create, start and resume; idle then runs posted work
        // before the activity is returned.
        return JobFlow.idle(Robolectric.buildActivity(EditActivity.class, intent).setup()).get();
    }

    /**
     * Finds a view by id inside the root view of the fragment with the given tag. An unknown tag
     * or a fragment without a view throws NullPointerException.
     */
    static void tap(EditActivity editor, String tag, int id) {
        JobFlow.click(editor.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(id));
    }

    /** Lets the pending layout passes run. */
    static void frames() {
        // Advancing the main looper clock by 100 ms runs every task that falls due in that time,
        // not only those ready now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * The result is the photo (scaled to the result's size) with something drawn over part of it: its
     * corner keeps the photo's colour, and at least the given share of the picture changed.
     */
    static void assertDrawnOver(Bitmap photo, Bitmap result, double share) {
        // Filtered scaling of the photo to the result's size, so points can be compared one to
        // one.
        Bitmap scaled = Bitmap.createScaledBitmap(photo, result.getWidth(), result.getHeight(), true);
        // Cross multiplication checks the aspect ratios match without division: a 64 by 48 photo
        // against a 320 by 240 result gives 64 times 240 and 48 times 320, both 15360.
        assertEquals(photo.getWidth() * result.getHeight(), photo.getHeight() * result.getWidth());
        // The pixel at (2, 2) must stay within a summed channel difference of 30 from the photo.
        assertTrue(distance(scaled.getPixel(2, 2), result.getPixel(2, 2)) < 30);
        int changed = 0, all = 0;
        // Every 4th pixel in both directions is sampled. For a 64 by 48 result that is 16 times
        // 12, or 192 points, and a share of 0.02 then needs more than 3.84 changed, so at least 4.
        for (int y = 0; y < result.getHeight(); y += 4) {
            for (int x = 0; x < result.getWidth(); x += 4, all++) {
                // A point counts as changed when its summed channel difference exceeds 60.
                if (distance(scaled.getPixel(x, y), result.getPixel(x, y)) > 60) {
                    changed++;
                }
            }
        }
        assertTrue(changed + " of " + all, changed > all * share);
    }

    /**
     * Sum of the absolute red, green and blue differences, from 0 to 765; alpha is ignored.
     */
    static int distance(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                + Math.abs(Color.blue(a) - Color.blue(b));
    }
}
