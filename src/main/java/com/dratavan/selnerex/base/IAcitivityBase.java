package com.dratavan.selnerex.base;

/**
 * The steps a page runs when its view is made: find the views, set their listeners, then start.
 */
public interface IAcitivityBase {

    void onFindViews();

    void onSetListener();

    void initiate();
}
