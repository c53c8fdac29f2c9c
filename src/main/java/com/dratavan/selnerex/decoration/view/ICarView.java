package com.dratavan.selnerex.decoration.view;

import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_library.base.IMvpBaseView;

/**
 * Lets CarBagFragment hand a car to its host for purchase and ask whether a pending badge means
 * its list should reload.
 */
public interface ICarView extends IMvpBaseView {
    void showCarPrice(CarInfo carInfo);
    boolean consumeBadgeFlag();
}
