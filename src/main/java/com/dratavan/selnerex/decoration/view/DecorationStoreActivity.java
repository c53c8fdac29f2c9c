/*
 * Runs the decoration store screen, which has three ViewPager tabs of headwear, cars and unique
 * IDs, plus a header that previews the user's avatar, headwear, price and buy button. init must
 * run first: it resolves the target user and start tab, builds the pages and fetches the user info
 * that showOperateDialog needs. The public show methods then record one selected item, clearing
 * the other two, and redraw the price and button. Together with carSelected, that selection
 * decides which dialog type the buy and send buttons open. setActivityCar plays a car animation in
 * an overlay that blocks touches and shows a welcome view each time the animation starts or
 * repeats.
 */
package com.dratavan.selnerex.decoration.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratavan.allo.unique_id.UniqueIdFragment;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.databinding.ActivityDecorationStoreBinding;
import com.dratavan.selnerex.decoration.purchase.DecorationDialogHelper;
import com.dratavan.selnerex.decoration.view.tab.CarTabAdapter;
import com.dratavan.selnerex.ui.user.decorationsend.DecorationSendActivity;
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity;
import com.dratavan.selnerex.ui.widget.PageChangeListener;
import com.dratavan.selnerex.ui.widget.magicindicator.ViewPagerBinder;
import com.dratavan.selnerex.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.dratavan.selnerex.ui.widget.marqueeview.CarWelcomeView;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.decoration.bean.BaseDecoration;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_core.home.bean.TabInfo;
import com.dratavan.xchat_android_core.noble.NobleUtil;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.unique_id.UniqueId;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.svga.SvgaCallback;
import com.dratavan.xchat_android_library.svga.SvgaContentMode;
import com.dratavan.xchat_android_library.svga.SvgaInfo;
import com.dratavan.xchat_android_library.svga.SvgaPriority;
import com.dratavan.xchat_android_library.svga.SvgaType;
import com.dratavan.xchat_android_library.svga.SvgaView;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.StringUtils2;
import com.dratavan.xchat_android_library.utils.log.MLog;

import config.svga.car.CarSvgaKeys;
import io.reactivex.functions.Consumer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 商城
 *
 */
@Route(path = "/Jump/Pager/store/dress_up")
@BindLayout(R.layout.activity_decoration_store)
public class DecorationStoreActivity extends BaseBindingActivity<ActivityDecorationStoreBinding> implements CarTabAdapter.OnTabClickListener {
    /**
     * Holds the "userId" extra only when it was put as a string; launch and launchAtPosition put a
     * long, so this stays null and init falls back to getLongExtra.
     */
    @Autowired(name = "userId")
    public String userIdString;
    /**
     * Same rule as userIdString, for the "position" extra.
     */
    @Autowired(name = "position")
    public String positionString;

    /**
     * Set from outside through setCarSelected; when true, buy and send act only on carInfo,
     * otherwise on headWearInfo or uniqueId.
     */
    private boolean carSelected;
    /**
     * Stays 0 when neither the string nor the long extra gives a user id; it is passed to the
     * three fragments and to the user info fetch.
     */
    private long targetUserId;
    /**
     * Start tab index used by setCurrentItem and passed to each fragment; 0 when no extra is
     * given.
     */
    private int position;
    /**
     * Selected item slots: each show method calls clearSelection before it assigns, so at most one
     * of these three is non-null after a successful show call.
     */
    private CarInfo carInfo;
    private HeadWearInfo headWearInfo;
    private UniqueId uniqueId;
    /**
     * Null until the asynchronous fetch in init succeeds; while null, showOperateDialog returns
     * without showing anything.
     */
    private UserInfo userInfo;
    private HeadWearShopFragment headWearFragment;
    private CarShopFragment itemFragment;
    private UniqueIdFragment uniqueIdFragment;
    private String logTag = "DecorationStoreActivity";
    /**
     * True when the selected item is not in its renew state; it picks the button text and colors
     * in updateBuyButton and updateBorderStyle.
     */
    private boolean notRenewing;

    /**
     * Car last passed to setActivityCar; playCarEffect reads its activity type and images, and
     * showCarWelcome shows it.
     */
    private CarInfo welcomeCarInfo;
    /**
     * Inflated from carWelcomeStub on first use and reused afterwards, because a ViewStub can be
     * inflated only once.
     */
    private CarWelcomeView carWelcomeView;
    private ViewStub carWelcomeStub;

