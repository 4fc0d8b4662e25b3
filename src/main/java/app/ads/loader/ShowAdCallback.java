package app.ads.loader;

/**
 * Callback pour le chargement d’une pub plein écran : succès ou échec.
 */
public interface ShowAdCallback {
    /**
     * Also reported at once when the unit id is empty.
     */
    void onAdLoaded();
    void onAdFailed();
}
