/*
 * Feeds a caller-supplied list of fragments to a ViewPager by position. setFragments keeps the
 * list reference itself, not a copy. It must therefore be called before the adapter is attached,
 * and later changes to that list change what the pager sees.
 */
package com.dratavan.selnerex.public_chat_hall.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PublicChatHallPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    public PublicChatHallPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
