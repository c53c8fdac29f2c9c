package com.dratavan.selnerex.ui.race;

/**
 * Marker interface implemented by {@link CamelBetSuccessModel}.
 */
public interface CamelBetSuccessMarker {
}
