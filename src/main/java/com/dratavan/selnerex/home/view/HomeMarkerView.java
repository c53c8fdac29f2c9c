/*
 * Adds no methods to the base view interface.
 */
package com.dratavan.selnerex.home.view;

import com.dratavan.xchat_android_library.base.IMvpBaseView;

public interface HomeMarkerView extends IMvpBaseView {

}
