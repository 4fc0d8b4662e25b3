package com.lorlalin.paste.photo.app.activity.data;

/**
 * Back press of DispersionActivity. It is handed nothing (no activity), so it has nothing to
 * close; DispersionActivity stays open on back.
 */
public final class BackPressHandler {

    /**
     * The body is empty: calling it changes nothing and closes nothing.
     */
    public static void handle() {
    }
}
