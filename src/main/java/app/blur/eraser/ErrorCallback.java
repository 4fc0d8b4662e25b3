package app.blur.eraser;

import android.content.Context;

import app.ads.config.AdPreferences;
import app.ads.loader.AdManager;
import com.lorlalin.paste.photo.app.check.pack.fragment.model.AppController;

import java.util.Objects;

public class ErrorCallback extends e.j.a.a.h_2 {

    public final Guard guard;

    public ErrorCallback(Guard guard) {
        this.guard = guard;
    }

    @Override
    public void v(int errorCode, f.a.a.a.e_2[] references, String message, Throwable source) {
        Objects.requireNonNull(this.guard);
        Context context = AppController.instance.getApplicationContext();
        AdManager.preloadAdChain(context);
        AdPreferences.store(context, false, 0);
    }
}
