/*
 * Asks a list to scroll to top; WithdrawBillsFragment reacts only to position 0.
 */
package com.dratavan.selnerex.event2;

public class ScrollTopEvent {

    public int position;

    public ScrollTopEvent(int position) {
        this.position = position;
    }
}
