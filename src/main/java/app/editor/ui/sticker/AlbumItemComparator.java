/*
 * Orders AlbumItem objects by name using String.compareTo, which is case-sensitive. The
 * constructor's activity argument is never stored.
 */
package app.editor.ui.sticker;

import com.lorlalin.paste.photo.app.check.pack.base.listener.AlbumActivity;

import java.util.Comparator;

import app.frame.AlbumItem;

public class AlbumItemComparator implements Comparator {
    public AlbumItemComparator(final AlbumActivity activity){

    }

    @Override
    public int compare(Object obj1, Object obj2) {
        // The raw Comparator casts blindly, so any element that is not an AlbumItem throws
        // ClassCastException.
        AlbumItem item = (AlbumItem) obj1;
        AlbumItem item2 = (AlbumItem) obj2;
        return item.name.compareTo(item2.name);
    }
}
