package com.dratavan.selnerex.ui.race;

/**
 * Marker interface implemented by {@link BetRecordItemModel}.
 */
public interface BetRecordItemMarker {
}
