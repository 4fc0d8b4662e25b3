package com.lorlalin.paste.photo.app;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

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

    /** A drag across the view between two picture points shown through matrix, drawn as the screen would. */
    private static void stroke(View view, Matrix matrix, float x0, float y0, float x1, float y1) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        float[] p = {x0, y0, x1, y1};
        matrix.mapPoints(p);
        view.draw(canvas);
        JobFlow.touch(view, MotionEvent.ACTION_DOWN, p[0], p[1]);
        for (int i = 1; i <= 10; i++) {
            JobFlow.touch(view, MotionEvent.ACTION_MOVE, p[0] + (p[2] - p[0]) * i / 10, p[1] + (p[3] - p[1]) * i / 10);
            JobFlow.idle(view);
            view.draw(canvas);
        }
        JobFlow.touch(view, MotionEvent.ACTION_UP, p[2], p[3]);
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
        JobFlow.click(frame.mBtnOk);
        Bitmap after = applied(editor, before);
        assertEquals(1280, Math.max(after.getWidth(), after.getHeight()));
    }

    @Test
    public void overlay2BlendsTheChosenAssetOverThePhoto() throws Exception {
        EditActivity editor = editorFor(229);
        Bitmap before = editor.currentBitmap;
        Overlay2Fragment overlay = (Overlay2Fragment) editor.getSupportFragmentManager().findFragmentByTag("overlay2Fragment");
        tapItem(overlay.reOverlay, 1);
        JobFlow.slide(overlay.sbOpacity, 80);
        JobFlow.idle(overlay.sbOpacity);
        layoutAndDraw(overlay.overlayView);
        JobFlow.click(overlay.btnDone);
        Bitmap after = applied(editor, before);
        assertEquals(before.getWidth(), after.getWidth());
        assertEquals(0xff, after.getPixel(160, 120) >>> 24);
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
        assertEquals(border.previewView.colorOutter, after.getPixel(1, 1));
    }

    @Test
    public void brushStrokePaintsOverThePhoto() throws Exception {
        EditActivity editor = editorFor(222);
        Bitmap before = editor.currentBitmap;
        BrushFragment brush = (BrushFragment) editor.getSupportFragmentManager().findFragmentByTag("brushFragment");
        stroke(brush.paintView, brush.paintView.matrix, 40, 120, 280, 130);
        JobFlow.click(brush.buttonApply);
        applied(editor, before);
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
        assertEquals(2, draw.drawView.history.size());
        JobFlow.click(draw.btnUndo);
        snapshot(draw.drawView);
        JobFlow.click(draw.btnDone);
        assertTrue(before.sameAs(editor.undoBitmaps.get(1)));
    }
}
