package app.editor.listeners;

import com.lorlalin.paste.photo.app.check.pack.StartHomeActivity;

/**
 * Simple value object holding a {@link StartHomeActivity} together with a flag.
 */
public final class StartHomeParams {
    public final StartHomeActivity startHomeActivity;
    public final boolean isFirstLaunch;

    /**
     * Stores both values as given, with no check on the activity.
     */
    public StartHomeParams(StartHomeActivity activity, boolean isFirstLaunch) {
        this.startHomeActivity = activity;
        this.isFirstLaunch = isFirstLaunch;
    }
}
