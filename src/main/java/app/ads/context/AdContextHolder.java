/*
 * Takes an application Context in its constructor but stores nothing.
 */
package app.ads.context;

import android.content.Context;

public class AdContextHolder {

	public AdContextHolder(Context appcontext) {
	}
}