    /**
     * Closes the car overlay; the cancel icon and onBackPressed both use it.
     */
    private void hideCarEffect() {
        mBinding.carPlayView.stop();
        mBinding.limitContainer.setVisibility(View.GONE);
    }

    /**
     * Empties all three selection slots so only the item about to be stored remains; otherwise an
     * older headwear could win over a newer unique ID in onClick, which checks headwear first.
     */
    private void clearSelection() {
        headWearInfo = null;
        carInfo = null;
        uniqueId = null;
    }

    /**
     * Called from the animation callbacks on start and on each repeat; it does nothing until
     * setActivityCar has stored a car, and it shows the cached logged-in user next to that car.
     */
    private void showCarWelcome() {
        if (welcomeCarInfo == null) {
            return;
        }

        if (carWelcomeView == null) {
            carWelcomeView = (CarWelcomeView) carWelcomeStub.inflate();
        }

        carWelcomeView.showCarWelcome(welcomeCarInfo, ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo());
    }

    /**
     * Builds the animation request and fills its image slots from welcomeCarInfo before queueing
     * it. Activity type 1 fills the first slot when one image is given, or slots 1 and 2 when
     * there are more. Activity type 2 uses the first listed image, or the logged-in user's avatar
     * when the list is empty. Any other type queues the effect with no images.
     */
    private void playCarEffect(String effect) {
        SvgaInfo info = SvgaInfo.Companion.create(effect, 0, 0, true,
                SvgaContentMode.MatchWidth, SvgaPriority.Normal, SvgaType.Car);
        if(welcomeCarInfo != null && welcomeCarInfo.getActivityCarType() == 1) {
            List<String> imageUrlList = welcomeCarInfo.getActivityCarImgs();
            if(imageUrlList == null || imageUrlList.size() == 0) {

            } else if(imageUrlList.size() == 1) {
                putFirstImage(info, imageUrlList);
            } else {
                imageUrlList.size();
                putImagesForSvga(info, imageUrlList);
            }
        } else if(welcomeCarInfo != null && welcomeCarInfo.getActivityCarType() == 2) {

            List<String> imageUrlList = welcomeCarInfo.getActivityCarImgs();
            if(CollectionUtils2.isEmpty(imageUrlList)) {
                // The avatar is used only when the user model, the cached login user and a
                // non-empty avatar are all present; otherwise the effect plays with its slot
                // unfilled.
                if (ModelHelper.getModel(IUserModel.class) != null
                        && ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo() != null
                        && !TextUtils.isEmpty(ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo().getAvatar())) {
                    List<String> mList = new ArrayList<>();
                    mList.add(ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo().getAvatar());
                    putFirstImage(info, mList);
                }

            } else {
                putFirstImage(info, imageUrlList);
            }
        }

        mBinding.carPlayView.enqueue(info);
    }

