package app.ads.loader;

/**
 * Callback pour l’affichage d’une pub plein écran : fermeture ou échec.
 */
public interface AdDismissCallback {
	void onAdDismissed();

	/**
	 * showFbInterstitial also uses this when no ad was ready to show.
	 */
	void onAdFailed();
}
