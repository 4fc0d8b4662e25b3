/*
 * Drives the editor's effect, adjust, mask and enhance tools the way a user would under
 * Robolectric, then checks what each tool leaves on the photo and in the undo history. Every test
 * first builds a plain editor through the home screen's frame entry. It opens a tool by tapping a
 * menu row, sets rows and sliders, then presses Done or Cancel. Because the main looper is paused,
 * each tap is followed by settle, which runs the posted work that tool changes need, and list taps
 * lay the RecyclerView out first so its view holders exist. Results are judged by counting
 * differing pixels and by the size of editor.undoBitmaps.
 */
package com.lorlalin.paste.photo.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlalin.paste.photo.app.check.ads.EffectFragment;
import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import com.lorlalin.paste.photo.app.check.pack.base.listener.AdjustFragment;
import com.lorlalin.paste.photo.app.check.pack.base.pesenter.EnhanceFragment;
import com.lorlalin.paste.photo.app.check.pack.base.pesenter.MaskFragment;
import com.lorlalin.paste.photo.app.check.pack.fragment.TypeEffectAdapter;
import android.widget.SeekBar;

import app.blur.eraser.BlurEraserFragment;
import app.cutout.eraser.MotionBlurView;
import app.compositor.ImageCompositor;
import app.editor.eraser.PaintView;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EffectToolsTest {
    /**
     * The default photo is 64 by 48 px, and several tests rely on these sizes, such as the (63,
     * 47) corner check and the 64 px width checks.
     */
    private static EditActivity editor() throws Exception {
        return editor(48);
    }

    /** Home frame entry with a picked photo 64 px wide, then the frame tool closed: the plain editor. */
    private static EditActivity editor(int height) throws Exception {
        EditActivity editor = JobFlow.pickFor(JobFlow.startHome(), R.id.home_frame, JobFlow.photo("e.png", 64, height));
        // Cancel is clicked on the view tree returned by JobFlow.idle, and settle then runs
        // whatever the close posted, so the editor handed back has no tool left pending.
        JobFlow.idle(editor).findViewById(R.id.btnCancel).performClick();
        settle();
        return editor;
    }

    private static void settle() {
        // Runs every main-looper task due within the next 500 ms of simulated time, delayed posts
        // included; tests call it after each user action because the paused looper runs nothing on
        // its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void tap(RecyclerView list, int position) {
        // A RecyclerView that has never been laid out has no view holders, so
        // findViewHolderForAdapterPosition would return null and the click would throw a
        // NullPointerException; laying out first binds the rows that fit.
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    private static void layout(RecyclerView list) {
        // An exact 2000 px width and a height capped at 400 px give the list room to bind the
        // positions these tests tap, up to 10; a row outside the laid-out area still has no
        // holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 2000, list.getMeasuredHeight());
    }

    /** Taps a row of the effect strip on its picture: the GL preview or the image, whichever shows. */
    private static void tapEffect(EffectFragment effect, int position) {
        layout(effect.rcvFilter);
        // The cast requires the strip's holders to be TypeEffectAdapter.ViewHolder; any other
        // holder type throws ClassCastException.
        TypeEffectAdapter.ViewHolder row = (TypeEffectAdapter.ViewHolder) effect.rcvFilter.findViewHolderForAdapterPosition(position);
        (row.imvEffect.getVisibility() == View.VISIBLE ? row.imvEffect : row.imageGL).performClick();
        settle();
    }

    /**
     * Compares ARGB values over the overlap of the two bitmaps only, so a size change alone counts
     * nothing; a 64x48 and a 64x303 bitmap, for example, are compared on their top 48 rows.
     */
    private static int differing(Bitmap a, Bitmap b) {
        int n = 0;
        for (int y = 0; y < Math.min(a.getHeight(), b.getHeight()); y++) {
            for (int x = 0; x < Math.min(a.getWidth(), b.getWidth()); x++) {
                if (a.getPixel(x, y) != b.getPixel(x, y)) n++;
            }
        }
        return n;
    }

    @Test
    public void effectGlitchModeAppliesToHistoryThenGlitchSlicesApply() throws Exception {
        // The slices' random ranges are 100 px short of a third of the photo: it is 303 px tall.
        EditActivity editor = editor(303);
        Bitmap before = editor.currentBitmap;
        int steps = editor.undoBitmaps.size();
        // Steps are counted before the tool opens, so the later check proves that Done adds
        // exactly one entry.
        EffectFragment effect = effect(editor, 4);
        tapEffect(effect, 1);
        assertEquals(1, effect.overlayView.mode);
        effect.buttonDone.performClick();
        settle();
        assertEquals(steps + 1, editor.undoBitmaps.size());
        assertTrue(differing(before, editor.currentBitmap) > 0);
        // Glitch "glitch" (slices, at the odd default amount)
        Bitmap result = editor.currentBitmap;
        EffectFragment glitch = effect(editor, 4);
        tapEffect(glitch, 10);
        assertEquals(13, glitch.overlayView.mode);
        // With the 303 px photo a third is 101 px, so the slices' random range from the comment
        // above is 1 px wide; the canvas matches the photo's 64 by 303 size.
        glitch.overlayView.draw(new Canvas(Bitmap.createBitmap(64, 303, Bitmap.Config.ARGB_8888))); // as the screen does
        glitch.buttonDone.performClick();
        settle();
        assertTrue(differing(result, editor.currentBitmap) > 0);
    }

    @Test
    public void glitchSlicesApplyOnAShortPhoto() throws Exception {
        // The default photo is 48 px tall: a third is 16 px, and 100 px short of that is -84, so
        // this checks that the slices still change pixels when that range falls below zero.
        EditActivity editor = editor();
        Bitmap before = editor.currentBitmap;
        EffectFragment glitch = effect(editor, 4);
        tapEffect(glitch, 10);
        glitch.overlayView.draw(new Canvas(Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888))); // as the screen does
        glitch.buttonDone.performClick();
        settle();
        assertTrue(differing(before, editor.currentBitmap) > 0);
    }

    /** Opens the effect tool from the editor's menu on the tab given. */
    private static EffectFragment effect(EditActivity editor, int tab) {
        // Menu row 4 opens the effect tool, which the editor holds in effectFragment; the tab tap
        // then switches the tool's strip, so callers' row positions refer to that tab.
        tap(editor.menuRecycler, 4);
        EffectFragment effect = editor.effectFragment;
        tap(effect.rcvMenu, tab);
        return effect;
    }

    @Test
    public void effectFilterSetsChosenConfigAndAppliesToHistory() throws Exception {
        EditActivity editor = editor();
        int steps = editor.undoBitmaps.size();
        EffectFragment effect = effect(editor, 0);
        tapEffect(effect, 2);
        JobFlow.slide(effect.sk1_1, 80);
        settle();
        // Row 2 maps to a compositor config through remainingIndices, so the expected config
        // follows whatever order that list holds; 80 of 100 on the slider becomes an intensity of
        // 0.8.
        assertEquals(ImageCompositor.filterConfigs[effect.remainingIndices.get(2)], effect.mImageGLView.filterConfig);
        assertEquals(0.8f, effect.mImageGLView.filterIntensity, 1e-6);
        effect.buttonDone.performClick();
        settle();
        assertEquals(steps + 1, editor.undoBitmaps.size());
        // The width stays 64 px, so applying the filter keeps the photo's size.
        assertEquals(64, editor.currentBitmap.getWidth());
    }

    @Test
    public void effectBeautySetsBeautyConfigAndAppliesToHistory() throws Exception {
        EditActivity editor = editor();
        int steps = editor.undoBitmaps.size();
        EffectFragment effect = effect(editor, 1);
        tapEffect(effect, 3);
        JobFlow.slide(effect.sk1_1, 60);
        settle();
        // The beauty tab indexes filterConfigs through excludedIndices instead, here with row 3;
        // 60 on the slider gives 0.6.
        assertEquals(ImageCompositor.filterConfigs[effect.excludedIndices[3]], effect.mImageGLView.filterConfig);
        assertEquals(0.6f, effect.mImageGLView.filterIntensity, 1e-6);
        effect.buttonDone.performClick();
        settle();
        assertEquals(steps + 1, editor.undoBitmaps.size());
    }

    @Test
    public void effectBlurBlursThePhoto() throws Exception {
        EditActivity editor = editor();
        Bitmap before = editor.currentBitmap;
        EffectFragment effect = effect(editor, 2);
        // No row is tapped on the blur tab, so the slider at 100 alone must change pixels;
        // assertNotSame checks that Done put a new Bitmap object in place.
        JobFlow.slide(effect.sk1_1, 100);
        settle();
        effect.buttonDone.performClick();
        settle();
        assertNotSame(before, editor.currentBitmap);
        assertTrue(differing(before, editor.currentBitmap) > 0);
    }

    @Test
    public void effectBlurEraserBringsBackTheSharpPhotoUnderTheStroke() throws Exception {
        EditActivity editor = editor();
        int steps = editor.undoBitmaps.size();
        EffectFragment effect = effect(editor, 2);
        JobFlow.slide(effect.sk1_1, 100);
        settle();
        // The eraser works on the blurred result: btnEraser opens editor.blurEraserFragment, whose
        // PaintView holds the unblurred picture as originalBitmap.
        effect.btnEraser.performClick();
        settle();
        BlurEraserFragment eraser = editor.blurEraserFragment;
        PaintView paint = eraser.paintView;
        Bitmap sharp = paint.originalBitmap;
        // A stroke along the top edge, where the blur changes the photo most.
        float[] line = {sharp.getWidth() * 0.2f, 2, sharp.getWidth() * 0.8f, 2};
        // canvasMatrix maps the picture points into view coordinates so that the touches land on
        // the photo; on the 64 px photo the line runs from x 12.8 to 51.2 at y 2.
        paint.canvasMatrix.mapPoints(line);
        JobFlow.touch(paint, MotionEvent.ACTION_DOWN, line[0], line[1]);
        JobFlow.touch(paint, MotionEvent.ACTION_MOVE, (line[0] + line[2]) / 2, line[1]);
        JobFlow.touch(paint, MotionEvent.ACTION_UP, line[2], line[3]);
        eraser.getView().findViewById(R.id.btnSave).performClick();
        settle();
        assertEquals(steps + 1, editor.undoBitmaps.size());
        Bitmap result = editor.currentBitmap;
        // midX is 32, which lies on the stroke, so that pixel must equal the sharp photo exactly;
        // row 46, far below the stroke, stays blurred and must still differ.
        int midX = sharp.getWidth() / 2, bottom = sharp.getHeight() - 2;
        assertEquals(sharp.getPixel(midX, 2), result.getPixel(midX, 2));
        assertNotEquals(sharp.getPixel(midX, bottom), result.getPixel(midX, bottom));
    }

    @Test
    public void effectArtSetsChosenFilterAndAppliesToHistory() throws Exception {
        EditActivity editor = editor();
        int steps = editor.undoBitmaps.size();
        EffectFragment effect = effect(editor, 3);
        tapEffect(effect, 1);
        JobFlow.slide(effect.sk1_1, 100);
        settle();
        // Row 1 of the art tab makes the compositor's sedFilter the active filter in
        // effectBuilder.b, and the slider at 100 sets its lineSize to 5.
        assertSame(effect.imageCompositor.sedFilter, effect.imageCompositor.effectBuilder.b);
        assertEquals(5.0f, effect.imageCompositor.sedFilter.lineSize, 1e-6);
        effect.buttonDone.performClick();
        settle();
        assertEquals(steps + 1, editor.undoBitmaps.size());
    }

    @Test
    public void adjustSliderSetsBrightnessAndAppliesToHistory() throws Exception {
        EditActivity editor = editor();
        int steps = editor.undoBitmaps.size();
        // Menu row 5 opens the adjust tool. Its seekbar stores the raw value 90 in filterValues[0]
        // and a brightness of 0.64 in brightnessFilter, a mapping kept inside AdjustFragment that
        // this test pins.
        tap(editor.menuRecycler, 5);
        AdjustFragment adjust = editor.adjustFragment;
        JobFlow.slide(adjust.mSeekbar, 90);
        settle();
        assertEquals(90f, adjust.filterValues[0], 0);
        assertEquals(0.64f, adjust.brightnessFilter.brightness, 1e-5);
        adjust.buttonDone.performClick();
        settle();
        assertEquals(steps + 1, editor.undoBitmaps.size());
        assertEquals(64, editor.currentBitmap.getWidth());
    }

    @Test
    public void maskTextureBlendsIntoThePhoto() throws Exception {
        EditActivity editor = editor();
        Bitmap before = editor.currentBitmap;
        // Menu row 6 opens the mask tool; panel 1 and then its texture row 1 start a blend whose
        // result appears in workBitmap.
        tap(editor.menuRecycler, 6);
        MaskFragment mask = editor.maskFragment;
        tap(mask.rcvMenu, 1);
        tap(mask.textureRecyclerView, 1);
        // Polls for up to 100 rounds, each running the looper and then sleeping 50 ms of real
        // time, until workBitmap exists and differs from the photo; the sleep gives work off the
        // main thread time to finish. If that never happens the loop ends and the assertions below
        // fail.
        for (int i = 0; i < 100 && (mask.workBitmap == null || differing(before, mask.workBitmap) == 0); i++) {
            settle();
            Thread.sleep(50);
        }
        // Done is pressed twice: once on the open texture panel and once more on the tool, after
        // which currentBitmap must equal workBitmap pixel for pixel.
        mask.getView().findViewById(R.id.buttonDone).performClick();
        settle();
        mask.getView().findViewById(R.id.buttonDone).performClick();
        settle();
        assertEquals(0, differing(mask.workBitmap, editor.currentBitmap));
        assertTrue(differing(before, editor.currentBitmap) > 0);
    }

    @Test
    public void enhanceSetsItsConfigAndAppliesToHistory() throws Exception {
        EditActivity editor = editor();
        int steps = editor.undoBitmaps.size();
        // The enhance tool is row 7 of toolsRecycler, not of the menu list the other tools use;
        // btnEnhance sets the view's config to ENHANCE_CONFIG.
        tap(editor.toolsRecycler, 7);
        EnhanceFragment enhance = editor.enhanceFragment;
        enhance.getView().findViewById(R.id.btnEnhance).performClick();
        settle();
        assertEquals(EnhanceFragment.ENHANCE_CONFIG, enhance.glView.filterConfig);
        enhance.getView().findViewById(R.id.buttonDone).performClick();
        settle();
        assertEquals(steps + 1, editor.undoBitmaps.size());
    }

    @Test
    public void cancelLeavesHistoryAndClosesTheTool() throws Exception {
        // Three tools are opened and cancelled in turn on one editor; each must be removed from
        // its fragment manager and none may add a history step, so the count at the end equals the
        // count at the start.
        EditActivity editor = editor();
        int steps = editor.undoBitmaps.size();
        EffectFragment effect = effect(editor, 4);
        tapEffect(effect, 1);
        effect.buttonCancel.performClick();
        settle();
        assertFalse(effect.isAdded());
        tap(editor.menuRecycler, 5);
        AdjustFragment adjust = editor.adjustFragment;
        JobFlow.slide(adjust.mSeekbar, 90);
        settle();
        adjust.buttonCancel.performClick();
        settle();
        assertFalse(adjust.isAdded());
        tap(editor.menuRecycler, 6);
        MaskFragment mask = editor.maskFragment;
        mask.getView().findViewById(R.id.buttonCancel).performClick();
        settle();
        assertFalse(mask.isAdded());
        assertEquals(steps, editor.undoBitmaps.size());
    }

    @Test
    public void adjustResetPutsEveryValueBack() throws Exception {
        EditActivity editor = editor();
        tap(editor.menuRecycler, 5);
        AdjustFragment adjust = editor.adjustFragment;
        JobFlow.slide(adjust.mSeekbar, 90);
        settle();
        // Row 8 of the adjust menu resets the tool: after the slide to 90, filterValues[0] must
        // return to 50 and currentFilterIndex to -100, with no Done pressed.
        tap(adjust.rcvMenu, 8);
        assertEquals(50f, adjust.filterValues[0], 0);
        assertEquals(-100, adjust.currentFilterIndex);
    }

    /** A user's drag: touch, move, release (the release delivers the value past any throttle). */
    private static void drag(SeekBar bar, int progress) {
        // Calling the listener's start and stop around the slide, as a finger would, lets code
        // that waits for onStopTrackingTouch see the final value; settle then runs what that
        // posts.
        shadowOf(bar).getOnSeekBarChangeListener().onStartTrackingTouch(bar);
        JobFlow.slide(bar, progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        settle();
    }

    @Test
    public void effectBlurModesSetTheirSliders() throws Exception {
        EditActivity editor = editor();
        EffectFragment effect = effect(editor, 2);
        // The blur view and the source bitmap are read before any row is tapped, so the final
        // pixel checks compare against the photo as the blur tab received it.
        MotionBlurView blur = effect.motionBlurView;
        Bitmap sharp = effect.sourceBitmap;
        tapEffect(effect, 1); // Radial
        drag(effect.sk2_1, 100);
        // Radial is modeView 2, and its slider at 100 gives a radius value of 0.1.
        assertEquals(2, blur.modeView);
        assertEquals(0.1f, blur.valueBlurRadius, 1e-6);
        tapEffect(effect, 2); // Motion: the angle runs up to half the motion length (64 px / 4 / 2)
        // A motion length of 64 / 4 = 16 px halves to an 8 px range, so 50 of 100 on the slider
        // gives an angle of 4.
        drag(effect.sk3_2, 50);
        assertEquals(1, blur.modeView);
        assertEquals(4.0f, blur.angleMotion, 1e-4);
        tapEffect(effect, 3); // Focal
        // Focal is modeView 0; sk4_1 at 100 gives a focal size of 300 and sk4_3 at 50 gives a
        // hardness of 50.
        drag(effect.sk4_1, 100);
        drag(effect.sk4_2, 100);
        drag(effect.sk4_3, 50);
        drag(effect.sk4_4, 100);
        assertEquals(0, blur.modeView);
        assertEquals(300f, blur.sizeFocal, 1e-3);
        assertEquals(50f, blur.hardness, 1e-3);
        // Touching picture point (8, 8), mapped to the view through matrixSetup, puts the focus
        // near the top left: pixel (0, 0) keeps its sharp value, while (63, 47), the far corner of
        // the 64x48 photo, is blurred.
        float[] spot = {8, 8};
        blur.matrixSetup.mapPoints(spot);
        JobFlow.touch(blur, MotionEvent.ACTION_DOWN, spot[0], spot[1]);
        effect.buttonDone.performClick();
        settle();
        Bitmap result = editor.currentBitmap;
        assertEquals(sharp.getPixel(0, 0), result.getPixel(0, 0));
        assertNotEquals(sharp.getPixel(63, 47), result.getPixel(63, 47));
    }

    @Test
    public void maskPanelsLightTextureAndGradientSlidersTakeEffect() throws Exception {
        EditActivity editor = editor();
        tap(editor.menuRecycler, 6);
        MaskFragment mask = editor.maskFragment;
        tap(mask.rcvMenu, 0); // Light
        tap(mask.overlayRecyclerView, 2);
        // JobFlow.waitUntil covers the mask's results that arrive asynchronously; here it waits
        // for the Light overlay at row 2 to change workBitmap.
        JobFlow.waitUntil(() -> mask.workBitmap != null && differing(mask.sourceBitmap, mask.workBitmap) > 0);
        // A copy is taken rather than the reference, so that if workBitmap is drawn into again the
        // later comparison still sees these pixels.
        Bitmap full = mask.workBitmap.copy(Bitmap.Config.ARGB_8888, false);
        drag(mask.skTransparent, 20);
        // The opacity slider's value goes straight into the paint's alpha: 20 gives alpha 20.
        assertEquals(20, mask.opacityPaint.getAlpha());
        JobFlow.waitUntil(() -> differing(full, mask.workBitmap) > 0);
        mask.buttonDone.performClick();
        settle();
        tap(mask.rcvMenu, 1); // Texture
        tap(mask.textureRecyclerView, 1);
        // parameter.texturePosition confirms that row 1 was chosen before the pixels are compared.
        JobFlow.waitUntil(() -> mask.parameter.texturePosition == 1 && differing(full, mask.workBitmap) > 0);
        Bitmap textured = mask.workBitmap.copy(Bitmap.Config.ARGB_8888, false);
        drag(mask.skTexture, 10);
        assertEquals(10, mask.texturePaint.getAlpha());
        JobFlow.waitUntil(() -> differing(textured, mask.workBitmap) > 0);
        mask.buttonDone.performClick();
        settle();
        tap(mask.rcvMenu, 2); // Colour gradient
        tap(mask.gradientRecyclerView, 1);
        assertEquals(1, mask.gradientIndex);
        assertEquals(View.VISIBLE, mask.hueView.getVisibility());
        drag(mask.skbHue, 50);
        // The hue slider at 50 gives 180 degrees, half of 360, and hueFilter becomes the active
        // filter.
        assertEquals(180f, mask.hueFilter.hue, 1e-3);
        assertSame(mask.hueFilter, mask.effectBuilder.b);
        drag(mask.skbOpacity, 30);
        // Opacity 30 of 100 becomes alpha 76: 30% of 255 is 76.5, truncated.
        assertEquals(76, mask.huePaint.getAlpha());
        mask.rl_right.performClick();
        settle();
        float[] corner = {0, 0};
        // Relative to the centre (32, 24), the corner (0, 0) is at (-32, -24); a 90 degree turn
        // gives (24, -32), and moving back by the centre gives (56, -8), hence x 56.
        mask.transformMatrix.mapPoints(corner);
        assertEquals(56f, corner[0], 1e-3); // turned 90 degrees about the photo's centre (32, 24)
    }
}