    /**
     * Resolves the target user and start tab, then builds the tabs, pager, user header, red tip
     * and animation callback. Each value is tried first from its string field; a parse failure is
     * logged and leaves 0. For example, launchAtPosition(context, 42, 1) leaves both strings null,
     * so the fallbacks below give targetUserId 42 and position 1.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void init() {

        if (!TextUtils.isEmpty(userIdString)) {
            try {
                targetUserId = Long.parseLong(userIdString);
            } catch (Exception e) {
                MLog.logErrorWithMessage(logTag, e, "parseLong error");
            }
        }

        if (!TextUtils.isEmpty(positionString)) {
            try {
                position = Integer.parseInt(positionString);
            } catch (Exception e) {
                MLog.logErrorWithMessage(logTag, e, "parseInteger error");
            }
        }

        // A zero result, whether from a missing string or a failed parse, falls back to the
        // numeric extra of the same key, with a default of 0.
        if (targetUserId == 0) {
            targetUserId = getIntent().getLongExtra("userId", 0);
        }


        if (position == 0) {
            position = getIntent().getIntExtra("position", 0);
        }


        mBinding.setClickListener(this);
        // Kept for showCarWelcome, which inflates it lazily.
        carWelcomeStub = mBinding.welcomeStub.getViewStub();
        // All three fragments get the same start position and the target user id as text; a user
        // id of 0 is passed as "0".
        headWearFragment = HeadWearShopFragment.newInstance(position, targetUserId + "");
        itemFragment = CarShopFragment.newInstance(position, targetUserId + "");
        uniqueIdFragment = UniqueIdFragment.newInstance(position, targetUserId + "");

        // Tab ids 0, 1 and 2 match the pager indexes returned by getItem below.
        List<TabInfo> tabInfos = new ArrayList<>(3);
        tabInfos.add(new TabInfo(0, getString(R.string.headweares)));
        tabInfos.add(new TabInfo(1, getString(R.string.items)));
        tabInfos.add(new TabInfo(2, getString(R.string.good_account)));

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        CarTabAdapter tabAdapter = new CarTabAdapter(this, tabInfos, 0);
        tabAdapter.setOnTabClickListener(this);          // 标题选择的监听
        commonNavigator.setAdapter(tabAdapter);
        mBinding.tabIndicator.setNavigator(commonNavigator);

        ViewPagerBinder.bind(mBinding.tabIndicator, mBinding.viewPager);// 指示器与viewpager绑定
        // With three pages and a limit of 2, every page stays in memory whichever tab is shown, so
        // the held fragment fields and their adapters remain usable in the purchase callbacks.
        mBinding.viewPager.setOffscreenPageLimit(2);
        // Returns the fragment instances created above instead of new ones, falling back to the
        // headwear fragment for any other index; the page count is fixed at 3.
        mBinding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()){
            @Override
            public Fragment getItem(int position) {
                if(position == 0) {
                    return headWearFragment;
                } else if(position == 1) {
                    return itemFragment;
                } else if(position == 2) {
                    return uniqueIdFragment;
                }

                return headWearFragment;
            }

            @Override
            public int getCount() {
                return 3;
            }
        });//viewpager加载adapter
        mBinding.viewPager.setCurrentItem(position);

        // Records only a statistics event for the selected tab; tab content changes come from the
        // indicator binding.
        mBinding.viewPager.addOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    StatisticManager.Instance().umengEvent("MePage_Sotre_HeadwaresClick", "A090201-商城页面头饰按钮点击次数");
                } else if (position == 1) {
                    StatisticManager.Instance().umengEvent("MePage_Sotre_ItemsClick", "A090203-商城页面坐骑按钮点击次数");
                } else if (position == 2) {
                    StatisticManager.Instance().umengEvent("MePage_Sotre_UniqueID", "A090205-商城页面靓号按钮点击次数");
                }
            }
        });
        // Fetches the target user. On success it stores the result for showOperateDialog and shows
        // the bottom buttons only when that user's uid equals the logged-in uid. It then loads the
        // avatar and headwear, preferring the user's own headwear over the noble headwear when
        // either has a non-blank pic or webp. Errors are swallowed, so userInfo stays null and buy
        // and send do nothing.
        ModelHelper.getModel(IUserModel.class).getUserInfo(targetUserId)
                .subscribe(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo userInfo) throws Exception {
                        DecorationStoreActivity.this.userInfo = userInfo;
                        if (userInfo != null) {
                            //判断用来展示本人的底部按钮：选择购买，送礼物
                            mBinding.setVisible(DecorationStoreActivity.this.userInfo.getUid() == ModelHelper.getModel(IAuthModel.class).getCurrentUid());

                            ImageLoadUtils.loadImage(DecorationStoreActivity.this, DecorationStoreActivity.this.userInfo.getAvatar(), mBinding.avatarView);


                            if (DecorationStoreActivity.this.userInfo.getUserHeadwear() != null && StringUtils2.isAnyNotBlank(DecorationStoreActivity.this.userInfo.getUserHeadwear().getPic(), DecorationStoreActivity.this.userInfo.getUserHeadwear().getWebp())) {
                                    NobleUtil.loadHeadWear(
                                            DecorationStoreActivity.this.userInfo.getUserHeadwear().getWebp(),
                                            DecorationStoreActivity.this.userInfo.getUserHeadwear().getPic(),
                                            mBinding.headWearView);
                            } else if (DecorationStoreActivity.this.userInfo.getNobleInfo() != null  && StringUtils2.isAnyNotBlank(DecorationStoreActivity.this.userInfo.getNobleInfo().getHeadWear(), DecorationStoreActivity.this.userInfo.getNobleInfo().getWebp())){
                                    NobleUtil.loadHeadWear(
                                            DecorationStoreActivity.this.userInfo.getNobleInfo().getWebp(),
                                            DecorationStoreActivity.this.userInfo.getNobleInfo().getHeadWear(),
                                            mBinding.headWearView);
                            }
                        }
                    }
                },throwable -> {

                });

        // The red tip is hidden only when the stored flag is true; opening My decoration sets it
        // true, and each purchase callback sets it back to false.
        Boolean ischecked = (Boolean) SharedPreferenceUtils.get("IS_CHECK_MY_DECORATION",false);
        if(ischecked != null) {
            if (ischecked) {
                mBinding.redTipText.setVisibility(View.INVISIBLE);
            } else {
                mBinding.redTipText.setVisibility(View.VISIBLE);
            }
        }else{
            mBinding.redTipText.setVisibility(View.VISIBLE);
        }

        // Consumes every touch on the overlay so taps don't reach the store views beneath it while
        // the car effect shows.
        mBinding.limitContainer.setOnTouchListener((v, event) -> true);

        // Start and repeat both trigger showCarWelcome, so the welcome view appears again on every
        // loop of the effect.
        mBinding.carPlayView.setCallback(new SvgaCallback() {

            @Override
            public void onFinished(SvgaView view, SvgaInfo info) {

            }

            @Override
            public void onRepeat(SvgaView view, SvgaInfo info) {
                showCarWelcome();
            }

            @Override
            public void onStart(SvgaView view, SvgaInfo info) {
                showCarWelcome();
            }

            @Override
            public void onError(SvgaView view, SvgaInfo info) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request code 111 reloads the unique ID list; other results only
        // reach the superclass.
        if (requestCode == 111 && resultCode ==RESULT_OK){
            if (null !=uniqueIdFragment){
               uniqueIdFragment.refreshData();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the car overlay is visible, back closes it instead of leaving the screen.
        if (mBinding.limitContainer.getVisibility() == View.VISIBLE) {
            hideCarEffect();
            return;
        }

        super.onBackPressed();
    }


    /**
     * Buy and send map the current selection to a dialog type: buy gives 2 for a car, 1 for
     * headwear and 5 for a unique ID, and send gives 4, 3 and 6. Example: carSelected false with
     * only uniqueId set makes buy open type 5. When nothing matches, the click does nothing.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case com.dratavan.allo.R.id.iv_back:
                finish();
                break;
            case R.id.tv_buy:
                //购买
                if (carSelected && carInfo != null) {
                    showOperateDialog(2);
                } else if (!carSelected && headWearInfo != null) {
                    showOperateDialog(1);
                } else if (!carSelected && uniqueId != null) {
                    showOperateDialog(5);
                }
                break;
            case R.id.tv_send:
                if (carSelected && carInfo != null) {
                    showOperateDialog(4);
                } else if (!carSelected && headWearInfo != null) {
                    showOperateDialog(3);
                } else if (!carSelected && uniqueId != null) {
                    showOperateDialog(6);
                }
                break;
            case R.id.tv_edit:
                // Opening My decoration clears the red tip and stores the checked flag, so the tip
                // stays hidden on later visits until a purchase resets it.
                startActivity(new Intent(this, MyDecorationActivity.class));
                mBinding.redTipText.setVisibility(View.INVISIBLE);
                SharedPreferenceUtils.put("IS_CHECK_MY_DECORATION",true);
                break;
            // Opens the send screen directly for the selected item, without the confirm dialog
            // used by tv_send.
            case R.id.tv_go_send:
                if (carSelected && carInfo != null) {
                    DecorationSendActivity.startWithCarInfo(this, carInfo);
                } else if (!carSelected && headWearInfo != null) {
                    DecorationSendActivity.startWithWearInfo(this, headWearInfo);
                }else if (!carSelected && uniqueId != null) {
                    DecorationSendActivity.startForUniqueId(this,uniqueId);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the animation view so it doesn't keep playing after the screen is destroyed.
        mBinding.carPlayView.stop();
    }

    @Override
    protected boolean needSteepStateBar() {
        return true;
    }


    /**
     * Uses carInfo, or headWearInfo when carInfo is null; for a unique ID both are null, so isFree
     * is false and the text is buy or buy again. A non-renewing item shows free or buy with one
     * gradient pair, and a renewing item shows renew free or buy again with the other.
     */
    private void updateBuyButton(boolean notRenewing) {
        BaseDecoration decoration = carInfo == null ? headWearInfo : carInfo;
        boolean isFree = decoration != null && decoration.isFree();

        if (notRenewing) {
            mBinding.buyButton.setShaderStartColor(0xFF975BF9);
            mBinding.buyButton.setShaderEndColor(0xFF5C4EFF);

            if (isFree) {
                mBinding.buyButton.setText(R.string.free);
            } else {
                mBinding.buyButton.setText(R.string.buy);
            }

        } else {
            mBinding.buyButton.setShaderStartColor(0xFFFCA39A);
            mBinding.buyButton.setShaderEndColor(0xFFFE709E);

            if (isFree) {
                mBinding.buyButton.setText(R.string.renew_free);
            } else {
                mBinding.buyButton.setText(R.string.buy_again);
            }
        }
    }

