/*
 * Lets the user turn a diamond balance into gold. The screen reads the current WalletInfo from the
 * pay model, shows the balances and a hint, then recalculates the gold and hammer values while the
 * diamond amount is typed. The input watcher and the confirm button apply the same rules: digits
 * only, a multiple of ten, and no more than the held balance. The button is enabled only when all
 * three hold. Confirming opens a password dialog, and requestExchange submits the exchange; on
 * success the new wallet is written back to this screen and to the pay model.
 */
package com.dratavan.selnerex.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.nim.uikit.common.util.string.StringUtil;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.selnerex.ui.widget.password.PassWordFragment;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.pay.IPayModel;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_library.utils.ScoreFormatUtils;

public class ExchangeGoldActivity extends BaseActivity {

    private TextView diamondNumView;
    private TextView goldNumView;
    private EditText diamondNumInput;
    private TextView goldValueView;
    private TextView hammerNumView;
    private Button confirmButton;
    private TextView tipsView;
    private TextView inputTipView;
    /**
     * Balance snapshot taken from the pay model in onCreate and updated after a successful
     * exchange. While it is null the confirm button stays disabled and a click on it is rejected.
     */
    private WalletInfo walletInfo;

    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // A lone "0" is cleared at once. Because setText inside afterTextChanged fires this
            // watcher again, the re-entered call takes the empty branch and resets the values.
            if (diamondNumInput.getText().toString().equals("0")) {
                diamondNumInput.setText("");
            }
            boolean gold = false;
            String number = diamondNumInput.getText().toString();
            // isAllDigits returns true for an empty string, so this emptiness check is what sends
            // blank input to the reset branch.
            if (!StringUtil.isEmpty(number) && isAllDigits(number)) {
                Long count = Long.parseLong(number);
                if (isMultipleOfTen(count)) {
                    // Gold is the diamond count times the stored rate, cut to an int. Hammers are
                    // that gold in whole thousands times two, so 5000 gold gives 5000/1000*2 = 10
                    // hammers, while 1999 gold gives 2.
                    int valueInt = (int) (count * SharedPreferenceUtils.getExchangeGoldRate());
                    goldValueView.setText(getString(R.string.label_format_price, String.valueOf(valueInt)));
                    hammerNumView.setText(getString(R.string.num_hammer, String.valueOf(valueInt/1000*2)));
                    refreshValueColors();
                    // Enabling needs a known balance that covers the typed amount; an amount equal
                    // to the balance is allowed.
                    gold = walletInfo != null && count <= walletInfo.getDiamondNum();
                    inputTipView.setVisibility(View.GONE);
                    diamondNumInput.setTextColor(getResources().getColor(R.color.text_tertiary));
                } else {
                    goldValueView.setText(getString(R.string.zero_gold));
                    hammerNumView.setText(getString(R.string.zero_hammer));
                    refreshValueColors();
                    inputTipView.setVisibility(View.VISIBLE);
                    diamondNumInput.setTextColor(getResources().getColor(R.color.color_FF3852));
                    gold = false;
                }
            } else {
                goldValueView.setText(getString(R.string.zero_gold));
                hammerNumView.setText(getString(R.string.zero_hammer));
                refreshValueColors();
                inputTipView.setVisibility(View.GONE);
                diamondNumInput.setTextColor(getResources().getColor(R.color.text_tertiary));
            }
            if (gold) {
                confirmButton.setEnabled(true);
                confirmButton.setBackground(getResources().getDrawable(R.drawable.shape_semi_round_gray_solid));
            } else {
                confirmButton.setEnabled(false);
                confirmButton.setBackground(getResources().getDrawable(R.drawable.shape_semi_round_grey_e5_solid));
            }
        }
    };

    public static void launch(Context context) {
        if (context == null) {
            return;
        }
        context.startActivity(new Intent(context, ExchangeGoldActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_gold);
        initTitleBar(getString(R.string.gold_coin_exchange));
        // The wallet is read before initView so the watcher and the button see it; loadWalletInfo
        // then fills the views from the same snapshot.
        walletInfo = ModelHelper.getModel(IPayModel.class).getCurrentWalletInfo();
        initView();
        loadWalletInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        inputTipView = findViewById(R.id.tv_input_tip);
        diamondNumView = findViewById(R.id.gew_number);
        goldNumView = findViewById(R.id.gold_number);
        diamondNumInput = findViewById(R.id.gew_exchange_number);
        goldValueView = findViewById(R.id.gold_exchange_number);
        hammerNumView = findViewById(R.id.tv_hammar_exchange_number);
        confirmButton = findViewById(R.id.confirm_exchange);
        tipsView = findViewById(R.id.tv_exchange_gold_tips);
        // The tips text embeds the current rate. Its newline characters are swapped for <br>
        // because Html.fromHtml would otherwise collapse them.
        String goldRate = String.valueOf(SharedPreferenceUtils.getExchangeGoldRate());
        String txt = getString(R.string.exchange_gold_tips,goldRate);
        txt = txt.replaceAll("\\n", "<br>");
        tipsView.setText(Html.fromHtml(getString(R.string.exchange_gold_tip, txt)));
        // Repeats the watcher's checks at click time. Text containing any non-digit character
        // makes the click do nothing, with no toast.
        confirmButton.setOnClickListener(v -> {
            String diamondNumString = diamondNumInput.getText().toString();
            if (isAllDigits(diamondNumString)) {
                if (StringUtil.isEmpty(diamondNumString)) {
                    toast(getString(R.string.enter_number_of_diamonds));
                    return;
                }
                int diamondCount = Integer.parseInt(diamondNumString);
                if (!isMultipleOfTen(diamondCount)) {
                    toast(getString(R.string.diamonds_redeemed_integer_multiple_of_10));
                    return;
                }
                // Same balance rule as the watcher: a missing wallet counts as an insufficient
                // balance.
                if (walletInfo == null || diamondCount > walletInfo.getDiamondNum()) {
                    toast(getString(R.string.diamonds_less_than_the_amount));
                    return;
                }
                // The dialog receives the diamond count and the same hammer figure the watcher
                // displays. For example, a rate that yields 3000 gold passes 3000/1000*2 = 6.
                PassWordFragment.newInstance(diamondCount, (int) (diamondCount * SharedPreferenceUtils.getExchangeGoldRate())/1000*2).show(getSupportFragmentManager(), "PassWordFragment");
            }
        });
        diamondNumInput.addTextChangedListener(inputWatcher);
    }

    /**
     * Scans from the last character back and fails on the first non-digit. An empty string has no
     * characters to fail on, so it returns true.
     */
    private boolean isAllDigits(String number) {
        int i = number.length();
        while (--i >= 0) {
            if (!Character.isDigit(number.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private boolean isMultipleOfTen(long number) {
        return number % 10 == 0;
    }

    /**
     * Values still showing the zero placeholder strings get the secondary colour and anything else
     * gets the primary colour. It compares the current texts, so it must run after they are set.
     */
    private void refreshValueColors(){
        if(getString(R.string.zero_hammer).equals(hammerNumView.getText().toString())){
            hammerNumView.setTextColor(getResources().getColor(R.color.text_color_secondary));
        }else{
            hammerNumView.setTextColor(getResources().getColor(R.color.text_color_primary));
        }
        if(getString(R.string.zero_gold).equals(goldValueView.getText().toString())){
            goldValueView.setTextColor(getResources().getColor(R.color.text_color_secondary));
        }else{
            goldValueView.setTextColor(getResources().getColor(R.color.text_color_primary));
        }

    }

    /**
     * Shows a progress dialog that onExchangeSuccess or onExchangeError dismisses. The password is
     * passed through DESAndBase64 before sending, and diamondNum is narrowed to int for the model
     * call.
     */
    public void requestExchange(long diamondNum, int gold, String password) {
        getDialogManager().showProgressDialog(this, getString(R.string.please_wait));
        password = DESAndBase64(password);
        ModelHelper.getModel(IPayModel.class).exchangeGold((int) diamondNum, gold, password)
                .subscribe(new BeanObserver<WalletInfo>() {
            @Override
            public void onSuccess(WalletInfo walletInfo) {
                onExchangeSuccess(walletInfo);
            }

            @Override
            public void onErrorMsg(String errorMsg) {
                onExchangeError(errorMsg);
            }
        });
    }

    /**
     * Clearing the input runs the watcher, which zeroes the values and disables the button. A null
     * result stops after that and leaves the old balance shown.
     */
    public void onExchangeSuccess(WalletInfo walletInfo) {
        getDialogManager().dismissDialog();
        toast(getString(R.string.redemption_success));
        diamondNumInput.setText("");
        if (walletInfo == null) {
            return;
        }
        // The held snapshot is updated in place so the watcher and the button check later amounts
        // against the new diamond count.
        this.walletInfo.setDiamondNum(walletInfo.getDiamondNum());
        showWalletInfo(walletInfo);
    }

    public void onExchangeError(String error) {
        getDialogManager().dismissDialog();
        toast(error);
    }

    private void loadWalletInfo() {
        showWalletInfo(walletInfo);
    }

    /**
     * The hint shows the gold obtainable from the balance rounded down to whole tens: 127 diamonds
     * become 120 times the rate. The wallet is also stored back into the pay model so other
     * screens read the same figures. A null wallet leaves everything untouched.
     */
    private void showWalletInfo(WalletInfo walletInfo) {
        if (walletInfo != null) {
            double diamond = walletInfo.getDiamondNum();
            diamond = (long) (diamond - diamond % 10) * SharedPreferenceUtils.getExchangeGoldRate();
            diamondNumInput.setHint(getString(R.string.enter_number_of_diamonds_tip, (int) diamond + ""));
            diamondNumView.setText(getString(R.string.jewel_format, ScoreFormatUtils.format(walletInfo.getDiamondNum())));
            goldNumView.setText(getString(R.string.gold_format, ScoreFormatUtils.format(walletInfo.getGoldNum())));
            goldValueView.setText(getString(R.string.zero_gold));
            hammerNumView.setText(getString(R.string.zero_hammer));
            refreshValueColors();
            ModelHelper.getModel(IPayModel.class).setCurrentWalletInfo(walletInfo);
        }
    }

}
