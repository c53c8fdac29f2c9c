/*
 * Shows the logged-in user's profile page and sends taps on it to other screens. onSetListener
 * binds the layout and makes this fragment the click handler. onResume and login-update events
 * read the cached login user into userInfo and pass it to bindUserInfo, which fills in headwear,
 * the noble badge and panel, constellation, level icons and badges, and starts a friend-count
 * request. Noble open or renew messages and relationship events with code 2 ask the user model to
 * refresh the current user. Most methods use binding without a null check, so they depend on
 * onSetListener having bound it.
 */
package com.dratavan.selnerex.home.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.selnerex.main.proto.PbHttpResp;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.dratavan.selnerex.IntentNavigator;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.badge.avtivity.BadgeActivity;
import com.dratavan.selnerex.base.BaseFragment;
import com.dratavan.selnerex.decoration.view.DecorationStoreActivity;
import com.dratavan.selnerex.event.SilverRecordUIEvent;
import com.dratavan.selnerex.family.view.activity.FamilyCreateActivity;
import com.dratavan.selnerex.family.view.activity.FamilyHomeActivity;
import com.dratavan.selnerex.databinding.FragmentMeBinding;
import com.dratavan.selnerex.radish.activity.RadishRecordActivity;
import com.dratavan.selnerex.ui.pay.ChargeActivity;
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity;
import com.dratavan.selnerex.utils.UserViewHelper;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.config.H5UrlModel;
import com.dratavan.xchat_android_core.config.IConfigCore;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_core.family.model.IFamilyModel;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.im.friend.IMFriendModel;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RelationShipEvent;
import com.dratavan.xchat_android_core.market_verify.IMarketVerifyModel;
import com.dratavan.xchat_android_core.market_verify.event.MarketVerifyUpdateEvent;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.noble.NobleProtocol;
import com.dratavan.xchat_android_core.noble.NobleUtil;
import com.dratavan.xchat_android_core.radish.signin.ISignInModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.utils.StarUtils;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_library.coremanager.CoreManager;
import com.dratavan.xchat_android_library.router.Router;
import com.dratavan.xchat_android_library.event.RxBusHelper;
import com.dratavan.xchat_android_library.utils.ClickUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.functions.Consumer;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页—我的
 *
 */
