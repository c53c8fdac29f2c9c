package com.dratavan.selnerex.ui.widget;

/**
 * An entry of a popup menu (block, unblock, clear history, photo or album) whose text may take its own
 * colour.
 */
public class BlackListDialogItem extends PopupDialogItem {

    public BlackListDialogItem(String title, PopupDialogItem.ClickListener listener) {
        super(title, listener);
    }

    /** The entry's text colour; CommonPopupDialog reads it as the item's index. */
    public void setColor(int color) {
        setIndex(color);
    }
}
