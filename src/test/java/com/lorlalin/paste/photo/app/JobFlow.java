package com.lorlalin.paste.photo.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import com.lorlalin.paste.photo.app.check.pack.StartHomeActivity;
import com.squareup.picasso.PicassoProvider;

import app.prefs.SettingsHolder;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The user's way into the app for the job tests: the app starts as Android starts it (Application,
 * then the launcher), a home entry is tapped, the ad gate and the permission request are passed,
 * and the picked photo comes back as the gallery's result.
 */
public final class JobFlow {
    public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private JobFlow() {
    }

    /** A photo with a colour gradient, so that every tool has something to change. */
    public static File photo(String name, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Integer division keeps each channel within 0..255. For example, at width 64 and
                // x 63, red is 255*63/64 = 251, while blue stays 128.
                bitmap.setPixel(x, y, Color.rgb(255 * x / width, 255 * y / height, 128));
            }
        }
        // The file goes in the cache folder, and a second photo with the same name overwrites the
        // first.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * A local proxy that answers every request (the CONNECT of an https one too) with a plain-text
     * 502, as a proxy that cannot reach the site does: the app's failure path runs.
     */
    static final ServerSocket PROXY = proxy();

    static ServerSocket proxy() {
        try {
            // Port 0 lets the system pick a free port, and the server listens on loopback only.
            ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            Thread thread = new Thread(() -> {
                while (true) {
                    try (Socket socket = server.accept()) {
                        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                        // The request head is read up to its blank line before replying, and any
                        // body is left unread. This also covers an https CONNECT.
                        for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                        }
                        // The Content-Length of 7 matches the seven bytes of "offline".
                        socket.getOutputStream().write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 7\r\nConnection: close\r\n\r\noffline"
                                .getBytes(StandardCharsets.US_ASCII));
                    } catch (IOException e) {
                        // a client that left early
                    }
                }
            });
            // As a daemon, the endless accept loop does not keep the JVM alive after the tests.
            thread.setDaemon(true);
            thread.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static StartHomeActivity startHome() {
        // FileProvider keeps the folders it resolved in a static cache; each Robolectric test has
        // folders of its own, so the cache of an earlier test is dropped.
        try {
            // If the library lacks a field by this name, every startHome fails here.
            java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The app's manifest declares Picasso's provider, which Android creates at start; Robolectric
        // creates declared providers only when a resolver first asks for one, so it is set up here.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Android keeps the public Pictures folder in external storage, the FileProvider's
        // external-path root; Robolectric gives them two folders apart, so the root is set to hold it.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        // The app's HTTP client goes through a proxy on this machine, so no request leaves it.
        SettingsHolder.settings.setProxy(PROXY.getInetAddress().getHostAddress(), PROXY.getLocalPort());
        // Idling lets the work the start posts run before the activity is handed back.
        return idle(Robolectric.buildActivity(StartHomeActivity.class).setup()).get();
    }

    public static <T> T idle(T any) {
        shadowOf(Looper.getMainLooper()).idle();
        return any;
    }

    /** Taps a view, then answers a permission request, if one was made, as a user who allows it. */
    public static void tapAndAllow(Activity activity, View view) {
        view.performClick();
        // Idling lets the click's posted work run, so a permission request it makes can be read.
        idle(view);
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // The request is null when nothing was asked, for example when the permission is already
        // held.
        if (request != null) {
            // Granting first makes checkSelfPermission agree with the granted result passed below.
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            idle(activity);
        }
    }

    /** Home tool entry → ad gate → permission → gallery pick of photo → the editor on that tool. */
    public static EditActivity pickFor(StartHomeActivity home, int entryId, File photo) {
        tapAndAllow(home, home.findViewById(entryId));
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        return next(home, EditActivity.class);
    }

    /** Builds the activity that from asked to start, with that intent, as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return idle(Robolectric.buildActivity(type, intent).setup()).get();
    }

    /**
     * The controller is not set up, so the caller drives the lifecycle.
     */
    public static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent);
    }

    /**
     * Whether the activity has started another one for a result. Robolectric peeks at the latest
     * start, which until the tool (maybe asynchronously) starts is this activity's own start (-1).
     */
    public static boolean startedForResult(Activity activity) {
        ShadowActivity.IntentForResult next = shadowOf(activity).peekNextStartedActivityForResult();
        // A request code of -1 is the activity's own start. A code of 0 or more means it started
        // another activity for a result.
        return next != null && next.requestCode >= 0;
    }

    /** Idles the main looper (without moving its clock) every 50 ms, up to 100 times, until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Real time passes through sleep for work on other threads, but delayed looper messages
        // stay unrun. The wait lasts at most about five seconds.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** One finger event (action) at x, y on the view. */
    public static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event is recycled after dispatch, so no view may keep it.
        event.recycle();
    }

    /**
     * A finger's tap where the view shows in its window, after a second of frames drawn (so that a
     * pager's scroll, which runs as the screen draws, comes to its end): down and up at the view's
     * centre, sent through the window's decor view, so that whatever lies on top there takes it;
     * then idled.
     */
    public static void tapOnScreen(View view) {
        View screen = view.getRootView();
        Canvas frame = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // Sixty frames of 16 ms each add up to about 960 ms of clock.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.draw(frame);
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // This is the centre in window coordinates, which is what the decor view expects.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        touch(screen, MotionEvent.ACTION_DOWN, x, y);
        touch(screen, MotionEvent.ACTION_UP, x, y);
        idle(view);
    }

    /**
     * A tap, then the main looper idled: Butter Knife's shared debouncer blocks every later tap
     * until the main looper runs its re-enable message.
     */
    public static void click(View view) {
        view.performClick();
        idle(view);
    }

    /**
     * Moves a slider as a user's drag does: the bar's progress, then the listener the code set on it,
     * told the change came from the user (setProgress from code is not "fromUser"). Idles nothing.
     */
    public static void slide(SeekBar bar, int progress) {
        bar.setProgress(progress);
        // The listener may see the change twice: first from setProgress with fromUser false, then
        // here with true.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
    }

    /** The newest picture in the editor's history. */
    public static Bitmap lastPicture(EditActivity editor) {
        // This throws when the history is empty; the newest picture is the last entry.
        return editor.undoBitmaps.get(editor.undoBitmaps.size() - 1);
    }
}
