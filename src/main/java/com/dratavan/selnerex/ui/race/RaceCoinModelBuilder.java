package com.dratavan.selnerex.ui.race;

/**
 * Type implemented by RaceCoinModel2. It declares no methods.
 */
public interface RaceCoinModelBuilder {
}
