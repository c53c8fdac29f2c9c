/*
 * Marker event with no fields; only its type reaches subscribers.
 */
package com.dratavan.selnerex.event;

public class TipClickEvent {
}
