/*
 * Empty class with no fields or methods.
 */
package com.dratavan.selnerex.avroom.turntable;

public class TurntablePlaceholder {
}
