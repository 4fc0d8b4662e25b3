package app.crop.ui;

/**
 * Holds either a label with a sort order (kind 0) or a name with a sort key (kind 2); items are
 * ordered by sort key.
 */
public class FrameItem implements Comparable {
    public int kind;
    public String label;
    public String name;
    public int sortOrder;
    public String sortKey;

    public FrameItem() {
    }

    public FrameItem(int sortOrder, String label) {
        this.sortOrder = sortOrder;
        this.label = label;
        kind = 0;
    }

    /**
     * The second and fourth arguments are not stored.
     */
    public FrameItem(String name, String extra, String sortKey, String extra2) {
        this.name = name;
        this.sortKey = sortKey;
        kind = 2;
    }

    @Override
    public int compareTo(Object obj) {
        // Needs sortKey set on both items, which only the four-argument constructor does.
        return sortKey.compareTo(((FrameItem) obj).sortKey);
    }
}
