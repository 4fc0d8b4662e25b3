/*
 * Sizes the Brush grid from its source bitmap and fills meshPoints with the vertices of an
 * undeformed grid spanning the image. It then posts VelneViaInitRunnable to the handler, so the UI
 * setup runs only after the mesh exists.
 */
package app.editor.ui.sticker;

import android.graphics.Bitmap;
import android.os.Handler;

import app.velnevia.warp.Brush;

/**
 * Builds the warp grid for the brush, then posts VelneViaInitRunnable to the handler.
 */
public final class MeshLoader implements Runnable {
    public final VelneViaController controller;
    public final Handler handler;

    public MeshLoader(VelneViaController controller, Handler handler) {
        this.controller = controller;
        this.handler = handler;
    }

    @Override
    public final void run() {
        VelneViaController slim = this.controller;
        Handler handler = this.handler;
        Brush warper = slim.warper;
        // the longer side of the source gets 100 grid cells
        if (warper.source.getWidth() > warper.source.getHeight()) {
            warper.gridCols = 100;
            warper.baseRadius = (float)warper.source.getWidth() / (float)warper.gridCols;
            warper.gridRows = (int)((float)warper.source.getHeight() / warper.baseRadius);
            warper.scaleFactor = (float)warper.source.getHeight() / (float)warper.gridRows;
        } else {
            warper.gridRows = 100;
            warper.scaleFactor = (float)warper.source.getHeight() / (float)warper.gridRows;
            warper.gridCols = (int)((float)warper.source.getWidth() / warper.scaleFactor);
            warper.baseRadius = (float)warper.source.getWidth() / (float)warper.gridCols;
        }
        // The brush is six cells wide. With 8.0-pixel cells that gives (int)48.0 = 48.
        warper.brushRadius = (int)(warper.baseRadius * 6.0F);
        // Half the longer side, so 400 for an 800x600 source. Integer division drops the half for
        // odd sizes.
        warper.gridPad = Math.max(warper.source.getHeight(), warper.source.getWidth()) / 2;
        // x/y pairs for every grid vertex
        int totalPoints = (warper.gridCols + 1) * (warper.gridRows + 1) * 2;
        warper.meshPoints = new float[totalPoints];
        for(int index = 0; index < totalPoints; index += 2) {
            float[] meshPoints = warper.meshPoints;
            // index/2 is the vertex number: the column is that number modulo the row length, and
            // the row is the number divided by it. The last vertex lands at 100*8 = 800 and 75*8 =
            // 600, the image's far corner.
            int cols = index / 2 % (warper.gridCols + 1);
            float baseRadius = warper.baseRadius;
            meshPoints[index] = (float)cols * baseRadius;
            meshPoints[index + 1] = warper.scaleFactor * (float)(index / 2 / (warper.gridCols + 1));
        }
        warper.backup = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        warper.backup.recycle();
        // The runnable receives the same controller, so it sees the finished grid and warper.
        handler.post(new VelneViaInitRunnable(slim));
    }
}
