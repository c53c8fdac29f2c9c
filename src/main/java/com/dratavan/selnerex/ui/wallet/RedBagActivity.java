/*
 * Shows the user's red packet reward page: the red packet count, the number of invited people and
 * the share bonus, a scrolling marquee of recent draws, and shortcuts to web pages and withdrawal.
 * onCreate registers with EventBus, builds the title bar, binds views and starts two loads. The
 * packet summary comes back through GetRedInfoEvent to onGetRedInfo, while the draw list has its
 * own observer. Five views open web pages built from the current uid. The withdraw view checks
 * phone binding first, then opens RedPacketWithdrawActivity, the payment password setup or
 * RegisterActivity, guarded by the isToWithdraw flag.
 */
package com.dratavan.selnerex.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.StatusBarUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.bills.activities.RedBagBillsActivity;
import com.dratavan.selnerex.ui.login.RegisterActivity;
import com.dratavan.selnerex.ui.setting.ModifyPwdActivity;
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity;
import com.dratavan.selnerex.ui.widget.marqueeview.MarqueeView;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.redPacket.IRedPacketModel;
import com.dratavan.xchat_android_core.redPacket.bean.RedDrawListInfo;
import com.dratavan.xchat_android_core.redPacket.bean.RedPacketInfo;
import com.dratavan.xchat_android_core.redPacket.event.GetRedInfoEvent;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的红包页面
 */

public class RedBagActivity extends BaseActivity implements View.OnClickListener {

    private MarqueeView marqueeView;
    private TextView tvRedMoneyNum;
    private TextView tvRedShareNum;
    private TextView tvRedShareMoneyNum;
    private TextView tvRedRank;
    private TextView tvRedRule;
    private TextView tvRedMethod;
    private LinearLayout llPeopleLayout;
    private LinearLayout llShareLayout;
    private TextView tvWithdraw;

    /**
     * Set when the withdraw view is tapped and cleared by whichever of goWithdraw or
     * onBindCheckError runs first, so one tap leads to at most one navigation.
     */
    private boolean isToWithdraw;
    /**
     * Latest summary from GetRedInfoEvent; each successful event replaces it, even with null.
     */
    private RedPacketInfo redPacketInfo;

    @Override
    protected boolean needSteepStateBar() {
        return true;
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_bag);
        // Registered before loadData starts the requests, so onGetRedInfo can receive
        // GetRedInfoEvent from then on; paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        initTitleBar(getString(R.string.my_redbag_reward));
        initViews();
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it writes to views. A failed event only shows its error.
     * Otherwise the three text views are filled: for example, a packet num of 12 and a register
     * count of 3 give "12" and the num_people string formatted with "3".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRedInfo(GetRedInfoEvent event) {
        if (event.isFailed()) {
            toast(event.getError());
            return;
        }
        redPacketInfo = event.getData();
        if (redPacketInfo != null) {
            tvRedMoneyNum.setText(String.valueOf(redPacketInfo.getPacketNum()));
            tvRedShareNum.setText(getString(R.string.num_people, String.valueOf(redPacketInfo.getRegisterCout())));
            tvRedShareMoneyNum.setText(getString(R.string.num_money, String.valueOf(redPacketInfo.getChargeBonus())));
        }
    }

    private void loadData() {
        loadRedData();
    }

    private void initViews() {
        marqueeView = findViewById(R.id.marqueeView);
        tvRedMoneyNum = findViewById(R.id.tv_red_money);
        tvRedShareNum = findViewById(R.id.tv_share_count);
        tvRedShareMoneyNum = findViewById(R.id.tv_share);
        tvRedRank = findViewById(R.id.tv_red_rank);
        tvRedRule = findViewById(R.id.tv_red_rule);
        tvRedMethod = findViewById(R.id.tv_red_method);
        llPeopleLayout = findViewById(R.id.ll_people);
        llShareLayout = findViewById(R.id.ll_share_bonus);
        tvWithdraw = findViewById(R.id.tv_withdraw);
        tvRedRank.setOnClickListener(this);
        tvRedRule.setOnClickListener(this);
        tvRedMethod.setOnClickListener(this);
        llPeopleLayout.setOnClickListener(this);
        llShareLayout.setOnClickListener(this);
        tvWithdraw.setOnClickListener(this);
    }

    private void loadRedData() {
        // Subscribed with no observer, so this class reads the result only through onGetRedInfo.
        ModelHelper.getModel(IRedPacketModel.class).getRedPacketInfo().subscribe();
        // The draw list feeds the marquee; on error the marquee is started with an empty list
        // instead.
        ModelHelper.getModel(IRedPacketModel.class).getRedDrawList()
                .subscribe(new BeanObserver<List<RedDrawListInfo>>() {
                    @Override
                    public void onSuccess(List<RedDrawListInfo> redDrawListInfoList) {
                        showMarquee(redDrawListInfoList);
                    }

                    @Override
                    public void onErrorMsg(String msg) {
                        showDefaultMarquee();
                    }
                });
    }

