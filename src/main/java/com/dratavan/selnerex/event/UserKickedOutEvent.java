/*
 * Data-free marker event; posting it is the whole signal.
 */
package com.dratavan.selnerex.event;

public class UserKickedOutEvent {

}
