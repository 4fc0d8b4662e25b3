/*
 * Pages through a list of fragments, using titles as an optional parallel list filled in by the
 * caller.
 */
package app.menu.adapter;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class MenuPagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList<String> titles = new ArrayList<>();
    public ArrayList<Fragment> fragments = new ArrayList<>();

    public MenuPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // An empty titles list gives every page an empty title; otherwise titles needs an entry
        // for each page.
        if (titles.size() > 0)
            return titles.get(position);
        else
            return "";
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so notifyDataSetChanged rebuilds every page from
        // fragments instead of keeping existing ones.
        return -2;
    }
}
