/*
 * Drives the callout details screen and the skin colour tool under Robolectric with clicks,
 * touches and activity results, then checks the pixels of rendered callouts and of the editor's
 * final picture. Colour checks go through count, which tallies pixels within distance 30 of a
 * colour. Taps on callouts are given in each callout's own coordinates and mapped to the container
 * through its canvas matrix, so a frame is drawn before each tap. In the skin test the finished
 * activity's result is handed back to the editor through its shadow.
 */
package com.lorlalin.paste.photo.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.cutout.eraser.CalloutView;
import app.editor.listeners.TextInputFragment;
import com.bramerel.editor.velnevia.ScaleImage;
import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import com.lorlalin.paste.photo.app.check.pack.base.CalloutFragment;
import com.lorlalin.paste.photo.app.check.properties.VelneViaActivity;
import com.lorlalin.paste.photo.app.check.ui.CalloutDetailsFragment;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/** T5's callout details editor and T28's skin colour tool, used as a user does. */
@RunWith(RobolectricTestRunner.class)
public class CalloutSkinFeaturesTest {
    /**
     * Both colours are matched through count's tolerance, so small rendering differences still
     * count; pickColour positions 3 and 6 select them.
     */
    private static final int RED = 0xFFF44336, INDIGO = 0xFF3F51B5; // list_colors entries 3 and 6 (after "none")

