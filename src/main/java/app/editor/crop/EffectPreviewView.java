/*
 * Renders live previews of image effects over one source bitmap, chosen by the integer mode and
 * driven by the integer translate. setMode, setTranslateValues and setSetUpMatrix each store a
 * value and call invalidate, and onDraw then calls buildPreview and draws the result through
 * viewMatrix. Modes 0 to 3 offset colour-filtered copies of the source in renderSlide, and modes 4
 * to 6 and 9 to 12 configure an object and hand it to effectBuilder. Modes 13 to 19 compose their
 * own canvases. Several modes build paints, paths or gradients on first use and keep their last
 * output in a field that getResultBitmap returns.
 */
package app.editor.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.TypedValue;
import android.view.View;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.util.MathUtils;
import h.a.a.a.a.a_2;
import h.a.a.a.a.c_2;
import h.a.a.a.a.g.b0;
import h.a.a.a.a.g.d_2;
import h.a.a.a.a.g.e0;
import h.a.a.a.a.g.g_2;
import h.a.a.a.a.g.i_2;
import h.a.a.a.a.g.k0;
import h.a.a.a.a.g.k_2;

import java.util.Random;

/**
 * All fields are public and shared across modes, so a value one mode writes, such as cellWidth or
 * lineSpacing, is what the next mode reads until that mode overwrites it.
 */
public class EffectPreviewView extends View{
    public Bitmap source;
    public int mode = 0;
    /**
     * Control value stored by setTranslateValues; modes 0 to 3 use it directly as a pixel offset,
     * and most other modes pass it through interpolate.
     */
    public int translate = 0;
    /**
     * Applied to the view canvas in onDraw; its values are replaced in setSetUpMatrix.
     */
    public Matrix viewMatrix;
    /**
     * layerA, layerB and layerC hold the red-, green- and blue-filtered copies of source drawn
     * once in the constructor; they match source's size and config.
     */
    public Bitmap layerA;
    public Bitmap layerB;
    public Canvas canvasA;
    public Canvas canvasB;
    public Bitmap layerC;
    public Canvas canvasC;
    public Bitmap waveBitmap;
    /**
     * Compared against 0 and 100 in the constructor to choose the mask filter on circlePaint.
     */
    public float blurAmount = 10;
    /**
     * cellWidth and cellHeight are rewritten by renderSlide for its 10 by 5 mesh and by mode 19
     * for its gridCols by gridRows mesh.
     */
    public float cellWidth;
    public float cellHeight;
    /**
     * Mesh resolution for mode 19; meshVerts is sized from these values when the object is
     * created.
     */
    public int gridCols = 100;
    public int gridRows = 100;
    /**
     * With the defaults this holds 101 * 101 vertices, or 20402 floats; the length is fixed at
     * construction, so later changes to gridCols or gridRows do not resize it.
     */
    public float[] meshVerts = new float[((gridCols + 1) * (gridRows + 1)) * 2];
    /**
     * Set by mode 16 to height / 100 and by mode 19 to height / 200.
     */
    public float lineSpacing;
    public Paint linePaint;
    public Path linePath;
    private Path wavePath;
    public Bitmap linesBitmap;
    public Paint strokePaint;
    public float strokeWidth;
    public Paint blendPaint;
    public Paint circlePaint;
    public Paint redPaint;
    public Paint greenPaint;
    public Paint bluePaint;
    public Paint sweepPaint;
    public Bitmap spinBitmap;
    public LightingColorFilter redFilter;
    public LightingColorFilter greenFilter;
    public LightingColorFilter blueFilter;
    public SweepGradient sweepGradient;
    public RadialGradient radialGradient;
    /**
     * Red appears at both ends so the sweep gradient's colour at 360 degrees matches its colour at
     * 0 degrees, leaving no seam.
     */
    public int[] sweepColors = new int[] {
            Color.RED, // red
            Color.MAGENTA, // purple
            Color.BLUE, // blue
            Color.CYAN, // lightBlue
            Color.GREEN, // green
            Color.YELLOW, // yellow
            Color.RED }; // red
    public float centerX;
    public float centerY;
    public a_2 effectBuilder;
    public Context context;
    /**
     * Guards the one-time setup in mode 19 (cell sizes, stroke paint, line path).
     */
    public boolean firstDraw = true;
    /**
     * postRotate adds to the rotation already stored here, so the angle in mode 18 accumulates
     * across redraws instead of being set to a fixed value.
     */
    public Matrix rotateMatrix = new Matrix();
    /**
     * 0 means not yet computed; mode 17 sets it to a sixth of the bitmap width on first use.
     */
    public int bandWidth = 0;
    public RectF bandRect;
    public Paint bandPaint;
    public float lineBlur = 20;
    public Bitmap sliceBitmap;

