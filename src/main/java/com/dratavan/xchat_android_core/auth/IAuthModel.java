/*
 * Declares the authentication model: registration, SMS and image-code checks, password login,
 * reset and change, logout, automatic and IM re-login, and sign-in or account binding through
 * Facebook, Google and Instagram. Network-facing operations return an RxJava Single that delivers
 * one result or an error. Plain accessors expose the current session state: the uid, the ticket,
 * the new-user and IM-login flags, and the cached phone-binding flag. They also expose the
 * third-party user info stored by setThirdUserInfo and returned by getThirdUserInfo.
 */
package com.dratavan.xchat_android_core.auth;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.dratavan.xchat_android_core.auth.entity.AccountBindInfo;
import com.dratavan.xchat_android_core.auth.entity.ThirdUserInfo;
import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;

import io.reactivex.Single;

/**
 * <p> 身份验证Model层接口 </p>
 */

public interface IAuthModel extends IModel {

    /**
     * There is one code per third-party platform, numbered 4 to 8 with no gaps.
     */
    int TYPE_FACEBOOK_LOGIN = 4;
    int TYPE_GOOGLEPLUS_LOGIN = 5;
    int TYPE_INSTAGRAM_LOGIN = 6;
    int TYPE_TWITTER_LOGIN = 7;
    int TYPE_WHATSAPP_LOGIN = 8;

    int GOOGLE_RESULT_CODE = 9901;

    void reset();

    void cleanLogInfo();

    boolean isNewUser();

    boolean isImLogin();

    long getCurrentUid();

    String getTicket();

    Single<String> register(String account, String code, String pwd);

    Single<String> register(String account, String code, String pwd, String inviteCode);

    Single<String> requestSMSCode(String account, int smsType);

    Single<ServiceResult<String>> graphCodeVerify(String account, String graphCode, String type);

    Single<String> login(String account, String code, String pwd);

    Single<String> isBindPhone();

    Single<String> logout();

    Single<String> requestResetPsw(String account, String code, String pwd);

    Single<String> requestResetPsw(String account, String code, String pwd, String icode);

    Single<String> autoLogin();

    Single<String> imRelogin();

    Single<String> getSMSCode(String mobile);

    Single<String> loginIns(String code, boolean replace);

    Single<String> loginInsByOpenId(String openid);

    Single<String> firstBindPhone(String account, String code, String pwd, String icode);

    Single<AccountBindInfo> bindAccount(int type, String code);

    Single<AccountBindInfo> unbindAccount(int type, String code);

    Single<AccountBindInfo> getAccountBindinfo();

    /**
     * This takes the result Intent delivered back to an activity together with the Google client,
     * whereas googleLoginFirst takes the Activity itself and returns a plain String rather than a
     * Single.
     */
    Single<String> googleLogin(GoogleSignInClient googleSignInClient, Intent data);

    String googleLoginFirst(Activity activity, GoogleSignInClient googleSignInClient);

    Single<String> getFacebookId(LoginResult loginResult);

    Single<String> faceBookLoginResult(LoginResult loginResult);

    Single<String> getGoogleDate(GoogleSignInClient googleSignInClient, Intent data, boolean oldCode);

    Single<String> getInsId(String code,boolean replace);

    Single<String> modifyLoginPwd(String oldPwd, String newPwd, String code);

    Single<String> setLoginPwd(String loginPwd, String code);

    boolean isBindPhoneCache();

    Single<String> bindPhone(String account, String code);

    ThirdUserInfo getThirdUserInfo();

    void setThirdUserInfo(ThirdUserInfo thirdUserInfo);
}
