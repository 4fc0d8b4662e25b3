/*
 * Click handler that shows or hides the brush settings panel. It swaps the toggle button's icon to
 * match: the settings icon while the panel is hidden and the back icon while it is shown.
 */
package app.drawing.tools;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

public final class ToggleSettingsClickListener implements View.OnClickListener {
    public final LinearLayout settingsPanel;
    public final ImageButton toggleButton;

    public ToggleSettingsClickListener(LinearLayout settingsPanel, ImageButton toggleButton) {
        this.settingsPanel = settingsPanel;
        this.toggleButton = toggleButton;
    }

    @Override
    public final void onClick(View view) {
        LinearLayout layout = this.settingsPanel;
        ImageButton btnSettings = this.toggleButton;
        // Any state other than VISIBLE, whether INVISIBLE or GONE, counts as hidden, so the next
        // click shows the panel.
        if (layout.getVisibility() == View.VISIBLE) {
            // INVISIBLE keeps the panel's space in the layout, so hiding it does not change the
            // dialog's size.
            layout.setVisibility(View.INVISIBLE);
            btnSettings.setImageResource(R.drawable.ic_setting_brush);
        } else {
            layout.setVisibility(View.VISIBLE);
            btnSettings.setImageResource(R.drawable.ic_back_setting);
        }
    }
}
