package com.dratavan.selnerex.ui.race;

/**
 * Type implemented by RaceCoinModel_. It declares no methods.
 */
public interface RaceCoinModelBuilder {
}
