/*
 * View contract for showing a contributor name text and the list of room contributors.
 */
package com.dratavan.selnerex.room.view;

import com.dratavan.xchat_android_core.room.bean.RoomContributeUserInfo;
import com.dratavan.xchat_android_library.base.IMvpBaseView;

import java.util.List;

public interface RoomContributorView extends IMvpBaseView {

    void showContributorName(String content);

    void showContributors(List<RoomContributeUserInfo> list);
}
