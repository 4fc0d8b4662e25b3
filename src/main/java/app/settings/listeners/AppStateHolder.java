/*
 * Holds one process-wide Retrofit instance in a static field, null until something assigns it.
 */
package app.settings.listeners;

import retrofit2.Retrofit;

public class AppStateHolder {
    public static Retrofit sharedState;
}
