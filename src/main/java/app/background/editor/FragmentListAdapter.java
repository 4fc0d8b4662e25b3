/*
 * Pager adapter over a list of fragments supplied by the caller. fragments must be assigned before
 * use; while it is null the pager sees no pages.
 */
package app.background.editor;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;

    public FragmentListAdapter(androidx.fragment.app.FragmentManager manager) {
        super(manager);
    }

    @Override
    public Fragment getItem(int position) {
        // position must lie inside the list; a null list fails here.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        if (fragments == null)
            return 0;
        return fragments.size();
    }

    // every page takes the full width
    @Override
    public float getPageWidth(int position) {
        return 1f;
    }
}
