/*
 * Empty MVP view contract that adds no methods to the base view.
 */
package com.dratavan.selnerex.reward.record;

import com.dratavan.xchat_android_library.base.IMvpBaseView;

public interface RadishRecordPresenterView extends IMvpBaseView {
}
