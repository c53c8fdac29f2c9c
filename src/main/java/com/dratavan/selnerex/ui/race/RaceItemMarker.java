package com.dratavan.selnerex.ui.race;

/**
 * Marker interface.
 */
public interface RaceItemMarker {
}
