/*
 * Callbacks for loading the hall menu: the list of options on success, or a message on failure.
 */
package com.dratavan.selnerex.module_hall.hall.view;

import com.dratavan.xchat_android_core.module_hall.hall.bean.OptionInfo;
import com.dratavan.xchat_android_library.base.IMvpBaseView;

import java.util.List;

public interface HallMenuView extends IMvpBaseView {
    void onGetMenusSuccess(List<OptionInfo> optionInfos);

    void onGetMenusFail(String message);
}