public class MeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onSetListener from mView; stays null if mView carries no data binding, and nearly
     * every method here dereferences it directly.
     */
    private FragmentMeBinding binding;
    /**
     * Last cached login user, null until refreshUserInfo or a login update event fills it; click
     * handlers and updateUserInfo check it before use.
     */
    private UserInfo userInfo;

    /**
     * 获取好友数量
     */
    @SuppressLint("CheckResult")
    private void loadFriendListNumber() {
        //获取好友数量
        IMFriendModel.get().getFriendListNumber()
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe((resp, throwable) -> {
                    // The subscriber gets either a response or a throwable, so a failed request
                    // keeps the previous count. bindUntilEvent stops delivery once the fragment
                    // reaches DESTROY.
                    if (resp != null) {
                        binding.setFriendListNumber(resp);
                    }
                });
    }

    /**
     * Reads only the cached user, with no network call, so each resume redraws from whatever the
     * model last stored.
     */
    private void refreshUserInfo() {
        userInfo = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
        bindUserInfo();
    }

    /**
     * Asks the user model for a server refresh and ignores the result here; it does nothing when
     * no user has been bound yet.
     */
    private void updateUserInfo() {
        if (userInfo != null) {
            ModelHelper.getModel(IUserModel.class).updateCurrentUserInfo().subscribe();
        }
    }

    /**
     * Does nothing when userInfo is null, so the views keep their previous contents.
     */
    private void bindUserInfo() {
        if (userInfo != null) {
            binding.setUserInfo(userInfo);
            loadFriendListNumber();

            userInfo.getRemainDay();//貴族剩余的时间
            NobleInfo nobleInfo = userInfo.getNobleInfo();
            HeadWearInfo userHeadwear = userInfo.getUserHeadwear();
            // The user's own headwear takes precedence over noble headwear. The noble badge is
            // shown whenever nobleInfo exists, in both branches. The image is cleared before
            // loading so the old headwear does not stay on screen while the new one loads.
            if (userHeadwear != null) {
                binding.ivHeadwear.setImageDrawable(null);

                if (nobleInfo != null) {
                    binding.ivNobleBadge.setVisibility(View.VISIBLE);
                    NobleUtil.loadResource(NobleUtil.getBadgeByLevel(nobleInfo.getLevel()), binding.ivNobleBadge);
                } else {
                    binding.ivNobleBadge.setVisibility(View.GONE);
                }
                NobleUtil.loadHeadWear(userHeadwear.getWebp(), userHeadwear.getPic(), binding.ivHeadwear);
            } else {
                // Without own headwear, a noble user gets the noble headwear. A non-noble user
                // gets an empty headwear view and a hidden badge.
                if (nobleInfo != null) {
                    binding.ivNobleBadge.setVisibility(View.VISIBLE);
                    NobleUtil.loadResource(NobleUtil.getBadgeByLevel(nobleInfo.getLevel()), binding.ivNobleBadge);
                    binding.ivHeadwear.setImageDrawable(null);

                    NobleUtil.loadHeadWear(nobleInfo.getWebp(), nobleInfo.getHeadWear(), binding.ivHeadwear);
                } else {
                    binding.ivHeadwear.setImageDrawable(null);
                    binding.ivNobleBadge.setVisibility(View.GONE);
                }
            }
            //貴族显示
            updateNobleView(nobleInfo);

            // Made visible again because the noble-expired message hides it; this rebind restores
            // it.
            binding.ivHeadwear.setVisibility(View.VISIBLE);

            // getBirth is passed to Date as epoch milliseconds, and the star sign is derived from
            // that date.
            String userBirth = StarUtils.getConstellation(new Date(userInfo.getBirth()));
            binding.tvConstellation.setText(userBirth);

            //Level
            updateUserLevel(userInfo.getUserLevelVo());
            // Text is cleared first so showBadges starts from empty text on each rebind.
            binding.tvBadges.setText("");
            UserViewHelper.showBadges(binding.tvBadges, userInfo.getBadgeUserVo());
        }
    }

    /**
     * The RxBus subscription and the relationship stream are both added to mCompositeDisposable,
     * so they share its lifetime.
     */
    @Override
    public void initiate() {

        RxBusHelper.subscribe(NobleProtocol.class, this.mCompositeDisposable, new Consumer<NobleProtocol>() {
            @Override
            public void accept(NobleProtocol nobleProtocol) {
                // getSecond is the message subtype. Open and renew trigger a server refresh.
                // Expiry only hides the badge and headwear, which come back on the next
                // bindUserInfo if the user data still carries noble or headwear info.
                switch (nobleProtocol.getSecond()) {
                    case CustomAttachment.CUSTOM_MESS_SUB_OPENNOBLE:
                    case CustomAttachment.CUSTOM_MESS_SUB_RENEWNOBLE:
                        updateUserInfo();
                        break;
                    case CustomAttachment.CUSTOM_MESS_SUB_HADEXPIRE:
                        binding.ivNobleBadge.setVisibility(View.GONE);
                        binding.ivHeadwear.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });

        // Relationship changes go to onRelationShipEvent, which reacts only to code 2.
        mCompositeDisposable.add(
                IMNetEaseManager.get().getRelationShipEventObservable()
                        .subscribe(relationShipEvent -> MeFragment.this.onRelationShipEvent(relationShipEvent)));

        // Called with null to apply the current market-check state at startup; the handler never
        // reads its argument.
        onMarketVerifyUpdateEvent(null);

        // RTL 布局适配
        setViewRtlAdapterForStart(binding.rtlStartFirst);
        // Each of these containers gets the same start-side RTL adjustment as the first one.
        setViewRtlAdapterForStart(binding.rtlStartSecond);
        setViewRtlAdapterForStart(binding.rtlStartThird);
        setViewRtlAdapterForStart(binding.rtlStartFourth);
    }

    @Override
    public void onClick(View v) {
        // A tap within 500 ms of the previous accepted tap is dropped before any routing.
        if (ClickUtils.isFastDoubleClick(500)) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_user_info:
            case R.id.iv_user_head:
            case R.id.ll_user_name:
                if (userInfo != null) {
                    IntentNavigator.openUserInfo(mContext, userInfo.getUid());
                }
                break;
            case R.id.tv_user_friends://好友
            case R.id.tv_user_friend_text://好友
                // The contacts screen opens on a tab index: friends 0, following 1, fans 2.
                ContactsActivity.startAtPosition(mContext, 0);
                break;
            case R.id.tv_user_fans://粉丝
            case R.id.tv_user_fan_text://粉丝
                ContactsActivity.startAtPosition(mContext, 2);
                break;
            case R.id.tv_user_attentions://关注
            case R.id.tv_user_attention_text:
                ContactsActivity.startAtPosition(mContext, 1);
                break;
            case R.id.me_item_wallet://我的钱包
                IntentNavigator.openJewel(mContext);
                break;
            case R.id.me_item_check_in:
                // The item is disabled for one second so repeated taps cannot start overlapping
                // sign-status requests.
                binding.meItemCheckIn.setEnabled(false);
                binding.meItemCheckIn.postDelayed(() -> binding.meItemCheckIn.setEnabled(true), 1000);
                // If the sign-status reply has signed == 1, the daily task page opens full screen;
                // otherwise the sign-in page opens as a web dialog. Nothing opens when the H5 URL
                // config is missing, and a failed request shows its error message as a toast.
                ModelHelper.getModel(ISignInModel.class).getSignStatus().subscribe(new BeanObserver<PbHttpResp.PbSignTodayStatusRespV2>() {
                    @Override
                    public void onSuccess(PbHttpResp.PbSignTodayStatusRespV2 signTodayStatusRespV2) {
                        Map<String, Object> map = new HashMap<>();
                        H5UrlModel h5Urls = CoreManager.get(IConfigCore.class).getH5Urls();
                        if (h5Urls == null) {
                            return;
                        }
                        if (signTodayStatusRespV2.getSigned() == 1) {
                            // requireNonNull throws if the configured URL is null, instead of
                            // routing with an empty url.
                            map.put("url", Objects.requireNonNull(h5Urls.getDailyTaskUrl()));
                            Router.go("/Jump/Pager/other/web", map);
                        } else {
                            map.put("url", Objects.requireNonNull(h5Urls.getSignUrl()));
                            Router.go("/Jump/Pager/other/web_dialog", map);
                        }
                    }

                    @Override
                    public void onErrorMsg(String errorMsg) {
                        ToastUtils.show(errorMsg);
                    }
                });
                break;

            case R.id.me_item_earn_coin://赚取钻石
                binding.meItemEarnCoin.setEnabled(false);
                binding.meItemEarnCoin.postDelayed(() -> binding.meItemEarnCoin.setEnabled(true), 1000);
                // getH5Urls is checked for null and then fetched again for the launch.
                if (CoreManager.get(IConfigCore.class).getH5Urls() != null) {
                    CommonWebViewActivity.launch(getActivity(), Objects.requireNonNull(CoreManager.get(IConfigCore.class).getH5Urls()).getDailyTaskUrl());
                }
                StatisticManager.Instance().umengEvent("Mepage_TasksClick", "A0906-任务点击次数");
                break;
            case R.id.me_item_charge://充值
                ChargeActivity.start(getActivity());
                StatisticManager.Instance().umengEvent("MePage_MyWalletClick", "A0901-钱包页点击次数");
                break;
            // The silver record page opens through a web view driven by a UI event object, not a
            // plain URL.
            case R.id.me_item_silver:
                SilverRecordUIEvent event = new SilverRecordUIEvent();
                CommonWebViewActivity.launchWithEvent(getActivity(), event);
                break;
            case R.id.me_item_radish:
                RadishRecordActivity.start(mContext);
                break;
            case R.id.ll_authen://认证
                CommonWebViewActivity.launch(getActivity(), UriProvider.getTutuRealNamePage());
                break;
            case R.id.ll_approve:
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.personal_data_101prove, "101认证");
                CommonWebViewActivity.launch(getActivity(), UriProvider.getTutuAprove());
                break;
            case R.id.iv_edit:
                if (userInfo != null) {
                    IntentNavigator.openUserInfoModify(mContext, userInfo.getUid());
                }
                break;
            case R.id.fl_me_charm:
                CommonWebViewActivity.launch(mContext, UriProvider.getUserCharmLevelUrl());
                break;
            case R.id.fl_me_level:
                CommonWebViewActivity.launch(mContext, UriProvider.getUserLevelUrl());
                break;

            case R.id.me_item_car_shop:
                if (userInfo != null) {
                    DecorationStoreActivity.launch(mContext, userInfo.getUid());
                }
                StatisticManager.Instance().umengEvent("MePage_SotreClick", "A0902-商城页面点击次数");
                break;
            case R.id.me_item_setting:
                IntentNavigator.openSettings(mContext);
                break;
            case R.id.layout_praise:
                Router.goFormatted("/Jump/Pager/user/user_like_record");
                break;
            case R.id.me_item_invite:
                Router.goFormatted("/Jump/Pager/user/invite_qr");
                break;
            case R.id.me_item_my_feedback:
                Router.goFormatted("/Jump/Pager/feedback/edit");
                break;
            case R.id.me_item_badge:
                BadgeActivity.start(mContext);
                StatisticManager.Instance().umengEvent("MePage_BadgeClick", "A0903-勋章页面点击次数");
                break;
            case R.id.me_item_noble://貴族
            case R.id.tv_noble_op://貴族
                // Returning here has the same effect as break, because nothing follows the switch.
                H5UrlModel h5Urls = CoreManager.get(IConfigCore.class).getH5Urls();
                if (h5Urls == null) {
                    return;
                }
                // When the noble web page calls back with data, the current user is refreshed from
                // the server so noble changes can show up.
                CommonWebViewActivity.launchWithCallback(mContext, h5Urls.getNobleIntroUrl(),
                        data -> ModelHelper.getModel(IUserModel.class).updateCurrentUserInfo().subscribe());
                break;
            case R.id.me_item_my_level://等级
                CommonWebViewActivity.launch(mContext, UriProvider.getUserLevelUrl());
                break;
            case R.id.me_item_my_family://家族
                // A user with a family is sent to that family's home page by its id; otherwise the
                // family creation screen opens.
                StatisticManager.Instance().onEvent(BasicConfig.INSTANCE.getAppContext(), StatisticsProtocol.Event.MY_FAMILY_CLICK, "我的家族入口", null);
                if (ModelHelper.getModel(IFamilyModel.class).getMyFamily() != null) {
                    String familyId = Objects.requireNonNull(ModelHelper.getModel(IFamilyModel.class).getMyFamily()).getFamilyId();
                    FamilyHomeActivity.launch(mContext, familyId);
                } else {
                    FamilyCreateActivity.start(mContext);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registration in onCreate pairs with unregistration in onDestroy; the @Subscribe methods
        // below only receive events between the two.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only event code 2 triggers a user refresh; all other codes are ignored.
     */
    private void onRelationShipEvent(RelationShipEvent event) {
        if (event.event == 2) {
            updateUserInfo();
        }
    }

    /**
     * Runs on the main thread. It clears the stored third-party user info, then rebinds from the
     * cached login user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoginUserInfoUpdateEvent event) {
        ModelHelper.getModel(IAuthModel.class).setThirdUserInfo(null);
        userInfo = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
        bindUserInfo();
    }

    // 市场审核期间隐藏
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMarketVerifyUpdateEvent(MarketVerifyUpdateEvent event) {
        // During a market check the marked view is hidden. It is never made visible again here, so
        // it stays hidden for this fragment's life.
        if (ModelHelper.getModel(IMarketVerifyModel.class).isMarketChecking()) {

            binding.marketCheckHiddenView.setVisibility(View.GONE);
        }
        // The empty listener makes the blocker consume taps, so they never reach the views under
        // it.
        binding.clickBlockerView.setOnClickListener(v -> {
        });
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_me;
    }

    /**
     * Rebinds from cache on every resume, so changes made on other screens show on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    @Override
    public void onSetListener() {
        // Binds the already inflated root view instead of inflating a new one.
        binding = DataBindingUtil.bind(mView);
        if (binding != null) {
            binding.setOnClickHandler((View.OnClickListener) this);
        }
    }

    /**
     * 更新Level
     */
    private void updateUserLevel(UserLevelVo userLevelVo) {
        // Hide user levels
        binding.ivCharmLevel.setVisibility(View.GONE);
        // All six icons are hidden first, so a level with a missing URL stays hidden. Each level
        // shows in two places, the main view and its Alt copy.
        binding.ivExperLevel.setVisibility(View.GONE);
        binding.ivOnlineLevel.setVisibility(View.GONE);

        binding.ivCharmLevelAlt.setVisibility(View.GONE);
        binding.ivExperLevelAlt.setVisibility(View.GONE);
        binding.ivOnlineLevelAlt.setVisibility(View.GONE);

        if (userLevelVo != null) {
            String experUrl = userLevelVo.getExperUrl();
            String charmUrl = userLevelVo.getCharmUrl();
            String levelOnlineUrl = userLevelVo.getLevelOnlineUrl();

            // A null or empty URL leaves both views for that level hidden.
            if (!TextUtils.isEmpty(experUrl)) {
                binding.ivExperLevel.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadImage(mContext, experUrl, binding.ivExperLevel);

                binding.ivExperLevelAlt.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadImage(mContext, experUrl, binding.ivExperLevelAlt);
            }

            if (!TextUtils.isEmpty(charmUrl)) {
                binding.ivCharmLevel.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadImage(mContext, charmUrl, binding.ivCharmLevel);

                binding.ivCharmLevelAlt.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadImage(mContext, charmUrl, binding.ivCharmLevelAlt);
            }

            if (!TextUtils.isEmpty(levelOnlineUrl)) {
                binding.ivOnlineLevel.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadImage(mContext, levelOnlineUrl, binding.ivOnlineLevel);

                binding.ivOnlineLevelAlt.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadImage(mContext, levelOnlineUrl, binding.ivOnlineLevelAlt);
            }
        }
    }

    private void updateNobleView(NobleInfo nobleInfo) {
        // Only level > 0 counts as noble. With 10 or more days left, level 7 shows renew and lower
        // levels show upgrade; under 10 days always shows renew. For example, level 3 with 15 days
        // shows upgrade, level 3 with 5 days shows renew, and level 7 with 30 days shows renew.
        if (nobleInfo != null && nobleInfo.getLevel() > 0) {
            binding.ivNobleLevel.setVisibility(View.VISIBLE);
            binding.noNobleView.setVisibility(View.GONE);
            NobleUtil.loadResource(NobleUtil.getBadgeByLevel(nobleInfo.getLevel()), binding.ivNobleLevel);
            // userInfo is not null here, because this method is only called from inside
            // bindUserInfo's null check.
            binding.tvNobleDesc.setText(getString(R.string.noble_left, userInfo.getRemainDay()));
            if (userInfo.getRemainDay() >= 10) {
                if (nobleInfo.getLevel() == 7) {
                    binding.tvNobleOp.setText(R.string.renew);
                } else {
                    binding.tvNobleOp.setText(R.string.upgrade);
                }
            } else {
                binding.tvNobleOp.setText(R.string.renew);
            }
        } else {
            binding.ivNobleLevel.setVisibility(View.GONE);
            binding.noNobleView.setVisibility(View.VISIBLE);
            binding.tvNobleOp.setText(R.string.activate);
            binding.tvNobleDesc.setText(R.string.main_me_noble_desc);
        }
    }

}
