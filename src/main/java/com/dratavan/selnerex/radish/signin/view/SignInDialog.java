/*
 * Daily sign-in popup that shows the user's coin pool as a rolling counter and a sign-in button
 * whose look depends on whether today's sign-in is done. It starts from the SignDetailInfo it is
 * given. A successful sign-in adds the earned coins to the counter, marks the local copy as signed
 * and then replaces it with fresh details from the server. It stays registered on EventBus while
 * shown so that a NeedCompleteInfoEvent closes it.
 */
package com.dratavan.selnerex.radish.signin.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.radish.signin.SignInActivity;
import com.dratavan.selnerex.ui.widget.BindPhoneHelper;
import com.dratavan.selnerex.utils.GoldFormatUtils;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.radish.signin.ISignInModel;
import com.dratavan.xchat_android_core.radish.signin.SignInModel;
import com.dratavan.xchat_android_core.radish.signin.bean.SignDetailInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.SignInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.event.NeedCompleteInfoEvent;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.ToastUtil;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.yy.mobile.rollingtextview.RollingTextView;
import com.yy.mobile.rollingtextview.strategy.Direction;
import com.yy.mobile.rollingtextview.strategy.Strategy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignInDialog extends AppCompatDialog {

    @BindView(R.id.tv_award_info)
    TextView tvAwardInfo;

    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.rtv_gold_pool)
    RollingTextView rtvGoldPool;

    @BindView(R.id.tv_sign_in_op)
    SuperTextView stvSignInOp;

    /**
     * Source of the sign() and signDetail() requests used after the button is tapped.
     */
    private ISignInModel signInModel = new SignInModel();

    private Context context;
    /**
     * Current sign-in state. It is mutated after a successful sign-in and later swapped for the
     * server's reply. When it is null, no content is filled in.
     */
    private SignDetailInfo detailInfo;

    public SignInDialog(Context context, int themeResId, SignDetailInfo detailInfo) {
        super(context, themeResId);
        this.context = context;
        this.detailInfo = detailInfo;
    }

    public SignInDialog(Context context, SignDetailInfo detailInfo) {
        // Theme 0 makes the dialog use the default dialog theme of the context.
        this(context, 0, detailInfo);
    }

    public static void showDialog(Context context, SignDetailInfo detailInfo) {
        new SignInDialog(context, detailInfo).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_in);
        // Binds the annotated fields from the layout set just above, so it must run after
        // setContentView.
        ButterKnife.bind(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.dimAmount = 0.65f;//设置屏幕的暗度
            window.setAttributes(params);
        }

        // The comma and digit orders let the formatted number scroll through digits and separators
        // when it changes.
        rtvGoldPool.addCharOrder(",");
        rtvGoldPool.addCharOrder("0123456789");
        rtvGoldPool.setCharStrategy(Strategy.SameDirectionAnimation(Direction.SCROLL_UP));
        rtvGoldPool.setAnimationDuration(300);
        // Tapping the coin counter opens the full sign-in screen without closing the dialog.
        rtvGoldPool.setOnClickListener(v -> SignInActivity.start(context));

        refresh(true);

        // Registers for NeedCompleteInfoEvent. onStart checks first, because EventBus throws on a
        // second registration of the same subscriber.
        EventBus.getDefault().register(this);
    }

    private void refresh(boolean firstLoading) {
        refreshContent(firstLoading);
    }

    private void refreshContent(boolean firstLoading) {
        if (detailInfo == null) return;

        updateSignButton();

        // Only the first load sets the counter, without animation. Later refreshes keep the
        // animated total set after sign-in, because detailInfo's show amount has not been updated
        // at that point.
        if (firstLoading) {
            rtvGoldPool.setText(GoldFormatUtils.format(detailInfo.getShowGoldNum()), false);
        }

        // Hidden first so that a stale award line disappears unless updateAwardInfo finds a prize
        // to show.
        tvAwardInfo.setVisibility(View.INVISIBLE);
        updateAwardInfo();
    }

    private void updateSignButton() {
        // The button starts unclickable and only becomes clickable in the not-yet-signed branch,
        // so a signed state can never resend the request.
        stvSignInOp.setClickable(false);
        stvSignInOp.setTextColor(context.getResources().getColor(R.color.white));
        stvSignInOp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        if (detailInfo.isSign()) {
            stvSignInOp.setShaderStartColor(0xFFCBD4DD);
            stvSignInOp.setShaderEndColor(0xFFCBD4DD);
            stvSignInOp.setText(context.getString(R.string.sign_in_continue_number_days, detailInfo.getTotalDay()));
        } else {
            stvSignInOp.setClickable(true);
            stvSignInOp.setShaderStartColor(0xFFFF4E43);
            stvSignInOp.setShaderEndColor(0xFFFF2856);
            stvSignInOp.setText(R.string.status_point_me_to_sign_in);
            stvSignInOp.setOnClickListener(v -> signIn());
        }
    }

    private void updateAwardInfo() {
        if (detailInfo == null) return;
        // The line appears only when signed and a prize name is present, but the text shown comes
        // from getShowText.
        if (detailInfo.isSign() && !TextUtils.isEmpty(detailInfo.getSignPrizeName())) {
            tvAwardInfo.setVisibility(View.VISIBLE);
            tvAwardInfo.setText(context.getString(R.string.get_coins, detailInfo.getShowText()));
        }
    }

    @OnClick({R.id.iv_close})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-registers when the dialog is shown again after onStop, without registering a second
        // time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void signIn() {
        if (detailInfo == null) return;

        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_POPUP_SIGN_IN_CLICK, "签到按钮-签到弹窗");

        // Blocks repeat taps while the request is in flight. Only the error path turns it back on.
        stvSignInOp.setClickable(false);
        signInModel.sign()
                .compose(RxHelper.bindContext(context))
                .subscribe(new BeanObserver<ServiceResult<SignInfo>>() {
                    @Override
                    public void onSuccess(ServiceResult<SignInfo> result) {
                        handleSignResult(result);
                    }

                    @Override
                    public void onErrorMsg(String error) {
                        ToastUtil.show(error);
                        stvSignInOp.setClickable(true);
                    }

                    public void handleSignResult(ServiceResult<SignInfo> result) {
                        // On code 30001 only the bind-phone dialog is shown; the button stays unclickable
                        // and local state is unchanged.
                        if (30001 == result.getCode()) {
                            BindPhoneHelper.showBindPhoneDialog(context);
                            return;
                        }

                        SignInfo signInfo = result.getData();
                        long goldNum = signInfo.getSignGoldNum();
                        ToastUtil.show(BasicConfig.INSTANCE.getString(R.string.sign_in_success_increase_to_x_coins, goldNum));

                        // Adds the reward to the pool shown before signing, and animates the
                        // counter to the total: for example 120 earned plus 1,000 shown rolls to
                        // the formatted value of 1120.
                        long totalGold = goldNum + detailInfo.getShowGoldNum();
                        rtvGoldPool.setText(GoldFormatUtils.format(totalGold), true);

                        // Marks the local copy as signed and adds one day, so refresh(false)
                        // switches the button to the signed style with the new day count.
                        detailInfo.setIsSign(1);
                        detailInfo.setTotalDay(detailInfo.getTotalDay() + 1);

                        refresh(false);

                        // Fetches the server's details to get the award text. A failure is ignored
                        // and leaves the locally updated state in place.
                        signInModel.signDetail().subscribe(new BeanObserver<SignDetailInfo>() {
                            @Override
                            public void onSuccess(SignDetailInfo signInfo) {
                                handleSignDetail(signInfo);
                            }

                            @Override
                            public void onErrorMsg(String error) {

                            }

                            public void handleSignDetail(SignDetailInfo signInfo) {
                                // Replaces the local copy, so later refreshes use the server's
                                // values.
                                detailInfo = signInfo;
                                updateAwardInfo();
                            }
                        });
                    }
                });
    }

    /**
     * Delivered on the main thread, so the dialog can be dismissed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNeedCompleteInfo(NeedCompleteInfoEvent event){
        this.dismiss();
    }
}
