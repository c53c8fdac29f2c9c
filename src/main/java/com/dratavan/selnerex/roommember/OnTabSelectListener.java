/*
 * A callback taking a tab index; the rank fragments send 0 or 1.
 */
package com.dratavan.selnerex.roommember;

public interface OnTabSelectListener {

    void onTabSelected(int index);
}
