/*
 * Gives android.graphics.Matrix two storage forms: a Parcel and Java serialization both carry the
 * nine matrix values as one float array, which is read back into a fresh matrix with setValues.
 */
package com.bramerel.frame.collageFunction.textsticker;

import android.graphics.Matrix;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A Matrix that can be put in a Parcel or serialized (its nine values).
 */
public class MyMatrix extends Matrix implements Parcelable, Serializable {
    public static final Creator<MyMatrix> CREATOR = new Creator<MyMatrix>() {
        public MyMatrix createFromParcel(Parcel parcel) {
            MyMatrix matrix = new MyMatrix();
            // readFloatArray fills an existing array, so it is sized 9 first to match the length
            // writeToParcel wrote.
            float[] values = new float[9];
            parcel.readFloatArray(values);
            matrix.setValues(values);
            return matrix;
        }

        public MyMatrix[] newArray(int size) {
            return new MyMatrix[size];
        }
    };

    public MyMatrix() {
        super();
    }

    public MyMatrix(Matrix src) {
        super(src);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        float[] values = new float[9];
        getValues(values);
        parcel.writeFloatArray(values);
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        float[] values = new float[9];
        getValues(values);
        out.writeObject(values);
    }

    /**
     * The serialized form is a single float[] object rather than nine separate floats, so the
     * object read back is cast to float[] and handed to setValues.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        setValues((float[]) in.readObject());
    }
}
