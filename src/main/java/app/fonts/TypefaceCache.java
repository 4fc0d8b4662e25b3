/*
 * Loads typefaces from asset paths and caches them in one shared static table; every lookup and
 * load happens under that table's lock.
 */
package app.fonts;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class TypefaceCache {
	public static final Hashtable<String, Typeface> cache = new Hashtable();
	
	public static Typeface getTypeface(Context context, String s) {
		Hashtable hashtable = cache;
		synchronized (hashtable) {
			// Null or empty paths return null without touching the cache; a failed load stores
			// nothing, so it is retried on the next call.
			if (s != null && s.length() != 0 && s.compareTo("") != 0) {
				if (!cache.containsKey(s))
					try {
						cache.put(s, Typeface.createFromAsset(context.getAssets(), s));
					} catch (Exception e) {
						// asset could not be loaded; the lookup below then yields null
					}
				
				return cache.get(s);
			}
			return null;
		}
	}
}
