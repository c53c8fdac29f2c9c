/*
 * Drives a sign-in screen: the activity asks SignInPresenter for the sign detail, the total and
 * today reward lists and the draw notices, and each presenter callback writes its result into
 * views and adapters. The latest SignDetailInfo is kept in `sign` and decides what the main button
 * does. totalGold tracks the rolling gold-pool figure: the first detail sets it, and sign and draw
 * results then move it. Sharing runs in two steps: a share-sheet choice stores a platform or a
 * copy request, the presenter fetches a share image, and onShareImageSuccess either copies its URL
 * or shares it. One non-cancelable LoadingDialog covers share, draw and total-reward requests, and
 * their result callbacks close it.
 */
package com.dratavan.selnerex.radish.signin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;

import com.coorchice.library.SuperTextView;
import com.netease.nim.uikit.common.util.sys.ClipboardUtil;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseMvpActivity;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.common.widget.TutuSwitchView;
import com.dratavan.selnerex.radish.signin.adpter.RewardListAdapter;
import com.dratavan.selnerex.radish.signin.adpter.RewardTotalNoticeAdapter;
import com.dratavan.selnerex.radish.signin.presenter.SignInPresenter;
import com.dratavan.selnerex.radish.signin.view.DrawNoticeAdapter;
import com.dratavan.selnerex.radish.signin.view.RuleActivity;
import com.dratavan.selnerex.radish.signin.view.SignInView;
import com.dratavan.selnerex.sign.reward.RewardDialogView;
import com.dratavan.selnerex.ui.widget.BindPhoneHelper;
import com.dratavan.selnerex.ui.widget.LoadingDialog;
import com.dratavan.selnerex.ui.widget.marqueeview.BetterMarqueeView;
import com.dratavan.selnerex.ui.widget.ShareSheetDialog;
import com.dratavan.selnerex.utils.GoldFormatUtils;
import com.dratavan.xchat_android_core.radish.signin.SignInModel;
import com.dratavan.xchat_android_core.radish.signin.bean.DrawNoticeInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.ReceiveTotalRewardInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.RewardNoticeInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.SignDetailInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.SignDrawInfo;
import com.dratavan.xchat_android_core.radish.task.bean.PrizeAnim;
import com.dratavan.xchat_android_core.share.ShareModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.base.presenter.CreatePresenter;
import com.dratavan.xchat_android_library.utils.ListUtils;
import com.dratavan.xchat_android_library.utils.locale.MultiLanguageUtil;
import com.dratavan.xchat_android_library.widget.IOSSwitchView;
import com.yy.mobile.rollingtextview.RollingTextView;
import com.yy.mobile.rollingtextview.strategy.Direction;
import com.yy.mobile.rollingtextview.strategy.Strategy;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * <p> 签到主界面 </p>
 */
