package com.lorlalin.paste.photo.app;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Host fix for Robolectric: listing an asset folder of the resource package returns the files of
 * its subfolders too ("classic/frame_01.png" beside "classic"), where Android returns only the
 * folder's own entries. The app lists asset folders as categories, so this keeps the entries that
 * have no further '/'.
 */
@Implements(value = AssetManager.class, minSdk = 34)
public class AssetListShadow extends ShadowArscAssetManager14 {
    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        // The stock listing, which can hold subfolder files such as "classic/frame_01.png".
        String[] all = ShadowArscAssetManager14.nativeList(ptr, path);
        // A folder with no listing stays null rather than becoming an empty array.
        if (all == null) {
            return null;
        }
        List<String> own = new ArrayList<>();
        for (String name : all) {
            // A name with no '/' is one of the folder's own entries.
            if (name.indexOf('/') < 0) {
                own.add(name);
            }
        }
        return own.toArray(new String[0]);
    }
}
