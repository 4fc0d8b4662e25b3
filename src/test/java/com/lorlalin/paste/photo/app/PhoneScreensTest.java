/*
 * Checks that the controls on the app's first screens can be used on a 360 by 740 dp phone.
 * reachable gathers every shown view with a click listener. It then tests each one for a size, a
 * place inside the window, and a touch at its centre that reaches it. Faults go into the shared
 * faults list instead of failing at once, so one run reports every bad control across all screens.
 * The single test compares that list with an empty one at the end.
 */
package com.lorlalin.paste.photo.app;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorlalin.paste.photo.app.activity.GalleryActivity;
import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import com.lorlalin.paste.photo.app.check.pack.StartHomeActivity;
import com.lorlalin.paste.photo.app.check.pack.base.listener.AlbumActivity;
import com.lorlalin.paste.photo.app.check.pack.gesture.SettingsActivity;
import com.lorlalin.paste.photo.app.check.properties.VelneViaActivity;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The screens within three touches of the start, on a phone of 360 by 740 dp. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneScreensTest {
    /**
     * JUnit makes one instance per test, so the list starts empty. Each entry reads as screen
     * name, control name and problem.
     */
    private final List<String> faults = new ArrayList<>();

    /**
     * Every control under root that the code listens to and shows has a size, lies on the screen
     * (or in a list, pager or strip that scrolls to it) and takes a finger's touch at its centre
     * through the window, where a view on top of it would take it instead.
     */
    private void reachable(String screen, View root) {
        JobFlow.idle(root);
        View window = root.getRootView();
        List<View> controls = new ArrayList<>();
        collect(root, controls);
        for (View control : controls) {
            String name = screen + " " + name(control);
            int[] at = new int[2];
            control.getLocationInWindow(at);
            // The centre is in window coordinates: a control 100 px wide at x 20 is probed at 70.
            float x = at[0] + control.getWidth() / 2f, y = at[1] + control.getHeight() / 2f;
            if (control.getWidth() == 0 || control.getHeight() == 0) {
                faults.add(name + " is 0 px");
            } else if (x < 0 || y < 0 || x >= window.getWidth() || y >= window.getHeight()) {
                if (!scrolls(control)) faults.add(name + " is off the screen");
            } else if (!masked(control) && !touched(window, control, x, y)) {
                faults.add(name + " is covered");
            }
        }
    }

    private static void collect(View view, List<View> controls) {
        // isShown is false when the view or any ancestor is hidden, so whole hidden subtrees are
        // skipped.
        if (!view.isShown()) return;
        // A clickable group is kept and its children are still searched, so nested controls are
        // each checked.
        if (view.hasOnClickListeners()) controls.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), controls);
        }
    }

    private static boolean scrolls(View view) {
        // Walks up until the parent is no longer a View, which is where the view tree ends.
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent instanceof RecyclerView || parent instanceof ViewPager || parent instanceof HorizontalScrollView
                    || parent instanceof ScrollView || parent instanceof AdapterView) return true;
        }
        return false;
    }

    /** Undo and Redo lie under masks that the code shows while there is nothing to undo or redo. */
    private static boolean masked(View control) {
        // Only the control's siblings are searched, and the control's parent is assumed to be a
        // ViewGroup.
        ViewGroup parent = (ViewGroup) control.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View other = parent.getChildAt(i);
            // Views without an id are passed over, since name would give their class name rather
            // than a resource name.
            if (other != control && other.isShown() && other.getId() != View.NO_ID && name(other).startsWith("mask")) return true;
        }
        return false;
    }

    /** A down and up at x, y through the window; the control's own touch listener stands aside meanwhile. */
    private static boolean touched(View window, View control, float x, float y) {
        // View keeps its touch listener in private fields, read here by reflection so it can be
        // put back afterwards. When mListenerInfo is null, no listener was set and null is
        // restored.
        Object info = ReflectionHelpers.getField(control, "mListenerInfo");
        View.OnTouchListener own = info == null ? null : ReflectionHelpers.getField(info, "mOnTouchListener");
        boolean[] hit = {false};
        // The assignment also returns true, so the probe consumes the events. If a view on top
        // takes the down first, this listener never runs and hit stays false.
        control.setOnTouchListener((v, event) -> hit[0] = true);
        JobFlow.touch(window, MotionEvent.ACTION_DOWN, x, y);
        JobFlow.touch(window, MotionEvent.ACTION_UP, x, y);
        control.setOnTouchListener(own);
        return hit[0];
    }

    private static String name(View view) {
        // Resource entry names such as buttonSave make the fault lines readable; views without an
        // id fall back to their class name.
        return view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
    }

    @Test
    public void everyControlWithinThreeTouchesIsSizedOnScreenAndTouchable() throws Exception {
        reachable("home_camera", EditorJobsTest.cameraEditor(ExifInterface.ORIENTATION_NORMAL).getWindow().getDecorView());
        StartHomeActivity home = JobFlow.startHome();
        reachable("home", home.getWindow().getDecorView());
        home.findViewById(R.id.home_settings).performClick();
        reachable("settings", JobFlow.next(home, SettingsActivity.class).getWindow().getDecorView());
        GalleryActivity gallery = HomeJobsTest.openMyCreations(home, HomeJobsTest.saved("1.png", 1_600_000_000_000L));
        reachable("my creations", gallery.getWindow().getDecorView());
        reachable("share", HomeJobsTest.tapCreation(gallery, 0).getWindow().getDecorView());
        home.findViewById(R.id.home_album).performClick();
        // idle returns the activity it was given, so the album screen that the click started is
        // posted before next looks for it.
        reachable("album", JobFlow.next(JobFlow.idle(home), AlbumActivity.class).getWindow().getDecorView());

        File photo = JobFlow.photo("p.png", 640, 480);
        int[] entries = {R.id.home_sticker, R.id.home_frame, R.id.home_background, R.id.home_cut};
        for (int entry : entries) {
            EditActivity editor = JobFlow.pickFor(home, entry, photo);
            // For these tool entries only the fragment container is checked, the part that the
            // chosen tool fills.
            reachable(name(home.findViewById(entry)), editor.findViewById(R.id.llFragmentContainer));
        }
        EditActivity editor = JobFlow.pickFor(home, R.id.home_body, photo);
        // The body entry starts another screen for a result once the editor opens. That screen is
        // checked instead, after its panel is built.
        JobFlow.waitUntil(() -> JobFlow.startedForResult(editor));
        VelneViaActivity body = JobFlow.next(editor, VelneViaActivity.class);
        JobFlow.waitUntil(() -> body.panel != null);
        reachable("home_body", body.getWindow().getDecorView());
        // Comparing with an empty list makes a failure print every collected fault.
        assertEquals(new ArrayList<String>(), faults);
    }
}
