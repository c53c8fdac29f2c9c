/*
 * Turns a numeric jump type plus a string parameter into a screen launch: rooms, web pages,
 * recharge, profiles, decoration shop or backpack, family pages, chat hall, withdraw binding,
 * phone and password screens, and task pages. The meaning of the parameter depends on the type: a
 * room or user id, a 0-or-other selector, a family id, a URL or a route. Several branches
 * subscribe to model calls and start the screen only in the callback. In those branches the
 * navigation happens after the method has already returned.
 */
package com.dratavan.selnerex.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.selnerex.main.proto.PbHttpResp;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.activity.AVRoomActivity;
import com.dratavan.selnerex.decoration.view.DecorationStoreActivity;
import com.dratavan.selnerex.decoration.view.MyDecorationActivity;
import com.dratavan.selnerex.family.view.activity.FamilyCurrencyActivity;
import com.dratavan.selnerex.family.view.activity.FamilyHomeActivity;
import com.dratavan.selnerex.family.view.activity.FamilyPlazaActivity;
import com.dratavan.selnerex.public_chat_hall.activity.PublicChatHallHomeActivity;
import com.dratavan.selnerex.ui.login.RegisterActivity;
import com.dratavan.selnerex.ui.login.ShowBindPhoneActivity;
import com.dratavan.selnerex.ui.pay.ChargeActivity;
import com.dratavan.selnerex.ui.setting.ModifyPwdActivity;
import com.dratavan.selnerex.ui.user.UserInfoActivity;
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity;
import com.dratavan.selnerex.ui.withdraw.BinderAlipayActivity;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.config.H5UrlModel;
import com.dratavan.xchat_android_core.config.IConfigCore;
import com.dratavan.xchat_android_core.family.model.IFamilyModel;
import com.dratavan.xchat_android_core.radish.signin.ISignInModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_core.withdraw.IWithdrawModel;
import com.dratavan.xchat_android_library.coremanager.CoreManager;
import com.dratavan.xchat_android_library.router.Router;
import com.dratavan.xchat_android_library.utils.IntUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * <p>根据跳转类型处理页面跳转</p>
 */
