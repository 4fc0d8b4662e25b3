/*
 * Hides the text fragment's menu, support container and header support with INVISIBLE, which keeps
 * their layout space, then brings the text fragment container to the front.
 */
package app.editor.listeners;

import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.TextFragment;

public final class HideMenuRunnable implements Runnable {
  public final TextFragment fragment;

  public HideMenuRunnable(TextFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    TextFragment textFragment = fragment;
    textFragment.textMenu.setVisibility(View.INVISIBLE);
    textFragment.textSupportContainer.setVisibility(View.INVISIBLE);
    textFragment.layoutHeaderSupport.setVisibility(View.INVISIBLE);
    textFragment.textFragmentContainer.bringToFront();
  }
}
