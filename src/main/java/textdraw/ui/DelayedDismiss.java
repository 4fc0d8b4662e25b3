/*
 * Runnable posted by LoadingOverlay.dismissDelayed; it cancels that overlay's dialog and stops its
 * loading animation.
 */
package textdraw.ui;

public final class DelayedDismiss implements Runnable {

    public final LoadingOverlay owner;

    @Override
    public final void run() {
        LoadingOverlay loadingOverlay = this.owner;
        loadingOverlay.dialog.cancel();
        loadingOverlay.animationView.cancelAnimation();
    }

    public DelayedDismiss(LoadingOverlay loadingOverlay) {
        owner = loadingOverlay;
    }
}
