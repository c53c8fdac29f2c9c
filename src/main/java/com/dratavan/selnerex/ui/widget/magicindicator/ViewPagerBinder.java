/*
 * Connects a ViewPager to a MagicIndicator by adding a page-change listener that passes every
 * callback on unchanged.
 */
package com.dratavan.selnerex.ui.widget.magicindicator;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerBinder {

    public static void bind(final MagicIndicator magicIndicator, ViewPager viewpager) {
        // Each bind call adds a new listener; nothing here ever removes it.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.dispatchPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.dispatchPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.dispatchPageSelected(position);
            }
        });
    }
}
