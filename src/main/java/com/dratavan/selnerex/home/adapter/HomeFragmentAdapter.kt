/*
 * Pages over a fragment list owned by the caller: the count is the list size, and each position
 * returns the fragment at that index.
 */
package com.dratavan.selnerex.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class HomeFragmentAdapter(fm: FragmentManager, private var fragments: MutableList<Fragment>, behavior: Int) : FragmentPagerAdapter(fm, behavior) {
    override fun getCount(): Int {
        return fragments.size
    }
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }
}