    /**
     * Colors the limit label's stroke and text with the same renewing rule as updateBuyButton, so
     * the two stay in step.
     */
    private void updateBorderStyle(boolean notRenewing) {
        if (notRenewing) {
            mBinding.limitView.setStrokeColor(0xFF5E4FFF);
            mBinding.limitView.setTextColor(ContextCompat.getColor(this, R.color.color_7938FA));
        } else {
            mBinding.limitView.setStrokeColor(0xFFFE709E);
            mBinding.limitView.setTextColor(ContextCompat.getColor(this, R.color.color_FE709E));
        }
    }

    /**
     * 显示操作类型的弹窗
     *
     * @param operateType 1、3 头饰；2、4 座驾；5、6 靓号
     */
    private void showOperateDialog(int operateType) {

        // Without the fetched user there is no uid or nick for the dialog, so nothing opens.
        if (userInfo == null) {
            return;
        }

        // Picks the slot matching the type pairs from the doc comment; an unknown type or an empty
        // slot leaves decoration null and returns.
        BaseDecoration decoration = null;
        switch (operateType) {
            case 2:
            case 4:
                decoration = carInfo;
                break;
            case 1:
            case 3:
                decoration = headWearInfo;
                break;
            case 5:
            case 6:
                decoration = uniqueId;
                break;
            default:
                break;
        }

        if (decoration == null) {
            return;
        }

        DecorationDialogHelper.Builder builder = new DecorationDialogHelper.Builder();

        builder.setTargetUid(userInfo.getUid());
        builder.setNick(userInfo.getNick());
        builder.setType(operateType);
        builder.setDecoration(decoration);

        DecorationDialogHelper.Options options = builder.build();

        // The options carry the target uid and nick from the fetched user, so the purchase or gift
        // applies to the user whose store is shown.
        DecorationDialogHelper helper = new DecorationDialogHelper(context, getDialogManager(), options);

        helper.show();

        // The car and headwear callbacks mark the item purchased in their adapter, redraw its
        // renew price and switch the button and border to the renewing style. All three callbacks
        // show the red tip again and store its flag as false.
        helper.setListener(new DecorationDialogHelper.ActionCallback() {
            @Override
            public void onCarBought() {
                if (DecorationStoreActivity.this.itemFragment != null && DecorationStoreActivity.this.itemFragment.getAdapter() != null) {
                    DecorationStoreActivity.this.itemFragment.getAdapter().markPurchased(carInfo);
                }

                // Uses the renew price, because the item just bought is now owned.
                showPrice(carInfo, true);
                notRenewing = false;
                updateBuyButton(notRenewing);
                updateBorderStyle(notRenewing);

                mBinding.redTipText.setVisibility(View.VISIBLE);
                SharedPreferenceUtils.put("IS_CHECK_MY_DECORATION",false);
            }

            @Override
            public void onHeadwearBought() {
                if (DecorationStoreActivity.this.headWearFragment != null && DecorationStoreActivity.this.headWearFragment.getAdapter() != null) {
                    DecorationStoreActivity.this.headWearFragment.getAdapter().markPurchased(headWearInfo);
                }

                showPrice(headWearInfo, true);
                notRenewing = false;
                updateBuyButton(notRenewing);
                updateBorderStyle(notRenewing);

                mBinding.redTipText.setVisibility(View.VISIBLE);
                SharedPreferenceUtils.put("IS_CHECK_MY_DECORATION",false);
                //刷新个人信息
                ModelHelper.getModel(IUserModel.class).updateCurrentUserInfo()
                        .subscribe();
            }

            @Override
            public void onBagBought() {
                // A bought unique ID is removed from the list and the list is reloaded, and the
                // header price and button are left as they were.
                if (DecorationStoreActivity.this.uniqueIdFragment != null && DecorationStoreActivity.this.uniqueIdFragment.getAdapter() != null) {
                    DecorationStoreActivity.this.uniqueIdFragment.getAdapter().removeDecoration(uniqueId);
                    DecorationStoreActivity.this.uniqueIdFragment.refreshData();
                }
                notRenewing = false;
                mBinding.redTipText.setVisibility(View.VISIBLE);
                SharedPreferenceUtils.put("IS_CHECK_MY_DECORATION",false);
                ModelHelper.getModel(IUserModel.class).updateCurrentUserInfo()
                        .subscribe();
            }
        });
    }

