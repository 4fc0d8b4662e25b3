/*
 * Carries six text-drawing settings of a Paint through a Parcel or Java serialization, always
 * written in one order: colour, size, alignment, style, stroke width, letter spacing. Both readers
 * pass them to readState in that same order. A new field must therefore go in at the same position
 * in writeToParcel, writeObject, CREATOR and readObject.
 */
package com.bramerel.frame.collageFunction.textsticker;

import android.graphics.Paint;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A text Paint that can be put in a Parcel or serialized. Colour, size, alignment, style, stroke
 * width and letter spacing travel; the typeface does not (TextData.fontName names it).
 */
public class MyPaint extends Paint implements Parcelable, Serializable {
    public static final Creator<MyPaint> CREATOR = new Creator<MyPaint>() {
        public MyPaint createFromParcel(Parcel parcel) {
            MyPaint paint = new MyPaint();
            // Java evaluates arguments left to right, so these reads follow the write order in
            // writeToParcel.
            paint.readState(parcel.readInt(), parcel.readFloat(), parcel.readInt(), parcel.readInt(),
                    parcel.readFloat(), parcel.readFloat());
            return paint;
        }

        public MyPaint[] newArray(int size) {
            return new MyPaint[size];
        }
    };

    public MyPaint() {
        super();
    }

    public MyPaint(Paint src) {
        super(src);
    }

    /**
     * Letter spacing exists only from API 21; older devices write 0, and readState ignores the
     * value there.
     */
    public final float letterSpacingOrZero() {
        return Build.VERSION.SDK_INT >= 21 ? getLetterSpacing() : 0f;
    }

    public final void readState(int color, float textSize, int align, int style, float strokeWidth,
                                float letterSpacing) {
        setColor(color);
        setTextSize(textSize);
        // Alignment and style travel as ordinals that index values(); an out-of-range number
        // throws ArrayIndexOutOfBoundsException.
        setTextAlign(Align.values()[align]);
        setStyle(Style.values()[style]);
        setStrokeWidth(strokeWidth);
        if (Build.VERSION.SDK_INT >= 21) {
            setLetterSpacing(letterSpacing);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(getColor());
        parcel.writeFloat(getTextSize());
        parcel.writeInt(getTextAlign().ordinal());
        parcel.writeInt(getStyle().ordinal());
        parcel.writeFloat(getStrokeWidth());
        parcel.writeFloat(letterSpacingOrZero());
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeInt(getColor());
        out.writeFloat(getTextSize());
        out.writeInt(getTextAlign().ordinal());
        out.writeInt(getStyle().ordinal());
        out.writeFloat(getStrokeWidth());
        out.writeFloat(letterSpacingOrZero());
    }

    private void readObject(ObjectInputStream in) throws IOException {
        readState(in.readInt(), in.readFloat(), in.readInt(), in.readInt(), in.readFloat(), in.readFloat());
        // Anti-aliasing is not written, so the serialized path switches it on here; the Parcel
        // path keeps the Paint default.
        setAntiAlias(true);
    }
}
