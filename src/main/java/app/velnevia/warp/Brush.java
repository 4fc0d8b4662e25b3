/*
 * Holds a mesh brush's state: a Canvas over target, a source bitmap, and meshPoints, which holds
 * flat x,y pairs for a grid gridCols+1 points wide. applyWarp shifts a block of points by
 * force-scaled deltas and then redraws the whole of source through the mesh onto target.
 */
package app.velnevia.warp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Brush {
    public int brushRadius;
    public float baseRadius;
    public float scaleFactor;
    public Canvas canvas;
    public Bitmap target;
    public Bitmap source;
    public Bitmap backup;
    public MeshHost meshState;
    public BrushListener listener;
    public Paint fillPaint;
    public Paint borderPaint;
    public float softness;
    public float hardness;
    public boolean reusable;
    public float[] meshPoints;
    public int gridCols;
    public int gridRows;
    public int gridPad;

    public Brush(Bitmap out, Bitmap src) {
        this.target = out;
        this.source = src;
        // Canvas(Bitmap) needs a mutable bitmap, and every draw on canvas changes target in place.
        this.canvas = new Canvas(this.target);
    }

    public void applyWarp(int startCol, int startRow, int endCol, int endRow, float[][][] deltas, int force) {
        for (int row = startRow; row <= endRow; ++row) {
            for (int col = startCol; col <= endCol; ++col) {
                // Each point takes two floats, stored row by row: with gridCols 10, row 2 and col
                // 3 give (2*11+3)*2 = 50, so x is at 50 and y at 51.
                int index = (row * (this.gridCols + 1) + col) * 2;
                // deltas is indexed from the block's top-left corner, and each shift adds to the
                // ones before it.
                this.meshPoints[index] += deltas[row - startRow][col - startCol][0] * (float) force;
                this.meshPoints[index + 1] += deltas[row - startRow][col - startCol][1] * (float) force;
            }
        }

        this.canvas.drawBitmapMesh(this.source, this.gridCols, this.gridRows, this.meshPoints, 0, null, 0, null);
    }

    public interface BrushListener {
    }

    public interface MeshHost {
    }
}
