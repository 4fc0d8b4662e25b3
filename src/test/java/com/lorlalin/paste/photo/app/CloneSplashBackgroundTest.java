/*
 * End-to-end Robolectric tests for the editor's one-tool launches. Each test opens the editor from
 * the home screen on a generated photo with a launch code, works the tool through real touches and
 * clicks, and then checks the editor's undo history. A history size of 1 means nothing was added,
 * and 2 means one applied edit. The clone stamp runs as its own activity, and its result is fed
 * back to the editor through receiveResult. The motion, colour-splash, overlay and background
 * tools apply directly inside the editor. The helpers synthesize touch sequences, lay out lists so
 * their items can be tapped, and run draws by hand.
 */
package com.lorlalin.paste.photo.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import com.lorlalin.paste.photo.app.check.pack.StartHomeActivity;
import com.lorlalin.paste.photo.app.check.pack.base.pesenter.CloneImageActivity;
import com.lorlalin.paste.photo.app.check.pack.gesture.CutActivity;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.background.editor.BackgroundFragment;
import app.blur.eraser.BlurEraserFragment;
import app.cutout.eraser.EraserView;
import app.editor.crop.CropView;
import app.editor.gallery.MotionEditFragment;
import app.photo.editor.eraser.EraserFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class CloneSplashBackgroundTest {

    /** Polls the main looper up to 5 s until the condition holds. */
    static void await(Callable<Boolean> condition) throws Exception {
        // At most 100 rounds. Each round advances the main looper's clock by 50 ms and also sleeps
        // 50 ms of real time, so work on other threads can progress. The final assert fails the
        // test if the condition never became true.
        for (int i = 0; i < 100 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(condition.call());
    }

    static EditActivity editorFor(int request) throws Exception {
        // The default width of 320 gives a 320x240 photo.
        return editorFor(request, 320);
    }

    /** The editor launched from home on a 4:3 photo for a launch code, as the home screen does it. */
    static EditActivity editorFor(int request, int width) throws Exception {
        StartHomeActivity home = JobFlow.startHome();
        // The height keeps a 4:3 ratio with integer division: 320 gives 240, and 640 gives 480.
        File photo = JobFlow.photo("p.png", width, width * 3 / 4);
        // The launch code picks the tool, as the tests below use it: 206 opens the clone screen,
        // 208 motion, 215 colour splash and 216 overlay.
        home.openEditor(home, photo.getAbsolutePath(), 0, request, true);
        return JobFlow.next(home, EditActivity.class);
    }

    /**
     * Sends DOWN at the start, then ten MOVEs at tenths of the way, with the last MOVE landing on
     * the end point, then UP. For example, a stroke from x 100 to x 300 moves through 120, 140 …
     * 300. Idling afterwards runs whatever the view posted.
     */
    static void stroke(View view, float x0, float y0, float x1, float y1) {
        JobFlow.touch(view, MotionEvent.ACTION_DOWN, x0, y0);
        for (int i = 1; i <= 10; i++) {
            JobFlow.touch(view, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10);
        }
        JobFlow.touch(view, MotionEvent.ACTION_UP, x1, y1);
        JobFlow.idle(view);
    }

    /** A finger tap on the middle of a list item, as the list laid it out. */
    static void tapItem(RecyclerView recycler, int position) {
        JobFlow.idle(recycler);
        // Without a measure and layout, no view holders are bound, so
        // findViewHolderForAdapterPosition would return null. The exact width of 2000 px lets a
        // horizontal list lay out many items at once, and the height is capped at 400.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        recycler.layout(0, 0, 2000, recycler.getMeasuredHeight());
        View item = recycler.findViewHolderForAdapterPosition(position).itemView;
        // The centre is in the recycler's coordinates, because the touches are sent to the
        // recycler itself, which routes them to the child under them.
        float x = (item.getLeft() + item.getRight()) / 2f, y = (item.getTop() + item.getBottom()) / 2f;
        JobFlow.touch(recycler, MotionEvent.ACTION_DOWN, x, y);
        JobFlow.touch(recycler, MotionEvent.ACTION_UP, x, y);
        JobFlow.idle(recycler);
    }

    static int[] pixels(Bitmap bitmap) {
        int[] all = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(all, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return all;
    }

    /** Robolectric shows no frames; the screen's draw is run here as the display would run it. */
    static void frame(View view) {
        // The extra pixel keeps the canvas bitmap at least 1x1, since Bitmap.createBitmap rejects
        // a zero width or height, which a view has before layout.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth() + 1, view.getHeight() + 1, Bitmap.Config.ARGB_8888)));
    }

    /** Places the source cursor on the photo's left, then brushes it over the right side. */
    static void cloneLeftToRight(CloneImageActivity clone) {
        EraserView view = clone.eraserView;
        frame(view);
        // Three points in photo coordinates: the source tap at (40, 120), then a stroke from (240,
        // 100) to (280, 140). mapPoints rewrites them in place into view coordinates.
        float[] p = {40, 120, 240, 100, 280, 140};
        view.viewMatrix.mapPoints(p);
        JobFlow.touch(view, MotionEvent.ACTION_DOWN, p[0], p[1]);
        JobFlow.touch(view, MotionEvent.ACTION_UP, p[0], p[1]);
        frame(view);
        // Menu item 1 is chosen between the source tap and the brush stroke. After this sequence,
        // the undo test below expects exactly two layers.
        tapItem(clone.menuRecycler, 1);
        stroke(view, p[2], p[3], p[4], p[5]);
        frame(view);
    }

    @Test
    public void cloneStampCopiesPixelsIntoTheEditorHistory() throws Exception {
        EditActivity editor = editorFor(206);
        // The start is polled rather than checked at once, and the request code it carries, 21, is
        // what the result must come back with.
        await(() -> JobFlow.startedForResult(editor));
        ShadowActivity.IntentForResult sent = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(21, sent.requestCode);
        // Robolectric does not start the target activity itself, so the clone screen is built from
        // the intent the editor sent.
        CloneImageActivity clone = JobFlow.idle(Robolectric.buildActivity(CloneImageActivity.class, sent.intent)
                .setup().get());
        Bitmap before = editor.currentBitmap;
        cloneLeftToRight(clone);
        clone.applyButton.performClick();
        await(clone::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(clone).getResultCode());
        // Hands the clone screen's OK result back to the editor's result handling, with an empty
        // data intent.
        shadowOf(editor).receiveResult(sent.intent, Activity.RESULT_OK, new Intent());
        JobFlow.idle(editor);
        assertEquals(2, editor.undoBitmaps.size());
        Bitmap after = editor.undoBitmaps.get(1);
        assertEquals(before.getWidth(), after.getWidth());
        // the stroke's pixels now come from the darker-red left side of the gradient
        assertTrue(Color.red(after.getPixel(260, 120)) < Color.red(before.getPixel(260, 120)) - 100);
    }

    @Test
    public void motionCutsALassoEditsItInCutActivityAndAppliesTheTrail() throws Exception {
        // a photo wider than the 320 px window, shown scaled down
        EditActivity editor = editorFor(208, 640);
        MotionEditFragment motion = editor.motionFragment;
        CropView lasso = motion.editView;
        // trace a square lasso in photo coordinates, inside the view's size (its mask is the view's
        // size); lifting the finger closes it
        float[] p = new float[2];
        // The fifth corner repeats the first, so each side has a next corner. Four points are
        // taken per side at quarter steps: side = i / 4, step = i % 4. For example, i = 5 gives
        // side 1, step 1, which is (200, 60 + 100 * 1 / 4) = (200, 85). The UP at i = 15 lands at
        // (100, 85); lifting there closes the lasso.
        float[][] corners = {{100, 60}, {200, 60}, {200, 160}, {100, 160}, {100, 60}};
        for (int i = 0; i < 16; i++) {
            int side = i / 4, step = i % 4;
            p[0] = corners[side][0] + (corners[side + 1][0] - corners[side][0]) * step / 4;
            p[1] = corners[side][1] + (corners[side + 1][1] - corners[side][1]) * step / 4;
            // p is refilled before each mapping, because mapPoints overwrites it with view
            // coordinates.
            lasso.displayMatrix.mapPoints(p);
            JobFlow.touch(lasso, i == 0 ? MotionEvent.ACTION_DOWN : i == 15 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, p[0], p[1]);
        }
        assertTrue(lasso.cropped);
        motion.rootView.findViewById(R.id.btnEraser).performClick();
        ShadowActivity.IntentForResult sent = shadowOf(editor).getNextStartedActivityForResult();
        CutActivity cut = JobFlow.idle(Robolectric.buildActivity(CutActivity.class, sent.intent).setup().get());
        Bitmap cutIn = Bitmap.createBitmap(cut.cutView.cutBitmap);
        stroke(cut.cutView, 0, cut.cutView.getHeight() / 2f, cut.cutView.getWidth(), cut.cutView.getHeight() / 2f);
        cut.findViewById(R.id.btn_check).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cut).getResultCode());
        shadowOf(editor).receiveResult(sent.intent, Activity.RESULT_OK, shadowOf(cut).getResultIntent());
        // the fragment takes back the cut-out as erased there
        assertArrayEquals(pixels(cut.cutView.cutBitmap), pixels(lasso.croppedBitmap));
        assertFalse(Arrays.equals(pixels(cutIn), pixels(lasso.croppedBitmap)));
        // With the seek bar at 3, a touch down at photo point (260, 200) is given before applying.
        // The test then only requires the applied picture to differ from the one before.
        motion.seekBar.setProgress(3);
        p[0] = 260;
        p[1] = 200;
        lasso.displayMatrix.mapPoints(p);
        JobFlow.touch(lasso, MotionEvent.ACTION_DOWN, p[0], p[1]);
        Bitmap before = editor.currentBitmap;
        motion.rootView.findViewById(R.id.btn_check).performClick();
        JobFlow.idle(editor);
        assertEquals(2, editor.undoBitmaps.size());
        Bitmap after = editor.undoBitmaps.get(1);
        assertEquals(before.getWidth(), after.getWidth());
        assertFalse(Arrays.equals(pixels(before), pixels(after)));
    }

    @Test
    public void colourSplashBrushBringsBackColourOnAGreyCopy() throws Exception {
        // A 640x480 photo. The splash works on a copy scaled to the 320 px window, so its
        // coordinates are half the photo's: splash (80, 120) matches photo (160, 240).
        EditActivity editor = editorFor(215, 640);
        BlurEraserFragment splash = editor.colorSplashFragment;
        splash.blurFragment.btnEraser.performClick();
        // The brush runs along y 120, from x 20 to x 140, in the splash canvas's coordinates,
        // mapped to view coordinates.
        float[] from = {20, 120}, to = {140, 120};
        splash.paintView.canvasMatrix.mapPoints(from);
        splash.paintView.canvasMatrix.mapPoints(to);
        stroke(splash.paintView, from[0], from[1], to[0], to[1]);
        Bitmap before = editor.currentBitmap;
        splash.btnSave.performClick();
        JobFlow.idle(editor);
        assertEquals(2, editor.undoBitmaps.size());
        Bitmap after = editor.undoBitmaps.get(1);
        // the splash works on the photo scaled to the window's width (320), and gives that back
        assertEquals(editor.getWindowManager().getDefaultDisplay().getWidth(), after.getWidth());
        assertEquals(240, after.getHeight());
        // colour where the brush went, grey elsewhere (the photo's point at twice the coordinates)
        int coloured = after.getPixel(80, 120), photo = before.getPixel(160, 240);
        assertEquals(Color.red(photo), Color.red(coloured), 8);
        assertEquals(Color.green(photo), Color.green(coloured), 8);
        int grey = after.getPixel(240, 40);
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));
        // The photo's point for (240, 40) is (480, 80), so this shows the grey is not the original
        // colour.
        assertNotEquals(before.getPixel(480, 80), grey);
    }

    @Test
    public void overlayPutsThePhotoOnAnOverlay2Background() throws Exception {
        EditActivity editor = editorFor(216);
        EraserFragment overlay = editor.overlayFragment;
        tapItem(overlay.backgroundList, 1);
        overlay.opacitySeekBar.setProgress(100);
        // The overlay item's label is used as an asset path, and the decoded asset is the expected
        // background.
        Bitmap chosen = BitmapFactory.decodeStream(editor.getAssets().open(overlay.overlayItems.get(1).label));
        assertArrayEquals(pixels(chosen), pixels(overlay.photoBitmap));
        overlay.saveButton.performClick();
        JobFlow.idle(editor);
        assertEquals(2, editor.undoBitmaps.size());
        Bitmap after = editor.undoBitmaps.get(1);
        // the result is the background, with the photo drawn over its middle
        assertEquals(chosen.getWidth(), after.getWidth());
        assertEquals(chosen.getHeight(), after.getHeight());
        // The corner pixel must differ from the bare background.
        assertNotEquals(chosen.getPixel(24, 24), after.getPixel(24, 24));
    }

    @Test
    public void backgroundFromHomeSetsThePhotoOnAnAssetBackground() throws Exception {
        StartHomeActivity home = JobFlow.startHome();
        EditActivity editor = JobFlow.pickFor(home, R.id.home_background, JobFlow.photo("p.png", 320, 240));
        BackgroundFragment background = editor.backgroundFragment;
        // The list is only tapped once the fragment's pendingSticker flag has cleared.
        await(() -> !background.pendingSticker);
        tapItem(background.recyclerView, 1);
        Bitmap chosen = BitmapFactory.decodeStream(editor.getAssets().open(background.assetPathsWithFile.get(1)));
        // The shown source bitmap is polled until it matches the decoded asset, rather than
        // checked once.
        await(() -> Arrays.equals(pixels(chosen), pixels(background.editView.getSrcBitmap())));
        Bitmap before = editor.currentBitmap;
        background.saveButton.performClick();
        JobFlow.idle(editor);
        assertEquals(2, editor.undoBitmaps.size());
        Bitmap after = editor.undoBitmaps.get(1);
        assertEquals(chosen.getWidth(), after.getWidth());
        // The result takes the background's size, not the 320 px photo's.
        assertNotEquals(before.getWidth(), after.getWidth());
        assertNotEquals(chosen.getPixel(24, 24), after.getPixel(24, 24));
    }

    @Test
    public void colourSplashUndoRedoAndBackLeaveTheHistoryAlone() throws Exception {
        // The default 320 px width means the splash needs no scaling. Undo and redo act on the
        // paint view's own bitmap, not on the editor history.
        EditActivity editor = editorFor(215);
        BlurEraserFragment splash = editor.colorSplashFragment;
        float[] from = {20, 120}, to = {140, 120};
        splash.paintView.canvasMatrix.mapPoints(from);
        splash.paintView.canvasMatrix.mapPoints(to);
        stroke(splash.paintView, from[0], from[1], to[0], to[1]);
        int coloured = splash.paintView.getOriginalBitmap().getPixel(80, 120);
        splash.btnUndo.performClick();
        int undone = splash.paintView.getOriginalBitmap().getPixel(80, 120);
        // After undo, the stroked pixel is grey again, with equal red, green and blue.
        assertTrue(Color.red(undone) == Color.green(undone) && Color.green(undone) == Color.blue(undone));
        splash.btnRedo.performClick();
        assertEquals(coloured, splash.paintView.getOriginalBitmap().getPixel(80, 120));
        // back drops the splash: nothing enters the history, and the one-tool launch ends
        splash.btnBack.performClick();
        JobFlow.idle(editor);
        assertEquals(1, editor.undoBitmaps.size());
        assertFalse(splash.isAdded());
        // A launch made for a single tool ends the editor when that tool is left.
        assertTrue(editor.isFinishing());
    }

    @Test
    public void motionAsksForALassoFirstAndClosesWithoutOne() throws Exception {
        EditActivity editor = editorFor(208);
        MotionEditFragment motion = editor.motionFragment;
        // Without a lasso, the cut button starts no activity and shows the draw toast instead. The
        // check button then closes the fragment and adds nothing to the history.
        motion.rootView.findViewById(R.id.btnEraser).performClick();
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertEquals(editor.getString(R.string.toast_draw), ShadowToast.getTextOfLatestToast());
        motion.rootView.findViewById(R.id.btn_check).performClick();
        JobFlow.idle(editor);
        assertEquals(1, editor.undoBitmaps.size());
        assertFalse(motion.isAdded());
    }

    @Test
    public void cloneRestoreBeforeAnyCloneKeepsThePhoto() throws Exception {
        EditActivity editor = editorFor(206);
        await(() -> JobFlow.startedForResult(editor));
        CloneImageActivity clone = JobFlow.idle(Robolectric.buildActivity(CloneImageActivity.class,
                shadowOf(editor).getNextStartedActivityForResult().intent).setup().get());
        frame(clone.eraserView);
        // Menu item 2 is restore. Used before any clone stroke, brushing with it leaves the result
        // equal to the source.
        tapItem(clone.menuRecycler, 2); // restore, before any clone stroke
        stroke(clone.eraserView, 100, 100, 300, 120);
        frame(clone.eraserView);
        assertArrayEquals(pixels(clone.sourceBitmap), pixels(clone.eraserView.getResultBitmap()));
    }

    @Test
    public void cloneUndoAndDiscardGiveNoNewPicture() throws Exception {
        EditActivity editor = editorFor(206);
        await(() -> JobFlow.startedForResult(editor));
        ShadowActivity.IntentForResult sent = shadowOf(editor).getNextStartedActivityForResult();
        CloneImageActivity clone = JobFlow.idle(Robolectric.buildActivity(CloneImageActivity.class, sent.intent)
                .setup().get());
        cloneLeftToRight(clone);
        // The source tap and the clone stroke leave two layers, and one undo brings the result
        // back to the source pixels.
        assertEquals(2, clone.eraserView.layers.size());
        clone.undoButton.performClick();
        assertArrayEquals(pixels(clone.sourceBitmap), pixels(clone.eraserView.getResultBitmap()));
        clone.onBackPressed();
        // Back asks for confirmation. The positive button closes the screen without RESULT_OK, and
        // passing that code on to the editor leaves its history at one picture.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        JobFlow.idle(clone);
        assertTrue(clone.isFinishing());
        assertNotEquals(Activity.RESULT_OK, shadowOf(clone).getResultCode());
        shadowOf(editor).receiveResult(sent.intent, shadowOf(clone).getResultCode(), null);
        JobFlow.idle(editor);
        assertEquals(1, editor.undoBitmaps.size());
    }
}
