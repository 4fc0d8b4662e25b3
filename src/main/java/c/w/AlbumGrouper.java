package c.w;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;

import app.gallery.model.AlbumInfo;

import com.lorlalin.paste.photo.app.check.GridViewItem;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared helpers of the editor screens: icon tints, dialogs, bitmap loading, storage and device
 * checks.
 */
public final class AlbumGrouper {

    /**
     * Tints a tool icon with the normal colour.
     */
    public static void setNormalStyle(Context context, ImageView icon) {
        icon.setColorFilter(ContextCompat.getColor(context, R.color.tint_main));
    }

    /**
     * Tints a tool icon with the selected colour.
     */
    public static void highlightIcon(Context context, ImageView icon) {
        icon.setColorFilter(ContextCompat.getColor(context, R.color.tint_select_main));
    }

    /**
     * Results may be handed to the host only while it is still there and not finishing.
     */
    public static boolean canSave(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    /**
     * Shows a dialog with the message and a positive button that runs the listener; showCancel
     * adds a cancel button that only closes it.
     */
    public static void showConfirmDialog(Context context, String title, String message, String positive,
                                         boolean cancelable, boolean showCancel,
                                         DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setPositiveButton(positive, listener);
        if (showCancel) {
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        builder.setCancelable(cancelable);
        builder.show();
    }

    /**
     * Decodes the image at uri with its longer side at most maxSize, turned by rotation degrees.
     * Returns null when it cannot be read. A uri without scheme is a plain file path, as the album
     * screens send.
     */
    public static Bitmap loadScaledBitmap(Context context, Uri uri, float rotation, int maxSize) {
        try {
            // The content resolver needs a scheme, so a bare path is turned into a file Uri first.
            if (uri.getScheme() == null) uri = Uri.fromFile(new File(uri.getPath()));
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // The first pass reads only the size, and it consumes the stream, so the stream is
            // opened again for the real decode.
            bounds.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, bounds);
            in.close();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize only halves, so the decoded image can still be up to twice maxSize on
            // its longer side; the exact scale follows. Example: 4000x3000 with maxSize 1000 gives
            // a sample of 2, a 2000x1500 decode, and then 1000x750.
            options.inSampleSize = calculateInSampleSize(bounds, maxSize, maxSize);
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            if (bitmap == null) {
                return null;
            }
            int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (longer > maxSize) {
                float scale = (float) maxSize / longer;
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                        Math.round(bitmap.getHeight() * scale), true);
                // The old bitmap is recycled only when a new one was made, so the result is never
                // recycled.
                if (scaled != bitmap) {
                    bitmap.recycle();
                }
                bitmap = scaled;
            }
            return rotateBitmap(bitmap, rotation);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the bitmap turned by degrees, or the same bitmap when there is nothing to turn.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        // Float remainder keeps the sign, so -90 still turns while 360 and -720 return the same
        // object. Callers must not assume a new bitmap.
        if (degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Largest power of two that keeps both sides at or above the requested size.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // Halves are compared, so no side drops below the request. Example: 4000x3000 against
            // 1000 gives halves of 2000 and 1500. The loop stops at 2, since 750 < 1000.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Decodes the file at path, or returns null when it cannot be read.
     */
    public static Bitmap loadBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Degrees to turn the picked image by, from its EXIF orientation; 0 when it cannot be read.
     */
    public static int getExifOrientation(Context context, Uri uri) {
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return 0;
            }
            ExifInterface exif = new ExifInterface(in);
            // The constructor has already read the attributes, so the stream can be closed before
            // the tag is read.
            in.close();
            // This is one of 0, 90, 180 or 270.
            return exif.getRotationDegrees();
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    /**
     * Degrees to turn the image file by, from its EXIF orientation.
     */
    public static int getExifRotation(String path) throws IOException {
        return new ExifInterface(path).getRotationDegrees();
    }

    /**
     * The picked image's Uri as a string.
     */
    public static String getUriString(Intent data) {
        // This throws when the result Intent carries no data Uri.
        return data.getData().toString();
    }

    /**
     * The folder dir + name under the app's files directory, created when missing.
     */
    public static File getStorageDir(Context context, String dir, String name) {
        // dir and name are joined with no separator, so dir must end with one if a subfolder is
        // meant.
        File folder = new File(context.getFilesDir(), dir + name);
        folder.mkdirs();
        return folder;
    }

    /**
     * True for names whose extension is exactly "png" or "jpg".
     */
    public static boolean isImage(String name) {
        int dot = name.lastIndexOf('.');
        // A leading dot, as in ".png", means no extension. The check is case-sensitive, so "a.JPG"
        // and "a.jpeg" are not images.
        String ext = dot > 0 ? name.substring(dot + 1) : "";
        return ext.equals("png") || ext.equals("jpg");
    }

    /**
     * Deletes the file or folder at path together with everything inside it.
     */
    public static void deleteRecursive(String path) {
        File file = new File(path);
        // listFiles is null for a plain file. Children go first because File.delete does not
        // remove a folder that still has content.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child.getAbsolutePath());
            }
        }
        file.delete();
    }

    /**
     * Lowers the export side so that an ARGB_8888 square of it takes at most a quarter of the
     * heap the VM allows.
     */
    public static int clampExportSize(int size) {
        // A side s costs 4 * s * s bytes, and keeping that within maxMemory / 4 gives s <=
        // sqrt(maxMemory / 16). Example: 256 MiB gives 4096, which is 64 MiB for the square.
        int limit = (int) Math.sqrt(Runtime.getRuntime().maxMemory() / 16.0);
        return Math.min(size, limit);
    }

    /**
     * The app has no way to remove ads, so they are always on.
     */
    public static boolean isAdsEnabled() {
        return true;
    }

    public static void hideKeyboard(Activity activity) {
        // The decor view's token closes the keyboard whichever view holds focus.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when no network is active.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Lets the user pick an image; the result comes back under requestCode.
     */
    public static void openGallery(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    public static void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * One grid item per image of albums[index], with the image's orientation.
     */
    public static List<GridViewItem> itemsOf(Activity activity, List<AlbumInfo> albums, int index) {
        // An index outside albums throws.
        AlbumInfo album = albums.get(index);
        List<GridViewItem> items = new ArrayList<>();
        // orientations is read at the same index as imageIds, so it must be at least as long.
        for (int i = 0; i < album.imageIds.size(); i++) {
            items.add(new GridViewItem(activity, album.name, 0, false,
                    album.imageIds.get(i), album.orientations.get(i)));
        }
        return items;
    }

    public static void logException(String message, Throwable e) {
        Log.e("AlbumGrouper", message, e);
    }
}
