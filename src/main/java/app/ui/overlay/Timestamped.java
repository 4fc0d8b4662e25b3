package app.ui.overlay;

import android.os.SystemClock;

/**
 * Wraps a value together with the uptime at which it was wrapped.
 * @param <T> type of the wrapped value
 */
public class Timestamped<T> {
    public final T value;
    public long createdAtMillis;

    public Timestamped(T value) {
        this.value = value;
        // Uptime does not advance during deep sleep, so ages measured against it exclude sleep.
        this.createdAtMillis = SystemClock.uptimeMillis();
    }
}
