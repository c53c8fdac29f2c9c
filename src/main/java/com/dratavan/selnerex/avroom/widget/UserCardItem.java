/*
 * Holds the data for one entry, its title, number, kind, red-tip flag and click action; every
 * constructor ends in the four-argument one, which sets kind and fixes layoutRes to
 * dialog_user_card_item.
 */
package com.dratavan.selnerex.avroom.widget;

import com.dratavan.selnerex.R;

public class UserCardItem {
    public int kind;
    public String title;
    public int value;
    public boolean flagged;
    public boolean selectable = false;
    public int layoutRes;
    public boolean highlighted = false;
    public boolean pinned = false;
    public ClickAction clickAction;

    public interface ClickAction {
        public void onClick();
    }

    public UserCardItem(String title, int value, ClickAction clickAction) {
        this(title, value, 0, clickAction);
    }

    /**
     * Delegates with kind 0, then sets the flag that the other constructors leave false.
     */
    public UserCardItem(String title, int value, boolean isRedTips, ClickAction clickAction) {
        this(title, value, 0, clickAction);
        this.flagged = isRedTips;
    }

    public UserCardItem(String title, int value, int kind, ClickAction clickAction) {
        this.title = title;
        this.clickAction = clickAction;
        this.kind = kind;
        this.value = value;
        this.layoutRes = R.layout.dialog_user_card_item;
    }

}
