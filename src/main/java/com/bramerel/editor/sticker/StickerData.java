/*
 * Holds one sticker's placement state: a position, a layer number, a source string and a transform
 * matrix with a cached inverse. Constructors start the matrix from reset(), while the inverse
 * stays null until updateInverseMatrix is called with a non-null matrix. writeToParcel and the
 * Parcel constructor move the same six fields in the same order, and copyFrom builds new matrices
 * from another sticker's.
 */
package com.bramerel.editor.sticker;

import android.graphics.Matrix;
import android.os.Parcel;
import android.os.Parcelable;

import com.bramerel.frame.collageFunction.textsticker.BaseData;
import com.bramerel.frame.collageFunction.textsticker.MyMatrix;

import java.io.Serializable;

public class StickerData
        extends BaseData
        implements Serializable, Parcelable {
    /**
     * Parcelable factory that rebuilds a sticker through the Parcel constructor; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<StickerData> CREATOR = new Creator<StickerData>() {
        public StickerData createFromParcel(Parcel parcel) {
            return new StickerData(parcel);
        }

        public StickerData[] newArray(int size) {
            return new StickerData[size];
        }
    };
    public MyMatrix inverseMatrix;
    public int layer;
    public MyMatrix matrix;
    public float posX;
    public float posY;
    public String source;

    /**
     * Leaves source null, just as the source-only constructor below leaves layer at 0.
     */
    public StickerData(int layer) {
        this.matrix = new MyMatrix();
        this.matrix.reset();
        this.layer = layer;
    }

    /**
     * Creates a sticker with the given layer and source.
     */
    public StickerData(int layer, String source) {
        this.matrix = new MyMatrix();
        this.matrix.reset();
        this.layer = layer;
        this.source = source;
    }

    public StickerData(Parcel parcel) {
        this.posX = parcel.readFloat();
        this.posY = parcel.readFloat();
        // Reads must follow writeToParcel's order exactly; a matrix written as null, such as an
        // inverse never computed, comes back as null.
        this.matrix = (MyMatrix) parcel.readParcelable(MyMatrix.class.getClassLoader());
        this.inverseMatrix = (MyMatrix) parcel.readParcelable(MyMatrix.class.getClassLoader());
        this.layer = parcel.readInt();
        this.source = parcel.readString();
    }

    public StickerData(String source) {
        this.matrix = new MyMatrix();
        this.matrix.reset();
        this.source = source;
    }

    @Override
    public MyMatrix getMatrix() {
        return this.matrix;
    }

    @Override
    public MyMatrix getInverseMatrix() {
        return this.inverseMatrix;
    }

    // Stores the inverse of the given matrix, pre-concatenated with this sticker's matrix.
    @Override
    public void updateInverseMatrix(Matrix matrix) {
        // A null argument leaves the previous inverse in place. Because of preConcat, mapping a
        // point through the result applies this sticker's matrix first and then the inverse of the
        // given matrix; if that matrix cannot be inverted, invert leaves myMatrix as constructed.
        if (matrix != null) {
            MyMatrix myMatrix = new MyMatrix();
            matrix.invert((Matrix) myMatrix);
            matrix = new MyMatrix();
            matrix.set(this.matrix);
            myMatrix.preConcat(matrix);
            this.inverseMatrix = myMatrix;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each non-null matrix goes into a new MyMatrix built from it instead of sharing the
     * reference; a null matrix on the other sticker keeps this sticker's current one, and source
     * is left unchanged.
     */
    public void copyFrom(StickerData stickerData) {
        if (stickerData.matrix != null) {
            this.matrix = new MyMatrix(stickerData.matrix);
        }
        if (stickerData.inverseMatrix != null) {
            this.inverseMatrix = new MyMatrix(stickerData.inverseMatrix);
        }
        this.posX = stickerData.posX;
        this.posY = stickerData.posY;
        this.layer = stickerData.layer;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeFloat(this.posX);
        parcel.writeFloat(this.posY);
        parcel.writeParcelable(this.matrix, flags);
        parcel.writeParcelable(this.inverseMatrix, flags);
        parcel.writeInt(this.layer);
        parcel.writeString(this.source);
    }
}
