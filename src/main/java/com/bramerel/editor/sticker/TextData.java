/*
 * Holds the editable state of one text layer: the string, position, size, colors, shadow, stroke,
 * spacing, a transform matrix with its cached inverse, and the two MyPaint objects used to draw
 * fill and outline. Every constructor centers textPaint, turns on anti-aliasing and assigns a
 * random uuid, which the Parcel constructor and copyFrom replace when a uuid is present.
 * writeToParcel writes fields in a fixed order that the Parcel constructor reads back, with try
 * blocks supplying defaults when a group fails to read. setColor and setCondensed change textPaint
 * as well as the fields.
 */
package com.bramerel.editor.sticker;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.bramerel.frame.collageFunction.textsticker.BaseData;
import com.bramerel.frame.collageFunction.textsticker.MyMatrix;
import com.bramerel.frame.collageFunction.textsticker.MyPaint;

import java.io.Serializable;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class TextData
        extends BaseData
        implements Serializable, Parcelable {
    public static final int WHITE;
    public static final Creator<TextData> CREATOR = new Creator<TextData>() {
        public TextData createFromParcel(Parcel parcel) {
            return new TextData(parcel);
        }

        public TextData[] newArray(int size) {
            return new TextData[size];
        }
    };

    static {
        new AtomicInteger();
        WHITE = 16777215;
    }

    public int alpha = 255;
    public float baseline = 0.0f;
    /**
     * -1 as an ARGB int is opaque white; strokeColor uses the same default.
     */
    public int color = -1;
    public boolean condensed = false;
    public int fillAlpha;
    /**
     * fillAlpha is kept apart from fillColor and merged with it only in getFillColor.
     */
    public int fillColor;
    public String fontName;
    public MyMatrix inverseMatrix;
    public int shadowAlpha = 0;
    public float shadowDx = 0.0f;
    public float shadowDy = 0.0f;
    public int shadowColor = 0;
    public MyMatrix matrix;
    public float textSize;
    public MyPaint textPaint;
    public float tracking = 0.0f;
    public int strokeColor = -1;
    public String text = "";
    public String uuid;
    public float x;
    public float y;
    // Stroke width in pixels (0 to 20), drawn when strokeColor is not -1.
    public float amount = 0.0f;
    // Shadow blur radius (0 to 50); 0 draws no shadow.
    public float shadowBlur = 0.0f;
    // Extra pixels between lines (-30 to 100).
    public float lineSpacing = 0.0f;
    // When set, the export draws the text without its own matrix.
    public boolean ignoreMatrix = false;

    /**
     * Sizes both paints to textSize; the stroke paint starts white in STROKE style, and the
     * inverse matrix stays null until updateInverseMatrix runs.
     */
    public TextData(float textSize) {
        this.fillColor = WHITE;
        this.fillAlpha = 255;
        this.matrix = new MyMatrix();
        this.strokePaint = new MyPaint();
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setColor(-1);
        this.strokePaint.setTextSize(textSize);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.textPaint = new MyPaint();
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setColor(-1);
        this.textSize = textSize;
        this.textPaint.setTextSize(textSize);
        this.fontName = null;
        this.uuid = TextData.generateUuid();
        this.condensed = false;
        this.baseline = 0.0f;
        this.fillColor = WHITE;
        this.fillAlpha = 255;
    }

    /**
     * Uses a default size of 60 for textSize and the fill paint.
     */
    public TextData() {
        this.fillColor = WHITE;
        this.fillAlpha = 255;
        this.matrix = new MyMatrix();
        this.strokePaint = new MyPaint();
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setColor(-1);
        this.strokePaint.setTextSize(this.textSize);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.textPaint = new MyPaint();
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setColor(-1);
        this.textSize = 60.0f;
        this.textPaint.setTextSize(60.0f);
        this.fontName = null;
        this.uuid = TextData.generateUuid();
        this.baseline = 0.0f;
        this.condensed = false;
        this.fillColor = WHITE;
        this.fillAlpha = 255;
    }

    /**
     * The order here must match writeToParcel field for field, or every later value lands in the
     * wrong field. Each try block covers only its own reads: if, say, the read of shadowDx throws,
     * alpha is reset to 255 while color and the other values already read keep them, and the rest
     * of that group keep their initial values.
     */
    public TextData(Parcel parcel) {
        this.fillColor = WHITE;
        this.fillAlpha = 255;
        this.x = parcel.readFloat();
        this.y = parcel.readFloat();
        this.textSize = parcel.readFloat();
        this.textPaint = parcel.readParcelable(MyPaint.class.getClassLoader());
        this.strokePaint = parcel.readParcelable(MyPaint.class.getClassLoader());
        this.text = parcel.readString();
        this.matrix = parcel.readParcelable(MyMatrix.class.getClassLoader());
        this.inverseMatrix = parcel.readParcelable(MyMatrix.class.getClassLoader());
        try {
            this.fontName = parcel.readString();
        } catch (Exception exception) {
            this.fontName = null;
        }
        try {
            this.uuid = parcel.readString();
        } catch (Exception exception) {
            this.uuid = TextData.generateUuid();
        }
        try {
            this.baseline = parcel.readFloat();
        } catch (Exception exception) {
            this.baseline = 0.0f;
        }
        try {
            boolean isCondensed = parcel.readByte() != 0;
            this.condensed = isCondensed;
        } catch (Exception exception) {
            this.condensed = false;
        }
        try {
            this.fillColor = parcel.readInt();
        } catch (Exception exception) {
            this.fillColor = WHITE;
        }
        try {
            this.fillAlpha = parcel.readInt();
        } catch (Exception exception) {
            this.fillAlpha = 255;
        }
        try {
            this.alpha = parcel.readInt();
            this.color = parcel.readInt();
            this.strokeColor = parcel.readInt();
            this.shadowColor = parcel.readInt();
            this.shadowDx = parcel.readFloat();
            this.shadowDy = parcel.readFloat();
            this.amount = parcel.readFloat();
            this.shadowBlur = parcel.readFloat();
            this.lineSpacing = parcel.readFloat();
        } catch (Exception exception) {
            this.alpha = 255;
        }
        try {
            this.tracking = parcel.readFloat();
            this.shadowAlpha = parcel.readInt();
            this.ignoreMatrix = parcel.readByte() != 0;
        } catch (Exception exception) {
            this.tracking = 0.0f;
        }
        this.textPaint.setAntiAlias(true);
        this.strokePaint.setAntiAlias(true);
    }

    /**
     * Random type-4 UUID string, so two new TextData objects get different ids.
     */
    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    @Override
    public MyMatrix getMatrix() {
        return this.matrix;
    }

    @Override
    public MyMatrix getInverseMatrix() {
        return this.inverseMatrix;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Outline paint, kept separate from textPaint; copyFrom replaces it with a new STROKE paint
     * instead of taking the other object's.
     */
    public MyPaint strokePaint;

    // Stores the inverse of the given matrix, pre-concatenated with this text's matrix.
    @Override
    public void updateInverseMatrix(Matrix matrix) {
        if (matrix != null) {
            MyMatrix myMatrix = new MyMatrix();
            matrix.invert((Matrix) myMatrix);
            matrix = new MyMatrix();
            matrix.set(this.matrix);
            myMatrix.preConcat(matrix);
            this.inverseMatrix = myMatrix;
        }
    }

    // A fill color of WHITE (0xFFFFFF without alpha) means no fill.
    public int getFillColor() {
        // The WHITE check compares all 32 bits, so -1 (opaque white) is a real fill. Otherwise the
        // stored alpha byte is dropped and fillAlpha used: fillColor 0xFF3366 with fillAlpha 128
        // returns 0x80FF3366.
        int fillColor = this.fillColor;
        if (fillColor == 16777215) {
            return 0;
        }
        return Color.argb((int) this.fillAlpha, (int) Color.red((int) fillColor), (int) Color.green((int) fillColor), (int) Color.blue((int) fillColor));
    }

    /**
     * Copies values field by field; text gets a new String, matrices go into new MyMatrix objects,
     * and textPaint is built from the other object's textPaint. A null fontName on the other
     * object keeps this object's current font, and its uuid is taken over, so the copy shares that
     * identity unless the uuid is null.
     */
    public void copyFrom(TextData textData) {
        this.text = new String(textData.text);
        this.textSize = textData.textSize;
        String string = textData.fontName;
        if (string != null) {
            this.fontName = string;
        }


        this.alpha = textData.alpha;
        this.color = textData.color;
        this.strokeColor = textData.strokeColor;
        this.tracking = textData.tracking;
        this.shadowAlpha = textData.shadowAlpha;
        this.shadowColor = textData.shadowColor;
        this.shadowDx = textData.shadowDx;
        this.shadowDy = textData.shadowDy;
        this.matrix = new MyMatrix(textData.matrix);
        this.strokePaint = new MyPaint();
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.textPaint = new MyPaint(textData.textPaint);
        // Letter spacing exists on Paint from API 21, so it is set from the other paint only
        // there.
        if (Build.VERSION.SDK_INT >= 21) {
            this.textPaint.setLetterSpacing(textData.textPaint.getLetterSpacing());
        }
        if (textData.inverseMatrix != null) {
            this.inverseMatrix = new MyMatrix(textData.inverseMatrix);
        }
        this.textPaint.setAntiAlias(true);
        this.text = new String(textData.text);
        this.textSize = textData.textSize;
        this.x = textData.x;
        this.y = textData.y;
        string = textData.fontName;
        if (string != null) {
            this.fontName = string;
        }
        string = textData.uuid;
        this.uuid = string == null ? TextData.generateUuid() : string;


        this.baseline = textData.baseline;
        this.condensed = textData.condensed;
        this.fillColor = textData.fillColor;
        this.fillAlpha = textData.fillAlpha;
        this.amount = textData.amount;
        this.shadowBlur = textData.shadowBlur;
        this.lineSpacing = textData.lineSpacing;
        this.ignoreMatrix = textData.ignoreMatrix;
    }

    /**
     * Scales the paint's current size, leaving the textSize field unchanged. Each call scales
     * again, so true then false returns to the start (0.8 × 1.25 = 1), while true twice gives 0.64
     * of it.
     */
    public void setCondensed(boolean condensed) {
        this.condensed = condensed;
        float size = this.textPaint.getTextSize();
        MyPaint myPaint = this.textPaint;
        float factor = this.condensed ? 0.8f : 1.25f;
        myPaint.setTextSize(size * factor);
    }

    /**
     * Stores the raw color but gives the paint only its RGB with the paint's existing alpha; with
     * paint alpha 128, color 0xFFFF0000 is stored as is and 0x80FF0000 is set and returned.
     */
    public int setColor(int color) {
        this.color = color;
        color = Color.argb((int) this.textPaint.getAlpha(), (int) Color.red((int) color), (int) Color.green((int) color), (int) Color.blue((int) color));
        this.textPaint.setColor(color);
        return color;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeFloat(this.x);
        parcel.writeFloat(this.y);
        parcel.writeFloat(this.textSize);
        parcel.writeParcelable(this.textPaint, flags);
        parcel.writeParcelable(this.strokePaint, flags);
        parcel.writeString(this.text);
        parcel.writeParcelable(this.matrix, flags);
        parcel.writeParcelable(this.inverseMatrix, flags);
        parcel.writeString(this.fontName);
        parcel.writeString(this.uuid);
        parcel.writeFloat(this.baseline);
        parcel.writeByte(this.condensed ? (byte) 1 : 0);
        parcel.writeInt(this.fillColor);
        parcel.writeInt(this.fillAlpha);
        parcel.writeInt(this.alpha);
        parcel.writeInt(this.color);
        parcel.writeInt(this.strokeColor);
        parcel.writeInt(this.shadowColor);
        parcel.writeFloat(this.shadowDx);
        parcel.writeFloat(this.shadowDy);
        parcel.writeFloat(this.amount);
        parcel.writeFloat(this.shadowBlur);
        parcel.writeFloat(this.lineSpacing);
        parcel.writeFloat(this.tracking);
        parcel.writeInt(this.shadowAlpha);
        parcel.writeByte(this.ignoreMatrix ? (byte) 1 : 0);
    }
}
