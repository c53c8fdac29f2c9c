/*
 * Marker view contract that adds no methods to IMvpBaseView.
 */
package com.dratavan.selnerex.room.view;

import com.dratavan.xchat_android_library.base.IMvpBaseView;

public interface RoomContentView extends IMvpBaseView {
}
