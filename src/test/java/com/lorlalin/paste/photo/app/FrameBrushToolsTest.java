/*
 * Exercises the frame, overlay, border, brush and draw-text tools end to end under Robolectric,
 * each opened either from the home frame entry or through StartHomeActivity.openEditor with a
 * launch code that brings up one tool's fragment. Helpers turn gestures into touch events mapped
 * through each view's matrix, draw views on offscreen canvases between events as the screen would,
 * and tap list rows after laying them out. Most tests then read the undo history: applied requires
 * exactly two entries, the photo and one result. Results are checked against the 320x240 input,
 * whose red and green gradients the frame-features test reads back.
 */
package com.lorlalin.paste.photo.app;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlalin.paste.photo.app.check.ads.FrameChildFragment;
import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import com.lorlalin.paste.photo.app.check.pack.StartHomeActivity;
import com.lorlalin.paste.photo.app.check.pack.base.Overlay2Fragment;
import com.lorlalin.paste.photo.app.check.pack.fragment.build.BorderFragment;
import com.lorlalin.paste.photo.app.check.pack.fragment.inter.FrameFragment;
import com.lorlalin.paste.photo.app.check.properties.DrawImageFragment;
import com.lorlalin.paste.photo.app.photo.BrushFragment;
import com.flask.colorpicker.ColorPickerView;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import textdraw.ui.TextEditFragment;

@RunWith(RobolectricTestRunner.class)
public class FrameBrushToolsTest {

    /** The editor opened from home on a photo for a launch code, as the home screen does it. */
    private static EditActivity editorFor(int request) throws Exception {
        StartHomeActivity home = JobFlow.startHome();
        // The codes these tests pass pair with the fragment tags they look up: 222 with
        // brushFragment, 223 with borderFragment, 225 with drawImageFragment and 229 with
        // overlay2Fragment; JobFlow.next then takes the editor that home started.
        home.openEditor(home, JobFlow.photo("p.png", 320, 240).getAbsolutePath(), 0, request, true);
        return JobFlow.next(home, EditActivity.class);
    }

    /** A drag across the view between two picture points shown through matrix, drawn as the screen would. */
    private static void stroke(View view, Matrix matrix, float x0, float y0, float x1, float y1) {
        // 1080 by 1920 matches the size that layoutAndDraw and snapshot use, so every offscreen
        // drawing sees the same screen.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        float[] p = {x0, y0, x1, y1};
        matrix.mapPoints(p);
        view.draw(canvas);
        JobFlow.touch(view, MotionEvent.ACTION_DOWN, p[0], p[1]);
        // Ten moves, the i-th at i/10 of the way, so a drag from picture x 40 to 280 advances 24
        // picture px a step; idling and drawing after each move lets work the view posts, and its
        // onDraw, run between events as on a device.
        for (int i = 1; i <= 10; i++) {
            JobFlow.touch(view, MotionEvent.ACTION_MOVE, p[0] + (p[2] - p[0]) * i / 10, p[1] + (p[3] - p[1]) * i / 10);
            JobFlow.idle(view);
            view.draw(canvas);
        }
        // The release comes at the end point, followed by a last idle and draw, so the finished
        // stroke has been handled and drawn before the caller presses apply.
        JobFlow.touch(view, MotionEvent.ACTION_UP, p[2], p[3]);
        JobFlow.idle(view);
        view.draw(canvas);
    }

    private static void layoutAndDraw(View view) {
        // An exact 1080 by 1920 measure and layout give the view a size before it is drawn; an
        // unmeasured view would have zero width and height.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        view.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
    }

    private static void tapItem(RecyclerView recycler, int position) {
        // Idles before layout so that earlier posted adapter updates are in place, and again after
        // the click so that the click handler's posted work runs.
        JobFlow.idle(recycler);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        recycler.layout(0, 0, 1080, recycler.getMeasuredHeight());
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        JobFlow.idle(recycler);
    }

    /** The newest history entry, checked to be a new picture that differs from the input. */
    private static Bitmap applied(EditActivity editor, Bitmap before) {
        // Two entries means the tool added exactly one step to the single photo entry, and index 1
        // is that step; sameAs compares pixels, so both a new object and new content are required.
        assertEquals(2, editor.undoBitmaps.size());
        Bitmap after = editor.undoBitmaps.get(1);
        assertNotSame(before, after);
        assertFalse(before.sameAs(after));
        return after;
    }

