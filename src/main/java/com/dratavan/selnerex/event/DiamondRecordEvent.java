/*
 * Web page settings for the diamond record page. Its action text, the bill label, appears only for
 * a cached login user flagged as a diamond-reduce user. Clicking the action opens the bill page,
 * not the record page that getUrl returns.
 */
package com.dratavan.selnerex.event;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.application.XChatApplication;
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

public class DiamondRecordEvent extends WebUIEvent {

    @Override
    public void actionClick(View view, Context context) {
        // Reuses the action text as the gate, so users without the bill label get no navigation at
        // all.
        if (!TextUtils.isEmpty(getTextAction())) {
            CommonWebViewActivity.launch(view.getContext(), UriProvider.getBillUri());
        }
    }

    @Override
    public String getTextAction() {
        // With no cached user, or with the flag false, the text stays empty.
        UserInfo cacheLoginUserInfo = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
        String action = "";
        if (cacheLoginUserInfo != null && cacheLoginUserInfo.isDiamondReduceUser()) {
            action = XChatApplication.getInstance().getResources().getString(R.string.bill);
        }
        return action;
    }

    @Override
    public String getUrl() {
        return UriProvider.getMyDiamondsRecordUri();
    }

    @Override
    public int getActionTextColor() {
        return 0;
    }
}
