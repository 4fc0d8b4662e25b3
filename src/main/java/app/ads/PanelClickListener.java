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
      // All modes are cleared before zoom is marked, and then the view is told to stop painting
      // so touches move and scale the picture.
      fragment.resetModes();
      fragment.btnZoom.setSelected(true);
      c.w.AlbumGrouper.highlightIcon(fragment.getActivity(), fragment.imvZoom);
      fragment.textZoom.setSelected(true);
      fragment.eraserListener.setPaintEnabled(false);
   }
}
