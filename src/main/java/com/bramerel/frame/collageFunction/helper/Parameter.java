/*
 * Holds two int positions and moves them through a Parcel; the Parcel constructor must read them
 * in the same order writeToParcel writes them, overlay first and texture second, or the two values
 * swap on restore.
 */
package com.bramerel.frame.collageFunction.helper;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The mask tool's layer choices (0 = none), kept across recreation in the saved state.
 */
public class Parameter implements Parcelable {
    public int overlayPosition;
    public int texturePosition;

    public Parameter() {
    }

    public Parameter(Parcel in) {
        overlayPosition = in.readInt();
        texturePosition = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(overlayPosition);
        dest.writeInt(texturePosition);
    }

    /**
     * The platform looks up this CREATOR to rebuild a Parameter from a Parcel; it hands the Parcel
     * to the reading constructor.
     */
    public static final Creator<Parameter> CREATOR = new Creator<Parameter>() {
        @Override
        public Parameter createFromParcel(Parcel in) {
            return new Parameter(in);
        }

        @Override
        public Parameter[] newArray(int size) {
            return new Parameter[size];
        }
    };
}
