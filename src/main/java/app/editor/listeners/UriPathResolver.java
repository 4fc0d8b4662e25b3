package app.editor.listeners;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Converts a {@link Uri} to a filesystem path through its "_data" column.
 * When the query rejects its arguments, {@link #pickedUri} is copied into the
 * cache directory and the path of that copy is returned instead.
 */
public class UriPathResolver {
    /**
     * Set this to the picked Uri before calling getFilePath. The fallback copy reads it instead of
     * the uri argument.
     */
    public static Uri pickedUri;

    public static String getFilePath(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor c = null;
        final String column = "_data";
        final String[] projection = new String[]{column};
        try {
            c = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            // Returns the "_data" value of the first row. A null or empty cursor falls through to
            // return null.
            if (c != null && c.moveToFirst()) {
                int columnIndex = c.getColumnIndexOrThrow(column);
                return c.getString(columnIndex);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // If for some reason we are unable to get the file from the MediaStore,
            // this block copies the file using an InputStream instead.
            String filePath = (new File(context.getCacheDir(), "tmp")).getAbsolutePath();
            try {
                ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(pickedUri, "r");
                if (pfd == null) {
                    return null;
                }
                FileDescriptor fd = pfd.getFileDescriptor();
                FileInputStream inputStream = new FileInputStream(fd);
                FileOutputStream output = new FileOutputStream(filePath);
                int read;
                // Copies in 4 KiB chunks until read returns -1 at the end of the stream.
                byte[] bytes = new byte[4 * 1024];
                while ((read = inputStream.read(bytes)) != -1) {
                    output.write(bytes, 0, read);
                }
                inputStream.close();
                output.close();
                File file = new File(filePath);
                return file.getAbsolutePath();
            } catch (IOException ex2) {
                // On an I/O failure the error is printed and null is returned.
                ex2.printStackTrace();
            }
        } finally {
            // Runs on every path, including the early returns, so the cursor is always closed once
            // opened.
            if (c != null) {
                c.close();
            }
        }
        return null;
    }
}
