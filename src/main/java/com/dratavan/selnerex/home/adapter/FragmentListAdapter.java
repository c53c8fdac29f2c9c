package com.dratavan.selnerex.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Pager over the fragment list passed in. The list is kept by reference, not copied.
 */
public class FragmentListAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    private List<Fragment> fragments;

    public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // position must be below getCount(). With a null list the count is 0, so this is not
        // reached.
        return fragments.get(position);
    }
}