    @Test
    public void calloutDetailsEditsCalloutsAndItsOwnHistory() throws Exception {
        EditActivity editor = StickerTextCalloutTest.openOnCallout();
        // The editor's starting picture is kept so the end of the test can check that the callouts
        // were drawn over it.
        Bitmap photo = editor.currentBitmap;
        CalloutDetailsFragment d = pickCallout(editor, 3, "Hi there");
        CalloutView first = d.currentCallout;
        frame(d);
        // After Duplicate, currentCallout points at the new view, and assertNotSame confirms it is
        // a separate object.
        JobFlow.click(d.btnDuplicate); // copy: a second callout, placed lower right, selected
        CalloutView copy = d.currentCallout;
        assertNotSame(first, copy);
        assertEquals(2, calloutCount(d));
        frame(d);
        tapAt(d, first, 5, 75); // select: a part of the first callout the copy does not cover
        assertSame(first, d.currentCallout);
        assertTrue(first.selected && !copy.selected);
        JobFlow.click(d.btnMoveUp);
        // A higher child index is drawn later, so Move Up puts the first callout above the copy
        // and Move Down puts it back below.
        assertTrue(d.containerGrid.indexOfChild(first) > d.containerGrid.indexOfChild(copy));
        JobFlow.click(d.btnMoveDown);
        assertTrue(d.containerGrid.indexOfChild(first) < d.containerGrid.indexOfChild(copy));

        JobFlow.click(d.btnFill);
        pickColour(d, 3);
        // The red count is kept as the reference for the opacity check below; more than 500
        // matching pixels shows the fill reached the render.
        int red = count(d.renderCallouts(), RED);
        assertTrue("red " + red, red > 500);
        JobFlow.click(d.btnTextColor);
        pickColour(d, 6);
        assertTrue(count(d.renderCallouts(), INDIGO) > 20);
        Bitmap before = d.renderCallouts();
        JobFlow.click(d.btnFont);
        StickerTextCalloutTest.frames();
        JobFlow.click(d.reFont.findViewHolderForAdapterPosition(1).itemView);
        // The font change is only checked as some difference from the previous render.
        assertFalse(before.sameAs(d.renderCallouts()));
        JobFlow.click(d.btnOpacity);
        JobFlow.slide(d.skbOpacityCallout, 50);
        // At opacity 50 the fill blends with the photo, so few pixels stay near red; with 800 red
        // pixels before, fewer than 80 may remain.
        assertTrue(count(d.renderCallouts(), RED) < red / 10); // half see-through over the photo

        frame(d);
        tapAt(d, copy, 0, 0); // its delete handle
        assertEquals(1, calloutCount(d));
        // indexOfChild returns -1 because deleting removes the copy's view from the container.
        assertEquals(-1, d.containerGrid.indexOfChild(copy));
        // dragging the rotate handle (drawn at the bottom-right corner) an eighth turn around the
        // centre turns the callout and keeps its size
        frame(d);
        // p holds the rotate handle and the centre in screen space; rotating the vector (dx, dy)
        // by an eighth turn uses c as both cos and sin of 45 degrees, so a handle 10px right of
        // the centre is dragged to 7.07px right and 7.07px below it.
        float[] was = new float[9], after = new float[9];
        first.getCanvasMatrix().getValues(was);
        float[] p = {first.bounds.right, first.bounds.bottom, first.bounds.centerX(), first.bounds.centerY()};
        first.getCanvasMatrix().mapPoints(p);
        float dx = p[0] - p[2], dy = p[1] - p[3], c = (float) Math.sqrt(0.5);
        CloneSplashBackgroundTest.stroke(d.containerGrid, p[0], p[1], p[2] + c * (dx - dy), p[3] + c * (dx + dy));
        first.getCanvasMatrix().getValues(after);
        // hypot of MSCALE_X and MSKEW_Y is the x-axis scale and stays the same under pure
        // rotation, checked to within 1 percent; at 45 degrees MSKEW_X is about 0.71 times that
        // scale, so it exceeds half of it.
        double size = Math.hypot(was[0], was[3]);
        assertEquals(size, Math.hypot(after[0], after[3]), size / 100);
        assertTrue(Math.abs(after[android.graphics.Matrix.MSKEW_X]) > size / 2);

        // "+" menu: text pushes a picture onto this screen's history, undone and redone here
        Bitmap plain = shown(d);
        // plain is the picture shown before the text tool; the assertSame checks below show undo
        // and redo bring back the same bitmap objects.
        JobFlow.click(d.btnAdd);
        assertEquals(View.VISIBLE, d.layoutAddMenu.getVisibility());
        JobFlow.click(d.btnText);
        StickerTextCalloutTest.frames(); // the keyboard comes up before the user types
        TextInputFragment input = (TextInputFragment) editor.getSupportFragmentManager().findFragmentByTag("myTextLibFragmentTag");
        input.editText.setText("Typed");
        input.okButton.performClick();
        JobFlow.idle(editor);
        StickerTextCalloutTest.tap(editor, "textFragment", R.id.buttonDone);
        Bitmap typed = shown(d);
        assertFalse(typed.sameAs(plain));
        JobFlow.click(d.buttonUndo);
        assertSame(plain, shown(d));
        JobFlow.click(d.buttonRedo);
        assertSame(typed, shown(d));
        // "+" menu: another callout from the picker joins this screen
        JobFlow.click(d.btnAdd);
        JobFlow.click(d.btnCallout);
        // Adding a callout from the picker returns the details fragment already open, not a new
        // one.
        assertSame(d, pickCallout(editor, 1, "Again"));
        assertEquals(2, calloutCount(d));

        StickerTextCalloutTest.tap(editor, "calloutDetailsFrament", R.id.buttonDone);
        // One history entry for the starting photo and one for this screen's commit.
        assertEquals(2, editor.undoBitmaps.size());
        Bitmap result = JobFlow.lastPicture(editor);
        StickerTextCalloutTest.assertDrawnOver(photo, result, 0.02);
        assertEquals(typed.getWidth(), result.getWidth()); // the redone picture (the text tool exports larger)
        // Pixels more than 60 apart from the redone picture are where the callouts cover it; over
        // 2000 shows both callouts were drawn in.
        int overTyped = 0; // the callouts, drawn over the redone picture with the typed text
        for (int y = 0; y < result.getHeight(); y++) {
            for (int x = 0; x < result.getWidth(); x++) {
                overTyped += StickerTextCalloutTest.distance(result.getPixel(x, y), typed.getPixel(x, y)) > 60 ? 1 : 0;
            }
        }
        assertTrue(overTyped > 2000);
    }

