package com.lorlalin.paste.photo.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import com.lorlalin.paste.photo.app.check.pack.StartHomeActivity;
import com.lorlalin.paste.photo.app.custom.ShareActivity;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class EditorJobsTest {
    /** Home camera entry → capture (request 509) → the plain editor (request 101) on the shot. */
    static EditActivity cameraEditor(int exifOrientation) throws Exception {
        StartHomeActivity home = JobFlow.startHome();
        JobFlow.tapAndAllow(home, home.findViewById(R.id.home_camera));
        ShadowActivity.IntentForResult capture = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(509, capture.requestCode);
        shadowOf(home).clearNextStartedActivities();
        // The camera writes its JPEG where the app told it to: tmppic141218.jpg in the files dir.
        jpeg(new File(home.getFilesDir(), "tmppic141218.jpg"), exifOrientation);
        shadowOf(home).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        EditActivity editor = JobFlow.next(home, EditActivity.class);
        assertEquals(101, editor.getIntent().getIntExtra("request", 0));
        return editor;
    }

    /** A 64x48 gradient photo as a JPEG whose EXIF says how to turn it. */
    private static File jpeg(File file, int exifOrientation) throws Exception {
        Bitmap photo = BitmapFactory.decodeFile(JobFlow.photo("shot.png", 64, 48).getPath());
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(exifOrientation));
        exif.saveAttributes();
        return file;
    }

    /** Taps the item at position of a menu list, as a finger on its row. */
    private static void tap(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.root).performClick();
        JobFlow.idle(list);
    }

    // E1: the shot opens turned by its EXIF orientation; Save writes it through MediaStore into
    // Pictures/<save_folder> and opens the share screen on the new row.
    @Test
    public void cameraShotOpensTurnedAndSaveSharesThePictureRow() throws Exception {
        EditActivity editor = cameraEditor(ExifInterface.ORIENTATION_ROTATE_90);
        Bitmap shown = editor.currentBitmap;
        assertEquals(48, shown.getWidth());
        assertEquals(64, shown.getHeight());
        // Turned clockwise: the photo's bottom-left (green) is now top-left.
        assertTrue(Color.green(shown.getPixel(0, 0)) > 200);
        assertTrue(Color.green(shown.getPixel(47, 0)) < 40);
        assertEquals(10, ((RecyclerView) editor.findViewById(R.id.rcvMenu)).getAdapter().getItemCount());

        ShadowContentResolver resolver = shadowOf(editor.getContentResolver());
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), file);
        JobFlow.tapOnScreen(editor.findViewById(R.id.buttonSave));
        JobFlow.waitUntil(() -> shadowOf(editor).peekNextStartedActivity() != null);

        ContentValues row = resolver.getInsertStatements().get(0).getContentValues();
        assertEquals("Pictures/" + editor.getString(R.string.save_folder), row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1).toString(),
                share.getStringExtra("KEY_CHOOSE"));
        BitmapFactory.Options format = new BitmapFactory.Options();
        Bitmap saved = BitmapFactory.decodeByteArray(file.toByteArray(), 0, file.size(), format);
        assertEquals(48, saved.getWidth());
        assertEquals(64, saved.getHeight());
        assertEquals(row.getAsString(MediaStore.MediaColumns.MIME_TYPE), format.outMimeType); // the bytes are what the row says
    }

    // E1: a photo picked for a home tool comes as a Uri and is turned by its EXIF orientation too;
    // a picked file that is no picture (deleted or corrupt) closes the editor with a word.
    @Test
    public void pickedUriOpensTurnedByItsExifOrClosesWhenUnreadable() throws Exception {
        StartHomeActivity home = JobFlow.startHome();
        File photo = jpeg(new File(home.getCacheDir(), "picked.jpg"), ExifInterface.ORIENTATION_ROTATE_270);
        EditActivity editor = JobFlow.pickFor(home, R.id.home_frame, photo);
        assertFalse(editor.getIntent().getBooleanExtra("fromFile", true));
        Bitmap shown = editor.currentBitmap;
        assertEquals(48, shown.getWidth());
        assertEquals(64, shown.getHeight());
        // Turned counter-clockwise: the photo's top-right (red) is now top-left.
        assertTrue(Color.red(shown.getPixel(0, 0)) > 200);
        assertTrue(Color.green(shown.getPixel(0, 0)) < 40);

        File broken = new File(home.getCacheDir(), "broken.jpg");
        java.nio.file.Files.write(broken.toPath(), new byte[] {1, 2, 3});
        assertTrue(JobFlow.pickFor(home, R.id.home_frame, broken).isFinishing());
        assertEquals("Cannot open this photo", ShadowToast.getTextOfLatestToast());
    }

    // E1: a bottom-menu entry opens its tool; Cancel asks before discarding, and Discard closes.
    @Test
    public void menuOpensItsToolAndCancelAsksBeforeDiscarding() throws Exception {
        EditActivity editor = cameraEditor(ExifInterface.ORIENTATION_NORMAL);
        tap(editor.findViewById(R.id.rcvMenu), 5);
        assertNotNull(editor.getSupportFragmentManager().findFragmentByTag("adjustFragment"));

        editor.findViewById(R.id.buttonCancel).performClick();
        JobFlow.idle(editor);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(editor.getString(R.string.discard_unsave_change), shadowOf(ask).getMessage().toString());
        assertFalse(editor.isFinishing());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        JobFlow.idle(editor);
        assertTrue(editor.isFinishing());
    }

    // E2 (and E1's undo/redo): the tools grid's Resize keeps width and height linked, only shrinks,
    // and puts the smaller picture into the history, which undo and redo walk.
    @Test
    public void resizeLinksSidesShrinksOnlyAndUndoRedoWalkTheHistory() throws Exception {
        EditActivity editor = cameraEditor(ExifInterface.ORIENTATION_NORMAL);
        Bitmap original = editor.currentBitmap;
        // The grid's card is shown as the tools entry shows it.
        editor.findViewById(R.id.viewTools).setVisibility(View.VISIBLE);
        tap(editor.findViewById(R.id.rcvTools), 10);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText width = dialog.findViewById(R.id.edtWidth);
        EditText height = dialog.findViewById(R.id.edtHeight);
        width.setText("32");
        assertEquals("24", height.getText().toString());
        width.setText("100");
        assertEquals("64", width.getText().toString());
        assertEquals("48", height.getText().toString());
        assertEquals("Just decrease size of image ", ShadowToast.getTextOfLatestToast());
        height.setText("30");
        assertEquals("40", width.getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        JobFlow.idle(editor);

        assertEquals(2, editor.undoBitmaps.size());
        Bitmap resized = editor.undoBitmaps.get(1);
        assertEquals(40, resized.getWidth());
        assertEquals(30, resized.getHeight());
        assertTrue(Color.red(resized.getPixel(39, 0)) > 200);
        assertEquals(40, editor.currentBitmap.getWidth());

        JobFlow.tapOnScreen(editor.findViewById(R.id.btnUndo));
        assertEquals(1, editor.undoBitmaps.size());
        assertEquals(original.getWidth(), editor.currentBitmap.getWidth());
        JobFlow.tapOnScreen(editor.findViewById(R.id.btnRedo));
        assertEquals(2, editor.undoBitmaps.size());
        assertEquals(40, editor.currentBitmap.getWidth());
        assertEquals(30, editor.currentBitmap.getHeight());
    }

    // History rules: undo never drops the first picture, redo does nothing at the end, and a new
    // edit after an undo drops what could have been redone. An empty or zero size resizes nothing.
    @Test
    public void undoKeepsTheFirstPictureAndANewEditDropsTheRedoTail() throws Exception {
        EditActivity editor = cameraEditor(ExifInterface.ORIENTATION_NORMAL);
        editor.findViewById(R.id.viewTools).setVisibility(View.VISIBLE);
        View undo = editor.findViewById(R.id.btnUndo);
        View redo = editor.findViewById(R.id.btnRedo);
        undo.performClick();
        assertEquals(1, editor.undoBitmaps.size());
        resizeTo(editor, "");
        resizeTo(editor, "0");
        assertEquals(1, editor.undoBitmaps.size());
        resizeTo(editor, "32");
        undo.performClick();
        resizeTo(editor, "16");
        redo.performClick();
        assertEquals(2, editor.undoBitmaps.size());
        assertEquals(16, editor.currentBitmap.getWidth());
        undo.performClick();
        redo.performClick();
        assertEquals(16, editor.currentBitmap.getWidth());
    }

    private static void resizeTo(EditActivity editor, String width) {
        tap(editor.findViewById(R.id.rcvTools), 10);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edtWidth)).setText(width);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        JobFlow.idle(editor);
    }

    /** A media store that takes no new rows, as a full or failing one. */
    public static class RefusingMediaStore extends android.content.ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public android.net.Uri insert(android.net.Uri uri, ContentValues values) { return null; }
        @Override public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public int delete(android.net.Uri uri, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    // Save error path: when the media store refuses the row, the user is told and no share screen opens.
    @Test
    public void refusedSaveToastsAndOpensNoShareScreen() throws Exception {
        EditActivity editor = cameraEditor(ExifInterface.ORIENTATION_NORMAL);
        org.robolectric.Robolectric.setupContentProvider(RefusingMediaStore.class, MediaStore.AUTHORITY);
        editor.findViewById(R.id.buttonSave).performClick();
        JobFlow.waitUntil(() -> "Cannot save this photo".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertFalse(editor.isFinishing());
    }
}
