package com.dratavan.selnerex.ui.widget;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager listener where a screen overrides only the callbacks it needs: the pager's own simple
 * listener under the name the screens use.
 */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
}
