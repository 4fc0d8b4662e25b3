package app.editor.listeners;

import android.app.Activity;

/**
 * Leaves the app on the second back press: closes the activity and every one below it in the task.
 */
public final class ExitHelper {
    public static void exit(Activity activity) {
        // Finishes this activity and those below it in the task that share its affinity.
        activity.finishAffinity();
    }
}
