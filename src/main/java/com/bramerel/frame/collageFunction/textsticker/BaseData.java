package com.bramerel.frame.collageFunction.textsticker;

import android.graphics.Matrix;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Common model of a sticker drawn over the photo (text or image): its on-screen matrix, the
 * inverse kept for touch mapping, and the matrix relative to the photo's own transform.
 */
public abstract class BaseData implements Serializable, Parcelable {
    // The sticker matrix with the photo transform taken out; null until applyMatrix runs.
    public MyMatrix baseMatrix;

    public abstract MyMatrix getMatrix();

    public abstract MyMatrix getInverseMatrix();

    public abstract void updateInverseMatrix(Matrix matrix);

    /**
     * What the sticker shows; null means an empty sticker that callers skip.
     */
    public Object getContent() {
        return getMatrix();
    }

    public void setMatrix(Matrix matrix) {
        // A null matrix, or a sticker that has no matrix, leaves the sticker unchanged.
        if (matrix != null && getMatrix() != null) {
            getMatrix().set(matrix);
        }
    }

    /**
     * Stores the sticker matrix relative to the given photo matrix, so that
     * baseMatrix followed by photoMatrix gives the current sticker matrix again.
     */
    public void applyMatrix(Matrix photoMatrix) {
        // Works on a copy, so the on-screen sticker matrix is not altered.
        MyMatrix base = new MyMatrix(getMatrix());
        Matrix inverse = new Matrix();
        // A null photo matrix, or one that cannot be inverted (for example zero scale), leaves the
        // base equal to the sticker matrix itself.
        if (photoMatrix != null && photoMatrix.invert(inverse)) {
            base.postConcat(inverse);
        }
        baseMatrix = base;
    }

    public MyMatrix getBaseMatrix() {
        // Before applyMatrix has run, the current sticker matrix stands in for the base.
        return baseMatrix != null ? baseMatrix : getMatrix();
    }
}
