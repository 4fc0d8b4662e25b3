package app.callout.ui;

/**
 * One entry of a bottom tool menu: its icon, the icon shown while selected, and its title.
 */
public class ToolMenuItem {
    public int icon;
    public int selectedIcon;
    public String title;

    /**
     * Stores the values as given. The fields stay public and can be changed later.
     */
    public ToolMenuItem(int icon, int selectedIcon, String title) {
        this.icon = icon;
        this.selectedIcon = selectedIcon;
        this.title = title;
    }
}
