package com.lorlalin.paste.photo.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlalin.paste.photo.app.check.ads.FrameChildFragment;
import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import com.lorlalin.paste.photo.app.check.pack.StartHomeActivity;
import com.lorlalin.paste.photo.app.check.pack.base.Overlay2Fragment;
import com.lorlalin.paste.photo.app.check.pack.fragment.build.BorderFragment;
import com.lorlalin.paste.photo.app.check.pack.fragment.inter.FrameFragment;
import com.lorlalin.paste.photo.app.check.properties.DrawImageFragment;
import com.lorlalin.paste.photo.app.photo.BrushFragment;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import textdraw.ui.TextEditFragment;

@RunWith(RobolectricTestRunner.class)
public class FrameBrushToolsTest {

    /** The editor opened from home on a photo for a launch code, as the home screen does it. */
    private static EditActivity editorFor(int request) throws Exception {
        StartHomeActivity home = JobFlow.startHome();
        home.openEditor(home, JobFlow.photo("p.png", 320, 240).getAbsolutePath(), 0, request, true);
        return JobFlow.next(home, EditActivity.class);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A drag across the view between two picture points shown through matrix, drawn as the screen would. */
    private static void stroke(View view, Matrix matrix, float x0, float y0, float x1, float y1) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        float[] p = {x0, y0, x1, y1};
        matrix.mapPoints(p);
        view.draw(canvas);
        touch(view, MotionEvent.ACTION_DOWN, p[0], p[1]);
        for (int i = 1; i <= 10; i++) {
            touch(view, MotionEvent.ACTION_MOVE, p[0] + (p[2] - p[0]) * i / 10, p[1] + (p[3] - p[1]) * i / 10);
            JobFlow.idle(view);
            view.draw(canvas);
        }
        touch(view, MotionEvent.ACTION_UP, p[2], p[3]);
        JobFlow.idle(view);
        view.draw(canvas);
    }

    private static void layoutAndDraw(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        view.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
    }

    private static void tapItem(RecyclerView recycler, int position) {
        JobFlow.idle(recycler);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        recycler.layout(0, 0, 1080, recycler.getMeasuredHeight());
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        JobFlow.idle(recycler);
    }

    /**
     * A tap, then the main looper idled: Butter Knife's shared debouncer blocks every later tap
     * until the main looper runs its re-enable message.
     */
    private static void click(View view) {
        view.performClick();
        JobFlow.idle(view);
    }

    /** The slider moved by the user: its position and the listener the code set. */
    private static void slide(SeekBar bar, int progress) {
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
        JobFlow.idle(bar);
    }

    /** The newest history entry, checked to be a new picture that differs from the input. */
    private static Bitmap applied(EditActivity editor, Bitmap before) {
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
        FrameChildFragment grid = (FrameChildFragment) frame.pagerAdapter.fragments.get(0);
        tapItem(grid.recyclerView, 0);
        assertNotEquals(-1, frame.selectedIndex);
        click(frame.mBtnOk);
        Bitmap after = applied(editor, before);
        assertEquals(1280, Math.max(after.getWidth(), after.getHeight()));
    }

    @Test
    public void overlay2BlendsTheChosenAssetOverThePhoto() throws Exception {
        EditActivity editor = editorFor(229);
        Bitmap before = editor.currentBitmap;
        Overlay2Fragment overlay = (Overlay2Fragment) editor.getSupportFragmentManager().findFragmentByTag("overlay2Fragment");
        tapItem(overlay.reOverlay, 1);
        slide(overlay.sbOpacity, 80);
        layoutAndDraw(overlay.overlayView);
        click(overlay.btnDone);
        Bitmap after = applied(editor, before);
        assertEquals(before.getWidth(), after.getWidth());
        assertEquals(0xff, after.getPixel(160, 120) >>> 24);
    }

    @Test
    public void borderFramesThePhotoInTheOuterColour() throws Exception {
        EditActivity editor = editorFor(223);
        Bitmap before = editor.currentBitmap;
        BorderFragment border = (BorderFragment) editor.getSupportFragmentManager().findFragmentByTag("borderFragment");
        slide(border.skbOuter, 40);
        click(border.buttonApply);
        Bitmap after = applied(editor, before);
        assertEquals(border.previewView.colorOutter, after.getPixel(1, 1));
    }

    @Test
    public void brushStrokePaintsOverThePhoto() throws Exception {
        EditActivity editor = editorFor(222);
        Bitmap before = editor.currentBitmap;
        BrushFragment brush = (BrushFragment) editor.getSupportFragmentManager().findFragmentByTag("brushFragment");
        stroke(brush.paintView, brush.paintView.matrix, 40, 120, 280, 130);
        click(brush.buttonApply);
        applied(editor, before);
    }

    @Test
    public void drawTextToolWritesTheTypedTextAlongTheStroke() throws Exception {
        EditActivity editor = editorFor(225);
        Bitmap before = editor.currentBitmap;
        DrawImageFragment draw = (DrawImageFragment) editor.getSupportFragmentManager().findFragmentByTag("drawImageFragment");
        click(draw.llText);
        TextEditFragment text = (TextEditFragment) editor.getSupportFragmentManager().findFragmentByTag("textDrawFragment");
        text.textInput.setText("Hello");
        click(text.doneButton);
        assertTrue(draw.drawView.texting);
        stroke(draw.drawView, draw.drawView.canvasMatrix, 20, 120, 300, 120);
        click(draw.btnDone);
        applied(editor, before);
    }

    // Rules the tools rest on

    @Test
    public void frameEyeButtonHidesTheFrameWhilePressed() throws Exception {
        StartHomeActivity home = JobFlow.startHome();
        EditActivity editor = JobFlow.pickFor(home, R.id.home_frame, JobFlow.photo("p.png", 320, 240));
        FrameFragment frame = (FrameFragment) editor.getSupportFragmentManager().findFragmentByTag("frameFragment");
        tapItem(((FrameChildFragment) frame.pagerAdapter.fragments.get(0)).recyclerView, 0);
        Bitmap shown = snapshot(frame.frameView);
        touch(frame.mViewImage, MotionEvent.ACTION_DOWN, 1, 1);
        Bitmap hidden = snapshot(frame.frameView);
        touch(frame.mViewImage, MotionEvent.ACTION_UP, 1, 1);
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
        slide(border.skbOuter, 40);
        click(border.buttonCancel);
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
        Bitmap painted = brush.paintView.getSourceBitmap();
        click(brush.btnUndo);
        assertTrue(before.sameAs(brush.paintView.getSourceBitmap()));
        click(brush.btnRedo);
        assertTrue(painted.sameAs(brush.paintView.getSourceBitmap()));
        click(brush.btnUndo);
        click(brush.buttonApply);
        assertTrue(before.sameAs(editor.undoBitmaps.get(1)));
    }

    @Test
    public void drawUndoDropsTheLastStroke() throws Exception {
        EditActivity editor = editorFor(225);
        Bitmap before = editor.currentBitmap;
        DrawImageFragment draw = (DrawImageFragment) editor.getSupportFragmentManager().findFragmentByTag("drawImageFragment");
        stroke(draw.drawView, draw.drawView.canvasMatrix, 20, 120, 300, 120);
        assertEquals(2, draw.drawView.history.size());
        click(draw.btnUndo);
        snapshot(draw.drawView);
        click(draw.btnDone);
        assertTrue(before.sameAs(editor.undoBitmaps.get(1)));
    }
}
