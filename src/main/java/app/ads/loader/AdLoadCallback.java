package app.ads.loader;

/**
 * Callback pour le chargement d’une bannière : succès ou échec.
 */
//Delegate for banner ads to communicate success or failure to parent view
//If ads failed, parent can gone the banner view
public interface AdLoadCallback {
    /**
     * Signals that the banner did not load.
     */
    void onAdFailed();
    void onAdLoaded();
}
