package com.dratavan.selnerex.ui.widget.magicindicator.buildins.commonnavigator.abs;

import com.dratavan.selnerex.ui.widget.magicindicator.navigator.adapter.NavigatorAdapter;

/**
 * The tabs of a CommonNavigator: NavigatorAdapter, under the name some screens use.
 */
public abstract class CommonNavigatorAdapter extends NavigatorAdapter {
}