    @Test
    public void frameFromHomeMasksThePhotoWithThePickedFrame() throws Exception {
        StartHomeActivity home = JobFlow.startHome();
        EditActivity editor = JobFlow.pickFor(home, R.id.home_frame, JobFlow.photo("p.png", 320, 240));
        Bitmap before = editor.currentBitmap;
        FrameFragment frame = (FrameFragment) editor.getSupportFragmentManager().findFragmentByTag("frameFragment");
        // a frame, then "choose frame", the second category and its first frame, then OK, each by a finger
        JobFlow.tapOnScreen(gridItem(frame, 0));
        JobFlow.tapOnScreen(frame.imbChooseFrame);
        JobFlow.tapOnScreen(frame.rcyFrame.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imv_item_frame));
        JobFlow.tapOnScreen(gridItem(frame, 1));
        JobFlow.tapOnScreen(frame.mBtnOk);
        Bitmap after = applied(editor, before);
        // The result's longer side is 1280 px, four times the photo's 320.
        assertEquals(1280, Math.max(after.getWidth(), after.getHeight()));
        // the corner is the second category's frame
        int corner = BitmapFactory.decodeStream(editor.getAssets().open("frames/love/frame_01.png")).getPixel(0, 0);
        // Channels get a tolerance of 3 because the frame asset's corner pixel (0, 0) is compared
        // with pixel (4, 4) of the scaled result.
        assertEquals(Color.red(corner), Color.red(after.getPixel(4, 4)), 3);
        assertEquals(Color.green(corner), Color.green(after.getPixel(4, 4)), 3);
        // the photo is centred in the frame: its middle shows at the middle
        int middle = after.getPixel(after.getWidth() / 2, after.getHeight() / 2);
        // The frame-features test reads the photo's red as 255 x / 320 and its green as 255 y /
        // 240, so the photo's centre (160, 120) holds about 127 in both, and the tolerance of 8
        // allows for scaling.
        assertEquals(127, Color.red(middle), 8);
        assertEquals(127, Color.green(middle), 8);
    }

    /** The first frame of the pager's page for a category, as it shows in the window. */
    private static View gridItem(FrameFragment frame, int page) {
        // The pager's fragments list holds one FrameChildFragment per category page, and position
        // 0 of its list is the first frame; that holder exists only once the page's list has been
        // laid out.
        return ((FrameChildFragment) frame.pagerAdapter.fragments.get(page)).recyclerView.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void overlay2BlendsTheChosenAssetOverThePhoto() throws Exception {
        EditActivity editor = editorFor(229);
        Bitmap before = editor.currentBitmap;
        Overlay2Fragment overlay = (Overlay2Fragment) editor.getSupportFragmentManager().findFragmentByTag("overlay2Fragment");
        // the second overlay's picture, which its row listens on
        JobFlow.click(overlay.reOverlay.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imvCover));
        // The slider at 80 of 100 gives 0.8 x 255 = 204, the alpha factor used below.
        JobFlow.slide(overlay.sbOpacity, 80);
        JobFlow.idle(overlay.sbOpacity);
        // The overlay view is measured and drawn once before Done, as on screen, so the blend is
        // made from a laid-out view.
        layoutAndDraw(overlay.overlayView);
        JobFlow.click(overlay.btnDone);
        Bitmap after = applied(editor, before);
        assertEquals(before.getWidth(), after.getWidth());
        // the 160x160 overlay is scaled 2x over the 320x240 photo and laid on at 80% of its own alpha
        Bitmap chosen = BitmapFactory.decodeStream(editor.getAssets().open(overlay.overlayItems.get(1).label));
        // Photo pixel (160, 120) lies under overlay pixel (80, 60) because the overlay is scaled
        // by 2; each expected channel is the photo plus (overlay - photo) times the overlay's
        // alpha cut to 204/255, and the result must stay opaque.
        int o = chosen.getPixel(80, 60), s = before.getPixel(160, 120), a = Color.alpha(o) * 204 / 255, out = after.getPixel(160, 120);
        assertEquals(Color.red(s) + (Color.red(o) - Color.red(s)) * a / 255, Color.red(out), 3);
        assertEquals(Color.green(s) + (Color.green(o) - Color.green(s)) * a / 255, Color.green(out), 3);
        assertEquals(0xff, Color.alpha(out));
    }

    @Test
    public void borderFramesThePhotoInTheOuterColour() throws Exception {
        EditActivity editor = editorFor(223);
        Bitmap before = editor.currentBitmap;
        BorderFragment border = (BorderFragment) editor.getSupportFragmentManager().findFragmentByTag("borderFragment");
        JobFlow.slide(border.skbOuter, 40);
        JobFlow.idle(border.skbOuter);
        JobFlow.click(border.buttonApply);
        Bitmap after = applied(editor, before);
        // With the outer slider at 40, pixel (1, 1) falls inside the outer border, so it must
        // equal the preview's colorOutter exactly.
        assertEquals(border.previewView.colorOutter, after.getPixel(1, 1));
    }

    @Test
    public void brushStrokePaintsOverThePhoto() throws Exception {
        EditActivity editor = editorFor(222);
        Bitmap before = editor.currentBitmap;
        BrushFragment brush = (BrushFragment) editor.getSupportFragmentManager().findFragmentByTag("brushFragment");
        // The drag runs from picture (40, 120) to (280, 130) across the middle of the photo;
        // applied only checks that the result differs.
        stroke(brush.paintView, brush.paintView.matrix, 40, 120, 280, 130);
        JobFlow.click(brush.buttonApply);
        applied(editor, before);
    }

    @Test
    public void customBrushStampsOnlyAlongTheStroke() throws Exception {
        EditActivity editor = editorFor(222);
        Bitmap before = editor.currentBitmap;
        BrushFragment brush = (BrushFragment) editor.getSupportFragmentManager().findFragmentByTag("brushFragment");
        tapItem(brush.rcvMenu, 3); // the custom brush
        stroke(brush.paintView, brush.paintView.matrix, 40, 120, 280, 130);
        JobFlow.click(brush.buttonApply);
        // the stroke's first stamp is at its start, none in the photo's top-left corner
        int corner = before.getPixel(0, 0), out = applied(editor, before).getPixel(1, 1);
        assertEquals(Color.red(corner), Color.red(out), 3);
        assertEquals(Color.blue(corner), Color.blue(out), 3);
    }

    @Test
    public void drawTextToolWritesTheTypedTextAlongTheStroke() throws Exception {
        EditActivity editor = editorFor(225);
        Bitmap before = editor.currentBitmap;
        DrawImageFragment draw = (DrawImageFragment) editor.getSupportFragmentManager().findFragmentByTag("drawImageFragment");
        JobFlow.click(draw.llText);
        TextEditFragment text = (TextEditFragment) editor.getSupportFragmentManager().findFragmentByTag("textDrawFragment");
        text.textInput.setText("Hello");
        JobFlow.click(text.doneButton);
        // Typing Hello and pressing the text fragment's Done must switch drawView to texting
        // before the stroke, so the stroke writes the text rather than a plain line.
        assertTrue(draw.drawView.texting);
        stroke(draw.drawView, draw.drawView.canvasMatrix, 20, 120, 300, 120);
        JobFlow.click(draw.btnDone);
        applied(editor, before);
    }

    // Rules the tools rest on

    @Test
    public void frameEyeButtonHidesTheFrameWhilePressed() throws Exception {
        StartHomeActivity home = JobFlow.startHome();
        EditActivity editor = JobFlow.pickFor(home, R.id.home_frame, JobFlow.photo("p.png", 320, 240));
        FrameFragment frame = (FrameFragment) editor.getSupportFragmentManager().findFragmentByTag("frameFragment");
        tapItem(((FrameChildFragment) frame.pagerAdapter.fragments.get(0)).recyclerView, 0);
        // Snapshots are taken with the first frame picked; pressing mViewImage must change the
        // drawing, and releasing it must restore the drawing pixel for pixel.
        Bitmap shown = snapshot(frame.frameView);
        JobFlow.touch(frame.mViewImage, MotionEvent.ACTION_DOWN, 1, 1);
        Bitmap hidden = snapshot(frame.frameView);
        JobFlow.touch(frame.mViewImage, MotionEvent.ACTION_UP, 1, 1);
        assertFalse(shown.sameAs(hidden));
        assertTrue(shown.sameAs(snapshot(frame.frameView)));
    }

    private static Bitmap snapshot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void borderCancelKeepsTheHistoryAndEndsTheLaunch() throws Exception {
        EditActivity editor = editorFor(223);
        BorderFragment border = (BorderFragment) editor.getSupportFragmentManager().findFragmentByTag("borderFragment");
        JobFlow.slide(border.skbOuter, 40);
        JobFlow.idle(border.skbOuter);
        JobFlow.click(border.buttonCancel);
        // The launch served one tool, so Cancel must leave only the photo's history entry, remove
        // the border fragment and finish the editor.
        assertEquals(1, editor.undoBitmaps.size());
        assertFalse(border.isAdded());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void brushUndoTakesTheStrokeBackAndRedoRestoresIt() throws Exception {
        EditActivity editor = editorFor(222);
        Bitmap before = editor.currentBitmap;
        BrushFragment brush = (BrushFragment) editor.getSupportFragmentManager().findFragmentByTag("brushFragment");
        stroke(brush.paintView, brush.paintView.matrix, 40, 120, 280, 130);
        // The painted picture is kept for reference: undo must bring the pixels back to the input
        // and redo back to the stroke, and a last undo before apply must make the applied entry
        // equal the input.
        Bitmap painted = brush.paintView.getSourceBitmap();
        JobFlow.click(brush.btnUndo);
        assertTrue(before.sameAs(brush.paintView.getSourceBitmap()));
        JobFlow.click(brush.btnRedo);
        assertTrue(painted.sameAs(brush.paintView.getSourceBitmap()));
        JobFlow.click(brush.btnUndo);
        JobFlow.click(brush.buttonApply);
        assertTrue(before.sameAs(editor.undoBitmaps.get(1)));
    }

    @Test
    public void drawUndoDropsTheLastStroke() throws Exception {
        EditActivity editor = editorFor(225);
        Bitmap before = editor.currentBitmap;
        DrawImageFragment draw = (DrawImageFragment) editor.getSupportFragmentManager().findFragmentByTag("drawImageFragment");
        stroke(draw.drawView, draw.drawView.canvasMatrix, 20, 120, 300, 120);
        // One stroke leaves two entries in drawView.history; after undo the view is drawn once
        // before Done, and the applied entry must match the input pixel for pixel.
        assertEquals(2, draw.drawView.history.size());
        JobFlow.click(draw.btnUndo);
        snapshot(draw.drawView);
        JobFlow.click(draw.btnDone);
        assertTrue(before.sameAs(editor.undoBitmaps.get(1)));
    }

    // Features of the frame, border and brush tools, one grouped test a tool

    /** Taps the view id inside the list item at position (these lists listen on the item's image). */
    private static void tapIn(RecyclerView recycler, int position, int id) {
        tapItem(recycler, position);
        recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        JobFlow.idle(recycler);
    }

    /** A two-finger event: pointer 0 at x0, y0 and pointer 1 at x1, y1. */
    private static void fingers(View view, int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        ids[0].id = 0;
        ids[1].id = 1;
        at[0].x = x0;
        at[0].y = y0;
        at[1].x = x1;
        at[1].y = y1;
        long now = SystemClock.uptimeMillis();
        // The arguments are the down and event times, the action, pointer count 2, the ids and
        // coordinates, zero meta and button state, precision 1 in x and y, and zero device id,
        // edge flags, source and flags.
        MotionEvent event = MotionEvent.obtain(now, now, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Fingers down at x0, y0 and x1, y1, moved through steps (x0, y0, x1, y1 each), then lifted. */
    private static void twoFingers(View view, float x0, float y0, float x1, float y1, float[][] steps) {
        JobFlow.touch(view, MotionEvent.ACTION_DOWN, x0, y0);
        // The action carries pointer index 1 in the bits above ACTION_POINTER_INDEX_SHIFT, so the
        // view sees a second finger go down while the first stays at x0, y0.
        fingers(view, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, x0, y0, x1, y1);
        for (float[] s : steps) {
            fingers(view, MotionEvent.ACTION_MOVE, s[0], s[1], s[2], s[3]);
        }
        // The fingers lift at the last step's positions, pointer 1 first and then pointer 0 with
        // ACTION_UP; an empty steps array makes this line throw.
        float[] last = steps[steps.length - 1];
        fingers(view, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, last[0], last[1], last[2], last[3]);
        JobFlow.touch(view, MotionEvent.ACTION_UP, last[0], last[1]);
    }

    @Test
    public void frameFeaturesMoveScaleTurnAndFadeThePhotoInTheFrameOfAnotherCategory() throws Exception {
        StartHomeActivity home = JobFlow.startHome();
        EditActivity editor = JobFlow.pickFor(home, R.id.home_frame, JobFlow.photo("p.png", 320, 240));
        FrameFragment frame = (FrameFragment) editor.getSupportFragmentManager().findFragmentByTag("frameFragment");
        // Tapping category 1 in rcyFrame must move the pager to page 1 and mark that category
        // selected; the first frame of that page is then picked.
        tapIn(frame.rcyFrame, 1, R.id.imv_item_frame);
        assertEquals(1, frame.mViewPager.getCurrentItem());
        assertEquals(1, frame.frameAdapter.selectedPosition);
        tapItem(((FrameChildFragment) frame.pagerAdapter.fragments.get(1)).recyclerView, 0);
        FrameFragment.FrameEditorView view = frame.frameView;
        float x = view.frameRect.centerX(), y = view.frameRect.centerY();
        float[] was = new float[9], now = new float[9];
        frame.photoMatrix.getValues(was);
        // A one-finger drag of (30, 20) view px must add exactly that to the photo matrix's
        // translation.
        JobFlow.touch(view, MotionEvent.ACTION_DOWN, x, y);
        JobFlow.touch(view, MotionEvent.ACTION_MOVE, x + 30, y + 20);
        JobFlow.touch(view, MotionEvent.ACTION_UP, x + 30, y + 20);
        frame.photoMatrix.getValues(now);
        assertEquals(was[Matrix.MTRANS_X] + 30, now[Matrix.MTRANS_X], 0.01);
        assertEquals(was[Matrix.MTRANS_Y] + 20, now[Matrix.MTRANS_Y], 0.01);
        twoFingers(view, x - 50, y, x + 50, y, new float[][]{{x - 100, y, x + 100, y}, {x - 200, y, x + 200, y}});
        frame.photoMatrix.getValues(now);
        assertEquals(was[Matrix.MSCALE_X] * 2, now[Matrix.MSCALE_X], 0.05);
        // Every step keeps both fingers 100 px from the centre: 96.6, 25.9 and 86.6, 50 are 100
        // times the cosine and sine of 15 and 30 degrees, so only the angle changes and the photo
        // turns by 30 degrees.
        twoFingers(view, x - 100, y, x + 100, y, new float[][]{{x - 96.6f, y - 25.9f, x + 96.6f, y + 25.9f},
                {x - 86.6f, y - 50, x + 86.6f, y + 50}});
        frame.photoMatrix.getValues(now);
        assertEquals(30, Math.toDegrees(Math.atan2(now[Matrix.MSKEW_Y], now[Matrix.MSCALE_X])), 0.5);
        // a further turn of 58 degrees comes within the snap of 90 and lands on it
        twoFingers(view, x - 100, y, x + 100, y, new float[][]{{x - 53, y - 84.8f, x + 53, y + 84.8f}});
        frame.photoMatrix.getValues(now);
        assertEquals(90, Math.toDegrees(Math.atan2(now[Matrix.MSKEW_Y], now[Matrix.MSCALE_X])), 0.5);
        // Transparency 0 draws the frame with no alpha, as the comment below relies on, so the
        // result shows the photo even in the frame's corner.
        JobFlow.slide(frame.sbTransparent, 0);
        JobFlow.click(frame.mBtnOk);
        Bitmap after = JobFlow.lastPicture(editor);
        // the frame drawn with no alpha: the corner shows the photo's pixel under it, moved, scaled and turned
        float[] p = {view.frameRect.left + 4 * view.frameRect.width() / after.getWidth(),
                view.frameRect.top + 4 * view.frameRect.height() / after.getHeight()};
        Matrix inverse = new Matrix();
        frame.photoMatrix.invert(inverse);
        inverse.mapPoints(p);
        assertEquals(255 * p[0] / 320, Color.red(after.getPixel(4, 4)), 3);
        assertEquals(255 * p[1] / 240, Color.green(after.getPixel(4, 4)), 3);
    }

    /** Opens a colour picker by its button, touches the palette's cell at col, row and presses OK; the colour picked. */
    private static int pick(View button, int col, int row) {
        JobFlow.click(button);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView palette = (ColorPickerView) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        // The palette is read as 12 columns of width / 12 with square cells, so (col + 0.5) * cell
        // touches a cell's centre, and the row uses the same cell size.
        float cell = palette.getWidth() / 12f;
        JobFlow.touch(palette, MotionEvent.ACTION_DOWN, (col + 0.5f) * cell, (row + 0.5f) * cell);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        JobFlow.idle(dialog);
        return palette.getSelectedColor();
    }

    @Test
    public void borderModesKeepRoundCornersAndDrawTheInnerBorderInThePickedColoursAtItsOpacity() throws Exception {
        EditActivity editor = editorFor(223);
        Bitmap before = editor.currentBitmap;
        BorderFragment border = (BorderFragment) editor.getSupportFragmentManager().findFragmentByTag("borderFragment");
        JobFlow.slide(border.skbOuter, 20);
        JobFlow.slide(border.skbInner, 40);
        JobFlow.slide(border.skbRadius, 50);
        JobFlow.click(border.buttonInside);
        // After buttonInside the radius slider is moved to 40; the comment below takes this as the
        // inner border's opacity, leaving the radius set at 50 before.
        JobFlow.slide(border.skbRadius, 40);
        int outer = pick(border.btnOuterPick, 4, 3);
        int inner = pick(border.btnInnerPick, 8, 2);
        JobFlow.click(border.buttonApply);
        Bitmap after = applied(editor, before);
        // a 12 px outer border, with corners of radius 60 (the opacity left the radius as it was)
        assertEquals(outer, after.getPixel(1, 1));
        assertEquals(outer, after.getPixel(28, 28));
        // the 24 px inner border along the photo's edge: the inner colour at 40 % over the photo
        int edge = after.getPixel(160, 24), photo = before.getPixel(160, 13);
        // Shifts 0, 8 and 16 pick blue, green and red; each must be 0.4 of the inner colour plus
        // 0.6 of the photo within 3, and alpha is not checked.
        for (int shift = 0; shift < 24; shift += 8) {
            assertEquals(0.4 * (inner >> shift & 0xff) + 0.6 * (photo >> shift & 0xff), edge >> shift & 0xff, 3);
        }
    }

    @Test
    public void brushModesPaintLineDashLightAndAssetStrokesAndTheEraserTakesThemOff() throws Exception {
        EditActivity editor = editorFor(222);
        Bitmap before = editor.currentBitmap;
        BrushFragment brush = (BrushFragment) editor.getSupportFragmentManager().findFragmentByTag("brushFragment");
        // Modes 0 to 3 each paint one horizontal stroke from x 20 to 300, at y 40, 90, 140 and
        // 190; mode 3 also needs a picture chosen at row 1 of rcvColor.
        for (int mode = 0; mode < 4; mode++) {
            tapItem(brush.rcvMenu, mode);
            if (mode == 3) {
                tapIn(brush.rcvColor, 1, R.id.image);
            }
            stroke(brush.paintView, brush.paintView.matrix, 20, 40 + 50 * mode, 300, 40 + 50 * mode);
        }
        // Menu row 4 is the eraser: a vertical stroke down x 160 must take every painted row back
        // to the photo, which is checked at (160, y) below.
        tapItem(brush.rcvMenu, 4);
        stroke(brush.paintView, brush.paintView.matrix, 160, 0, 160, 240);
        JobFlow.click(brush.buttonApply);
        Bitmap after = applied(editor, before);
        int[] painted = new int[4];
        for (int row = 0; row < 4; row++) {
            int y = 40 + 50 * row;
            // Changed pixels are counted over x 40 to 139, at most 100 per row: a full line
            // changes all 100, a dash between 30 and 80.
            for (int x = 40; x < 140; x++) {
                painted[row] += after.getPixel(x, y) != before.getPixel(x, y) ? 1 : 0;
            }
            assertEquals(before.getPixel(160, y), after.getPixel(160, y));
        }
        // the line is whole, the dash has gaps, the light has a white core, the asset brush stamps its own colours
        assertEquals(100, painted[0]);
        assertTrue(painted[1] > 30 && painted[1] < 80);
        // (100, 140) lies on the mode 2 stroke, whose core is pure white; the mode 3 stamp at y
        // 190 must differ from the line's pixel at y 40.
        assertEquals(Color.WHITE, after.getPixel(100, 140));
        assertTrue(painted[3] > 50);
        assertNotEquals(after.getPixel(100, 40), after.getPixel(100, 190));
    }
}