    public void setCarSelected(boolean carSelected) {
        this.carSelected = carSelected;
    }

    /**
     * Ignores a null car or one whose id is not positive. Label types 0, 1 and 5 hide both the
     * detail row and the original price, and 2 shows the struck-through original price. Types 3
     * and 4 show the limit text and an optional link, then return before the selection changes.
     * Otherwise the car becomes the only selection; example: remainingDay 5 with status 3 shows
     * the renew price with the buy again style.
     */
    public void showCarInfo(CarInfo carInfo) {

        if (carInfo == null || carInfo.getCarId() <= 0) {
            return;
        }

        if (carInfo.getLabelType() == 0) {
            mBinding.carDetailLayout.setVisibility(View.GONE);
            mBinding.priceText.setVisibility(View.GONE);
        } else if (1 == carInfo.getLabelType()) {
            mBinding.carDetailLayout.setVisibility(View.GONE);
            mBinding.priceText.setVisibility(View.GONE);
        } else if (2 == carInfo.getLabelType()) {
            mBinding.carDetailLayout.setVisibility(View.GONE);
            mBinding.priceText.setVisibility(View.VISIBLE);
            showOriginalPrice(carInfo);
        } else if (3 == carInfo.getLabelType()) {
            mBinding.carDetailLayout.setVisibility(View.VISIBLE);
            mBinding.originalPriceText.setText(carInfo.getLimitDesc());
            // The link button shows only when a redirect link exists, and its click opens that
            // link in the in-app web view.
            if (TextUtils.isEmpty(carInfo.getRedirectLink())) {
                mBinding.goWebView.setVisibility(View.GONE);
            } else {
                mBinding.goWebView.setVisibility(View.VISIBLE);
                mBinding.goWebView.setOnClickListener(view -> CommonWebViewActivity.launch(this, carInfo.getRedirectLink()));
            }
            // Returning here keeps the previous selection, price and button, so buy still acts on
            // the earlier item.
            return;
        } else if (4 == carInfo.getLabelType()) {
            mBinding.carDetailLayout.setVisibility(View.VISIBLE);
            mBinding.originalPriceText.setText(carInfo.getLimitDesc());
            if (TextUtils.isEmpty(carInfo.getRedirectLink())) {
                mBinding.goWebView.setVisibility(View.GONE);
            } else {
                mBinding.goWebView.setVisibility(View.VISIBLE);
                mBinding.goWebView.setOnClickListener(view -> CommonWebViewActivity.launch(this, carInfo.getRedirectLink()));
            }
            return;
        } else if (5 == carInfo.getLabelType()) {
            mBinding.carDetailLayout.setVisibility(View.GONE);
            mBinding.priceText.setVisibility(View.GONE);
        }

        clearSelection();

        this.carInfo = carInfo;

        boolean isRenew = false;
        if (carInfo.getRemainingDay() > 0 && carInfo.getStatus() == 3) {
            isRenew = true;
        }

        showPrice(carInfo, isRenew);

        notRenewing = !isRenew;
        updateBuyButton(notRenewing);
        updateBorderStyle(notRenewing);
    }


