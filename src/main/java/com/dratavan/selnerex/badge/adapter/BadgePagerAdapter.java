/*
 * Serves a caller-owned list of fragments to a ViewPager by position; the list is kept by
 * reference, so getCount follows later changes to it.
 */
package com.dratavan.selnerex.badge.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class BadgePagerAdapter extends FragmentPagerAdapter {


    private List<Fragment> fragments;

    public BadgePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    /**
     * Clears the shared list but does not call notifyDataSetChanged itself.
     */
    public void clearFragments() {
        fragments.clear();
    }


    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


}
