package e.d.a.a.a.c.callout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

/**
 * Base view for a bitmap placed on screen through a matrix. Subclasses draw the bitmap and decide
 * which matrix is the base one; a drag moves it with translateBy.
 */
public class ZoomableImageView extends View {

    public Bitmap bitmap;
    public Matrix baseMatrix;

    public ZoomableImageView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        // createBaseMatrix runs inside the constructor, so an override runs before the subclass's
        // own fields are assigned.
        this.baseMatrix = createBaseMatrix();
    }

    public Matrix createBaseMatrix() {
        return new Matrix();
    }

    public void translateBy(float dx, float dy) {
        // postTranslate moves the picture in screen pixels, after any scale or rotation already
        // held by the matrix.
        baseMatrix.postTranslate(dx, dy);
        invalidate();
    }
}
