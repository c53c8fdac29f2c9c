/*
 * Empty marker event; receivers act on its type, not data.
 */
package com.dratavan.selnerex.event;

public class UserBlockedEvent {

}
