/*
 * Static helpers that open app screens from a Context, either by building an explicit Intent or by
 * calling the target screen's own start or launch method. The help, report and contact pages open
 * in CommonWebViewActivity with URLs from UriProvider. The class holds no state.
 */
package com.dratavan.selnerex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dratavan.selnerex.ui.login.AddUserInfoActivity;
import com.dratavan.selnerex.ui.login.ForgetPswActivity;
import com.dratavan.selnerex.ui.login.ModifyInfoActivity;
import com.dratavan.selnerex.ui.login.RegisterActivity;
import com.dratavan.selnerex.ui.setting.SettingActivity;
import com.dratavan.selnerex.ui.user.UserInfoActivity;
import com.dratavan.selnerex.ui.user.UserInfoModifyActivity;
import com.dratavan.selnerex.ui.user.UserModifyPhotosActivity;
import com.dratavan.selnerex.ui.wallet.JewelActivity;
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity;
import com.dratavan.xchat_android_core.UriProvider;

public class IntentNavigator {

    public static void openForgetPassword(Context context, String phone) {
        ForgetPswActivity.start(context, phone);
    }

    public static void openAddUserInfo(Context context) {
        Intent intent = new Intent(context, AddUserInfoActivity.class);
        context.startActivity(intent);
    }

    public static void openRegister(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    public static void openSettings(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    public static void openHelp(Context context) {
        CommonWebViewActivity.launch(context, UriProvider.getHelpPage());
    }

    public static void openJewel(Context context) {
        Intent intent = new Intent(context, JewelActivity.class);
        context.startActivity(intent);
    }

    /**
     * Started for a result so the caller's onActivityResult receives requestCode; modifyType is
     * passed as the modify_type extra.
     */
    public static void openModifyInfo(Activity activity, int requestCode, int modifyType) {
        Intent intent = new Intent(activity, ModifyInfoActivity.class);
        intent.putExtra("modify_type", modifyType);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openUserInfoModify(Context context, long userId) {
        Intent settingintent = new Intent(context, UserInfoModifyActivity.class);
        // userId is sent as a long extra here but as a String extra in openUserInfo, so each
        // target screen must read the matching type.
        settingintent.putExtra("userId", userId);
        context.startActivity(settingintent);
    }

    public static void openUserInfo(Context context, long userID) {
        Intent intent;
        intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("userId", String.valueOf(userID));
        context.startActivity(intent);
    }

    public static void openModifyPhotos(Activity activity, long uid) {
        Intent intent = new Intent(activity, UserModifyPhotosActivity.class);
        // Sent as a long extra, the same as in openUserInfoModify.
        intent.putExtra("userId", uid);
        activity.startActivity(intent);
    }

    public static void openReport(Context context, long uid) {
        // UriProvider builds the reported user's uid into the page URL.
        CommonWebViewActivity.launch(context, UriProvider.getReporPageUri(uid));
    }

    public static void openContact(Context context) {
        CommonWebViewActivity.launch(context, UriProvider.getContactUri());
    }
}
