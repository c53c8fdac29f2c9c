package com.dratavan.selnerex.event;

/**
 * Event carrying one text value, fixed at construction.
 */
public class EventText {
    private String text;

    public EventText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
