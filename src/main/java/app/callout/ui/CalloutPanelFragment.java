package app.callout.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.editor.gallery.GalleryAdapter;
import app.gallery.model.AlbumInfo;

import java.util.List;

/**
 * Photo picker panel: a collapsible list of albums over a grid of the chosen album's photos.
 */
public class CalloutPanelFragment extends Fragment {
    public GridView gridView;
    public GalleryAdapter gridAdapter;
    /**
     * The albums in the collapsible list; selectedCategoryPosition indexes this list.
     */
    public List<AlbumInfo> categories;
    // true until an album other than the default one is picked
    public boolean usingDefaultCategory = true;
    public int selectedCategoryPosition;
    public View expandableLayout;
    public View arrowIcon;
    // name of the album shown in the grid
    public TextView titleText;
}
