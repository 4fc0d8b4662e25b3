package app.ads;

import android.view.View;

// PanelClickListener 面板點擊
public final class PanelClickListener implements View.OnClickListener {
   public final BlurFragment owner;

   public PanelClickListener(BlurFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View v) {
      BlurFragment fragment = this.owner;
      // The blur is reset before the erase and strength buttons are selected, and then the toolbar
      // is collapsed.
      fragment.resetBlur();
      fragment.eraseButton.setSelected(true);
      c.w.AlbumGrouper.highlightIcon(fragment.getBlurView(), fragment.blurLayer);
      fragment.strengthButton.setSelected(true);
      fragment.toolbar.setExpanded(false);
   }
}
