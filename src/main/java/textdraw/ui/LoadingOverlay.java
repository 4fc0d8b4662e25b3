/*
 * Wraps a cancelable AlertDialog holding a Lottie loading animation. The constructor builds the
 * dialog once for the given activity, and show starts the animation and displays the dialog.
 * dismissDelayed closes it half a second later by posting DelayedDismiss to a main-thread handler.
 */
package textdraw.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

public class LoadingOverlay {

    public androidx.appcompat.app.AlertDialog dialog;
    public LottieAnimationView animationView;
    public Handler handler;

    public void dismissDelayed() {
        if (dialog == null) {
            return;
        } 
        // 500 ms delay; the handler is bound to the main looper, so the dismissal runs on the UI
        // thread.
        handler.postDelayed(new DelayedDismiss(this), 500L);
    }

    public void show() {
        if (dialog == null) {
            return;
        } 
        animationView.playAnimation();
        dialog.show();
        // Clearing the window background after showing leaves only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawable(null);
    }

    public LoadingOverlay(Activity activity) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        View inflate = activity.getLayoutInflater().inflate(R.layout.layout_dialog_loading, null);
        builder.setView(inflate);
        animationView = (LottieAnimationView) inflate.findViewById(R.id.animation_view);
        animationView.setVisibility(View.VISIBLE);
        animationView.setAnimation("6541-loading.json");
        builder.setCancelable(true);
        dialog = builder.create();
        handler = new Handler(Looper.getMainLooper());
    }
}
