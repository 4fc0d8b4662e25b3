package app.menu.adapter;

import androidx.fragment.app.Fragment;

import c.o.a.i_2;
import c.o.a.p;

import java.util.ArrayList;

/**
 * The pager's fragments and titles are held in parallel lists.
 */
public class MenuPagerAdapter extends p {
    public ArrayList<String> titles = new ArrayList<>();
    public ArrayList<Fragment> fragments = new ArrayList<>();

    public MenuPagerAdapter(i_2 fm) {
        super(fm);
    }

    @Override
    public int c() {
        return fragments.size();
    }

    @Override
    public CharSequence e(int position) {
        // Titles are optional; with none it returns an empty string, otherwise one title per
        // fragment.
        if (titles.size() > 0)
            return titles.get(position);
        else
            return "";
    }

    @Override
    public int d(Object object) {
        // Always returns -2 for every fragment.
        return -2;
    }
}