    /**
     * Colour strings from resources, parsed with Color.parseColor in mode 14 and indexed by the
     * interpolated translate.
     */
    public String[] startColors;
    public String[] endColors;
    /**
     * Amount subtracted from the scale at each renderZoom level; the recursion stops once the
     * scale falls below it.
     */
    public float zoomStep = 0.1f;
    /**
     * Counts renderZoom levels; mode 15 resets it to 0 before starting the recursion.
     */
    public int zoomDepth = 0;
    public Bitmap zoomBitmap;

    /**
     * Builds the three single-channel layers, effectBuilder and circlePaint once from source;
     * source must be non-null and have a config that createBitmap accepts.
     */
    public EffectPreviewView(Context context, Bitmap source) {
        super(context);
        this.context = context;
        this.source = source;

        viewMatrix = new Matrix();

        // Same size and config as source, so the layers line up pixel for pixel when drawn over
        // one another.
        layerA = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
        layerB = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
        layerC = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());

        canvasA = new Canvas(layerA);
        canvasC = new Canvas(layerC);
        canvasB = new Canvas(layerB);

        Matrix matrixA = new Matrix();
        Matrix matrixC = new Matrix();

        // LightingColorFilter multiplies each channel by the matching channel of its first colour;
        // Color.RED keeps red and zeroes green and blue, and the other two filters work the same
        // way.
        redFilter = new LightingColorFilter(Color.RED, 0);
        greenFilter = new LightingColorFilter(Color.GREEN, 0);
        blueFilter = new LightingColorFilter(Color.BLUE, 0);

