/*
 * Forwards a click on an overlay adapter row to that adapter's listener. It passes the frame item
 * and position captured when this listener was created.
 */
package app.ads;

import android.view.View;

import app.crop.ui.FrameItem;

// PresetClickListener 預設值點擊
public final class PresetClickListener implements View.OnClickListener {
   public final FrameItem item;
   /**
    * The position is fixed at construction, so it is reported unchanged even if the adapter's data
    * later moves.
    */
   public final int position;
   public final OverlayAdapter owner;

   public PresetClickListener(OverlayAdapter owner, FrameItem item, int position) {
      this.owner = owner;
      this.item = item;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      OverlayAdapter adapter = this.owner;
      FrameItem frameItem = this.item;
      int index = this.position;
      adapter.listener.onItemSelected(frameItem, index);
   }
}
