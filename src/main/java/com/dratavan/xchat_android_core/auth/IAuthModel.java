package com.dratavan.xchat_android_core.auth;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.e_2;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.dratavan.xchat_android_core.auth.entity.AccountBindInfo;
import com.dratavan.xchat_android_core.auth.entity.ThirdUserInfo;
import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;

import io.reactivex.z;

/**
 * <p> 身份验证Model层接口 </p>
 */

public interface IAuthModel extends IModel {

    /**
     * Third-party account type codes. Callers compare them as plain ints, so each value must stay
     * distinct.
     */
    int TYPE_FACEBOOK_LOGIN = 4;
    int TYPE_GOOGLEPLUS_LOGIN = 5;
    int TYPE_INSTAGRAM_LOGIN = 6;
    int TYPE_TWITTER_LOGIN = 7;
    int TYPE_WHATSAPP_LOGIN = 8;

    /**
     * Request code that identifies the Google sign-in result. The resulting Intent is what
     * googleLogin and getGoogleDate take.
     */
    int GOOGLE_RESULT_CODE = 9901;

    void reset();

    void cleanLogInfo();

    boolean isNewUser();

    boolean isImLogin();

    long getCurrentUid();

    String getTicket();

    z<String> register(String account, String code, String pwd);

    z<String> register(String account, String code, String pwd, String inviteCode);

    z<String> requestSMSCode(String account, int smsType);

    z<ServiceResult<String>> graphCodeVerify(String account, String graphCode, String type);

    z<String> login(String account, String code, String pwd);

    z<String> isBindPhone();

    z<String> logout();

    z<String> requestResetPsw(String account, String code, String pwd);

    z<String> requestResetPsw(String account, String code, String pwd, String icode);

    z<String> autoLogin();

    z<String> imRelogin();

    z<String> getSMSCode(String mobile);

    z<String> loginIns(String code, boolean replace);

    z<String> loginInsByOpenId(String openid);

    z<String> firstBindPhone(String account, String code, String pwd, String icode);

    z<AccountBindInfo> bindAccount(int type, String code);

    z<AccountBindInfo> unbindAccount(int type, String code);

    z<AccountBindInfo> getAccountBindinfo();

    z<String> googleLogin(GoogleSignInClient googleSignInClient, Intent data);

    /**
     * Unlike the other login calls, this one returns a String directly and not a stream.
     */
    String googleLoginFirst(Activity activity, GoogleSignInClient googleSignInClient);

    z<String> getFacebookId(e_2 loginResult);

    z<String> faceBookLoginResult(e_2 loginResult);

    z<String> getGoogleDate(GoogleSignInClient googleSignInClient, Intent data, boolean oldCode);

    z<String> getInsId(String code,boolean replace);

    z<String> modifyLoginPwd(String oldPwd, String newPwd, String code);

    z<String> setLoginPwd(String loginPwd, String code);

    /**
     * Unlike isBindPhone, this answers synchronously with a boolean.
     */
    boolean isBindPhoneCache();

    z<String> bindPhone(String account, String code);

    ThirdUserInfo getThirdUserInfo();

    void setThirdUserInfo(ThirdUserInfo thirdUserInfo);
}
