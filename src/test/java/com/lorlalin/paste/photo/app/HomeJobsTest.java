/*
 * Drives the app's home screen end to end under Robolectric. Each test starts home through
 * JobFlow.startHome, taps an entry, then builds the activity that was asked to start from its
 * recorded intent and checks its extras, views, dialogs or toasts. MediaTable serves an images
 * table from an in-memory SQLite database, and openMyCreations fills it from files that saved
 * writes into Pictures/<save_folder>, so the gallery and share screens read real rows and real
 * files. WallpaperShadow keeps the bitmap the share screen sets as wallpaper. Call order matters:
 * startHome comes first, and saved files must exist before openMyCreations inserts their rows.
 */
package com.lorlalin.paste.photo.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ads.loader.AdConfig;
import app.ads.loader.AdManager;
import app.blur.eraser.home.HomeDelegate;
import app.plugin.core.config.PrefsConstants;

import com.lorlalin.paste.photo.app.activity.GalleryActivity;
import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import com.lorlalin.paste.photo.app.check.pack.StartHomeActivity;
import com.lorlalin.paste.photo.app.check.pack.base.listener.AlbumActivity;
import com.lorlalin.paste.photo.app.check.pack.fragment.model.AppController;
import com.lorlalin.paste.photo.app.check.pack.gesture.SettingsActivity;
import com.lorlalin.paste.photo.app.custom.ShareActivity;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /** MediaStore's images table as GalleryActivity reads it; Robolectric brings no media provider. */
    public static class MediaTable extends ContentProvider {
        /**
         * Created in onCreate; every query, insert and openFile goes through it, so the rows live
         * only as long as this provider instance.
         */
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database with no file behind it; the column names are
            // the MediaStore ones, so the app's queries run unchanged.
            db = SQLiteDatabase.create(null);
            db.execSQL("create table images (_id integer primary key, bucket_id integer, bucket_display_name text,"
                    + " orientation integer, _data text, date_modified integer)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // The Uri is ignored: every query reads the images table, with no grouping or having
            // clause.
            return db.query("images", columns, where, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new row id is appended to the caller's Uri; on a fresh table the rows get ids 1,
            // 2, … in insert order, which the creations test relies on.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The row id comes from the Uri's last path segment, so a Uri ending in /1 opens the
            // file whose path row 1 holds.
            try (Cursor c = db.query("images", new String[]{"_data"}, "_id=?", new String[]{uri.getLastPathSegment()},
                    null, null, null)) {
                // An id with no row fails here, as a missing file would for a real provider.
                if (!c.moveToFirst()) throw new FileNotFoundException(uri.toString());
                // The file is opened read-only whatever mode the caller asked for.
                return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
            }
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri reports PNG, including rows that point at a .jpg file.
            return "image/png";
        }

        @Override
        public int delete(Uri uri, String where, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String where, String[] args) {
            return 0;
        }
    }

    /** Robolectric 4.18's own WallpaperManager shadow names a class SDK 35 lacks; this one keeps the bitmap set. */
    @Implements(WallpaperManager.class)
    public static class WallpaperShadow {
        /**
         * Static, so the test can read it after the activity has called setBitmap; it holds the
         * last bitmap passed.
         */
        static Bitmap wallpaper;

        @Implementation
        protected void setBitmap(Bitmap bitmap) {
            // Only records the bitmap; nothing else is changed.
            wallpaper = bitmap;
        }
    }

    static Context app() {
        // The application Robolectric created for the running test; the helpers resolve strings
        // and files through it.
        return RuntimeEnvironment.getApplication();
    }

    /** A picture in Pictures/<save_folder>, as the editor's save leaves it. */
    static File saved(String name, long modified) throws Exception {
        // The same folder the app saves to: the public Pictures directory plus the save_folder
        // string resource.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                app().getString(R.string.save_folder));
        // The result is ignored because the folder already exists after the first saved call in a
        // test.
        dir.mkdirs();
        File file = new File(dir, name);
        // Copies a 40×30 gradient PNG from the cache folder; Files.copy throws if the target
        // exists, so each name can be saved only once per test.
        java.nio.file.Files.copy(JobFlow.photo(name, 40, 30).toPath(), file.toPath());
        // Asserted because the gallery and the album order and group by this time; a failed set
        // would leave the current time and break those expectations.
        assertTrue(file.setLastModified(modified));
        return file;
    }

    /** Home → my creations, with the saved pictures in MediaStore (one album). */
    static GalleryActivity openMyCreations(StartHomeActivity home, File... pictures) {
        // Registered under MediaStore's authority, so the app's MediaStore.Images queries reach
        // this table.
        MediaTable media = Robolectric.setupContentProvider(MediaTable.class, MediaStore.AUTHORITY);
        for (File picture : pictures) {
            ContentValues row = new ContentValues();
            // Every row shares bucket 7, so the gallery shows a single album.
            row.put("bucket_id", 7);
            row.put("bucket_display_name", app().getString(R.string.save_folder));
            row.put("orientation", 0);
            row.put("_data", picture.getAbsolutePath());
            // MediaStore dates are in seconds: 1_600_000_000_000 ms is stored as 1_600_000_000.
            row.put("date_modified", picture.lastModified() / 1000);
            media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        }
        // Granted before the click, so the gallery reads the table without asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        home.findViewById(R.id.home_my_creations).performClick();
        // Idled first so that the work the click posted runs and the gallery start is recorded.
        return JobFlow.next(JobFlow.idle(home), GalleryActivity.class);
    }

    static ShareActivity tapCreation(GalleryActivity gallery, int position) {
        RecyclerView grid = gallery.findViewById(R.id.rcv_collection);
        // getChildAt counts laid-out children, so position is the on-screen index; it matches the
        // adapter position only while every item fits on screen.
        grid.getChildAt(position).findViewById(R.id.item_collection_thumbnail).performClick();
        return JobFlow.next(gallery, ShareActivity.class);
    }

    static View button(android.app.Activity activity, int text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
        // The first view whose text matches; throws IndexOutOfBoundsException when none is found.
        return found.get(0);
    }

    static Intent chosen(Intent chooser) {
        // Checked before unwrapping, so an intent sent without a chooser fails here instead of
        // yielding a null inner intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void startShowsHomeWithItsEntries() throws Exception {
        StartHomeActivity home = JobFlow.startHome();
        // startHome runs the Application before the launcher, and that is what sets these statics.
        assertSame(app(), AppController.instance);
        assertSame(app(), AppController.context);
        // The start's download-info request fails at the local proxy: the app stores its ad preferences.
        JobFlow.waitUntil(() -> app().getSharedPreferences(PrefsConstants.PREFS_NAME, 0).contains("my_ad_count"));
        ViewPager pager = home.findViewById(R.id.home_pager);
        // One pager page for each entry of pageImages.
        assertEquals(HomeDelegate.pageImages.length, pager.getAdapter().getCount());
        assertNotNull(((ImageView) pager.findViewById(R.id.imv)).getDrawable());
        for (int id : new int[]{R.id.home_sticker, R.id.home_frame, R.id.home_background, R.id.home_cut, R.id.home_body,
                R.id.home_camera, R.id.home_my_creations, R.id.home_album, R.id.home_settings, R.id.home_share}) {
            View entry = home.findViewById(id);
            // isShown holds only when the view and every ancestor are visible and the view is
            // attached to a window.
            assertTrue(entry.isShown());
            assertTrue(entry.hasOnClickListeners());
        }
        // The README's start command: a picture of the home screen as it is shown.
        View screen = home.getWindow().getDecorView();
        // Draws the decor view at its laid-out size into a bitmap; the PNG goes to target/
        // relative to the working directory.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new android.graphics.Canvas(picture));
        try (java.io.FileOutputStream out = new java.io.FileOutputStream("target/home.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void pickPhotoForToolOpensEditorOnIt() throws Exception {
        StartHomeActivity home = JobFlow.startHome();
        EditActivity editor = JobFlow.pickFor(home, R.id.home_frame, JobFlow.photo("p.png", 64, 48));
        // 103 is the request extra the editor receives for the frame entry.
        assertEquals(103, editor.getIntent().getIntExtra("request", 0));
        assertNotNull(editor.currentBitmap);
    }

    @Test
    public void toolEntryDeniedOrCancelledOpensNoEditor() {
        StartHomeActivity home = JobFlow.startHome();
        home.findViewById(R.id.home_sticker).performClick();
        // Idled first, so the permission request posted by the click is recorded.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(JobFlow.idle(home)).getLastRequestedPermission();
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        // the permission request stays the last thing started: no gallery
        assertEquals(asked.requestCode, shadowOf(JobFlow.idle(home)).getNextStartedActivityForResult().requestCode);
        // A denial leaves no pending callback, so a later grant cannot start the tool by itself.
        assertNull(app.editor.listeners.PermissionHelper.pendingCameraCallback);
        // once allowed (in the system settings), a cancelled pick opens nothing either
        shadowOf(home.getApplication()).grantPermissions(asked.requestedPermissions);
        home.findViewById(R.id.home_sticker).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        // With permission already granted, the tap starts the pick directly, with request code
        // 102.
        assertEquals(102, pick.requestCode);
        // A cancel comes back with null data.
        shadowOf(home).receiveResult(pick.intent, android.app.Activity.RESULT_CANCELED, null);
        // The next plain start still has a GET_CONTENT action, not an editor.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(JobFlow.idle(home)).getNextStartedActivity().getAction());
    }

    @Test
    public void cameraPhotoOpensEditorOnIt() throws Exception {
        StartHomeActivity home = JobFlow.startHome();
        // The camera entry asks for permission first; tapAndAllow grants it.
        JobFlow.tapAndAllow(home, home.findViewById(R.id.home_camera));
        org.robolectric.shadows.ShadowActivity.IntentForResult capture = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(509, capture.requestCode);
        // The camera app writes its photo to the output Uri it was given.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output Uri comes from the app's FileProvider, whose authority is the package name
        // plus ".provider".
        assertEquals(home.getPackageName() + ".provider", output.getAuthority());
        Bitmap shot = BitmapFactory.decodeFile(JobFlow.photo("shot.png", 60, 40).getPath());
        // Writing through the resolver fills the file that the provider maps this Uri to, the same
        // file whose path the editor receives below.
        try (OutputStream out = home.getContentResolver().openOutputStream(output)) {
            // JPEG at quality 90 keeps the 60×40 size the editor's bitmap is checked against.
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(home).receiveResult(capture.intent, android.app.Activity.RESULT_OK, null);
        EditActivity editor = JobFlow.next(home, EditActivity.class);
        assertTrue(editor.getIntent().getBooleanExtra("fromFile", false));
        assertEquals(101, editor.getIntent().getIntExtra("request", 0));
        assertEquals(new File(home.getFilesDir(), "tmppic141218.jpg").getPath(), editor.getIntent().getStringExtra("path"));
        assertEquals(60, editor.currentBitmap.getWidth());
        assertEquals(40, editor.currentBitmap.getHeight());
    }

    @Test
    public void myCreationsListsSavedPicturesAndOpensShare() throws Exception {
        StartHomeActivity home = JobFlow.startHome();
        // The two files are 100_000 ms (100 seconds) apart, so the newer one sorts first.
        File older = saved("1000.png", 1_600_000_000_000L);
        File newer = saved("2000.png", 1_600_000_100_000L);
        GalleryActivity gallery = openMyCreations(home, older, newer);
        RecyclerView grid = gallery.findViewById(R.id.rcv_collection);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, gallery.findViewById(R.id.imv_album_nodata).getVisibility());
        ShareActivity share = tapCreation(gallery, 1);
        // newest first: position 1 is the older picture (row 1), shown in the preview
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), share.imageUri);
        assertEquals(1, share.getIntent().getIntExtra("fromAct", 0));
        // 40 is the width saved gives every picture.
        assertEquals(40, ((android.graphics.drawable.BitmapDrawable) share.saveImageView.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void albumListsSavedPicturesByDayAndOpensShare() throws Exception {
        // 86_400_000 ms in a day.
        long day = 24 * 3600 * 1000L;
        File first = saved("a.png", 1_600_000_000_000L);
        // a.png and b.png are a minute apart on one day and c.jpg is three days later: two groups,
        // the first holding two files.
        saved("b.png", 1_600_000_000_000L + 60_000L);
        saved("c.jpg", 1_600_000_000_000L + 3 * day);
        StartHomeActivity home = JobFlow.startHome();
        home.findViewById(R.id.home_album).performClick();
        AlbumActivity album = JobFlow.next(JobFlow.idle(home), AlbumActivity.class);
        assertEquals(2, album.groups.size());
        assertEquals(2, album.groups.get(0).fileNames.size());
        RecyclerView rows = album.findViewById(R.id.reGroupPhoto);
        RecyclerView firstDay = null;
        // The inner grid holding two items is the a/b day; it is found by its count, not by its
        // row position.
        for (int i = 0; i < rows.getChildCount(); i++) {
            RecyclerView details = rows.getChildAt(i).findViewById(R.id.reDetails);
            if (details.getAdapter().getItemCount() == 2) firstDay = details;
        }
        // The child at index 1 of that day opens a.png, as the stream path asserted below shows.
        firstDay.getChildAt(1).findViewById(R.id.imvPhoto).performClick();
        ShareActivity share = JobFlow.next(album, ShareActivity.class);
        assertNotNull(share.saveImageView.getDrawable());
        button(share, R.string.share_more).performClick();
        Uri stream = chosen(shadowOf(share).getNextStartedActivity()).getParcelableExtra(Intent.EXTRA_STREAM);
        // A content scheme means the picture is shared through a provider, not as a file Uri.
        assertEquals("content", stream.getScheme());
        assertTrue(stream.getPath().endsWith("/" + first.getName()));
    }

    @Test
    public void settingsShareAppPolicyOfflineAndMoreApps() {
        StartHomeActivity home = JobFlow.startHome();
        home.findViewById(R.id.home_settings).performClick();
        SettingsActivity settings = JobFlow.next(home, SettingsActivity.class);

        settings.findViewById(R.id.rlt_setting_share).performClick();
        Intent share = chosen(shadowOf(settings).getNextStartedActivity());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + settings.getPackageName()));

        // With no active network the app treats the device as offline, so the policy tap toasts
        // connection_error instead of opening a page.
        shadowOf((ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        settings.findViewById(R.id.rlt_setting_policy).performClick();
        assertEquals(settings.getString(R.string.connection_error), ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.rlt_setting_rate).performClick();
        // The rate dialog's positive button leads to the store start checked below.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idled before reading, because the store start can be posted rather than made during the
        // click.
        Intent store = shadowOf(JobFlow.idle(settings)).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + settings.getPackageName(), store.getDataString());
    }

    @Test
    @Config(shadows = WallpaperShadow.class)
    public void shareScreenPreviewSharesSetsWallpaperEditsMoreAndGoesHome() throws Exception {
        StartHomeActivity home = JobFlow.startHome();
        ShareActivity share = tapCreation(openMyCreations(home, saved("3000.png", 1_600_000_000_000L)), 0);

        // Tapping the preview opens a zoom dialog holding the same picture.
        share.saveImageView.performClick();
        Dialog zoom = ShadowDialog.getLatestDialog();
        assertTrue(zoom.isShowing());
        assertNotNull(((ImageView) zoom.findViewById(R.id.imvPreviewer)).getDrawable());

        button(share, R.string.share_more).performClick();
        assertEquals(share.imageUri, chosen(shadowOf(share).getNextStartedActivity()).getParcelableExtra(Intent.EXTRA_STREAM));
        // A package with the name the screen targets is installed, so the targeted share finds it
        // and addresses its intent to that package.
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = share.facebookPackage;
        shadowOf(share.getPackageManager()).installPackage(facebook);
        button(share, R.string.share_facebook).performClick();
        Intent toFacebook = shadowOf(share).getNextStartedActivity();
        assertEquals(share.facebookPackage, toFacebook.getPackage());
        assertEquals(share.imageUri, toFacebook.getParcelableExtra(Intent.EXTRA_STREAM));

        button(share, R.string.share_wallpaper).performClick();
        // Confirming runs the wallpaper set; the success toast may come after this returns, so the
        // test polls for it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        JobFlow.waitUntil(() -> share.getString(R.string.photo_has_been_set_wallpaper).equals(ShadowToast.getTextOfLatestToast()));
        // The stored bitmap has the saved picture's width, 40.
        assertEquals(40, WallpaperShadow.wallpaper.getWidth());

        button(share, R.string.share_home).performClick();
        Intent toHome = shadowOf(share).getNextStartedActivity();
        // Going home finishes the share screen.
        assertTrue(share.isFinishing());
        assertEquals(StartHomeActivity.class.getName(), toHome.getComponent().getClassName());
        assertTrue(toHome.getBooleanExtra("startManual", false));

        button(share, R.string.share_edit_more).performClick();
        Intent again = shadowOf(share).getNextStartedActivity();
        // Home is built from the intent the share screen sent; idling lets it go on to start the
        // editor.
        StartHomeActivity backHome = JobFlow.idle(Robolectric.buildActivity(StartHomeActivity.class, again).setup()).get();
        EditActivity editor = JobFlow.next(backHome, EditActivity.class);
        // The editor receives the content Uri as a string, not a file path.
        assertEquals(share.imageUri.toString(), editor.getIntent().getStringExtra("path"));
        assertEquals(40, editor.currentBitmap.getWidth());
    }

    @Test
    public void shareToMissingAppOnlyToastsItsName() throws Exception {
        StartHomeActivity home = JobFlow.startHome();
        ShareActivity share = tapCreation(openMyCreations(home, saved("4000.png", 1_600_000_000_000L)), 0);
        button(share, R.string.share_instagram).performClick();
        // A share target that is not installed only shows a toast, and no activity is started.
        assertEquals("Instagram is not installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(share).getNextStartedActivity());
    }

    @Test
    public void shareAppSendsStoreLinkThroughChooser() {
        StartHomeActivity home = JobFlow.startHome();
        home.findViewById(R.id.home_share).performClick();
        Intent link = chosen(shadowOf(home).getNextStartedActivity());
        assertEquals("text/plain", link.getType());
        // The app link is sent as plain text ending in the store URL with the app's package.
        assertTrue(link.getStringExtra(Intent.EXTRA_TEXT).endsWith("play.google.com/store/apps/details?id=" + home.getPackageName()));
    }

    @Test
    public void secondBackWithinTwoSecondsExits() {
        StartHomeActivity home = JobFlow.startHome();
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertEquals(home.getString(R.string.please_click_back_to_exit), ShadowToast.getTextOfLatestToast());
        // 2100 ms moves past the two-second window, so the next back counts as a first press
        // again; the third press, within the window, finishes.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2100));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void adsNeverFillAndTheGateGoesOn() {
        StartHomeActivity home = JobFlow.startHome();
        // Ads never load through the offline proxy, so the container stays GONE.
        assertEquals(View.GONE, home.findViewById(R.id.home_ad_container).getVisibility());
        AdConfig config = AdConfig.getInstance();
        List<String> types = config.adTypeList;
        // Three ad types are set, none of which fill; the gate must still run its callback.
        config.adTypeList = Arrays.asList("mp", "fb", "am");
        try {
            // An array, so the lambdas can count while capturing an effectively final reference.
            int[] closed = {0};
            AdManager.showInterstitialWithCallback(home, () -> closed[0]++, false, false);
            JobFlow.idle(home);
            // The callback has run exactly once after idling.
            assertEquals(1, closed[0]);
            config.adTypeList = Arrays.asList("is");
            AdManager.showInterstitialWithCallback(home, () -> closed[0]++, false, false);
            // With this type the callback has already run, before any idling.
            assertEquals(2, closed[0]);
        } finally {
            // Restored even when an assertion fails, so the shared AdConfig instance is not left
            // with the test's list.
            config.adTypeList = types;
        }
    }
}
