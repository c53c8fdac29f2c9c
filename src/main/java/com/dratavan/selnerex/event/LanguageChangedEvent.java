/*
 * Marker event with no fields; receivers react to its type alone.
 */
package com.dratavan.selnerex.event;

public class LanguageChangedEvent {

}