    /**
     * Puts userId as a long, so init reads it through getLongExtra, and position falls back to 0.
     */
    public static void launch(Context context, long uid) {
        Intent intent = new Intent(context, DecorationStoreActivity.class);
        intent.putExtra("userId", uid);
        context.startActivity(intent);
    }

    /**
     * Ignores a null car or a non-positive id; otherwise it shows the touch-blocking overlay,
     * stores the car for playCarEffect and showCarWelcome, and plays its effect.
     */
    public void setActivityCar(CarInfo carInfo) {
        if (carInfo == null || carInfo.getCarId() <= 0) {
            return;
        }

        mBinding.limitContainer.setVisibility(View.VISIBLE);

        welcomeCarInfo = carInfo;
        playCarEffect(carInfo.getEffect());
        mBinding.cancelIcon.setOnClickListener(v -> hideCarEffect());
    }


    /**
     * Like launch, but also puts an int position, which init reads through getIntExtra to pick the
     * start tab.
     */
    public static void launchAtPosition(Context context, long uid, int position) {

        Intent intent = new Intent(context, DecorationStoreActivity.class);
        intent.putExtra("userId", uid);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * The list must not be empty. It appends "?imageslim" to the first URL unless already present,
     * then a fixed processing suffix, and stores the result under the first image key. Example:
     * "a.png" becomes "a.png?imageslim" followed by the suffix.
     */
    private void putFirstImage(SvgaInfo info, List<String> imageList) {
        new com.opensource.svgaplayer.SVGADynamicEntity();
        StringBuilder builder = new StringBuilder();
        builder.append(imageList.get(0));
        if (!imageList.get(0).contains("?imageslim")) {
            builder.append("?imageslim");
        }
        builder.append("|imageView2/1/w/100/h/100|roundPic/radius/100");

        HashMap<String, String> imageMap = info.getImageMap();
        String avatar = CarSvgaKeys.IMAGE_KEYS[0];
        imageMap.put(avatar, builder.toString());
    }

    /**
     * 展示靓号
     */
    public void showUniqueId(UniqueId uniqueId) {
        // Ignores a null id or a non-positive decoration id, then shows "ID " followed by the
        // pretty number. Label types 0, 1 and 5 hide the detail row and original price, 2 shows
        // the original price, and any other value leaves both unchanged. Unlike cars, no label
        // type returns early, so the unique ID always becomes the selection; it counts as renewing
        // when expireDays is above 0 and userStatus is 3.
        if (uniqueId == null || uniqueId.getDecorationId() <= 0) {
            return;
        }
        mBinding.idText.setText("ID "+ uniqueId.getPrettyNo());

        if (uniqueId.getLabelType() == 0) {
            mBinding.carDetailLayout.setVisibility(View.GONE);
            mBinding.priceText.setVisibility(View.GONE);
        } else if (1 == uniqueId.getLabelType()) {
            mBinding.carDetailLayout.setVisibility(View.GONE);
            mBinding.priceText.setVisibility(View.GONE);
        } else if (2 == uniqueId.getLabelType()) {
            mBinding.carDetailLayout.setVisibility(View.GONE);
            mBinding.priceText.setVisibility(View.VISIBLE);
            showOriginalPrice(uniqueId);
        }else if(5 == uniqueId.getLabelType()) {
            mBinding.carDetailLayout.setVisibility(View.GONE);
            mBinding.priceText.setVisibility(View.GONE);
        }

        clearSelection();

        this.uniqueId = uniqueId;

        boolean isRenew = false;
        if (uniqueId.getExpireDays() > 0 && uniqueId.getUserStatus() == 3) {
            isRenew = true;
        }

        showPrice(uniqueId, isRenew);

        notRenewing = !isRenew;
        updateBuyButton(notRenewing);
        updateBorderStyle(notRenewing);
    }

    /**
     * Currency type 2 reads the radish prices and any other value reads the plain prices, each in
     * its renew or normal form. Color and icon follow types 0, 1 and all others. Example: type 1,
     * renewing, renew price 300 and 7 days gives "300" with the diamond icon and "(7" plus the day
     * string plus ")".
     */
    private void showPrice(BaseDecoration info, boolean isRenew) {

        int currencyType = info.getCurrencyType();

        if (isRenew) {
            if(currencyType != 2) {
                mBinding.editTipText.setText(String.valueOf(info.getRenewPrice()));
            } else {
                mBinding.editTipText.setText(String.valueOf(info.getRadishRenewPrice()));
            }
        } else {
            if(currencyType != 2) {
                mBinding.editTipText.setText(String.valueOf(info.getPrice()));
            } else {
                mBinding.editTipText.setText(String.valueOf(info.getRadishPrice()));
            }
        }

        mBinding.editTipText.setTextColor(currencyType == 0 ? getResources().getColor(R.color.color_ffbe09) :
                currencyType == 1 ? getResources().getColor(R.color.color_DF36F1) : getResources().getColor(R.color.color_silver));

        mBinding.currentTypeIcon.setImageResource(currencyType == 0 ? R.drawable.icon_gold : currencyType == 1 ? R.drawable.ic_diamond : R.drawable.radish_gold);

        mBinding.buyDayText.setText(String.format(Locale.getDefault(), "(%d%s)", info.getDays(), getString(R.string.day)));
    }

    /**
     * Joins the gold part and the radish part with "/" when both apply, strikes the text through
     * and adds the days. Example: gold 100, radish 50 and both flags set give "100", the currency
     * unit, "/50", the turnip string, then "(30" plus the day string plus ")" for 30 days.
     */
    private void showOriginalPrice(BaseDecoration info) {

        StringBuilder builder = new StringBuilder();
        if(info.isGoldSale()) {
            builder.append(info.getOriginalPrice());
            builder.append(getString(R.string.currency_unit));
        }

        if(info.isGoldAndRadishSale()) {
            builder.append("/");
        }

        if(info.isRadishSale()) {
            builder.append(info.getRadishOriginalPrice());
            builder.append(getString(R.string.turnip));
        }

        mBinding.priceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //设置中划线并加清晰
        mBinding.priceText.setText(MessageFormat.format("{0}({1}{2})", builder, info.getDays(), getString(R.string.day)));
    }

    /**
     * Ignores a null headwear or a non-positive id. The preview loads before the label check, so
     * types 3 and 4 update the picture but return before the selection and price change. Otherwise
     * the headwear becomes the only selection and counts as renewing when its status is 1.
     */
    public void showHeadWear(HeadWearInfo wearInfo) {
        if (wearInfo == null || wearInfo.getHeadwearId() <= 0) {
            return;
        }
        NobleUtil.loadHeadWear(wearInfo.getWebp(), wearInfo.getPic(),mBinding.headWearView);
        if (wearInfo.getLabelType() == 0) {
            mBinding.carDetailLayout.setVisibility(View.GONE);
            mBinding.priceText.setVisibility(View.GONE);
        } else if (1 == wearInfo.getLabelType()) {
            mBinding.carDetailLayout.setVisibility(View.GONE);
            mBinding.priceText.setVisibility(View.GONE);
        } else if (2 == wearInfo.getLabelType()) {
            mBinding.carDetailLayout.setVisibility(View.GONE);
            mBinding.priceText.setVisibility(View.VISIBLE);
            showOriginalPrice(wearInfo);
        } else if (3 == wearInfo.getLabelType()) {
            mBinding.carDetailLayout.setVisibility(View.VISIBLE);
            mBinding.originalPriceText.setText(wearInfo.getLimitDesc());
            if (TextUtils.isEmpty(wearInfo.getRedirectLink())) {
                mBinding.goWebView.setVisibility(View.GONE);
            } else {
                mBinding.goWebView.setVisibility(View.VISIBLE);
                mBinding.goWebView.setOnClickListener(view -> CommonWebViewActivity.launch(this, wearInfo.getRedirectLink()));
            }
            return;
        } else if (4 == wearInfo.getLabelType()) {
            mBinding.carDetailLayout.setVisibility(View.VISIBLE);
            mBinding.originalPriceText.setText(wearInfo.getLimitDesc());
            if (TextUtils.isEmpty(wearInfo.getRedirectLink())) {
                mBinding.goWebView.setVisibility(View.GONE);
            } else {
                mBinding.goWebView.setVisibility(View.VISIBLE);
                mBinding.goWebView.setOnClickListener(view -> CommonWebViewActivity.launch(this, wearInfo.getRedirectLink()));
            }
            return;
        } else if (5 == wearInfo.getLabelType()) {
            mBinding.carDetailLayout.setVisibility(View.GONE);
            mBinding.priceText.setVisibility(View.GONE);
        }


        clearSelection();

        this.headWearInfo = wearInfo;
        boolean isRenew = false;
        if (wearInfo.getStatus() == 1) {
            isRenew = true;
        }

        showPrice(wearInfo, isRenew);

        notRenewing = !isRenew;
        updateBuyButton(notRenewing);
        updateBorderStyle(notRenewing);
    }

    /**
     * Fills image slots 1 and 2 from the first two URLs, with the same suffix rule as
     * putFirstImage; playCarEffect calls it only when the list has more than one entry, so indexes
     * 0 and 1 exist.
     */
    private void putImagesForSvga(final SvgaInfo info, List<String> urls) {
        int size = 2;

        for (int i = 0; i < size; i++) {
            StringBuilder builder = new StringBuilder();
            builder.append(urls.get(i));
            if (!urls.get(i).contains("?imageslim")) {
                builder.append("?imageslim");
            }
            builder.append("|imageView2/1/w/100/h/100|roundPic/radius/100");

            HashMap<String, String> imageMap = info.getImageMap();
            String avatar = CarSvgaKeys.IMAGE_KEYS[i + 1];
            imageMap.put(avatar, builder.toString());
        }
    }

    /**
     * A tab click only moves the pager; the statistics event comes from the page change listener.
     */
    @Override
    public void onTabClick(int pos) {
        mBinding.viewPager.setCurrentItem(pos);
    }
}