    /** On a phone-sized screen, where the colour panel has room for its swatches. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void skinStrokeTakesThePickedSkinColourIntoThePicture() throws Exception {
        // A small 60 by 80 photo keeps the pixel scans below quick and bounds the stroke check at
        // the end.
        File photo = JobFlow.photo("skin.png", 60, 80);
        EditActivity editor = JobFlow.pickFor(JobFlow.startHome(), R.id.home_body, photo);
        ShadowActivity shadow = shadowOf(editor);
        JobFlow.waitUntil(() -> JobFlow.startedForResult(editor));
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        VelneViaActivity body = Robolectric.buildActivity(VelneViaActivity.class, request.intent).setup().get();
        JobFlow.waitUntil(() -> body.panel != null && !body.loading);
        JobFlow.click(body.findViewById(R.id.mCancelButton)); // the body entry opens hair colour first
        JobFlow.click(body.findViewById(R.id.body_tool_skin));
        JobFlow.waitUntil(() -> !body.loading);
        JobFlow.click(body.findViewById(R.id.btn_editor_skin_color));
        // Measuring and laying out the window gives the swatch list a size, so it binds view
        // holders that can be clicked.
        layout(body);
        RecyclerView swatches = body.findViewById(R.id.rcl_skin_color);
        JobFlow.click(swatches.findViewHolderForAdapterPosition(6).itemView);
        ScaleImage image = body.scaleImage;
        // The stroke starts 40px left of the image centre and moves in four 20px steps, 5px down
        // each, ending at the centre plus 40 and 20, where the UP event lands.
        float cx = image.getWidth() / 2f, cy = image.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx - 40, cy, 0));
        for (int i = 1; i <= 4; i++) {
            image.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, cx - 40 + 20 * i, cy + 5 * i, 0));
        }
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, cx + 40, cy + 20, 0));
        JobFlow.click(body.findViewById(R.id.mDoneButton));
        JobFlow.click(body.findViewById(R.id.body_save));
        assertTrue(body.isFinishing());
        // The body activity's result code and intent are passed back to the editor so it can apply
        // the edited picture.
        shadow.receiveResult(request.intent, shadowOf(body).getResultCode(), shadowOf(body).getResultIntent());
        JobFlow.idle(editor);

        assertEquals(2, editor.undoBitmaps.size());
        Bitmap result = JobFlow.lastPicture(editor), input = BitmapFactory.decodeFile(photo.getAbsolutePath());
        int skin = 0xFF8D5A3E; // SkinColorMode.SKIN's seventh swatch
        // The input has no pixel near the skin colour, so any match in the result came from the
        // stroke.
        assertEquals(0, count(input, skin));
        assertTrue(count(result, skin) > 20);
        // The upper bound is a quarter of the photo, 1200 of its 4800 pixels.
        assertTrue(count(result, skin) < 60 * 80 / 4); // only where the stroke went
    }

    /**
     * Selects the callout shape at the given list position, types its text, confirms, runs frames,
     * and returns the details fragment by its tag.
     */
    static CalloutDetailsFragment pickCallout(EditActivity editor, int shape, String text) {
        CalloutFragment picker = (CalloutFragment) editor.getSupportFragmentManager().findFragmentByTag("calloutFragment");
        picker.rcvCallout.findViewHolderForAdapterPosition(shape).itemView.performClick();
        picker.inputText.setText(text);
        picker.buttonDone.performClick();
        StickerTextCalloutTest.frames();
        return (CalloutDetailsFragment) editor.getSupportFragmentManager().findFragmentByTag("calloutDetailsFrament");
    }

    /** Draws the screen's callouts as a frame does (touches are mapped through the last drawn frame). */
    static void frame(CalloutDetailsFragment d) {
        // The bitmap matches the container's size, so the draw lays out callouts exactly as on
        // screen.
        d.containerGrid.draw(new Canvas(Bitmap.createBitmap(d.containerGrid.getWidth(), d.containerGrid.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** A finger tap at a point given in the callout's own coordinates. */
    static void tapAt(CalloutDetailsFragment d, CalloutView callout, float x, float y) {
        // The point is mapped from callout coordinates to container coordinates, then DOWN and UP
        // at the same spot form a tap.
        float[] p = {x, y};
        callout.getCanvasMatrix().mapPoints(p);
        JobFlow.touch(d.containerGrid, MotionEvent.ACTION_DOWN, p[0], p[1]);
        JobFlow.touch(d.containerGrid, MotionEvent.ACTION_UP, p[0], p[1]);
        JobFlow.idle(d);
    }

    static void pickColour(CalloutDetailsFragment d, int position) {
        StickerTextCalloutTest.frames();
        // The click goes to the row's colorItem child rather than to the row view itself.
        JobFlow.click(d.reColor.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.colorItem));
    }

    static int calloutCount(CalloutDetailsFragment d) {
        int n = 0;
        for (int i = 0; i < d.containerGrid.getChildCount(); i++) {
            // Only CalloutView children are counted; any other child type adds nothing.
            n += d.containerGrid.getChildAt(i) instanceof CalloutView ? 1 : 0;
        }
        return n;
    }

    /** The picture the screen shows under its callouts. */
    static Bitmap shown(CalloutDetailsFragment d) {
        // This cast requires the background drawable to be a BitmapDrawable.
        return ((BitmapDrawable) d.backgroundView.getDrawable()).getBitmap();
    }

    /** Pixels within a small distance of colour. */
    static int count(Bitmap bitmap, int colour) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Pixels within distance 30 of the colour count as matches.
                n += StickerTextCalloutTest.distance(bitmap.getPixel(x, y), colour) < 30 ? 1 : 0;
            }
        }
        return n;
    }

    static void layout(VelneViaActivity activity) {
        View decor = activity.getWindow().getDecorView();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // Both specs are EXACTLY the display size, which under the test's screen qualifiers is a
        // phone-sized window.
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        JobFlow.idle(activity);
    }
}
