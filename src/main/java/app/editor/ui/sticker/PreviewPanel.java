package app.editor.ui.sticker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lorlalin.paste.photo.app.check.properties.VelneViaActivity;

/**
 * The mask tool's panel state: its mode icons (mask, alternative mask, refine), the options bar, and
 * the layers drawn over the photo; layer 1 is drawn from canvas with paint (ListenerNotifyTask).
 */
public class PreviewPanel {
    public final VelneViaActivity owner;
    public Canvas canvas;
    public Paint paint;
    /**
     * Two slots. Only index 1 is the layer drawn with canvas and paint.
     */
    public Drawable[] layers = new Drawable[2];

    public ImageView maskModeIcon, maskAltIcon, refineIcon;
    public View optionsBar;
    public EditorTargetHolder targetHolder = new EditorTargetHolder();

    /**
     * Mode values compared with currentMode. The panel starts in mask mode.
     */
    public final int maskMode = 0;
    public final int maskAltMode = 1;
    public int currentMode = maskMode;
    public boolean maskModeEnabled, refineModeEnabled, refineRequested;

    public PreviewPanel(VelneViaActivity owner) {
        this.owner = owner;
    }

    /**
     * Hides the options bar and hands the screen back to the activity.
     */
    public void close() {
        // The bar may not be wired yet, so close also works before setup.
        if (optionsBar != null) {
            optionsBar.setVisibility(View.GONE);
        }
        // Cleared before onToolClosed, so the activity already sees the panel as gone when it
        // runs.
        owner.panelShown = false;
        owner.onToolClosed();
    }
}
