package com.dratavan.selnerex.ui.widget.magicindicator.navigator.adapter;

/**
 * A tab title that also tells where its content (the text) lies, so an indicator can fit the text.
 */
public interface PagerTitleView extends IPagerTitleView {

    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
