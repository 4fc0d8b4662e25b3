package app.background.editor;

import androidx.fragment.app.Fragment;

import c.o.a.o;

import java.util.List;

public class FragmentListAdapter extends o {

    public List<Fragment> fragments;

    public FragmentListAdapter(c.o.a.i_2 manager) {
        super(manager);
    }

    @Override
    public int c() {
        // A list that has not been set counts as zero pages.
        if (fragments == null)
            return 0;
        return fragments.size();
    }

    // every page takes the full width
    @Override
    public float f(int position) {
        return 1f;
    }
}
