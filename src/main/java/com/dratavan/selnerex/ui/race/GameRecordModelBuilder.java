/*
 * Empty marker type implemented by GameRecordItemModel; it declares no methods.
 */
package com.dratavan.selnerex.ui.race;

public interface GameRecordModelBuilder {
}
