/*
 * Carries a new query time and a type; WithdrawBillsFragment acts only on type 0.
 */
package com.dratavan.selnerex.event2;

public class DateChangeEvent {

    public long date;
    public int type;

    public DateChangeEvent(long date, int type) {
        this.date = date;
        this.type = type;
    }
}
