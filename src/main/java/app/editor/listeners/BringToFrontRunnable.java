/*
 * Raises the text input fragment's root layout and then its toolbar to the front.
 * TextInputFragment posts it 500 ms after building its view.
 */
package app.editor.listeners;

public final class BringToFrontRunnable implements Runnable {
  public final TextInputFragment fragment;

  public BringToFrontRunnable(TextInputFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void run() {
    fragment.rootLayout.bringToFront();
    fragment.toolbar.bringToFront();
  }
}
