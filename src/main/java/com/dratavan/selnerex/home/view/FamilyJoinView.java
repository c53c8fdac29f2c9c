/*
 * Callbacks a screen implements so its presenter can show a family, report an operation's result
 * with a tip, show a message and close the screen.
 */
package com.dratavan.selnerex.home.view;

import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_library.base.IMvpBaseView;

public interface FamilyJoinView extends IMvpBaseView {


    void showFamily(FamilyInfo familyInfo);

    void onOperationResult(boolean isSuccess, String tip);

    void close();

    void showMessage(String s);
}
