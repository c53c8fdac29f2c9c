package com.dratavan.selnerex.ui.race;

/**
 * Marker interface implemented by {@link CamelInfoItemModel}.
 */
public interface CamelInfoItemMarker {
}
