/*
 * An empty marker type with no fields; the class alone is the signal.
 */
package com.dratavan.selnerex.event.chathall;

public class AitSearchCompleteEvent {
}
