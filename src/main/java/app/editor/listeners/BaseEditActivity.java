/*
 * Gives editing screens a shared lifecycle. onCreate makes the window full screen with no title,
 * inflates the subclass layout, then calls the subclass hooks in a fixed order: views first, then
 * the view object, then the presenter. Back presses open a discard confirmation dialog instead of
 * closing the screen, and both ways of closing end with the same fade transition.
 */
package app.editor.listeners;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.editor.gallery.MvpPresenter;
import app.editor.gallery.MvpView;
import c.w.AlbumGrouper;

public abstract class BaseEditActivity<V extends MvpView, P extends MvpPresenter<V>>
    extends AppCompatActivity {

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The no-title feature has to be requested before setContentView below, because Android
    // rejects window feature requests once content has been added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    setContentView(getLayoutResId());

    // initViews runs only after the layout has been set, and the two presenter hooks run after
    // createView.
    initViews();
    createView();
    createPresenter();
    initPresenter();
  }

  public abstract int getLayoutResId();

  public abstract void initViews();

  public abstract V createView();

  public abstract P createPresenter();

  public abstract void initPresenter();

  public void closeScreen() {
    finish();
    // The transition override comes right after finish so that the fade replaces the default exit
    // animation.
    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
  }

  /**
   * super is not called, so back leaves only through the discard button. That button finishes with
   * the same fade as closeScreen.
   */
  @Override public void onBackPressed() {
    AlbumGrouper.showConfirmDialog(
        this,
        null,
        getString(R.string.discard_unsave_change),
        getString(R.string.discard),
        true,
        true,
        new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
          }
        }
    );
  }
}
