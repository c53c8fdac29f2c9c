/*
 * MVP view callbacks that show a list of users returned by a query and display a short toast
 * message.
 */
package com.dratavan.selnerex.family.view;

import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.base.IMvpBaseView;

import java.util.List;

/**
 * <p> 用户列表 </p>
 */
public interface UserListView extends IMvpBaseView {

    /**
     * 用户列表,查询
     * @param userInfoList 用户列表
     */
    void showUsers(List<UserInfo> userInfoList);

    void showToast(String msg);

}