    /**
     * Starts the marquee with no entries; used when the draw list fails or comes back null or
     * empty.
     */
    private void showDefaultMarquee() {
        List<String> info = new ArrayList<>();
        marqueeView.startWithList(info);
    }

    /**
     * Each entry is formatted with just_mentioned from the nick and packet count, so two draws
     * give two marquee lines in list order.
     */
    private void showMarquee(List<RedDrawListInfo> redDrawListInfoList) {
        if (redDrawListInfoList != null && redDrawListInfoList.size() > 0) {
            List<String> info = new ArrayList<>();
            for (int i = 0; i < redDrawListInfoList.size(); i ++) {
                info.add(getString(R.string.just_mentioned,
                        redDrawListInfoList.get(i).getNick(),
                        String.valueOf(redDrawListInfoList.get(i).getPacketNum())));
            }
            marqueeView.startWithList(info);
        } else {
            showDefaultMarquee();
        }
    }

    private void openUrl(String url) {
        // A null or empty url does nothing, so no web page opens without an address.
        if (TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(RedBagActivity.this, CommonWebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Called after a successful phone binding check and returns at once unless a withdraw tap is
     * pending. If the cached login user has a payment password bound, it opens the withdrawal
     * screen; otherwise it calls ModifyPwdActivity.start with 3.
     */
    public void goWithdraw() {
        if (!isToWithdraw) {
            return;
        }
        isToWithdraw = false;
        if (ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo().isBindPaymentPwd()) {
            Intent intent = new Intent(this, RedPacketWithdrawActivity.class);
            startActivity(intent);
        } else {
            //去设置支付密码
            ModifyPwdActivity.start(this, 3);
        }
    }

    @Override
    public void initTitleBar(String title) {
        // The title bar id comes from the com.dratavan.allo R class rather than this module's R.
        mTitleBar = findViewById(com.dratavan.allo.R.id.title_bar);
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
            mTitleBar.setImmersive(true);
            mTitleBar.setTitleColor(getResources().getColor(R.color.white));
            mTitleBar.setLeftImageResource(R.drawable.arrow_left_white);
            mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
            mTitleBar.setLeftClickListener(v -> finish());
        }
        mTitleBar.setActionTextColor(getResources().getColor(R.color.white));
        // Adds a text action that opens RedBagBillsActivity.
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.redbag_record)) {
            @Override
            public void performAction(View view) {
                startActivity(new Intent(RedBagActivity.this, RedBagBillsActivity.class));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each web entry sets url from UriProvider with the current uid and opens it after the
        // switch. The withdraw case leaves url null, so no page opens for it.
        String url = null;
        switch (v.getId()) {
            case R.id.tv_red_rank:
                url = UriProvider.getRankListUri(ModelHelper.getModel(IAuthModel.class).getCurrentUid());
                break;
            case R.id.tv_red_rule:
                url = UriProvider.getFightUri(ModelHelper.getModel(IAuthModel.class).getCurrentUid());
                break;
            case R.id.tv_red_method:
                url = UriProvider.getSecretUri(ModelHelper.getModel(IAuthModel.class).getCurrentUid());
                break;
            case R.id.ll_people:
                url = UriProvider.getInvitationUri(ModelHelper.getModel(IAuthModel.class).getCurrentUid());
                break;
            case R.id.ll_share_bonus:
                url = UriProvider.getRevenueUri(ModelHelper.getModel(IAuthModel.class).getCurrentUid());
                break;
            case R.id.tv_withdraw:
                isToWithdraw = true;
                // bindUntilEvent ends the check when the activity is destroyed, and onError
                // ignores the resulting CancellationException.
                ModelHelper.getModel(IAuthModel.class).isBindPhone()
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new SingleObserver<String>() {

                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(String phone) {
                                goWithdraw();
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (e instanceof CancellationException) {
                                    return;
                                }
                                // Other errors are treated as an unbound phone and lead to
                                // registration through onBindCheckError.
                                onBindCheckError(e.getMessage());
                            }
                        });
                break;
        }
        if (!TextUtils.isEmpty(url)) {
            openUrl(url);
        }
    }

    /**
     * Uses the same pending-flag guard as goWithdraw, then opens RegisterActivity with true.
     */
    public void onBindCheckError(String error) {
        if (!isToWithdraw) {
            return;
        }
        isToWithdraw = false;
        RegisterActivity.start(this, true);
    }
}
