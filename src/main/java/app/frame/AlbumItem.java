package app.frame;

import java.util.Date;

/**
 * A saved picture listed by AlbumActivity: file name, full path and the day it was last modified.
 */
public class AlbumItem {
    public String name;
    public String path;
    public int type;
    /**
     * The constructor does not set date; it stays null until it is assigned.
     */
    public Date date;

    public AlbumItem(String name, String path, int type) {
        this.name = name;
        this.path = path;
        this.type = type;
    }
}
