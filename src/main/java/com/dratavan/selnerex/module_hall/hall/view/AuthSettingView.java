/*
 * Callbacks for permission settings: the loaded AuthInfo list, a plain message, and the outcome of
 * saving, either success or error text.
 */
package com.dratavan.selnerex.module_hall.hall.view;

import com.dratavan.xchat_android_core.module_hall.hall.bean.AuthInfo;
import com.dratavan.xchat_android_library.base.IMvpBaseView;

import java.util.List;

public interface AuthSettingView extends IMvpBaseView {
    void onAuthListLoaded(List<AuthInfo> authInfos);

    void showMessage(String message);

    void onSaveSuccess();

    void onSaveError(String message);
}
