/*
 * Withdrawal screen. It shows the diamond balance and the linked payout account, lists exchange
 * options in a three-column grid, and runs the chosen exchange after a password step. State is
 * shared through two fields. withdrawInfo is replaced by each user-info load and has its balance
 * updated after an exchange. selectedExchange is set by grid taps and read by the buttons and by
 * exchange. The order in onCreate matters: views must be looked up before initJewelList starts the
 * loads, because their callbacks write to those views. A RefreshInfo event reloads the user info.
 */
package com.dratavan.selnerex.ui.withdraw;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.bills.activities.WithdrawBillsActivity;
import com.dratavan.selnerex.common.widget.dialog.DialogEventPublisher;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;
import com.dratavan.selnerex.ui.setting.ModifyPwdActivity;
import com.dratavan.selnerex.ui.wallet.adapter.WithdrawJewelAdapter;
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity;
import com.dratavan.selnerex.ui.widget.password.PassWordFragment;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.initial.bean.TaxInfo;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_core.withdraw.IWithdrawModel;
import com.dratavan.xchat_android_core.withdraw.bean.ExchangerInfo;
import com.dratavan.xchat_android_core.withdraw.bean.RefreshInfo;
import com.dratavan.xchat_android_core.withdraw.bean.WithdrawInfo;
import com.dratavan.xchat_android_core.withdraw.bean.WithdrwaListInfo;
import com.dratavan.xchat_android_library.utils.ScoreFormatUtils;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WithdrawActivity extends BaseActivity {

    /**
     * Starts as an empty bean, so button checks and the bind-account clicks have an object before
     * the server replies. showWithdrawInfo replaces it whole.
     */
    private WithdrawInfo withdrawInfo = new WithdrawInfo();
    private TitleBar titleBar;
    private FrameLayout binderLayout;
    private TextView alipayAccountView;
    private TextView alipayNameView;
    private RelativeLayout binderSucceedLayout;
    private TextView diamondNumView;
    private RecyclerView recyclerView;//钻石兑换
    private WithdrawJewelAdapter jewelAdapter;
    private Button withdrawButton;
    private Button withdrawUnButton;
    private TextView tipView;
    private TextView ruleView;

    /**
     * Null until the first grid tap. exchange reads its cashProdId, so exchange must not run
     * before a selection.
     */
    public WithdrwaListInfo selectedExchange;

    private void initJewelList() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        jewelAdapter = new WithdrawJewelAdapter();
        jewelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Returns before indexing when the adapter has no data yet, for example when the
                // list load failed or came back empty.
                List<WithdrwaListInfo> data = jewelAdapter.getData();
                if (CollectionUtils2.isEmpty(data)) {
                    return;
                }
                // Keeps only one option selected. For example, tapping position 1 of 3 sets the
                // flags to false, true, false.
                for (int i = 0, size = data.size(); i < size; i++) {
                    data.get(i).isSelected = (position == i);
                }
                jewelAdapter.notifyDataSetChanged();
                selectedExchange = data.get(position);
                // The click handler is attached only when updateWithdrawButtons returns true,
                // which means the phone is bound and an option is chosen. Each qualifying tap
                // replaces the previous listener.
                if (updateWithdrawButtons()) {
                    withdrawButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The payment-password check uses the cached login user, not a fresh
                            // server value.
                            if (ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo().isBindPaymentPwd()) {
                                // selectedExchange is read when the button is clicked, so the
                                // dialog names the latest choice.
                                getDialogManager().showOkCancelDialog("您将要兑换" + selectedExchange.getCashProdName(), true, new DialogManager.ConfirmDialogListener() {

                                            @Override
                                            public void onCancel() {
                                                getDialogManager().dismissDialog();
                                            }

                                            @Override
                                            public void onOk() {
                                                getDialogManager().dismissDialog();
                                                // Checks the selection again before opening password
                                                // entry. Otherwise it shows the redemption-failed
                                                // toast instead.
                                                if (selectedExchange != null) {
                                                    PassWordFragment.newInstance(0l).show(getSupportFragmentManager(), "PassWordFragment");
                                                } else {
                                                    toast(context.getString(R.string.redemption_failed));
                                                }
                                            }

                                            @Override
                                            public void dismiss() {
                                                DialogEventPublisher.postDismissEvent(this);
                                            }
                                        });
                            } else { // 未设置支付密码
                                // Without a payment password the user is sent to set one, using
                                // mode 3, instead of confirming.
                                ModifyPwdActivity.start(WithdrawActivity.this, 3);
                            }
                        }
                    });
                }
            }
        });
        recyclerView.setAdapter(jewelAdapter);
        // Both loads are asynchronous, so the balance and the list can arrive in either order.
        loadWithdrawUserInfo();
        loadWithdrawList();
        // The tax tip comes straight from the model's stored value. It is hidden when that value
        // is null.
        TaxInfo taxInfo = ModelHelper.getModel(IWithdrawModel.class).getTaxInfo();
        if (taxInfo != null) {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(taxInfo.getTips());
        } else {
            tipView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false without touching the buttons when the phone is unbound or nothing is selected,
     * so their visibility stays as it was.
     */
    private boolean updateWithdrawButtons() {
        if (withdrawInfo.isNotBoundPhone || selectedExchange == null) {
            return false;
        }
        // A balance equal to the cost counts as enough. For example, a balance of 500 against an
        // option costing 600 shows the disabled button, while 600 against 600 shows the active
        // one.
        if (withdrawInfo.diamondNum >= selectedExchange.diamondNum) {
            withdrawUnButton.setVisibility(View.GONE);
            withdrawButton.setVisibility(View.VISIBLE);
        } else {
            withdrawUnButton.setVisibility(View.VISIBLE);
            withdrawButton.setVisibility(View.GONE);
        }
        return true;
    }

    /**
     * Loads the current uid's withdrawal info. Success goes to showWithdrawInfo; a failure toasts
     * the error message. It also runs again on each RefreshInfo event.
     */
    private void loadWithdrawUserInfo() {
        ModelHelper.getModel(IWithdrawModel.class)
                .getWithdrawUserInfo(ModelHelper.getModel(IAuthModel.class).getCurrentUid())
                .subscribe(new SingleObserver<WithdrawInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(WithdrawInfo info) {
                        showWithdrawInfo(info);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        toast(e.getMessage());
                    }
                });
    }

    /**
     * Success fills the grid. An error message is replaced by a fixed toast in
     * onWithdrawListError.
     */
    private void loadWithdrawList() {
        ModelHelper.getModel(IWithdrawModel.class)
                .getWithdrawList()
                .subscribe(new BeanObserver<List<WithdrwaListInfo>>() {
                    @Override
                    public void onSuccess(List<WithdrwaListInfo> withdrwaListInfos) {
                        showWithdrawList(withdrwaListInfos);
                    }

                    @Override
                    public void onErrorMsg(String msg) {
                        onWithdrawListError(msg);
                    }
                });
    }

    /**
     * Both account layouts open the binding screen with whatever withdrawInfo holds at click time,
     * under the "withdrawInfo" extra. Before the first load finishes, that is the empty default
     * bean.
     */
    private void bindClickListeners() {
        binderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), BinderAlipayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("withdrawInfo", withdrawInfo);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        binderSucceedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), BinderAlipayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("withdrawInfo", withdrawInfo);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // The rule link opens the output URI in the shared web view screen.
        ruleView.setOnClickListener(view -> CommonWebViewActivity.launch(context, UriProvider.getOutputUri()));
    }

    /**
     * Must run before any load callback, since those callbacks write to these views.
     */
    private void initView() {
        diamondNumView = findViewById(R.id.tv_diamondNums);
        binderLayout = findViewById(R.id.rly_binder);
        binderSucceedLayout = findViewById(R.id.rly_binder_succeed);
        alipayAccountView = findViewById(R.id.tv_user_zhifubao);
        alipayNameView = findViewById(R.id.tv_user_zhifubao_name);
        recyclerView = findViewById(R.id.recyclerView);
        withdrawButton = findViewById(R.id.btn_withdraw);
        withdrawUnButton = findViewById(R.id.btn_withdraw_un);
        tipView = findViewById(R.id.tv_tip);
        ruleView = findViewById(R.id.tv_withdraw_rule);
    }

    @Override
    public void initTitleBar(String title) {
        // The title bar id comes from a different R class than the rest of the layout.
        titleBar = findViewById(com.dratavan.allo.R.id.title_bar);
        if (titleBar != null) {
            titleBar.setTitle(title);
            titleBar.setImmersive(true);
            titleBar.setTitleColor(getResources().getColor(R.color.black));
            titleBar.setLeftImageResource(R.drawable.arrow_left);
            titleBar.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }

        titleBar.setActionTextColor(getResources().getColor(R.color.text_tertiary));
        // Adds a text action on the bar that opens the withdrawal bills screen.
        titleBar.addAction(new TitleBar.TextAction(getString(R.string.withdrawal_record)) {
            @Override
            public void performAction(View view) {
                startActivity(new Intent(getApplicationContext(), WithdrawBillsActivity.class));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        // Registered before the data loads start and unregistered in onDestroy, so refresh events
        // only reach a live screen.
        EventBus.getDefault().register(this);
        initTitleBar(getString(R.string.withdraw));
        initView();
        bindClickListeners();
        // Runs last because it starts the loads whose callbacks write to the views found above.
        initJewelList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the reload's UI updates happen on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshInfo info) {
        loadWithdrawUserInfo();
    }

    /**
     * Sends the selected product id and the password run through DESAndBase64 for the current uid.
     * A null throwable means success and goes to onExchangeSuccess. Otherwise the error message is
     * toasted.
     */
    @SuppressLint("CheckResult")
    public void exchange(String pwd) {
        ModelHelper.getModel(IWithdrawModel.class)
                .requestExchange(ModelHelper.getModel(IAuthModel.class).getCurrentUid(), selectedExchange.cashProdId, DESAndBase64(pwd))
                .subscribe((info, throwable) -> {
                    if (throwable == null) {
                        onExchangeSuccess(info);
                    } else {
                        throwable.printStackTrace();
                        toast(throwable.getMessage());
                    }
                });
    }

    //================================================View=================================================

    public void showWithdrawList(List<WithdrwaListInfo> list) {
        // A null or empty list leaves the grid's current data in place.
        if (list != null && list.size() > 0) {
            jewelAdapter.setNewData(list);
        }
    }

    /**
     * The server message is not shown; the fixed failure text is used instead.
     */
    public void onWithdrawListError(String error) {
        toast(getString(R.string.failed_to_get_withdrawal_list));
    }

    public void showWithdrawInfo(WithdrawInfo info) {
        // A null result keeps the previous withdrawInfo and views.
        if (info != null) {
            withdrawInfo = info;
            //判断支付宝账号是是否为空
            if (TextUtils.isEmpty(info.alipayAccount) || info.alipayAccount.equals("null")) {
                binderLayout.setVisibility(View.VISIBLE);
                binderSucceedLayout.setVisibility(View.GONE);
            } else {
                binderLayout.setVisibility(View.GONE);
                binderSucceedLayout.setVisibility(View.VISIBLE);
                alipayAccountView.setText(info.alipayAccount);
                alipayNameView.setText(info.alipayAccountName);
            }
            // Updated on every load, whether or not an account is linked.
            diamondNumView.setText(ScoreFormatUtils.format(info.diamondNum));
        }
    }

    /**
     * Only the diamond count is taken from the response. The buttons are then checked again: for
     * example, a balance of 1000 with a 600 option that drops to 400 switches to the disabled
     * button.
     */
    private void onExchangeSuccess(ExchangerInfo info) {
        if (info != null) {
            withdrawInfo.diamondNum = info.diamondNum;
            diamondNumView.setText(ScoreFormatUtils.format(info.diamondNum));
            updateWithdrawButtons();
            toast(getString(R.string.withdrawal_success));
        }
    }
}
