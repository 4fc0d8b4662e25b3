package app.ads.loader;

/**
 * Callback appelé à la fermeture d’une pub.
 */
public interface CloseCallback {
	/**
	 * Takes no result; the caller only learns the ad closed.
	 */
	void onClose();
}
