/*
 * Animates a ScaleImage's matrix. Each update rebuilds the matrix from startMatrix and adds
 * translateX, translateY, scaleX and scaleY, each multiplied by the animated fraction, to its
 * translation and scale entries, then sets it on the image.
 */
package e.m.a.slim;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

import com.bramerel.editor.velnevia.ScaleImage;

public class MatrixAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final ScaleImage image;
    public final Matrix startMatrix;
    public final Matrix workMatrix;
    public final float translateX;
    public final float translateY;
    public final float scaleX;
    public final float scaleY;
    public final float[] values;

    public MatrixAnimator(ScaleImage image, Matrix matrix, float translateX, float translateY, float scaleX, float scaleY) {
        this.image = image;
        this.startMatrix = matrix;
        this.translateX = translateX;
        this.translateY = translateY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        // The first update overwrites this copy with startMatrix.
        this.workMatrix = new Matrix(image.getImageMatrix());
        this.values = new float[9];
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, or this cast fails.
        float progress = ((Float) animation.getAnimatedValue()).floatValue();
        this.workMatrix.set(this.startMatrix);
        this.workMatrix.getValues(this.values);
        this.values[2] = this.values[2] + (this.translateX * progress);
        this.values[5] = this.values[5] + (this.translateY * progress);
        // Scale is added, not multiplied: a start scale of 1 with scaleX 0.5 and progress 0.5
        // gives 1.25.
        this.values[0] = this.values[0] + (this.scaleX * progress);
        this.values[4] = this.values[4] + (this.scaleY * progress);
        this.workMatrix.setValues(this.values);
        this.image.setImageMatrix(this.workMatrix);
    }
}
