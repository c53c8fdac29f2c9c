/*
 * Shows the noble coin balance, an expiry or freeze notice with the date in red, and a matching
 * hint, all taken from the pay model's cached wallet whenever a wallet event arrives. EventBus
 * registration lasts from onCreate to onDestroy, which also closes the rules dialog. The exchange
 * button opens the noble intro web page and refreshes the current user when that page calls back.
 * The question button shows a rules dialog built from tipContent, which must be set through
 * setTipContent before the tap or the tap does nothing.
 */
package com.dratavan.selnerex.ui.wallet;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseFragment;
import com.dratavan.selnerex.common.widget.dialog.NobleCoinRulesDialog;
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.config.H5UrlModel;
import com.dratavan.xchat_android_core.config.IConfigCore;
import com.dratavan.xchat_android_core.pay.IPayModel;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_core.pay.event.GetWalletInfoEvent;
import com.dratavan.xchat_android_core.pay.event.UpdateWalletInfoEvent;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.utils.StringUtils;
import com.dratavan.xchat_android_library.coremanager.CoreManager;
import com.dratavan.xchat_android_library.utils.ActivityUtils;
import com.dratavan.xchat_android_library.utils.DateUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NobleCoinFragment extends BaseFragment {
    private TextView nobleGoldText;
    private TextView nobleTipText;
    private ImageView backgroundView;
    private Dialog questionDialog;
    /**
     * Text for the rules dialog; read only when the question button is tapped.
     */
    private String tipContent;

    private TextView expireTipText;

    public void setTipContent(String tipContent) {
        this.tipContent = tipContent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // A dialog still showing is dismissed so its window does not outlive the fragment, and the
        // reference is cleared for the same reason.
        if (questionDialog != null && questionDialog.isShowing()) {
            questionDialog.dismiss();
        }
        questionDialog = null;
    }

    @Override
    public void onFindViews() {
        TextView questionTextView = mView.findViewById(R.id.tv_question);
        TextView exchangeButton = mView.findViewById(R.id.tv_exchange);
        backgroundView = mView.findViewById(R.id.iv_bg);
        expireTipText = mView.findViewById(R.id.tv_expire_tip);
        nobleTipText = mView.findViewById(R.id.tv_tip);
        nobleGoldText = mView.findViewById(R.id.tv_noble);

        exchangeButton.setOnClickListener(v -> {
            // With no H5 URL config loaded the tap does nothing.
            H5UrlModel model = CoreManager.get(IConfigCore.class).getH5Urls();
            if (model == null) {
                return;
            }
            // The web page callback only triggers a user info refresh; the refresh result is
            // subscribed to without handlers, so it is not read here.
            CommonWebViewActivity.launchWithCallback(getActivity(), model.getNobleIntroUrl(), url -> ModelHelper.getModel(IUserModel.class)
                    .updateCurrentUserInfo()
                    .subscribe());
        });

        questionTextView.setOnClickListener(v -> {
            // The checks run in order: a dead activity, empty tipContent, or a dialog already on
            // screen each end the tap with no effect.
            if (!ActivityUtils.isActivityAlive(getActivity())) {
                return;
            }
            if (TextUtils.isEmpty(tipContent)) {
                return;
            }
            if (questionDialog != null && questionDialog.isShowing()) {
                return;
            }
            // The dialog is built once and reused, so it keeps the tipContent present at the first
            // tap that created it.
            if (questionDialog == null) {
                questionDialog = new NobleCoinRulesDialog(getActivity(), tipContent);
            }
            questionDialog.show();
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetWalletInfo(GetWalletInfoEvent event) {
        // The event itself is not read; the cached wallet is fetched, and a null cache leaves
        // every view unchanged.
        WalletInfo walletInfo = ModelHelper.getModel(IPayModel.class).getCurrentWalletInfo();
        if (walletInfo != null) {
            updateNobleInfo(walletInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWalletInfoUpdate(UpdateWalletInfoEvent event) {
        WalletInfo walletInfo = ModelHelper.getModel(IPayModel.class).getCurrentWalletInfo();
        if (walletInfo != null) {
            updateNobleInfo(walletInfo);
        }
    }

    /**
     * getNobleGoldNum must be empty or a numeric string and getNobleCoinsExpired must be numeric;
     * Double.valueOf and Long.parseLong throw otherwise. Frozen is checked before enabled, so a frozen wallet never
     * shows the will-freeze tip.
     */
    public void updateNobleInfo(WalletInfo walletInfo) {
        if (walletInfo != null) {
            // An empty gold value shows empty text; otherwise the string is parsed to a double
            // before formatting, so "12" is passed on as 12.0.
            nobleGoldText.setText(TextUtils.isEmpty(walletInfo.getNobleGoldNum()) ? "" : StringUtils.valueOf(Double.valueOf(
                    walletInfo.getNobleGoldNum()).doubleValue()));

            if (walletInfo.isNobleCoinFreeze()) {//贵族币被冻结
                // The expiry value is parsed as a long and formatted as yyyy-MM-dd, giving a
                // ten-character date.
                String expireDateText = DateUtils.formatDateSafely(Long.parseLong(walletInfo.getNobleCoinsExpired()), "yyyy-MM-dd");
                String expireTip = getString(R.string.noble_coin_freeze_tip, walletInfo.getNobleGoldNum(), expireDateText);
                // The formatted resource must contain the date text, because indexOf returns -1
                // otherwise and setSpan rejects a negative start. For example, a date found at
                // index 20 gives a red span from 20 to 30.
                int start = expireTip.indexOf(expireDateText);
                int end = start + expireDateText.length();

                SpannableString styledText = new SpannableString(expireTip);
                styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_E02020)), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                expireTipText.setText(styledText);
                nobleTipText.setText(getResources().getString(R.string.noble_coin_expired_act_tip));
            } else if (walletInfo.isNobleCoinEnable()) {//贵族币即将冻结
                String expireDateText = DateUtils.formatDateSafely(Long.parseLong(walletInfo.getNobleCoinsExpired()), "yyyy-MM-dd");
                String expireTip = getString(R.string.noble_coin_will_freeze_tip, expireDateText);
                int start = expireTip.indexOf(expireDateText);
                int end = start + expireDateText.length();

                SpannableString styledText = new SpannableString(expireTip);
                styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_E02020)), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The red will-freeze notice appears only when the gold value parses above zero;
                // an empty value or "0" (0.0, not above 0) shows empty text.
                expireTipText.setText(TextUtils.isEmpty(walletInfo.getNobleGoldNum()) ? "" : (Double.valueOf(walletInfo.getNobleGoldNum()) > 0 ? styledText : ""));
                nobleTipText.setText(getResources().getString(R.string.noble_coin_zero_act_tip));
            } else {
                // Neither frozen nor enabled: plain expired text with no date and no colored span.
                expireTipText.setText(getResources().getString(R.string.noble_coin_expired_tip));
                nobleTipText.setText(getResources().getString(R.string.noble_coin_zero_act_tip));
            }

            // The background depends only on the enable flag, independent of the freeze branch
            // chosen above.
            backgroundView.setBackground(walletInfo.isNobleCoinEnable()
                    ? getResources().getDrawable(R.mipmap.bg_noble_coin_enbale)
                    : getResources().getDrawable(R.mipmap.bg_noble_coin_disable));
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_noble_coin;
    }

    @Override
    public void initiate() {

    }
}
