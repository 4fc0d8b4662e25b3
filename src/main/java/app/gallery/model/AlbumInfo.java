package app.gallery.model;

import com.lorlalin.paste.photo.app.check.GridViewItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One MediaStore bucket: its images in parallel lists (id, orientation, content Uri) and the grid
 * items built from them.
 */
public class AlbumInfo {
    public int bucketId;
    public String name;
    public long coverId;
    /**
     * Entry i of imageIds, orientations and uris describes one image. Add to and remove from all
     * three together.
     */
    public List<Long> imageIds = new ArrayList<>();
    public List<Integer> orientations = new ArrayList<>();
    public List<String> uris = new ArrayList<>();
    public List<GridViewItem> items;
}
