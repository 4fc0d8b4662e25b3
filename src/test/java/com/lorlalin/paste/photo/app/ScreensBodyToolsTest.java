/*
 * Walks the editor's tools that open another screen (stretch, body) or a fragment inside it (fit,
 * perspective, add photo details, rotate, overlay eraser), and checks what each one does to the
 * editor's undoBitmaps history. editor starts home and opens the editor straight on a generated
 * photo with a launch code. bodyFromHome goes through home's body entry instead, and stores the
 * editor, its request and the history size in fields that saveBody and the discard test read
 * afterwards. Screens the editor starts are built from the recorded intent and driven by clicks
 * and drags, and their result is handed back through handBack.
 */
package com.lorlalin.paste.photo.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bramerel.editor.velnevia.ScaleImage;
import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import com.lorlalin.paste.photo.app.check.pack.StartHomeActivity;
import com.lorlalin.paste.photo.app.check.pack.base.utils.StretchActivity;
import com.lorlalin.paste.photo.app.check.properties.VelneViaActivity;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/**
 * Stretch, fit, perspective, add photo details, beauty and the body/hair tools, each reached from
 * the editor (tools grid, or the launch code home hands the editor) and checked in its history.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensBodyToolsTest {
    /**
     * Set by editor and bodyFromHome. input decodes it again so that results can be compared with
     * the untouched photo.
     */
    private File photo;

    /**
     * Home opens the editor on a photo with a launch code through BaseActivity.openEditor, as its
     * camera result does with 101 (no tool); 217, 220 and 221 have no home entry.
     */
    private EditActivity editor(int request, int size) throws Exception {
        StartHomeActivity home = JobFlow.startHome();
        // The height is a third more than the width: size 60 gives 60 by 80, and 300 gives 300 by
        // 400.
        photo = JobFlow.photo("body.png", size, size * 4 / 3);
        home.openEditor(home, photo.getAbsolutePath(), 0, request, true);
        EditActivity editor = JobFlow.next(home, EditActivity.class);
        // The editor is laid out before it is returned, so the tools grid and fragments have sizes
        // for later taps.
        layout(editor);
        return editor;
    }

    /** Lays the window out at the screen's size, so views have sizes for touches. */
    private static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // Both sides are EXACTLY the display size, so the decor fills the screen as a real window
        // would.
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        JobFlow.idle(activity);
    }

    /** Shows the tools card (as its menu toggle does) and taps the item at position. */
    private static void tapTool(EditActivity editor, int position) {
        // The card is shown and then laid out so the recycler binds rows; otherwise
        // findViewHolderForAdapterPosition finds nothing at the position.
        editor.toolsCard.setVisibility(View.VISIBLE);
        layout(editor);
        editor.toolsRecycler.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.root).performClick();
        JobFlow.idle(editor);
    }

    private static ShadowActivity.IntentForResult started(EditActivity editor) throws InterruptedException {
        ShadowActivity shadow = shadowOf(editor);
        // Waits for the start, since the editor may launch the tool screen after the click
        // returns.
        JobFlow.waitUntil(() -> JobFlow.startedForResult(editor));
        return shadow.getNextStartedActivityForResult();
    }

    private static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        // Sends a down, four moves at quarter steps and an up, 10 ms apart. A drag from x 0 to 40
        // passes 10, 20, 30 and 40.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4, 0));
        }
        // The up comes at 60 ms, after the last move at 40 ms, at the end point, so the gesture
        // ends where the last move did.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x1, y1, 0));
        JobFlow.idle(view);
    }

    private Bitmap input() {
        return BitmapFactory.decodeFile(photo.getAbsolutePath());
    }

    /** Builds the activity the editor started, from the intent it sent. */
    private static <T extends Activity> T build(Class<T> type, ShadowActivity.IntentForResult request) {
        // setup runs the create, start and resume steps, so the screen is live with the extras the
        // editor sent.
        T activity = Robolectric.buildActivity(type, request.intent).setup().get();
        layout(activity);
        return activity;
    }

    /** Hands the finished activity's result back to the editor. */
    private static void handBack(EditActivity editor, ShadowActivity.IntentForResult request, Activity done) {
        // The tool screen must have finished itself. Its result code and data are then delivered
        // to the editor as the system would deliver them.
        assertTrue(done.isFinishing());
        shadowOf(editor).receiveResult(request.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        JobFlow.idle(editor);
    }

    /** Home's body entry: the editor opens on the photo and starts the body screen (request 88). */
    private VelneViaActivity bodyFromHome(int width, int height) throws Exception {
        StartHomeActivity home = JobFlow.startHome();
        photo = JobFlow.photo("body.png", width, height);
        // The editor is kept in a field because saveBody and handBack need it after the body
        // screen returns.
        bodyEditor = JobFlow.pickFor(home, R.id.home_body, photo);
        layout(bodyEditor);
        // Read before the body screen starts, so saveBody can expect exactly one more picture.
        historyBefore = bodyEditor.undoBitmaps.size();
        bodyRequest = started(bodyEditor);
        // 88 is the launch code of the body screen, both from this entry and from code 217.
        assertEquals(88, bodyRequest.requestCode);
        VelneViaActivity body = build(VelneViaActivity.class, bodyRequest);
        // Both conditions must hold before any touch is sent, since the screen keeps loading after
        // it is built.
        JobFlow.waitUntil(() -> body.panel != null && !body.loading);
        return body;
    }

    /** Save on the body screen; its result goes back to the editor, whose newest picture is returned. */
    private Bitmap saveBody(VelneViaActivity body) {
        JobFlow.click(body.findViewById(R.id.body_save));
        // Needs bodyFromHome to have run first, since it uses bodyEditor, bodyRequest and
        // historyBefore from that call.
        handBack(bodyEditor, bodyRequest, body);
        assertEquals(historyBefore + 1, bodyEditor.undoBitmaps.size());
        return JobFlow.lastPicture(bodyEditor);
    }

    /**
     * Per-test state filled only by bodyFromHome; each new test instance starts these as null and
     * zero.
     */
    private EditActivity bodyEditor;
    private ShadowActivity.IntentForResult bodyRequest;
    private int historyBefore;

    private static Fragment fragment(EditActivity editor, String tag) {
        return editor.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void stretchFromToolsGridComesBackIntoHistory() throws Exception {
        // 101 opens the editor with no tool, so the history begins with one picture.
        EditActivity editor = editor(101, 60);
        int before = editor.undoBitmaps.size();
        // Position 4 of the tools grid is Stretch.
        tapTool(editor, 4);
        ShadowActivity.IntentForResult request = started(editor);
        // 999 is the launch code stretch is started with; the next line checks its class too.
        assertEquals(999, request.requestCode);
        assertEquals(StretchActivity.class.getName(), request.intent.getComponent().getClassName());
        StretchActivity stretch = build(StretchActivity.class, request);
        // The stretch screen receives the editor's current picture, compared pixel by pixel with
        // sameAs.
        assertTrue(stretch.bitmap.sameAs(editor.currentBitmap));
        JobFlow.click(stretch.findViewById(R.id.buttonDone));
        handBack(editor, request, stretch);
        assertEquals(before + 1, editor.undoBitmaps.size());
        // The new entry is a different object from the one before it, while the next line shows
        // its pixels equal the photo. Done with no stretch hands back an unchanged copy.
        assertNotSame(editor.undoBitmaps.get(before - 1), JobFlow.lastPicture(editor));
        assertTrue(JobFlow.lastPicture(editor).sameAs(input()));
    }

    /** An empty-bodied screen's Done puts the current picture into the history and closes it. */
    private void doneAppliesTheCurrentPictureAndCloses(EditActivity editor, String tag) {
        Fragment screen = fragment(editor, tag);
        assertNotNull(screen);
        int before = editor.undoBitmaps.size();
        // Done with nothing changed still adds a copy of the current picture, and the fragment is
        // removed.
        JobFlow.click(screen.getView().findViewById(R.id.buttonDone));
        assertEquals(before + 1, editor.undoBitmaps.size());
        assertTrue(JobFlow.lastPicture(editor).sameAs(input()));
        assertNull(fragment(editor, tag));
    }

    @Test
    public void fitDoneAppliesToHistory() throws Exception {
        // 221 opens the fit screen straight away, without the tools grid.
        EditActivity editor = editor(221, 60);
        doneAppliesTheCurrentPictureAndCloses(editor, "fitFragment");
    }

    @Test
    public void perspectiveFromToolsGridDoneAppliesToHistory() throws Exception {
        EditActivity editor = editor(101, 60);
        // Position 9 of the tools grid is Perspective.
        tapTool(editor, 9);
        doneAppliesTheCurrentPictureAndCloses(editor, "perspectiveFragment");
    }

    @Test
    public void addPhotoDetailsDoneAppliesToHistory() throws Exception {
        // 220 opens the add photo details screen straight away.
        EditActivity editor = editor(220, 60);
        doneAppliesTheCurrentPictureAndCloses(editor, "photoFragment");
    }

    @Test
    public void beautyRefineWarpsThePhotoIntoHistory() throws Exception {
        // 217 starts the body screen at once, on a 300 by 400 photo, large enough for a visible
        // warp.
        EditActivity editor = editor(217, 300);
        int before = editor.undoBitmaps.size();
        ShadowActivity.IntentForResult request = started(editor);
        assertEquals(88, request.requestCode);
        VelneViaActivity body = build(VelneViaActivity.class, request);
        JobFlow.click(body.findViewById(R.id.body_tool_refine));
        // Refine loads in the background, so the strokes wait until loading ends.
        JobFlow.waitUntil(() -> !body.loading);
        ScaleImage image = body.scaleImage;
        float cx = image.getWidth() / 2f, cy = image.getHeight() / 2f;
        // A stroke from 30 px left of centre to 60 px right of it.
        drag(image, cx - 30, cy, cx + 60, cy);
        // undo, a new stroke, undo again: the photo again; redo brings the new stroke back
        Bitmap shown = ((app.editor.ui.sticker.VelneViaController) body.panel).resultBitmap;
        JobFlow.click(body.undoButton);
        drag(image, cx - 30, cy + 40, cx + 60, cy + 40);
        JobFlow.click(body.undoButton);
        // shown was read once, before the undos, so this check relies on the controller drawing
        // into that same bitmap rather than replacing it.
        assertTrue(shown.sameAs(input()));
        JobFlow.click(body.redoButton);
        JobFlow.click(body.findViewById(R.id.mDoneButton));
        // There are two entries: the first photo and the one refine stroke that redo brought back.
        // The first stroke was dropped by the new stroke after its undo.
        assertEquals(2, body.history.size());
        JobFlow.click(body.findViewById(R.id.body_save));
        handBack(editor, request, body);
        assertEquals(before + 1, editor.undoBitmaps.size());
        // The warp keeps the width, while the pixels must differ from the photo.
        assertEquals(300, JobFlow.lastPicture(editor).getWidth());
        assertFalse(JobFlow.lastPicture(editor).sameAs(input()));
    }

    @Test
    public void bodyEntryOpensHairColourAndAppliesIt() throws Exception {
        VelneViaActivity body = bodyFromHome(60, 80);
        // The home body entry opens in hair mode with its panel already up.
        assertTrue(body.isHairMode);
        ScaleImage image = body.scaleImage;
        float cx = image.getWidth() / 2f, cy = image.getHeight() / 2f;
        drag(image, cx - 40, cy, cx + 40, cy + 20);
        JobFlow.click(body.findViewById(R.id.mDoneButton));
        // Done closes the tool panel, so panel goes back to null.
        assertNull(body.panel);
        Bitmap result = saveBody(body);
        assertEquals(60, result.getWidth());
        assertFalse(result.sameAs(input()));
    }

    @Test
    public void bodyHeightSliderMakesThePhotoTaller() throws Exception {
        VelneViaActivity body = bodyFromHome(60, 80);
        // Cancel first closes the hair panel that the screen opened with, so another tool can be
        // chosen.
        JobFlow.click(body.findViewById(R.id.mCancelButton));
        assertNull(body.panel);
        JobFlow.click(body.findViewById(R.id.body_tool_height));
        View bar = body.findViewById(R.id.SWTI_seekbar);
        // Dragging from the bar's middle to 90% of its width raises the setting; y 5 keeps the
        // touch inside the bar.
        drag(bar, bar.getWidth() / 2f, 5, bar.getWidth() * 0.9f, 5);
        JobFlow.click(body.findViewById(R.id.mDoneButton));
        assertNull(body.panel);
        Bitmap result = saveBody(body);
        assertEquals(60, result.getWidth());
        // The height grows past 80 while the width stays 60, so the change is vertical only.
        assertTrue(result.getHeight() > 80);
    }

    @Test
    public void bodyHipsSliderWarpsThePhoto() throws Exception {
        VelneViaActivity body = bodyFromHome(300, 400);
        JobFlow.click(body.findViewById(R.id.mCancelButton));
        JobFlow.click(body.findViewById(R.id.body_tool_hips));
        // Laid out again after hips is chosen, so the slider it shows has a width for the drag.
        layout(body);
        View bar = body.findViewById(R.id.SWTI_seekbar);
        drag(bar, bar.getWidth() / 2f, 5, bar.getWidth() * 0.9f, 5);
        JobFlow.click(body.findViewById(R.id.mDoneButton));
        assertNull(body.panel);
        Bitmap result = saveBody(body);
        assertEquals(300, result.getWidth());
        assertEquals(400, result.getHeight());
        assertFalse(result.sameAs(input()));
    }

    @Test
    public void bodyBulgeTouchAndSliderSwellThePhoto() throws Exception {
        VelneViaActivity body = bodyFromHome(300, 400);
        JobFlow.click(body.findViewById(R.id.mCancelButton));
        JobFlow.click(body.findViewById(R.id.body_tool_bulge));
        layout(body);
        ScaleImage image = body.scaleImage;
        // Drags the circle from the centre to a third of each side, into the top-left quarter.
        drag(image, image.getWidth() / 2f, image.getHeight() / 2f, image.getWidth() / 3f, image.getHeight() / 3f);
        View bar = body.findViewById(R.id.SWTI_seekbar);
        drag(bar, bar.getWidth() / 2f, 5, bar.getWidth() * 0.9f, 5);
        JobFlow.click(body.findViewById(R.id.mDoneButton));
        assertNull(body.panel);
        Bitmap result = saveBody(body);
        assertEquals(300, result.getWidth());
        assertEquals(400, result.getHeight());
        // the swell sits where the finger put the circle: top left, not bottom right
        assertFalse(Bitmap.createBitmap(result, 0, 0, 150, 200).sameAs(Bitmap.createBitmap(input(), 0, 0, 150, 200)));
        // The bottom-right 150 by 200 quarter, away from where the circle was moved, must stay
        // exactly as it was.
        assertTrue(Bitmap.createBitmap(result, 150, 200, 150, 200).sameAs(Bitmap.createBitmap(input(), 150, 200, 150, 200)));
    }

    // Rules the jobs rest on: the empty-bodied screens' other buttons and the body screen's history.

    @Test
    public void addPhotoDetailsOpensRotateThenUndoesAndRedoesIt() throws Exception {
        EditActivity editor = editor(220, 60);
        View details = fragment(editor, "photoFragment").getView();
        // Rotate opens on top of the details screen, and each fragment is looked up by its tag.
        JobFlow.click(details.findViewById(R.id.btnRotate));
        View rotate = fragment(editor, "rotateFragment").getView();
        JobFlow.click(rotate.findViewById(R.id.btnRight));
        JobFlow.click(rotate.findViewById(R.id.buttonDone));
        // One turn right makes the 60 by 80 photo 80 wide.
        assertEquals(80, editor.currentBitmap.getWidth());
        // Undo and redo on the details screen walk the editor's history: back to 60 wide, then 80
        // again.
        JobFlow.click(details.findViewById(R.id.buttonUndo));
        assertEquals(60, editor.currentBitmap.getWidth());
        JobFlow.click(details.findViewById(R.id.buttonRedo));
        assertEquals(80, editor.currentBitmap.getWidth());
    }

    @Test
    public void stretchCancelReturnsNothingAndKeepsTheEditorOpen() throws Exception {
        EditActivity editor = editor(101, 60);
        tapTool(editor, 4);
        ShadowActivity.IntentForResult request = started(editor);
        StretchActivity stretch = build(StretchActivity.class, request);
        // Cancel finishes stretch without a picture, so the history keeps only its first one.
        JobFlow.click(stretch.findViewById(R.id.buttonCancel));
        handBack(editor, request, stretch);
        assertEquals(1, editor.undoBitmaps.size());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void fitEraserOpensOverlayEraserAndCancelLeavesHistory() throws Exception {
        EditActivity editor = editor(221, 60);
        View fit = fragment(editor, "fitFragment").getView();
        // The eraser opens as its own fragment, found by the overlayFragment tag.
        JobFlow.click(fit.findViewById(R.id.btnEraser));
        assertNotNull(fragment(editor, "overlayFragment"));
        // the overlay eraser lies over the fit screen: its Back leaves it first
        JobFlow.click(fragment(editor, "overlayFragment").getView().findViewById(R.id.btnBack));
        // Cancel on fit adds nothing to the history.
        JobFlow.click(fit.findViewById(R.id.buttonCancel));
        assertFalse(fragment(editor, "fitFragment").isAdded());
        assertEquals(1, editor.undoBitmaps.size());
        assertTrue(editor.isFinishing()); // opened for this one tool
    }

    @Test
    public void bodyUndoRedoThenDiscardReturnsNothing() throws Exception {
        VelneViaActivity body = bodyFromHome(60, 80);
        JobFlow.click(body.findViewById(R.id.mCancelButton));
        JobFlow.click(body.findViewById(R.id.body_tool_height));
        View bar = body.findViewById(R.id.SWTI_seekbar);
        drag(bar, bar.getWidth() / 2f, 5, bar.getWidth() * 0.9f, 5);
        JobFlow.click(body.findViewById(R.id.mDoneButton));
        // The height after the slider is kept so it can be compared after redo.
        int taller = body.currentBitmap.getHeight();
        JobFlow.click(body.undoButton);
        assertEquals(80, body.currentBitmap.getHeight());
        JobFlow.click(body.redoButton);
        assertEquals(taller, body.currentBitmap.getHeight());
        // Back asks before discarding, and the dialog's positive button confirms the discard.
        body.onBackPressed();
        JobFlow.idle(body);
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        JobFlow.idle(body);
        // The discarded result leaves the editor's history at its size from before the body
        // screen, and the editor stays open.
        handBack(bodyEditor, bodyRequest, body);
        assertEquals(historyBefore, bodyEditor.undoBitmaps.size());
        assertFalse(bodyEditor.isFinishing());
    }
}
