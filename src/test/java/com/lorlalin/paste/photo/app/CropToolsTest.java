/*
 * Runs the editor's cropping tools under Robolectric: the free crop with its eraser step,
 * dispersion mode, rotate, tilt shift and the crop activity. Each test checks the size of
 * editor.undoBitmaps, where 1 means nothing was applied and 2 means one new picture was added, and
 * then reads pixels of the last picture. lasso first draws the view so its matrix is current, then
 * maps a rectangle from picture pixels to screen and traces it with one touch stroke. Menu items
 * are found by title, scrolling each list position so its holder is bound.
 */
package com.lorlalin.paste.photo.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.effects.tiltshift.ui.view.TiltShiftView;
import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import com.lorlalin.paste.photo.app.check.pack.beauty.RotateFragment;
import com.lorlalin.paste.photo.app.check.pack.fragment.gallery.TiltShiftFragment;
import com.lorlalin.paste.photo.app.custom.CropActivity;
import com.lorlalin.paste.photo.app.custom.FreeCropFragment;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.cutout.eraser.FreeCropView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CropToolsTest {

    /** Home "cut" entry (105) → the editor on the photo, with the free crop open. */
    private static EditActivity freeCropFromHome() throws Exception {
        // Every test uses a 64 by 48 photo, so pixel positions such as (25, 20) and (32, 24) refer
        // to that size.
        return JobFlow.pickFor(JobFlow.startHome(), R.id.home_cut, JobFlow.photo("p.png", 64, 48));
    }

    /** The editor with its own menus: home frame entry, then the frame tool cancelled. */
    private static EditActivity editor() throws Exception {
        EditActivity editor = JobFlow.pickFor(JobFlow.startHome(), R.id.home_frame, JobFlow.photo("p.png", 64, 48));
        // Cancelling the frame tool leaves the editor with its own menus showing.
        JobFlow.click(editor.findViewById(R.id.btnCancel));
        return editor;
    }

    /** Taps the item titled title in a menu list of the editor. */
    private static void tapItem(RecyclerView list, String title) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each position is scrolled to and idled first, since only bound positions have a view
            // holder; null holders are skipped, and the test fails if no title matches.
            list.scrollToPosition(i);
            JobFlow.idle(list);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && title.equals(((TextView) holder.itemView.findViewById(R.id.menuTitle)).getText().toString())) {
                holder.itemView.findViewById(R.id.root).performClick();
                JobFlow.idle(list);
                return;
            }
        }
        fail("no menu item " + title);
    }

    /** The tools grid sits in a card the main menu's "tools" entry would show; that entry is not in the menu. */
    private static void tapTool(EditActivity editor, int title) {
        // The card is made visible so the grid's items can be laid out and clicked.
        editor.toolsCard.setVisibility(View.VISIBLE);
        tapItem(editor.toolsRecycler, editor.getString(title));
    }

    /**
     * The view is drawn as the screen shows it, then a finger traces on screen around the picture's
     * rectangle (left, top)-(right, bottom), given in picture pixels.
     */
    private static void lasso(FreeCropView view, float left, float top, float right, float bottom) {
        // Math.max guards against a zero size, since createBitmap rejects a width or height of 0.
        view.draw(new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888)));
        // Four corners, then back to one pixel below the starting corner, so the stroke nearly
        // closes the loop.
        float[] p = {left, top, right, top, right, bottom, left, bottom, left, top + 1};
        view.matrix.mapPoints(p);
        long t = SystemClock.uptimeMillis();
        // DOWN at the first corner, a MOVE at each of the five points, then UP at the last one.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
        for (int i = 0; i < p.length; i += 2) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, p[i], p[i + 1], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, p[8], p[9], 0));
    }

    @Test
    public void freeCropCutsTheLassoedPart() throws Exception {
        EditActivity editor = freeCropFromHome();
        FreeCropFragment crop = editor.freeCropFragment;
        Bitmap input = editor.currentBitmap;
        // Tracing from (10, 10) to (40, 30) outlines a 30 by 20 region whose centre is (25, 20).
        lasso(crop.drawView, 10, 10, 40, 30);
        JobFlow.click(crop.btnNext);
        assertNotNull(crop.eraserView);
        // The redraw brush keeps its own history: after a stroke Undo shows, and steps it back.
        JobFlow.click(crop.btnRedraw);
        // A stroke with the redraw brush, then a frame so the view commits it and updates the undo
        // button.
        CloneSplashBackgroundTest.stroke(crop.eraserView, 5, 5, 60, 60);
        CloneSplashBackgroundTest.frame(crop.eraserView);
        assertEquals(View.VISIBLE, crop.btnUndo.getVisibility());
        JobFlow.click(crop.btnUndo);
        assertEquals(View.INVISIBLE, crop.btnUndo.getVisibility());
        JobFlow.click(crop.btnDone);
        assertEquals(2, editor.undoBitmaps.size());
        Bitmap cut = JobFlow.lastPicture(editor);
        // trimmed to the traced 30x20 rectangle (its rounded corners and edge smoothing aside)
        assertEquals(30, cut.getWidth(), 2);
        // Both sizes allow 2 pixels either way for rounded corners and edge smoothing.
        assertEquals(20, cut.getHeight(), 2);
        // its middle shows the photo's middle of that rectangle (25, 20), give or take a pixel
        int mid = cut.getPixel(cut.getWidth() / 2, cut.getHeight() / 2), want = input.getPixel(25, 20);
        // Red and green get small tolerances, while alpha must be fully opaque because the centre
        // lies inside the lasso.
        assertEquals(Color.red(want), Color.red(mid), 9);
        assertEquals(Color.green(want), Color.green(mid), 11);
        assertEquals(0xFF, Color.alpha(mid));
    }

    @Test
    public void dispersionNextYieldsNoResult() throws Exception {
        EditActivity editor = editor();
        tapTool(editor, R.string.dispersion);
        FreeCropFragment crop = editor.freeCropFragment;
        // The dispersion tool opens the free crop in dispersion mode, and the lasso alone must
        // already produce editBitmap.
        assertTrue(crop.dispersion);
        lasso(crop.drawView, 10, 10, 40, 30);
        assertNotNull(crop.editBitmap);
        JobFlow.click(crop.btnNext);
        // Next in dispersion mode opens no eraser step, gives Next back and applies nothing.
        assertNull(crop.eraserView);
        // The progress spinner is hidden again and Next stays visible, with no toast and no new
        // history entry.
        assertEquals(View.INVISIBLE, crop.progressNext.getVisibility());
        assertEquals(View.VISIBLE, crop.btnNext.getVisibility());
        assertNull(ShadowToast.getLatestToast());
        assertEquals(1, editor.undoBitmaps.size());
    }

    @Test
    public void rotateTurnsThePicture() throws Exception {
        EditActivity editor = editor();
        Bitmap input = editor.currentBitmap;
        tapTool(editor, R.string.rotate);
        RotateFragment rotate = (RotateFragment) editor.getSupportFragmentManager().findFragmentByTag("rotateFragment");
        JobFlow.click(rotate.btnRight);
        JobFlow.click(rotate.buttonDone);
        Bitmap turned = JobFlow.lastPicture(editor);
        // A quarter turn swaps the sides, so 64 by 48 becomes 48 by 64.
        assertEquals(input.getHeight(), turned.getWidth());
        assertEquals(input.getWidth(), turned.getHeight());
        // clockwise: the input's bottom-left corner comes to the top-left
        assertEquals(input.getPixel(0, input.getHeight() - 1), turned.getPixel(0, 0));
    }

    @Test
    public void tiltShiftBlursAroundTheFocus() throws Exception {
        EditActivity editor = editor();
        tapItem(editor.menuRecycler, editor.getString(R.string.tilt_shift));
        TiltShiftFragment tilt = (TiltShiftFragment) editor.getSupportFragmentManager().findFragmentByTag("tiltShiftFragment");
        TiltShiftView view = tilt.tiltShiftView;
        Bitmap sharp = view.originalBitmap;
        JobFlow.slide(tilt.sbBlur, 100);
        // The slider at 100 gives a blur radius of 25.
        assertEquals(25, view.blurRadius);
        JobFlow.click(tilt.buttonDone);
        assertEquals(2, editor.undoBitmaps.size());
        Bitmap out = JobFlow.lastPicture(editor);
        assertEquals(sharp.getWidth(), out.getWidth());
        // The focus centre keeps its exact pixel while the corner changes, showing the blur grows
        // away from the focus.
        int cx = sharp.getWidth() / 2;
        assertEquals(sharp.getPixel(cx, sharp.getHeight() / 2), out.getPixel(cx, sharp.getHeight() / 2));
        assertNotEquals(sharp.getPixel(0, 0), out.getPixel(0, 0));
    }

    @Test
    public void cropActivityResultEntersTheHistory() throws Exception {
        EditActivity editor = editor();
        Bitmap input = editor.currentBitmap;
        tapItem(editor.menuRecycler, editor.getString(R.string.crop));
        JobFlow.waitUntil(() -> JobFlow.startedForResult(editor));
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        // The crop screen is started for a result with request code 12.
        assertEquals(12, started.requestCode);
        CropActivity crop = JobFlow.idle(Robolectric.buildActivity(CropActivity.class, started.intent).setup()).get();
        // at the start the frame drawn is the frame cropped; then the Story preset (9:16)
        assertEquals(crop.cropImageView.cropRect, crop.overlayView.getCropViewRect());
        // The first assertion checks the overlay frame equals the crop rectangle before any
        // change; position 3 then picks the 9:16 preset.
        tapRatio(crop, 3);
        JobFlow.click(crop.findViewById(R.id.btnDoneCrop));
        JobFlow.waitUntil(crop::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        shadowOf(editor).receiveResult(started.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        JobFlow.idle(editor);
        assertEquals(2, editor.undoBitmaps.size());
        Bitmap out = JobFlow.lastPicture(editor);
        // 9:16 on the 64x48 photo: the middle 27x48
        assertEquals(27, out.getWidth());
        // At 9:16 on a height of 48 the width is 48 times 9 over 16, which is 27; centred on 64,
        // column 13 of the output sits near column 32 of the input.
        assertEquals(48, out.getHeight());
        int mid = out.getPixel(13, 24), want = input.getPixel(32, 24);
        assertEquals(Color.red(want), Color.red(mid), 9);
        assertEquals(Color.green(want), Color.green(mid), 11);
    }

    @Test
    public void freeCropWithoutLassoAsksToDrawAndAppliesNothing() throws Exception {
        EditActivity editor = freeCropFromHome();
        FreeCropFragment crop = editor.freeCropFragment;
        // Done before any lasso, then Next with nothing drawn, shows the toast and keeps Next; the
        // final Done adds no picture.
        JobFlow.click(crop.btnDone);
        JobFlow.click(crop.btnNext);
        assertEquals("Draw on the image to crop", ShadowToast.getTextOfLatestToast());
        assertNull(crop.eraserView);
        assertEquals(View.VISIBLE, crop.btnNext.getVisibility());
        JobFlow.click(crop.btnDone);
        assertEquals(1, editor.undoBitmaps.size());
    }

    private static void tapRatio(CropActivity crop, int position) {
        RecyclerView list = crop.findViewById(R.id.rvRatio);
        // The position is scrolled into view and idled so its view holder exists before the click.
        list.scrollToPosition(position);
        JobFlow.idle(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        JobFlow.idle(crop);
    }
}
