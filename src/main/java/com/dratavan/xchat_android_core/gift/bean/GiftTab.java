package com.dratavan.xchat_android_core.gift.bean;

import android.view.View;

/**
 * One tab of the gift panel: its gift type, its titles when selected and not, and the view the
 * indicator made for it.
 */
public class GiftTab {
    private final int type;
    private final String selectedTitle;
    private final String unSelectedTitle;
    private View itemView;

    public GiftTab(int type, String selectedTitle, String unSelectedTitle) {
        this.type = type;
        this.selectedTitle = selectedTitle;
        this.unSelectedTitle = unSelectedTitle;
    }

    public int getType() {
        return type;
    }

    public String getSelectedTitle() {
        return selectedTitle;
    }

    public String getUnSelectedTitle() {
        return unSelectedTitle;
    }

    public View getItemView() {
        return itemView;
    }

    public void setItemView(View itemView) {
        this.itemView = itemView;
    }
}
