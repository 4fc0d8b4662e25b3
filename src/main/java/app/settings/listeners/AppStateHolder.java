package app.settings.listeners;

import n.y;

/**
 * Holds one static value shared process-wide; it stays null until assigned.
 */
public class AppStateHolder {
    public static y sharedState;
}
