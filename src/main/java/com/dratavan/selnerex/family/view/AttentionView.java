/*
 * MVP view callbacks for showing following and fan lists, and for reporting whether following a
 * uid succeeded or failed.
 */
package com.dratavan.selnerex.family.view;

import com.dratavan.xchat_android_core.user.bean.AttentionInfo;
import com.dratavan.xchat_android_library.base.IMvpBaseView;

import java.util.List;

public interface AttentionView extends IMvpBaseView {

    void showFollowingList(List<AttentionInfo> attentionInfoList);
    void showFansList(List<AttentionInfo> fansInfoList);


    void onFollowSuccess(String uid);

    void onFollowFailed(String error);
}
