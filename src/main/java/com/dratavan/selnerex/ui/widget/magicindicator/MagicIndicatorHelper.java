package com.dratavan.selnerex.ui.widget.magicindicator;

/**
 * Binds a MagicIndicator to a ViewPager: the same binding as ViewPagerBinder, under the name some
 * screens use.
 */
public class MagicIndicatorHelper extends ViewPagerBinder {
}
