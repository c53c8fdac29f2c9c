/*
 * Marker MVP view that adds no callbacks beyond IMvpBaseView.
 */
package com.dratavan.selnerex.family.view;

import com.dratavan.xchat_android_library.base.IMvpBaseView;

public interface FamilyBannerView extends IMvpBaseView {
}
