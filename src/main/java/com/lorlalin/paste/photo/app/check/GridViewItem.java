/*
 * Describes one MediaStore image by its id and rotation, and can be passed between Android
 * components as a Parcelable. loadThumbnail opens the image through the activity's content
 * resolver, reads only its bounds, picks a power-of-two sample size, decodes the reduced bitmap
 * and rotates it with AlbumGrouper.rotateBitmap. activity and description are not parcelled, so an
 * item rebuilt from a Parcel has a null activity and cannot load a thumbnail until one is set.
 */
package com.lorlalin.paste.photo.app.check;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import c.w.AlbumGrouper;

import java.io.FileNotFoundException;
import java.io.IOException;

public class GridViewItem implements Parcelable {
    public static final Creator<GridViewItem> CREATOR = new Creator() {
        public GridViewItem createFromParcel(Parcel source) {
            return new GridViewItem(source);
        }

        public GridViewItem[] newArray(int size) {
            return new GridViewItem[size];
        }
    };


    public Activity activity;
    public String description;
    public long mediaId;
    public String name;
    /**
     * Carried through the Parcel but never set by the first constructor, so those items start at
     * 0.
     */
    public int position = 0;
    public int rotation;
    public int type;

    public GridViewItem(Activity activity, String name, int type, boolean facing, long mediaId, int rotation) {
        this.name = name;
        this.type = type;
        this.activity = activity;
        this.mediaId = mediaId;
        this.rotation = rotation;
    }

    public int describeContents() {
        return 0;
    }

    public Bitmap loadThumbnail() {


        Activity act = this.activity;
        long id = this.mediaId;
        int currentRotation = this.rotation;
        Bitmap ret = null;
        // Content URI of the image: the external images collection with the decimal id appended as
        // a path segment.
        Uri baseUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.toString(id));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        AssetFileDescriptor fd = null;
        try {
            // A missing entry is only logged; fd stays null and the method returns null.
            fd = act.getContentResolver().openAssetFileDescriptor(baseUri, "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (fd != null) {
            BitmapFactory.decodeFileDescriptor(fd.getFileDescriptor(), null, options);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            int height = options.outHeight;
            int width = options.outWidth;
            int scale = 1;
            // Double the sample size until half of each side fits within 200px
            if (height > 200 || width > 200) {
                height /= 2;
                width /= 2;
                // Example: a 1000x800 image halves to 500x400; at scale 2 the width is still 250,
                // so scale becomes 4 and the bitmap decodes at about 250x200. Images no larger
                // than 200px on either side keep scale 1.
                while (height / scale > 200 || width / scale > 200) {
                    scale *= 2;
                }
            }
            opts.inSampleSize = scale;
            Bitmap center = BitmapFactory.decodeFileDescriptor(fd.getFileDescriptor(), null, opts);
            try {
                fd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (center != null) {
                Bitmap rotated = AlbumGrouper.rotateBitmap(center, currentRotation);
                // The source bitmap is recycled only when rotation produced a different bitmap; a
                // failed decode skips this block and returns null.
                if (!(rotated == null || center == rotated)) {
                    center.recycle();
                }
                if (rotated.isMutable()) {
                    return rotated;
                }
                return rotated;
            }
        }
        return ret;
    }

    /**
     * Writes the fields in the same order the Parcel constructor reads them.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.type);
        out.writeString(this.name);
        out.writeLong(this.mediaId);
        // A placeholder byte is always written as 0; the reader consumes it into a discarded local
        // so rotation and position stay aligned.
        out.writeByte((byte) 0);
        out.writeInt(this.rotation);
        out.writeInt(this.position);
    }

    public GridViewItem(Parcel in) {
        this.type = in.readInt();
        this.name = in.readString();
        this.mediaId = in.readLong();
        @SuppressWarnings("unused")
        byte tmpIsFrontFacing = in.readByte();
        this.rotation = in.readInt();
        this.position = in.readInt();
    }
}