@CreatePresenter(value = SignInPresenter.class)
public class SignInActivity extends BaseMvpActivity<SignInView, SignInPresenter>
        implements RewardTotalNoticeAdapter.OnRewardActionListener, SignInView,
        ShareSheetDialog.ShareSheetListener, IOSSwitchView.OnSwitchStateChangeListener {
    @BindView(R.id.bmv_sign_in)
    BetterMarqueeView bmvSignIn;
    @BindView(R.id.switch_sign_in_notice)
    TutuSwitchView switchSignInNotice;
    @BindView(R.id.tv_sign_in_op)
    SuperTextView stvSignInOp;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.iv_horn)
    ImageView ivHorn;
    @BindView(R.id.scl_top)
    ConstraintLayout sclTop;
    @BindView(R.id.view_content_line)
    View viewContentLine;
    @BindView(R.id.view_bg_content)
    View viewBgContent;
    @BindView(R.id.tv_pool_tips)
    TextView tvPoolTips;
    @BindView(R.id.rtv_gold_pool)
    RollingTextView rtvGoldPool;
    @BindView(R.id.tv_award_info)
    TextView tvAwardInfo;
    @BindView(R.id.sv_container)
    ScrollView svContainer;
    @BindView(R.id.iv_reward_bg)
    ImageView ivRewardBg;
    @BindView(R.id.iv_reward_content)
    ImageView ivRewardContent;
    @BindView(R.id.cl_reward_anim_container)
    ConstraintLayout clRewardAnimContainer;
    @BindView(R.id.rv_reward_list)
    RecyclerView rvRewardList;
    @BindView(R.id.tv_label_sign_day)
    TextView tvSignDay;
    /**
     * Root view handed to RewardTotalNoticeAdapter, which is created on the first total-notice
     * result.
     */
    @BindView(R.id.layout_total_reward)
    View mRewardTotal; // 海量奖励

    /**
     * Stays null until the first onRewardTotalNoticeSuccess creates it and is reused after that,
     * so onSignDetailSuccess checks it before pushing the detail.
     */
    private RewardTotalNoticeAdapter mNoticeRewardAdapter;
    /**
     * True until the first non-null sign detail arrives; while true, addGoldAmount replaces
     * totalGold instead of adding to it and sets the text without animation.
     */
    private boolean isFirst = true;
    /**
     * Latest sign detail from the presenter, possibly null; tapping the sign button does nothing
     * while it is null.
     */
    private SignDetailInfo sign;
    /**
     * Running gold-pool figure shown in rtvGoldPool. Example: a first detail with showGoldNum 1000
     * sets it to 1000, a sign returning 50 makes it 1050, and a draw of 200 then brings it to 850.
     */
    private long totalGold = 0;
    /**
     * Set by onCopyLinkRequested so the next share-image result is copied to the clipboard instead
     * of shared.
     */
    private boolean isCopy;
    /**
     * Holds the value last passed to onRewardReceived, forwarded unchanged to receiveTotalReward;
     * -1 before any claim.
     */
    private long receiveId = -1;

    /********************* 奖励动效 **********************/
    private RewardDialogView prizeAnimHelper;

    public static void start(Context context) {
        Intent intent = new Intent(context, SignInActivity.class);
        context.startActivity(intent);
    }

    /**
     * Binds views before anything touches them and hands the reward-animation container to
     * prizeAnimHelper. It then primes the gold pool at 0 and sets up the today-reward grid with an
     * empty adapter that onRewardTodayNoticeSuccess fills later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        ButterKnife.bind(this);
        initTitleBar(getString(R.string.sign_in));

        prizeAnimHelper = new RewardDialogView();
        prizeAnimHelper.init(this, findViewById(R.id.cl_reward_anim_container), 2, getDialogManager());

        loadData();
        initGoldPool();
        rewardListAdapter = new RewardListAdapter(R.layout.item_reward_notice, null);
        // Four cells per row, with vertical scrolling turned off so the grid does not scroll on
        // its own.
        rvRewardList.setLayoutManager(new GridLayoutManager(SignInActivity.this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvRewardList.setAdapter(rewardListAdapter);
        // Toggles reach this activity through onSwitchStateChanged.
        switchSignInNotice.setOnSwitchStateChangeListener(this);
        // These requests can answer in any order; onRewardTotalNoticeSuccess and onSignDetailSuccess each
        // push the sign detail to the notice adapter, so whichever arrives last keeps it in sync.
        getMvpPresenter().loadSignDetail();
        getMvpPresenter().loadRewardTotalNotice(); // 获取海量奖励
        getMvpPresenter().loadRewardTodayNotice(); // 获取今日奖励
    }

    /**
     * The result arrives in onDrawNoticeSuccess or onDrawNoticeFailed.
     */
    @SuppressLint("CheckResult")
    private void loadData() {
        getMvpPresenter().loadDrawNotice();
    }

    /**
     * Shows the starting totalGold without animation. It then registers the comma and the digits
     * as the character orders the rolling text steps through, so later changes roll each character
     * upward over 300 ms.
     */
    private void initGoldPool() {
        rtvGoldPool.setText(GoldFormatUtils.format(totalGold), false);
        rtvGoldPool.addCharOrder(",");
        rtvGoldPool.addCharOrder("0123456789");
        rtvGoldPool.setCharStrategy(Strategy.SameDirectionAnimation(Direction.SCROLL_UP));
        rtvGoldPool.setAnimationDuration(300L);
    }

    /**
     * A showing prize animation takes the back press and closes; the activity handles back
     * normally only when none is showing.
     */
    @Override
    public void onBackPressed() {
        if (prizeAnimHelper.dismissIfShowing()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Result of loadShareImage. The loading dialog is closed first in every case, and an empty URL
     * does nothing more. A failed clipboard copy leaves isCopy set and shows no toast.
     */
    @Override
    public void onShareImageSuccess(String imgUrl) {
        hideShareDialog();
        // The copy request takes precedence over a chosen platform. isCopy is cleared after a
        // successful clipboard copy, and again when a share platform is chosen.
        if (!TextUtils.isEmpty(imgUrl) && isCopy) {
            if (ClipboardUtil.clipboardCopyUrl(SignInActivity.this.getApplicationContext(), imgUrl)) {
                isCopy = false;
                toast(getString(R.string.copy_success));
            }
        } else if (!TextUtils.isEmpty(imgUrl) && platform != null) {
            // Success goes to handleShareResult; an error is toasted only when it carries a
            // message.
            ShareModel.get().shareImageForSignIn(platform, imgUrl)
                    .subscribe(new SingleObserver<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(String s) {
                            handleShareResult(s);
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (!TextUtils.isEmpty(e.getMessage())) {
                                toast(e.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * One handler for four bound views. Tapping the animation container hides it, and the share
     * entry opens a share sheet that reports back to this activity's ShareSheetListener methods.
     */
    @OnClick({R.id.cl_reward_anim_container, R.id.tv_activity_rule, R.id.tv_sign_in_normal_share, R.id.tv_sign_in_op})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_reward_anim_container:
                clRewardAnimContainer.setVisibility(View.GONE);
                break;
            case R.id.tv_activity_rule:
                RuleActivity.start(context);
                break;
            case R.id.tv_sign_in_normal_share:
                //分享
                ShareSheetDialog dialog = new ShareSheetDialog(SignInActivity.this);
                dialog.setType(4);
                dialog.setListener(SignInActivity.this);
                dialog.show();
                break;
            // Nothing happens until a sign detail has loaded. A drawable reward (isDrawGold 1)
            // takes precedence over signing, and a sign request is sent only if today is not yet
            // signed, so a signed day with nothing to draw ignores the tap.
            case R.id.tv_sign_in_op:
                if (sign != null) {
                    if (sign.getIsDrawGold() == 1) {
                        //领取签到金币
                        getMvpPresenter().drawSignReward();
                    } else {
                        if (!sign.isSign()) {
                            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SIGN_IN_CLICK, "签到按钮-签到页");
                            getMvpPresenter().sign();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Gold is added to the pool and toasted only when goldNum is positive; the detail is reloaded
     * either way so the button and day label follow the new state.
     */
    @Override
    public void onSignSuccess(long goldNum) {
        if (goldNum > 0) {
            addGoldAmount((int) goldNum);
            toast(getString(R.string.sign_in_success, goldNum));
        }
        // 重新加载 刷新界面
        getMvpPresenter().loadSignDetail();
    }

    @Override
    public void onSignFailed(String msg) {
        toast(msg);
    }

    @Override
    public void onSignRejected() {
        // Code 30001: the account has to bind a phone first.
        BindPhoneHelper.showBindPhoneDialog(context);
    }

    @Override
    public void onDrawNoticeFailed(String msg) {
        toast(msg);
    }

    @Override
    public void onRewardTotalNoticeFailed(String msg) {
        toast(msg);
    }

    @Override
    public void onRewardTodayNoticeFailed(String msg) {
        toast(msg);
    }

    @Override
    public void onShareImageFailed(String msg) {
        hideShareDialog();
        toast(msg);
    }

    /**
     * Closes the loading indicator shown through getDialogManager, not shareDialog.
     */
    public void dismissLoading() {
        getDialogManager().dismissLoading();
    }

    /**
     * Stores the detail even when null, which makes the sign button's tap do nothing, and returns
     * early in that case. The first non-null detail seeds the gold pool; later ones leave
     * totalGold to the sign and draw callbacks. The award line is updated only once the day is
     * signed, and each adapter gets the new state when it exists.
     */
    @Override
    public void onSignDetailSuccess(SignDetailInfo sign) {
        this.sign = sign;
        if (sign == null) return;

        setRemindOn(sign.getSignRemind());
        if (isFirst) addGoldAmount(sign.getShowGoldNum());
        isFirst = false;

        updateSignButton(sign);

        if (sign.isSign()) showAwardInfo(sign.getShowText());
        showSignDays(sign.getTotalDay(), sign.getDrawGoldDate());

        if (mNoticeRewardAdapter != null) {
            mNoticeRewardAdapter.setSignDetail(sign);
        }
        if (rewardListAdapter != null) {
            rewardListAdapter.updateSignState(sign.isSign(), sign.getTodaySignDay());
        }
    }

    @Override
    public void onSignDetailFailed(String msg) {
        toast(msg);
    }

    /**
     * Closes the loading dialog, removes the drawn gold from the pool and plays the prize
     * animation. It then reloads the detail so the button reaches its drawn state.
     */
    @Override
    public void onSignDrawSuccess(SignDrawInfo signDrawInfo) {
        hideShareDialog();

        // Negated because drawing takes gold out of the pool: a pool of 1000 and goldNum 200
        // leaves 800.
        addGoldAmount(-signDrawInfo.getGoldNum());

        prizeAnimHelper.setType(4);
        prizeAnimHelper.showPrize(PrizeAnim.formatDrawGold(signDrawInfo));

        getMvpPresenter().loadSignDetail();
    }

    @Override
    public void onSignDrawFailed(String msg) {
        hideShareDialog();
        toast(msg);
    }

    @Override
    public void onSignRemindSuccess() {
        // The switch was disabled in onRemindSwitchChanged, and only this callback or
        // onSignRemindFailed turns it back on.
        switchSignInNotice.setEnabled(true);
    }

    @Override
    public void onSignRemindFailed(String msg) {
        // Re-enables the switch that onSwitchStateChanged disabled, then shows the error.
        switchSignInNotice.setEnabled(true);
        toast(msg);
    }

    /**
     * Hides the horn icon when ListUtils reports the list empty, then replaces the marquee adapter
     * with a fresh one and starts scrolling.
     */
    @Override
    public void onDrawNoticeSuccess(List<DrawNoticeInfo> noticeInfos) {
        ivHorn.setVisibility(ListUtils.isEmpty(noticeInfos) ? View.GONE : View.VISIBLE);
        DrawNoticeAdapter drawNoticeAdapter = new DrawNoticeAdapter(context, noticeInfos);
        bmvSignIn.setAdapter(drawNoticeAdapter);
        bmvSignIn.startMarquee();
    }

    /**
     * Creates the total-reward adapter on first use with this activity as its listener, then
     * refreshes its list. If the detail arrived first, it is passed along too.
     */
    @Override
    public void onRewardTotalNoticeSuccess(List<RewardNoticeInfo> noticeInfos) {
        if (mNoticeRewardAdapter == null) {
            mNoticeRewardAdapter = new RewardTotalNoticeAdapter(mRewardTotal);
            mNoticeRewardAdapter.setListener(this);
        }
        mNoticeRewardAdapter.setRewardList(noticeInfos);
        if (sign != null) {
            mNoticeRewardAdapter.setSignDetail(sign);
        }
    }

    /**
     * Fills the today-reward grid created in onCreate.
     */
    @Override
    public void onRewardTodayNoticeSuccess(List<RewardNoticeInfo> noticeInfos) {
        if (rewardListAdapter != null) {
            rewardListAdapter.setNewData(noticeInfos);
        }
    }

    /**
     * Called by the total-reward adapter when a reward is claimed: shows the loading dialog and
     * asks the presenter to receive it. The result lands in onReceiveTotalRewardSuccess or
     * onReceiveTotalRewardFailed, both of which close the dialog.
     */
    @Override
    public void onRewardReceived(long goldNum) {
        initShareDialog();
        receiveId = goldNum;
        getMvpPresenter().receiveTotalReward(receiveId);
    }

    @Override
    public void onShareCancelled() {
        // 被取消
    }

    @Override
    public void onShareCopyFailed(String errMsg) {

    }

    @Override
    public void onPosterSaved(String path) {

    }

    @Override
    public void onPosterFailed(String errMsg) {

    }

    @Override
    public void onShareFailed(String msg) {
        hideShareDialog();
        toast(R.string.share_failed_try_again);
    }

    /**
     * After the prize animation starts, the total notice is reloaded so the adapter receives the
     * refreshed list.
     */
    @Override
    public void onReceiveTotalRewardSuccess(ReceiveTotalRewardInfo receiveInfo) {
        hideShareDialog();
        prizeAnimHelper.setType(3);
        prizeAnimHelper.showPrize(PrizeAnim.formatReceiveTotalRewardInfo(receiveInfo));

        getMvpPresenter().loadRewardTotalNotice();
    }

    @Override
    public void onReceiveTotalRewardFailed(String msg) {
        hideShareDialog();
        toast(msg);
    }

    /**
     * Logs the new state, then disables the switch until onSignRemindSuccess or onSignRemindFailed
     * re-enables it, so a second toggle cannot start while the remind request is pending.
     */
    @Override
    public void onSwitchStateChanged(boolean remind) {
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SIGN_REMIND_SWITCH, "签到提醒开关" + remind);
        switchSignInNotice.setEnabled(false);
        getMvpPresenter().remindSign();
    }

    /**
     * Stores the chosen platform and clears isCopy so the coming image result is shared rather
     * than copied, then shows the loading dialog and fetches the image.
     */
    @Override
    public void onShareReady(Platform platform) {
        this.platform = platform;
        isCopy = false;
        initShareDialog();
        getMvpPresenter().loadShareImage(1, null, null);
    }

    /**
     * The stored platform is left as it was; onShareImageSuccess checks isCopy first, so the URL
     * is copied.
     */
    @Override
    public void onCopyLinkRequested() {
        initShareDialog();
        isCopy = true;
        getMvpPresenter().loadShareImage(1, null, null);
    }

    /**
     * Shows the loading dialog before drawing; onSignDrawSuccess or onSignDrawFailed closes it.
     */
    @Override
    public void onCoinRewardClick() {
        initShareDialog();
        getMvpPresenter().drawSignReward();
    }

    private void setRemindOn(boolean remind) {
        switchSignInNotice.setOn(remind);
    }

    /**
     * 领取按钮显示现象
     *
     * @param sign
     */
    private void updateSignButton(SignDetailInfo sign) {
        // isDrawGold is checked before isSign, so a drawable or already drawn reward decides the
        // button even on a signed day. Only the unsigned and drawable states leave the button
        // enabled.
        if (sign.getIsDrawGold() == 2) {
            // 已领取金币
            stvSignInOp.setShaderStartColor(0xFFFD900F);
            stvSignInOp.setShaderEndColor(0xFFFD900F);
            stvSignInOp.setText(getString(R.string.this_time_get, sign.getDrawGoldNum()));
            stvSignInOp.setTextSize(15);
            stvSignInOp.setTextColor(0xFFFFFFFF);
            stvSignInOp.setEnabled(false);

            showDrawGoldButton(sign.getDrawGoldNum());
        } else if (sign.getIsDrawGold() == 1) {
            // 可领取金币
            stvSignInOp.setShaderStartColor(0xFFFF4E43);
            stvSignInOp.setShaderEndColor(0xFFFF2856);
            stvSignInOp.setText(getString(R.string.label_draw_gold));
            stvSignInOp.setTextSize(18);
            stvSignInOp.setEnabled(true);
        } else if (sign.isSign()) {
            // 今日已签
            stvSignInOp.setShaderStartColor(0xFFCBD4DD);
            stvSignInOp.setShaderEndColor(0xFFCBD4DD);
            stvSignInOp.setText(getString(R.string.status_today_has_sign_in));
            stvSignInOp.setTextSize(16);
            stvSignInOp.setEnabled(false);
        } else {
            // 未签
            stvSignInOp.setShaderStartColor(0xFFFF4E43);
            stvSignInOp.setShaderEndColor(0xFFFF2856);
            stvSignInOp.setTextSize(16);
            stvSignInOp.setTextColor(0xFFFFFFFF);
            stvSignInOp.setText(getString(R.string.status_point_me_to_sign_in));
            stvSignInOp.setEnabled(true);
        }
    }

    /**
     * 显示本次领取的金币数
     *
     * @param amount 领取的金币数
     */
    private void showDrawGoldButton(long amount) {

        stvSignInOp.setShaderStartColor(0xFFFD900F);
        stvSignInOp.setShaderEndColor(0xFFFD900F);

        String t = getString(R.string.this_time_get, amount);
        stvSignInOp.setText(t);
        stvSignInOp.setTextSize(15);
        stvSignInOp.setTextColor(0xFFFFFFFF);
        stvSignInOp.setEnabled(false);
    }


    /**
     * Builds the day label as coloured spans over concatenated strings, so each span range is
     * computed from the lengths of the parts. A total of exactly 28 days gets the qualification
     * message. Other totals show a reward tip with the draw date when one is present, or just the
     * day count.
     */
    private void showSignDays(int totalDays, String drawGoldDate) {
        if (totalDays == 28) {
            String s1 = getString(R.string.this_time_sign_in_x_day);
            String s2 = getString(R.string.get_allot_qualification);
            // Here s3 sits between s1 and s2, so the second span, running from s1.length() to the
            // end, covers both the day count and the qualification text.
            String s3 = " " + totalDays + " " + getString(R.string.day) + ",";
            String content = s1 + s3 + s2;
            SpannableString spannableString = new SpannableString(content);
            ForegroundColorSpan s1Fcs = new ForegroundColorSpan(Color.parseColor("#979797"));
            spannableString.setSpan(s1Fcs, 0, s1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan s2Fcs = new ForegroundColorSpan(Color.parseColor("#FE3E53"));
            spannableString.setSpan(s2Fcs, s1.length(), content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvSignDay.setText(spannableString);
        } else {
            String s1 = getString(R.string.this_time_sign_in_x_day);
            String s2 = getString(R.string.sign_in_can_get_rewards_tip);
            SpannableString spannableString;
            // A null date, an empty date and the literal text "null" all count as no date.
            if (drawGoldDate != null && !TextUtils.isEmpty(drawGoldDate) && !drawGoldDate.equals("null")) {
                // 有领取金币日期
                String s3;
                String content;
                // English puts the date after the tip text; other languages put it inside s3 right
                // after the day count, so the same four spans colour different pieces.
                if (MultiLanguageUtil.getInstance().isEnglish()) {
                    s3 = " " + totalDays + " " + getString(R.string.day) + ". ";
                    content = s1 + s3 + s2 + drawGoldDate;
                } else {
                    s3 = " " + totalDays + " " + getString(R.string.day) + " " + drawGoldDate;
                    content = s1 + s3 + s2;
                }
                spannableString = new SpannableString(content);
                ForegroundColorSpan s1Fcs = new ForegroundColorSpan(Color.parseColor("#979797"));
                spannableString.setSpan(s1Fcs, 0, s1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan s2Fcs = new ForegroundColorSpan(Color.parseColor("#FE3E53"));
                spannableString.setSpan(s2Fcs, s1.length(), s1.length() + s3.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan s3Fcs = new ForegroundColorSpan(Color.parseColor("#979797"));
                // Example with s1, s3 and s2 of lengths 10, 8 and 20: spans cover 0–10 with
                // #979797, 10–18 with #FE3E53, 18–38 with #979797, and 38 to the end with #FE3E53,
                // which in the English layout is the date.
                spannableString.setSpan(s3Fcs, s1.length() + s3.length(), s1.length() + s3.length() + s2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan s4Fcs = new ForegroundColorSpan(Color.parseColor("#FE3E53"));
                spannableString.setSpan(s4Fcs, s1.length() + s3.length() + s2.length(), content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                // Without a date, only s1 and the day count are shown, and the tip text is left
                // out.
                String s3 = " " + totalDays + " " + getString(R.string.day);
                String content = s1 + s3;
                spannableString = new SpannableString(content);
                ForegroundColorSpan s1Fcs = new ForegroundColorSpan(Color.parseColor("#979797"));
                spannableString.setSpan(s1Fcs, 0, s1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan s2Fcs = new ForegroundColorSpan(Color.parseColor("#FE3E53"));
                spannableString.setSpan(s2Fcs, s1.length(), content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            tvSignDay.setText(spannableString);
        }
    }

    /**
     * While isFirst holds, the amount replaces the pool and the text changes without animation;
     * afterwards the amount is added, with a negative amount subtracting, and the change rolls.
     */
    private void addGoldAmount(long goldAmount) {
        if (isFirst) {
            totalGold = goldAmount;
        } else {
            totalGold += goldAmount;
        }
        rtvGoldPool.setText(GoldFormatUtils.format(totalGold), !isFirst);
    }

    /**
     * Skipped when the view field is null, as it is once the bindings are cleared.
     */
    private void showAwardInfo(String awardInfo) {
        if (tvAwardInfo != null)
            tvAwardInfo.setText(getString(R.string.today_get_x, awardInfo));
    }

    // 分享实现
    private Platform platform;

    /**
     * One LoadingDialog is reused for sharing, drawing and receiving rewards; it is
     * non-cancelable, so it stays up until a result callback calls hideShareDialog.
     */
    private void initShareDialog() {
        if (shareDialog == null) {
            shareDialog = new LoadingDialog(this);
        }
        shareDialog.setCancelable(false);
        shareDialog.show();
    }

    /**
     * Does nothing when the dialog was never created or is already closed, so result callbacks can
     * call it whether or not their request opened it.
     */
    private void hideShareDialog() {
        if (shareDialog != null) {
            if (shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
        }
    }

    private void handleShareResult(String shareResult) {

        // Sent before the empty check, so the share is reported even when the result string is
        // empty; only a non-empty result is toasted.
        new SignInModel().signShare();

        if (TextUtils.isEmpty(shareResult)) return;
        toast(shareResult);
    }

    // 领取实现
    private LoadingDialog shareDialog;
    /**
     * Adapter for the four-column today-reward grid. onRewardTodayNoticeSuccess fills it, and
     * onSignDetailSuccess passes it the sign state.
     */
    private RewardListAdapter rewardListAdapter;
}