public class JumpRouter {
    /**
     * Returns true for every known type, even when the later launch is skipped, and false for
     * unknown types and for type 27 without loaded H5 URLs. The context is kept by the async
     * callbacks, so it must still be able to start activities when they fire.
     */
    public static boolean handleJump(Context context, int type, String param) {
        switch (type) {
            case 1://直接进入房间, 根据房间id
                // The parameter is parsed as the room id.
                AVRoomActivity.startRoom(context, IntUtils.parseLong(param));
                return true;
            case 2: //跳转到WebView
                CommonWebViewActivity.launch(context, param);
                return true;
            case 3://跳转到充值页面
            case 4://跳转到充值页面
            case 5://跳转到充值页面
                ChargeActivity.start(context);
                return true;
            case 6://跳转到个人主页,根据uid
                UserInfoActivity.IntentLauncher.start(context, IntUtils.parseLong(param));
                return true;
            // Cases 7, 8 and 31 differ only in the tab index. Type 7 uses 1, 8 uses the store
            // default or backpack tab 0, and 31 uses 2. For example, type 31 with "0" opens the
            // store at position 2, and with "5" it opens the backpack at tab 2.
            case 7://跳转到装扮商店或者背包，根据参数 0商店，其它背包
                if (IntUtils.parseInteger(param) == 0) {
                    DecorationStoreActivity.launchAtPosition(context, ModelHelper.getModel(IAuthModel.class).getCurrentUid(), 1);
                } else {
                    MyDecorationActivity.start(context, 1);
                }
                return true;
            case 8://跳转到装扮商店或者背包，根据参数 0商店，其它背包
                if (IntUtils.parseInteger(param) == 0) {
                    DecorationStoreActivity.launch(context, ModelHelper.getModel(IAuthModel.class).getCurrentUid());
                } else {
                    MyDecorationActivity.start(context, 0);
                }
                return true;
            case 9://跳转到家族货币页面
                FamilyCurrencyActivity.start(context);
                return true;
            case 10://跳转到家族首页
            case 11://跳转到家族首页
                // An empty parameter falls back to the user's own family. If the model, the family
                // or its id is missing, the family plaza opens instead. A non-empty parameter is
                // used directly as the family id.
                if (TextUtils.isEmpty(param)) {
                    if (ModelHelper.getModel(IFamilyModel.class) == null || ModelHelper.getModel(IFamilyModel.class).getMyFamily() == null
                            || TextUtils.isEmpty(ModelHelper.getModel(IFamilyModel.class).getMyFamily().getFamilyId())) {
                        FamilyPlazaActivity.start(context);
                    } else {
                        FamilyHomeActivity.launch(context, ModelHelper.getModel(IFamilyModel.class).getMyFamily().getFamilyId());
                    }
                } else {
                    FamilyHomeActivity.launch(context, param);
                }

                return true;
            case 15://跳转到公聊大厅首页
                PublicChatHallHomeActivity.startAtFriendLobby(context);
                return true;
            case 16:
                // Fetches withdraw info for the current uid. When it arrives and the cached user
                // has a bound phone, the info is handed over under "withdrawInfo". Otherwise
                // RegisterActivity opens. A null result, a missing cached user or an error opens
                // nothing, and errors are silently dropped.
                ModelHelper.getModel(IWithdrawModel.class).getWithdrawUserInfo(ModelHelper.getModel(IAuthModel.class).getCurrentUid()).subscribe((result) -> {
                    if (result != null && ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo() != null) {
                        if (ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo().isBindPhone()) {
                            Intent intent = new Intent(context, BinderAlipayActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("withdrawInfo", result);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else {
                            RegisterActivity.start(context, true);
                        }
                    }
                }, (throwable -> {
                }));

                return true;
            case 17:
                // Any successful result opens the bound-phone screen, whatever phone string it
                // carries. Only an error leads to RegisterActivity.
                ModelHelper.getModel(IAuthModel.class).isBindPhone().subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(String phone) {
                        ShowBindPhoneActivity.start(context);
                    }

                    @Override
                    public void onError(Throwable e) {
                        RegisterActivity.start(context, true);
                    }
                });
                return true;
            case 18://修改登录密码
                // Reads the cached login user synchronously. If there is no cached user, or the
                // phone is unbound, the password screen is replaced by RegisterActivity.
                if (ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo() != null
                        && ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo().isBindPhone()) {
                    ModifyPwdActivity.start(context, 2);
                } else {
                    RegisterActivity.start(context, true);
                }
                return true;
            case 30: {//跳转到贵族介绍页面, 不需要参数
                IConfigCore configCore = CoreManager.get(IConfigCore.class);
                H5UrlModel h5Urls = configCore.getH5Urls();
                if (h5Urls != null) {
                    // When the page reports back, the current user info is refreshed, with the
                    // result discarded. If the H5 URLs are not loaded, nothing opens, but true is
                    // still returned.
                    CommonWebViewActivity.launchWithCallback(context, h5Urls.getNobleIntroUrl(), (res) -> ModelHelper.getModel(IUserModel.class).updateCurrentUserInfo().subscribe());
                }
                return true;
            }
            case 31://跳转到装扮商店或者背包，根据参数 0商店，其它背包
                if (IntUtils.parseInteger(param) == 0) {
                    DecorationStoreActivity.launchAtPosition(context, ModelHelper.getModel(IAuthModel.class).getCurrentUid(), 2);
                } else {
                    MyDecorationActivity.start(context, 2);
                }
                return true;
            case 32://跳转到家族大厅
                FamilyPlazaActivity.start(context);
                return true;
            case 33://跳转到pk中心
                // A fixed route that ignores the parameter.
                Router.goFormatted("/Jump/Pager/pk/pk_center");
                return true;
            case 34://按参数给出的路由跳转
                // The parameter is passed unchanged as the route, so its format is the caller's
                // responsibility.
                Router.goFormatted(param);
                return true;
            case 26://已签到跳转每日任务，否则弹出签到页
                // A signed value of exactly 1 opens the daily task page as a full web page. Any
                // other value opens the sign-in page as a web dialog. If the H5 config is missing,
                // the callback returns without doing anything. Errors are shown as a toast.
                // requireNonNull throws if the chosen URL is null.
                ModelHelper.getModel(ISignInModel.class).getSignStatus().subscribe(new BeanObserver<PbHttpResp.PbSignTodayStatusRespV2>() {
                    @Override
                    public void onSuccess(PbHttpResp.PbSignTodayStatusRespV2 pbSignTodayStatusRespV2) {
                        Map wp = new HashMap();
                        IConfigCore coreManager = CoreManager.get(IConfigCore.class);
                        H5UrlModel h5Urls = coreManager.getH5Urls();
                        if (h5Urls == null) return;
                        if (1 == pbSignTodayStatusRespV2.getSigned()) {
                            wp.put("url", Objects.requireNonNull(h5Urls.getDailyTaskUrl()));
                            Router.go("/Jump/Pager/other/web", wp);
                        } else {
                            wp.put("url", Objects.requireNonNull(h5Urls.getSignUrl()));
                            Router.go("/Jump/Pager/other/web_dialog", wp);
                        }
                    }

                    @Override
                    public void onErrorMsg(String message) {
                        ToastUtils.show(message);
                    }
                });
                return true;
            case 27://跳转到任务中心
                Map map = new HashMap();
                IConfigCore configCore = CoreManager.get(IConfigCore.class);
                H5UrlModel h5Urls = configCore.getH5Urls();
                // Unlike type 30, a missing H5 config makes this type report false, and no
                // statistics event is sent.
                if (h5Urls == null) return false;
                map.put("url", Objects.requireNonNull(h5Urls.getDailyTaskUrl()));
                Router.go("/Jump/Pager/other/web", map);
                // The click is logged only after navigation, with a label made from the localised
                // task-centre string and the discovery-page suffix.
                StatisticManager.Instance().onEvent(
                        StatisticsProtocol.Event.EVENT_FIND_TASK_CLICK,
                        BasicConfig.INSTANCE.getString(R.string.task_centre) + "-发现页");
                return true;
            default:
                return false;
        }
    }
}
