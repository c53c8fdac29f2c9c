/*
 * MVP view callbacks for a first and a further page of fans, with separate failure reports for
 * loading and for actions.
 */
package com.dratavan.selnerex.family.view;

import com.dratavan.xchat_android_core.user.bean.FansListInfo;
import com.dratavan.xchat_android_library.base.IMvpBaseView;

public interface FansView extends IMvpBaseView {

    void onFansLoaded(FansListInfo fansListInfo);

    void onMoreFansLoaded(FansListInfo fansListInfo);

    void onRequestFailed(String error);

    void onActionFailed(String message);
}
