/*
 * Plain holder for one popup dialog entry: a title, an index, the selected index, the layout to
 * inflate and a click callback. The fields are public and are read or written directly.
 */
package com.dratavan.selnerex.ui.widget;

import com.dratavan.selnerex.R;

public class PopupDialogItem {
    /**
     * Starts at -1, and keeps that value after the no-argument constructor as well.
     */
    public int selectedIndex = -1;
    public String title;
    public int index;
    public int layoutRes;

    public PopupDialogItem() {
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public PopupDialogItem.ClickListener listener;

    public PopupDialogItem(String title, PopupDialogItem.ClickListener listener) {
        // Uses the common popup button layout with index 0 and selectedIndex -1.
        this(title, 0, -1, R.layout.layout_common_popup_dialog_button, listener);
    }

    public PopupDialogItem(String title, int index, int selectedIndex, int layoutRes, PopupDialogItem.ClickListener listener) {
        this.title = title;
        this.index = index;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
        this.layoutRes = layoutRes;
    }

    /**
     * Called with no arguments, so a listener that needs to know its item must capture it.
     */
    public interface ClickListener {
        void onClick();
    }
}
