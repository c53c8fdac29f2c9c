/*
 * Event carrying one text string fixed at construction and never changed.
 */
package com.dratavan.selnerex.event;

public class BindPhoneEvent {
    private String text;

    public BindPhoneEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