        bluePaint = new Paint();
        greenPaint = new Paint();
        redPaint = new Paint();
        redPaint.setColorFilter(redFilter);
        greenPaint.setColorFilter(greenFilter);
        bluePaint.setColorFilter(blueFilter);
        blendPaint = new Paint();
        // LIGHTEN keeps the larger value of each channel, so when the three single-channel layers
        // overlap they rebuild the full colour, and where they are offset the channels separate.
        blendPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));

        // translate is still 0 here, so all three copies are drawn aligned; renderSlide applies
        // the offsets later through mesh vertices and matrices.
        canvasA.drawBitmap(source, -translate, 0, redPaint);
        canvasC.drawBitmap(source, translate, 0, bluePaint);
        canvasB.drawBitmap(source, 0, 0, greenPaint);

        // effectBuilder receives source once; every filter mode reuses it.
        effectBuilder = new a_2(context);
        effectBuilder.c(source);

        // Integer division: a 1000 px wide source gives 125.
        strokeWidth = source.getWidth() / 8;

        circlePaint = new Paint();
        circlePaint.setAlpha(0xFF);
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setStrokeJoin(Paint.Join.ROUND);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);
        circlePaint.setStrokeWidth(strokeWidth);

        // With blurAmount at 100 or more, or with no stroke width, no blur is used; at 0 or below
        // the radius is strokeWidth * 0.9 (112.5 for a stroke of 125); otherwise
        // MathUtils.blurRadius computes it, which is the branch the default of 10 takes.
        if (blurAmount >= 100 || strokeWidth <= 0) {
            circlePaint.setMaskFilter(null);
        } else if (blurAmount <= 0) {
            circlePaint.setMaskFilter(new BlurMaskFilter(strokeWidth * 1.8f / 2, BlurMaskFilter.Blur.NORMAL));
        } else {
            float r = MathUtils.blurRadius(100, blurAmount, strokeWidth, 1.8f, 200);
            circlePaint.setMaskFilter(new BlurMaskFilter(r, BlurMaskFilter.Blur.NORMAL));
        }

        startColors = getResources().getStringArray(R.array.startColor);
        endColors = getResources().getStringArray(R.array.endColor);

        // Integer division before the float store, so a 1001 px width gives 500, not 500.5.
        centerX = source.getWidth() / 2;
        centerY = source.getHeight() / 2;
    }


    /**
     * Passes the span c - b, the control value a, the constant 100 and the start b to
     * MathUtils.map; callers pass translate as a and the ends of the wanted range as b and c.
     */
    public float interpolate(int a, float b, float c) {
        return MathUtils.map(c - b, a, 100, b);
    }

    /**
     * Setting saturation to 0 makes every output pixel grey; the result is always a new ARGB_8888
     * bitmap, whatever config the input has.
     */
    public static Bitmap toGrayscale(Bitmap bmpOriginal) {
        final Bitmap bmpGrayscale = Bitmap.createBitmap(bmpOriginal.getWidth(), bmpOriginal.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas c = new Canvas(bmpGrayscale);
        final Paint paint = new Paint();
        final ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        c.drawBitmap(bmpOriginal, 0, 0, paint);
        return bmpGrayscale;
    }

    /**
     * Draws a value in [0, totalY), so totalY must be positive for nextInt.
     */
    public final int pickRandomOutside(int startY, int endY, Random random, int totalY){
        int startY2 = totalY - endY;
        int choice = random.nextInt(totalY);
        // A draw is rejected and redrawn only when it lies strictly inside (startY, endY) and so
        // does the draw plus totalY - endY; any other draw is returned unchanged.
        if(choice > startY && choice < endY) {
            int shifted = choice + startY2;
            if(shifted > startY && shifted < endY)
                choice = pickRandomOutside(startY, endY, random, totalY);
        }

        return choice;
    }

    /**
     * Draws source scaled by z / r about its centre into a new full-size bitmap, then draws the
     * next smaller level on top through the same scaled canvas, so each nested level is scaled
     * again.
     */
    public final Bitmap renderZoom(float z, float r) {
        zoomDepth++;

        Matrix matrix = new Matrix();
        // Starting from mode 15 with zoom 1, the first call gets z = 0.9 and r = 0.9, a scale of
        // 1.0; the next gets z = 0.9 and r = 1 / 0.9 - 0.1, about 1.011, a scale of about 0.89.
        matrix.setScale(z/r, z/r, source.getWidth()/2, source.getHeight()/2);

        Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
        canvas.setMatrix(matrix);
        canvas.drawBitmap(source, 0, 0, null);

        // This is the only stop condition; each level allocates another bitmap the size of source.
        if (z/r >= zoomStep) {
            canvas.drawBitmap(renderZoom(z/r-zoomStep, 1/r-zoomStep), 0, 0, null);
        }

        return bitmap;
    }

    /**
     * Builds an 11 by 6 vertex grid, a 10 by 5 mesh, and blends the three layers with blendPaint;
     * the mode field, not the caller, decides which layer is offset and how.
     */
    public final Bitmap renderSlide(Bitmap a, Bitmap b, Bitmap c) {

        float[] verts1 = new float[11 * 6 * 2];
        // Integer division: a 1005 px wide source gives cells of 100, so the mesh covers 1000 px.
        cellWidth = source.getWidth() / (11 - 1);
        cellHeight = source.getHeight() / (6 - 1);
        float[] verts2 = new float[11 * 6 * 2];
        float[] verts3;
        Matrix matrix = new Matrix();
        Bitmap mDst = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
        Bitmap mFinal = Bitmap.createBitmap(mDst);
        Canvas dst = new Canvas(mDst);
        Canvas dst2 = new Canvas(mFinal);

        // verts1 is the plain grid; verts2 moves the right column right by translate, and in mode
        // 0 verts3 moves the left column left.
        switch (mode) {
            case 0:
                verts3 = new float[11 * 6 * 2];
                for (int index = 0; index < verts1.length; index += 2) {
                    int x = (index / 2) % 11;
                    int y = (index / 2) / 11;
                    verts1[index] = cellWidth * x;
                    verts1[index + 1] = cellHeight * y;
                    verts2[index] = verts1[index];
                    verts2[index + 1] = verts1[index + 1];
                    verts3[index] = verts1[index];
                    verts3[index + 1] = verts1[index + 1];
                    if (x == 0) {
                        verts3[index] -= translate;
                    } else if (x == 11 - 1) {
                        verts2[index] += translate;
                    }
                }


                // Each call needs (10 + 1) * (5 + 1) * 2 = 132 floats, which is the length of
                // every verts array.
                dst.drawBitmapMesh(b, 10, 5, verts1, 0, null, 0, blendPaint);

                // Together with verts2, layer a's left edge moves to -translate while its right
                // edge stays at 1000, because the +translate on the right column is undone by this
                // shift; it ends up stretched to the left.
                matrix.postTranslate(-translate, 0);
                dst.setMatrix(matrix);

                dst.drawBitmapMesh(a, 10, 5, verts2, 0, null, 0, blendPaint);

                // mFinal is derived from mDst before anything is drawn, and the combined first two
                // layers are copied onto it here.
                dst2.drawBitmap(mDst, 0, 0, blendPaint);

                matrix.reset();
                matrix.postTranslate(translate, 0);
                dst2.setMatrix(matrix);

                // verts3's left column at -translate shifted by +translate lands at 0, so with t =
                // 20 layer c spans 0 to 1020: red pulled left, blue pushed right, green in place.
                dst2.drawBitmapMesh(c, 10, 5, verts3, 0, null, 0, blendPaint);

                return mFinal;

            // Modes 1 to 3 leave two layers on the plain grid and stretch only the one drawn
            // through dst's shifted matrix: layer b in mode 1, layer a in mode 2, layer c in mode
            // 3.
            case 1:
                for (int index = 0; index < verts1.length; index += 2) {
                    int x = (index / 2) % 11;
                    int y = (index / 2) / 11;
                    verts1[index] = cellWidth * x;
                    verts1[index + 1] = cellHeight * y;
                    verts2[index] = verts1[index];
                    verts2[index + 1] = verts1[index + 1];
                    if (x == 11 - 1) {
                        verts2[index] += translate;
                    }
                }

                dst.drawBitmapMesh(a, 10, 5, verts1, 0, null, 0, blendPaint);

                matrix.postTranslate(-translate, 0);
                dst.setMatrix(matrix);

                dst.drawBitmapMesh(b, 10, 5, verts2, 0, null, 0, blendPaint);

                dst2.drawBitmap(mDst, 0, 0, blendPaint);

                dst2.drawBitmapMesh(c, 10, 5, verts1, 0, null, 0, blendPaint);

                return mFinal;

            case 2:
                for (int index = 0; index < verts1.length; index += 2) {
                    int x = (index / 2) % 11;
                    int y = (index / 2) / 11;
                    verts1[index] = cellWidth * x;
                    verts1[index + 1] = cellHeight * y;
                    verts2[index] = verts1[index];
                    verts2[index + 1] = verts1[index + 1];
                    if (x == 11 - 1) {
                        verts2[index] += translate;
                    }
                }


                dst.drawBitmapMesh(c, 10, 5, verts1, 0, null, 0, blendPaint);

                matrix.postTranslate(-translate, 0);
                dst.setMatrix(matrix);

                dst.drawBitmapMesh(a, 10, 5, verts2, 0, null, 0, blendPaint);

                dst2.drawBitmap(mDst, 0, 0, blendPaint);

                dst2.drawBitmapMesh(b, 10, 5, verts1, 0, null, 0, blendPaint);

                return mFinal;

            case 3:
                for (int index = 0; index < verts1.length; index += 2) {
                    int x = (index / 2) % 11;
                    int y = (index / 2) / 11;
                    verts1[index] = cellWidth * x;
                    verts1[index + 1] = cellHeight * y;
                    verts2[index] = verts1[index];
                    verts2[index + 1] = verts1[index + 1];
                    if (x == 11 - 1) {
                        verts2[index] += translate;
                    }
                }

                dst.drawBitmapMesh(a, 10, 5, verts1, 0, null, 0, blendPaint);

                matrix.postTranslate(-translate, 0);
                dst.setMatrix(matrix);

                dst.drawBitmapMesh(c, 10, 5, verts2, 0, null, 0, blendPaint);

                dst2.drawBitmap(mDst, 0, 0, blendPaint);

                dst2.drawBitmapMesh(b, 10, 5, verts1, 0, null, 0, blendPaint);

                return mFinal;

            // Reached only when renderSlide is called with a mode outside 0 to 3.
            default:
                return source;
        }
    }


    /**
     * Dispatches on mode and builds a new bitmap on each call; onDraw calls it on every redraw.
     */
    public final Bitmap buildPreview() {
        Bitmap preview;
        switch (mode) {
            // Cases 0 to 3 make the same call, because renderSlide reads mode itself.
            case 0:
                return renderSlide(layerA, layerB, layerC);

            case 1:
                return renderSlide(layerA, layerB, layerC);

            case 2:
                return renderSlide(layerA, layerB, layerC);

            case 3:
                return renderSlide(layerA, layerB, layerC);

            case 4:
                // Cases 4 to 6 and 9 to 12 follow the same order: configure a new object, store it
                // in effectBuilder.b, pass it wrapped in a new c_2 to effectBuilder.a.d, then
                // return effectBuilder.a().
                g_2 sepia = new g_2();
                effectBuilder.b = sepia;
                effectBuilder.a.d(new c_2(effectBuilder.a, sepia));
                return effectBuilder.a();

            case 5:
                k0 saturate = new k0();
                // The range handed to interpolate differs per case: -2 to 2 here, 1 to 100 in case
                // 6, 0 to 4 in case 9, 0 to 2 in cases 10 and 11, and 0 to 0.06 and 0 to 0.006 in
                // case 12.
                saturate.k = interpolate(translate, -2, 2);
                saturate.k(saturate.l, saturate.k);
                effectBuilder.b = saturate;
                effectBuilder.a.d(new c_2(effectBuilder.a, saturate));
                return effectBuilder.a();

            case 6:
                b0 rgb = new b0();
                rgb.m = interpolate(translate, 1, 100);
                rgb.k(rgb.n, rgb.m);
                effectBuilder.b = rgb;
                effectBuilder.a.d(new c_2(effectBuilder.a, rgb));
                return effectBuilder.a();

            case 9:
                k_2 rgb1 = new k_2();
                float f = interpolate(translate, 0, 4);
                rgb1.n(f);
                effectBuilder.b = rgb1;
                effectBuilder.a.d(new c_2(effectBuilder.a, rgb1));
                preview = effectBuilder.a();
                return preview;

            case 10:
                e0 rgb2 = new e0();
                float f2 = interpolate(translate, 0, 2);
                rgb2.l(f2);
                effectBuilder.b = rgb2;
                effectBuilder.a.d(new c_2(effectBuilder.a, rgb2));
                preview = effectBuilder.a();
                return preview;

            case 11:
                d_2 rgb3 = new d_2();
                // Both fields get the same interpolated value, each followed by its own k call.
                rgb3.m = interpolate(translate, 0, 2);
                rgb3.k(rgb3.n, rgb3.m);
                rgb3.k = interpolate(translate, 0, 2);
                rgb3.k(rgb3.l, rgb3.k);
                effectBuilder.b = rgb3;
                effectBuilder.a.d(new c_2(effectBuilder.a, rgb3));
                preview = effectBuilder.a();
                return preview;

            case 12:
                i_2 rgb4 = new i_2();
                rgb4.l(interpolate(translate, 0, 0.06f));
                rgb4.m = interpolate(translate, 0, 0.006f);
                rgb4.k(rgb4.n, rgb4.m);
                effectBuilder.b = rgb4;
                effectBuilder.a.d(new c_2(effectBuilder.a, rgb4));
                preview = effectBuilder.a();
                return preview;

            case 13:
                int y1 = 0;
                int y2 = 100;

                // sliceBitmap first holds the opaque strips used as a mask; after the branch it is
                // redrawn as the final image and kept for getResultBitmap.
                sliceBitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
                Bitmap img = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
                Canvas canvas = new Canvas(sliceBitmap);
                Random random = new Random();

                // translate parity picks the layout: even values cut two slices, odd values cut
                // three when the image is tall enough. Positions are random on every call, so each
                // redraw differs.
                if(translate % 2 == 0 || source.getHeight() / 3 <= y2) {
                    // y1 starts at 0, so this draws it from [0, height).
                    y1 = random.nextInt(source.getHeight() - y1) + y1;

                    //first cut inside the image / horizontally on the canvas

                    //rectangle 1
                    int height1 = random.nextInt(source.getHeight() / 2);
                    // The first strip runs from y1 to y1 + height1; any part below the bitmap is
                    // clipped when drawn.
                    int start1 = y1;
                    int end1 = start1 + height1;

                    //rectangle 2
                    int height2 = source.getHeight() / 2 - height1;

                    // The second strip starts in the top half and its height makes the two heights
                    // add up to height / 2.
                    int start2 = random.nextInt(source.getHeight() / 2);

                    // re-pick the second cut when it and its shifted position both fall inside (start1, height1)
                    if(start2 > start1 && start2 < height1)
                        if((start2 + height2) > start1 && (start2 + height2) < height1)
                            start2 = pickRandomOutside(start1, height1, random, source.getHeight() / 2);

                    Paint p = new Paint();
                    p.setStyle(Paint.Style.FILL);
                    p.setColor(Color.RED);

                    // The red strips only serve as an alpha mask, so their colour does not reach
                    // the output.
                    canvas.drawColor(Color.TRANSPARENT);
                    canvas.drawRect(0, start1, source.getWidth(), end1, p);
                    canvas.drawRect(0, start2, source.getWidth(), start2 + height2, p);

                    Canvas maskC = new Canvas(img);
                    maskC.drawColor(Color.TRANSPARENT);
                    maskC.drawBitmap(sliceBitmap, 0, 0, null);
                    // SRC_IN keeps source pixels only where the strips are opaque, leaving img
                    // with just the cut-out bands.
                    p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    maskC.drawBitmap(source, 0, 0, p);

                } else {
                    //first cut inside the image / horizontally on the canvas

                    //rectangle 1
                    int start1 = random.nextInt(source.getHeight() / 3 - y1 - y2) + y1;
                    // start1 was drawn from [0, height / 3 - 100), a positive bound because this
                    // branch runs only when height / 3 exceeds 100; height1 is then drawn from
                    // [start1, height / 3).
                    int height1 = random.nextInt(source.getHeight() / 3 - start1) + start1;
                    int end1 = start1 + height1;

                    //rectangle 2
                    int start2 = random.nextInt(source.getHeight() * 2 / 3 - source.getHeight() / 3 - y2) + source.getHeight() / 3;
                    // The second strip starts in the middle third, from height / 3 up to height *
                    // 2 / 3 - 100.
                    int height2 = random.nextInt(source.getHeight() * 2 / 3 - start2) + start2;
                    int end2 = start2 + height2;

                    //rectangle 3
                    int start3 = random.nextInt(source.getHeight() - source.getHeight() * 2 / 3 - y2) + source.getHeight() * 2 / 3;
                    // The third strip starts in the bottom third, and its height is drawn from
                    // height - start2 upward.
                    int minHeight3 = source.getHeight() - start2;
                    int height3 = random.nextInt(source.getHeight() - minHeight3) + minHeight3;
                    int end3 = start3 + height3;

                    Paint p = new Paint();
                    p.setStyle(Paint.Style.FILL);
                    p.setColor(Color.RED);

                    canvas.drawRect(0, start1, source.getWidth(), end1, p);
                    canvas.drawRect(0, start2, source.getWidth(), end2, p);
                    canvas.drawRect(0, start3, source.getWidth(), end3, p);

                    Canvas maskC = new Canvas(img);
                    maskC.drawColor(Color.TRANSPARENT);
                    maskC.drawBitmap(sliceBitmap, 0, 0, null);
                    p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    maskC.drawBitmap(source, 0, 0, p);
                }

                canvas.drawColor(Color.TRANSPARENT);
                canvas.drawBitmap(source, 0, 0, null);
                // The full source is drawn first, then the masked bands 40 px to the right, so
                // each band appears shifted against the unshifted picture.
                canvas.drawBitmap(img, 40, 0, null);

                return sliceBitmap;

            case 14:
                Bitmap b = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
                Canvas c = new Canvas(b);
                float ct = source.getWidth();
                float h = source.getHeight();
                RectF rectF = new RectF(0, 0, ct, h);

                Paint p = new Paint();
                // The gradient spans the view's own width and height rather than the bitmap's;
                // MIRROR repeats it beyond that span, and one index chosen from endColors.length
                // picks both ends, so startColors must have at least as many entries as endColors.
                LinearGradient l = new LinearGradient(0, getHeight() / 2, getWidth(), getHeight() / 2,
                        Color.parseColor(startColors[(int)interpolate(translate, 0, endColors.length-1)]),
                        Color.parseColor(endColors[(int)interpolate(translate, 0, endColors.length-1)]),
                        Shader.TileMode.MIRROR);
                p.setShader(l);

                c.drawBitmap(source, 0,0, null);
                // Set after setShader, so the alpha of 110 out of 255 dims the gradient and lets
                // the image show through.
                p.setAlpha(110);
                c.drawRect(rectF, p);

                return b;

            case 15:
                zoomBitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
                Canvas canvas2 = new Canvas(zoomBitmap);
                canvas2.drawColor(Color.TRANSPARENT);
                canvas2.drawBitmap(source, 0, 0, null);

                // translate is mapped into -3 to -32 here.
                float imgScale = interpolate(translate, -3, -32);

                // For imgScale -3 this gives (-1) / (-4) = 0.25, and for -32 it gives (-30) /
                // (-33), about 0.91, so the zoom stays between those two values.
                float zoom = (2 + imgScale) / (imgScale - 1);

                Matrix matrix2 = new Matrix();
                matrix2.setScale(zoom, zoom, source.getWidth()/2, source.getHeight()/2);
                // The matrix is applied after the full-size copy is drawn, so only the nested
                // renderZoom output is scaled by it.
                canvas2.setMatrix(matrix2);

                if (zoom >= zoomStep) {
                    zoomDepth = 0;
                    canvas2.drawBitmap(renderZoom(zoom-zoomStep, 1-zoomStep), 0, 0, null);
                }

                return zoomBitmap;

            case 16:
                linesBitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
                Canvas linesCanvas = new Canvas(linesBitmap);

                // The path and paint are built once and reused; their sizes come from the source
                // height at first use.
                if (linePath == null) {
                    linePath = new Path();

                    lineSpacing = source.getHeight() / 100f;
                    for (int g = 0; g < 100; g++) {
                        linePath.moveTo(0, lineSpacing * g);
                        linePath.lineTo(source.getWidth(), lineSpacing * g);
                    }
                }

                if (linePaint == null) {
                    linePaint = new Paint();
                    linePaint.setStyle(Paint.Style.STROKE);
                    linePaint.setColor(Color.BLACK);
                    // With a 1000 px tall source the spacing is 10 and the stroke 2.5.
                    linePaint.setStrokeWidth(lineSpacing / 4);
                    linePaint.setStyle(Paint.Style.STROKE);
                    linePaint.setStrokeJoin(Paint.Join.BEVEL);
                    linePaint.setStrokeCap(Paint.Cap.ROUND);
                    linePaint.setStrokeWidth(lineSpacing / 4);

                    // The same three-way blur choice as the constructor, using lineBlur and the
                    // stroke width.
                    if (lineBlur >= 100 || lineSpacing/4 <= 0) {
                        linePaint.setMaskFilter(null);
                    } else if (lineBlur <= 0) {
                        linePaint.setMaskFilter(new BlurMaskFilter((lineSpacing / 4) * 1.8f / 2, BlurMaskFilter.Blur.NORMAL));
                    } else {
                        float r = MathUtils.blurRadius(100, lineBlur, (lineSpacing / 4), 1.8f, 200);
                        linePaint.setMaskFilter(new BlurMaskFilter(r, BlurMaskFilter.Blur.NORMAL));
                    }
                    linePaint.setAlpha(50);
                }

                // The recursive buildPreview reads mode, so it is set to 0 to get the mode 0 slide
                // as the base and set back to 16 before the method returns.
                mode = 0;

                linesCanvas.drawBitmap(buildPreview(), 0,0, null);

                mode = 16;

                linesCanvas.drawPath(linePath, linePaint);

                return linesBitmap;

            case 17:
                Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
                Canvas bitmapCanvas = new Canvas(bitmap);

                bitmapCanvas.drawBitmap(source, 0, 0, null);

                // Computed only once, from the first bitmap's width, and reused afterwards.
                if (bandWidth == 0)
                    bandWidth = (int)((float)bitmap.getWidth()/6);

                // A vertical band 2 * bandWidth wide, centred horizontally; it is also built only
                // once.
                if (bandRect == null)
                    bandRect = new RectF(bitmap.getWidth()/2-bandWidth, 0, bitmap.getWidth()/2+bandWidth, bitmap.getHeight());

                if (bandPaint == null) {
                    bandPaint = new Paint();
                    bandPaint.setStyle(Paint.Style.FILL);
                    bandPaint.setColor(Color.RED);
                    // DARKEN keeps the smaller value of each channel, so at full alpha a red fill
                    // keeps the image's red and removes its green and blue inside the band.
                    bandPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
                }

                // translate is mapped into 0 to 255, which sets how strongly the band shows.
                bandPaint.setAlpha((int)interpolate(translate, 0, 255));

                bitmapCanvas.drawRect(bandRect, bandPaint);


                return bitmap;

            case 18:

                // The gradients and paint are created together the first time and reused
                // afterwards.
                if (sweepGradient == null && radialGradient == null && sweepPaint == null) {

                    sweepGradient = new SweepGradient(centerX, centerY, sweepColors, null);

                    radialGradient = new RadialGradient(centerX, centerY, (float) Math.sqrt(Math.pow(source.getWidth(), 2) +
                            Math.pow(source.getHeight(), 2)), Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP);

                    sweepPaint = new Paint();
                    sweepPaint.setStyle(Paint.Style.FILL);
                    sweepPaint.setAlpha(150);
                    sweepPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
                }

                spinBitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
                Canvas cv = new Canvas(spinBitmap);

                cv.drawBitmap(toGrayscale(source), 0, 0, null);

                sweepPaint.setShader(sweepGradient);
                // The rotation is added to rotateMatrix rather than replacing it, so each redraw
                // turns the sweep further.
                rotateMatrix.postRotate(interpolate(translate, 0, 360), centerX, centerY);
                cv.setMatrix(rotateMatrix);

                // The radius equals the bitmap diagonal, more than the distance from the centre to
                // any corner, so the rotated circle covers the whole bitmap.
                cv.drawCircle(centerX, centerY, (float) Math.sqrt(Math.pow(source.getWidth(), 2) +
                        Math.pow(source.getHeight(), 2)), sweepPaint);

                Bitmap maskBitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
                Canvas maskCanvas = new Canvas(maskBitmap);

                // circlePaint still holds SRC_IN from the previous call, so it is cleared first or
                // the disc would draw nothing onto the empty mask.
                circlePaint.setXfermode(null);
                maskCanvas.drawCircle(centerX, centerY, source.getWidth()/8, circlePaint);
                circlePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                // SRC_IN keeps the greyscale image only inside the blurred disc of radius width /
                // 8, giving a soft-edged centre.
                maskCanvas.drawBitmap(toGrayscale(source), 0, 0, circlePaint);

                // The rotation is dropped so the centre disc is drawn unrotated over the spinning
                // colours.
                cv.setMatrix(null);
                cv.drawBitmap(maskBitmap, 0, 0, null);

                return spinBitmap;

            case 19:
                if (firstDraw) {
                    firstDraw = false;

                    // Integer division: a 1050 px wide source gives cells of 10, so the 100 by 100
                    // mesh covers 1000 px.
                    cellWidth = source.getWidth() / gridCols;
                    cellHeight = source.getHeight() / gridRows;

                    strokePaint = new Paint();
                    strokePaint.setStyle(Paint.Style.STROKE);
                    strokePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, getResources().getDisplayMetrics()));

                    wavePath = new Path();

                    lineSpacing = source.getHeight() / 200f;
                    for (int g = 0; g < 200; g++) {
                        wavePath.moveTo(0, lineSpacing * g);
                        wavePath.lineTo(source.getWidth(), lineSpacing * g);
                    }
                }

                waveBitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());

                Canvas waveCanvas = new Canvas(waveBitmap);

                // The grid is rebuilt on every call because the displacement below changes
                // meshVerts in place.
                for (int index = 0; index < meshVerts.length; index += 2) {
                    int x = (index / 2) % (gridCols + 1);
                    int y = (index / 2) / (gridCols + 1);

                    meshVerts[index] = cellWidth * x;
                    meshVerts[index + 1] = cellHeight * y;
                }

                // meshVerts: [x0,y0, x1,y1, x2,y2 ...]
                // index = x0, index + 1 = y0 ...

                int lineLoc = (new Random()).nextInt(source.getHeight());

                // Only vertices below the random lineLoc and more than 100 px from the right edge
                // are moved.
                for (int index = 0; index < meshVerts.length; index += 2) {
                    if (meshVerts[index + 1] > lineLoc && meshVerts[index] < waveBitmap.getWidth() - 100) {
                        // line counts whole cells below lineLoc, minus one; the offset of 2 dp
                        // times (-0.1857 L² + 1.875 L + 2) is 2 at L = 0, about 6.73 at L = 5 and
                        // about 2.18 at L = 10, and at L = -1 it is slightly negative, moving the
                        // vertex a little to the right.
                        int line = (int)((meshVerts[index + 1] - (float) lineLoc) / (float) cellHeight) - 1;
                        if (line < 11)
                            meshVerts[index] -= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, getResources().getDisplayMetrics()) * (-0.1857f*line*line + 1.875f*line + 2f);
                    }
                }

                waveCanvas.drawBitmap(source, 0, 0, null);
                // SRC_OUT leaves the stroke only where the bitmap is transparent, so over opaque
                // pixels it punches 200 transparent lines into the image.
                strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
                waveCanvas.drawPath(wavePath, strokePaint);

                Bitmap img2 = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
                Canvas canvas1 = new Canvas(img2);
                canvas1.drawBitmap(source, 0, 0, null);
                // The lined copy is drawn 7 px to the right over the unshifted source, so the
                // source shows through the gaps.
                canvas1.drawBitmap(waveBitmap, 7, 0, null);

                waveCanvas.drawColor(Color.TRANSPARENT);
                waveCanvas.drawBitmapMesh(img2, gridCols, gridRows, meshVerts, 0, null, 0, null);

                // crop to the first black pixel along the top row and the left column
                int col = 0, row = 0;
                // A fully transparent pixel also reads as red, green and blue 0 and stops the
                // scan; with no match, col ends at width - 1.
                for (int colIndex = 0; colIndex < waveBitmap.getWidth(); colIndex++) {
                    col = colIndex;
                    int pixel = waveBitmap.getPixel(colIndex, 0);
                    if (Color.red(pixel) == 0 && Color.green(pixel) == 0 && Color.blue(pixel) == 0)
                        break;
                }

                for (int rowIndex = 0; rowIndex < waveBitmap.getHeight(); rowIndex++) {
                    row = rowIndex;
                    int pixel = waveBitmap.getPixel(0, rowIndex);
                    if (Color.red(pixel) == 0 && Color.green(pixel) == 0 && Color.blue(pixel) == 0)
                        break;
                }

                // The crop keeps the region from the origin to the first dark pixel on each edge
                // and scales it back to source size.
                if (col > 0 && row > 0) {
                    waveBitmap = Bitmap.createBitmap(waveBitmap, 0, 0, col, row);
                    waveBitmap = Bitmap.createScaledBitmap(waveBitmap, source.getWidth(), source.getHeight(), false);
                }

                return waveBitmap;


            default:
                return source;
        }
    }

    /**
     * Rebuilds every call, so the randomised modes 13 and 19 return a different image each time.
     */
    public Bitmap getPreview() {
        return buildPreview();
    }

    public Bitmap getResultBitmap() {
        // For these modes the bitmap from the last build is returned without redrawing, so the
        // caller gets the image last produced, random layout included; the field is null if that
        // mode was never built.
        if (mode == 19) {
            return waveBitmap;
        } else if (mode == 16) {
            return linesBitmap;
        } else if (mode == 18) {
            return spinBitmap;
        } else if (mode == 15) {
            return zoomBitmap;
        } else if (mode == 13) {
            return sliceBitmap;
        } else {
            return buildPreview();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // buildPreview runs on every frame, allocating new bitmaps each time.
        canvas.setMatrix(viewMatrix);
        canvas.drawBitmap(buildPreview(), 0, 0, null);
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    /**
     * Matrix.set copies the values, so later changes to the caller's matrix do not affect drawing.
     */
    public void setSetUpMatrix(Matrix matrix) {
        viewMatrix.reset();
        viewMatrix.set(matrix);
        invalidate();
    }

    /**
     * invalidate leads to onDraw, which rebuilds the preview with the new value.
     */
    public void setTranslateValues(int value) {
        translate = value;
        invalidate();
    }
}
