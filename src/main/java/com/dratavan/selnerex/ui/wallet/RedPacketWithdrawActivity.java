/*
 * Lets the user exchange red packets for a withdrawal through a bound Alipay account. onCreate
 * registers with EventBus, binds views and starts three loads. The withdraw user info fills the
 * Alipay binding area, the red packet summary arrives as GetRedInfoEvent and sets the balance, and
 * the red list fills a three-column grid. Picking a grid item stores selectedInfo and compares it
 * with the balance to choose between the enabled and unavailable withdraw buttons. The enabled
 * button checks the Alipay binding, asks for confirmation and shows a password fragment.
 * requestWithdraw sends the selected packet id with the encoded code and refreshes the balance on
 * success.
 */
package com.dratavan.selnerex.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;
import com.dratavan.selnerex.ui.wallet.adapter.WithdrawRedListAdapter;
import com.dratavan.selnerex.ui.widget.password.PassWordFragment;
import com.dratavan.selnerex.ui.withdraw.BinderAlipayActivity;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.initial.bean.TaxInfo;
import com.dratavan.xchat_android_core.redPacket.IRedPacketModel;
import com.dratavan.xchat_android_core.redPacket.bean.RedPacketInfo;
import com.dratavan.xchat_android_core.redPacket.bean.WithdrawRedListInfo;
import com.dratavan.xchat_android_core.redPacket.bean.WithdrawRedSucceedInfo;
import com.dratavan.xchat_android_core.redPacket.event.GetRedInfoEvent;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_core.withdraw.IWithdrawModel;
import com.dratavan.xchat_android_core.withdraw.bean.RefreshInfo;
import com.dratavan.xchat_android_core.withdraw.bean.WithdrawInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RedPacketWithdrawActivity extends BaseActivity implements View.OnClickListener {

    private TextView redNumText;
    private RelativeLayout binderLayout;
    private RelativeLayout binderSucceedLayout;
    private TextView alipayAccountText;
    private TextView alipayNameText;
    private RecyclerView withdrawList;
    private Button withdrawButton;
    private Button withdrawUnButton;
    /**
     * Rebuilt on each binder click, so no extras carry over between clicks.
     */
    private Intent intent;
    private Bundle bundle;
    /**
     * Last withdraw user info; null until the first load succeeds. hasBoundAlipay,
     * updateWithdrawButtons and the binder click read it.
     */
    private WithdrawInfo withdrawInfo;

    private WithdrawRedListAdapter adapter;
    /**
     * Balance from the latest non-null GetRedInfoEvent; null means the balance is not known yet.
     */
    private RedPacketInfo redPacketInfo;
    /**
     * The grid item picked last; the confirm dialog and requestWithdraw read its packet count and
     * id.
     */
    private WithdrawRedListInfo selectedInfo;
    private TextView taxTipText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet_withdraw);
        EventBus.getDefault().register(this);
        initTitleBar(getString(R.string.red_packet_withdraw));
        initView();
        setupViews();
        setBinderClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both layouts open the same binding screen and pass the current withdrawInfo, which
            // can still be null before the load returns.
            case R.id.rly_binder:
            case R.id.rly_binder_succeed:
                intent = new Intent(getApplicationContext(), BinderAlipayActivity.class);
                bundle = new Bundle();
                bundle.putSerializable("withdrawInfo", withdrawInfo);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRedInfo(GetRedInfoEvent event) {
        if (event.isFailed()) {
            toast(event.getError());
            return;
        }
        RedPacketInfo redPacketInfo = event.getData();
        // A null payload keeps the previous balance and text.
        if (redPacketInfo != null) {
            this.redPacketInfo = redPacketInfo;
            redNumText.setText(String.valueOf(redPacketInfo.getPacketNum()));
        }
    }

    /**
     * Any RefreshInfo posted on the bus reloads the withdraw user info, so the Alipay area follows
     * changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshInfo info) {
        loadWithdrawUserInfo();
    }

    private void setupViews() {
        // Three items per row.
        withdrawList.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new WithdrawRedListAdapter();
        withdrawList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<WithdrawRedListInfo> list = RedPacketWithdrawActivity.this.adapter.getData();
                if (CollectionUtils2.isEmpty(list)) {
                    return;
                }
                // Exactly one item ends up selected. For example, clicking position 2 of five sets
                // isSelected true only on index 2 and false on 0, 1, 3 and 4. The grid then
                // redraws and the buttons are re-evaluated.
                RedPacketWithdrawActivity.this.selectedInfo = list.get(position);
                for (int i = 0, num = list.size(); i < num; i ++) {
                    list.get(i).isSelected = i == position;
                }
                RedPacketWithdrawActivity.this.adapter.notifyDataSetChanged();
                setupWithdrawButton();
            }
        });
        loadWithdrawUserInfo();
        loadRedPacketInfo();
        loadRedList();
        // The tax tip shows only when the model already holds TaxInfo; it is read once here and
        // not reloaded.
        TaxInfo taxInfo = ModelHelper.getModel(IWithdrawModel.class).getTaxInfo();
        if (taxInfo != null) {
            taxTipText.setVisibility(View.VISIBLE);
            taxTipText.setText(taxInfo.getTips());
        } else {
            taxTipText.setVisibility(View.GONE);
        }
    }

    private boolean hasBoundAlipay() {
        // An empty account or the literal text "null" counts as unbound, the same test
        // showWithdrawInfo uses.
        return withdrawInfo != null && !TextUtils.isEmpty(withdrawInfo.alipayAccount)
                && !withdrawInfo.alipayAccount.equals("null");
    }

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
                        // Errors only show a toast; withdrawInfo keeps its last value.
                        toast(e.getMessage());
                    }
                });
    }

    private void loadRedPacketInfo() {
        // No observer here, so the result reaches this screen only through onGetRedInfo.
        ModelHelper.getModel(IRedPacketModel.class).getRedPacketInfo().subscribe();
    }

    private void loadRedList() {
        ModelHelper.getModel(IRedPacketModel.class).getRedList()
                .subscribe(new BeanObserver<List<WithdrawRedListInfo>>() {
                    @Override
                    public void onSuccess(List<WithdrawRedListInfo> withdrawRedListInfoList) {
                        showRedList(withdrawRedListInfoList);
                    }

                    @Override
                    public void onErrorMsg(String msg) {
                        toast(msg);
                    }
                });
    }

    private void setupWithdrawButton() {
        // A null selection only shows the redemption_failed toast and leaves the buttons as they
        // are.
        if (selectedInfo == null) {
            toast(getString(R.string.redemption_failed));
            return;
        }
        // The click listener is attached only when updateWithdrawButtons returns true, and each
        // new selection replaces it. When the phone is not bound, the button keeps whatever
        // listener it had.
        if (updateWithdrawButtons()) {
            withdrawButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!hasBoundAlipay()) {
                        toast(R.string.bind_your_alipay);
                        return;
                    }
                    // The notice string receives the selected packet count twice.
                    getDialogManager().showOkCancelDialog(getString(R.string.withdraw_dialog_notice,
                            selectedInfo.getPacketNum(),
                            selectedInfo.getPacketNum()), true, new DialogManager.ConfirmDialogListener() {
                        @Override
                        public void onCancel() {
                            getDialogManager().dismissDialog();
                        }

                        @Override
                        public void onOk() {
                            // Confirming sends nothing itself; it only closes the dialog and opens
                            // the password fragment.
                            getDialogManager().dismissDialog();
                            // 支付密码输入
                            PassWordFragment fragment = PassWordFragment.newInstance(0L);
                            fragment.show(getSupportFragmentManager(), "PassWordFragment");
                        }
                    });
                }
            });
        }
    }

    private void setBinderClickListeners() {
        binderLayout.setOnClickListener(this);
        binderSucceedLayout.setOnClickListener(this);
    }

    private void initView() {
        redNumText = findViewById(R.id.tv_red_num);
        binderLayout = findViewById(R.id.rly_binder);
        binderSucceedLayout = findViewById(R.id.rly_binder_succeed);
        alipayAccountText = findViewById(R.id.tv_user_zhifubao);
        alipayNameText = findViewById(R.id.tv_user_zhifubao_name);
        withdrawList = findViewById(R.id.recyclerView);
        withdrawButton = findViewById(R.id.btn_withdraw);
        withdrawUnButton = findViewById(R.id.btn_withdraw_un);
        taxTipText = findViewById(R.id.tv_tip);
    }

    private void showRedList(List<WithdrawRedListInfo> redList) {
        // An empty list leaves the grid with its current data.
        if (redList.isEmpty()) return;

        adapter.setNewData(redList);
    }

    /**
     * Needs selectedInfo set by an earlier item click. The code goes through DESAndBase64 before
     * it is sent with the current uid and the packet id.
     */
    public void requestWithdraw(String code) {
        ModelHelper.getModel(IRedPacketModel.class).getRedWithdraw(
                ModelHelper.getModel(IAuthModel.class).getCurrentUid(),
                selectedInfo.getPacketId(), DESAndBase64(code))
                .subscribe(new BeanObserver<WithdrawRedSucceedInfo>() {
                    @Override
                    public void onSuccess(WithdrawRedSucceedInfo succeedInfo) {
                        showWithdrawSucceed(succeedInfo);
                    }

                    @Override
                    public void onErrorMsg(String msg) {
                        toast(msg);
                    }
                });
    }

    /**
     * Returns false and changes no button when the user info says the phone is not bound or
     * nothing is selected. Otherwise it shows exactly one button: with a balance of 50, a selected
     * item of 20 shows the withdraw button. An item of 100, or a balance not yet loaded, shows the
     * unavailable button.
     */
    public boolean updateWithdrawButtons() {
        if (withdrawInfo != null && withdrawInfo.isNotBoundPhone) {
            return false;
        }
        if (selectedInfo != null) {
            if (redPacketInfo != null && redPacketInfo.getPacketNum() >= (selectedInfo.getPacketNum())) {
                withdrawUnButton.setVisibility(View.GONE);
                withdrawButton.setVisibility(View.VISIBLE);
            } else {
                withdrawUnButton.setVisibility(View.VISIBLE);
                withdrawButton.setVisibility(View.GONE);
            }
            return true;
        }
        return false;
    }

    /**
     * A null info is ignored and leaves the previous state. Otherwise it is stored, and either the
     * bind prompt or the bound account and name are shown, using the same empty-or-"null" test as
     * hasBoundAlipay.
     */
    public void showWithdrawInfo(WithdrawInfo info) {
        if (info != null) {
            withdrawInfo = info;
            if (TextUtils.isEmpty(info.alipayAccount) || info.alipayAccount.equals("null")) {
                binderLayout.setVisibility(View.VISIBLE);
                binderSucceedLayout.setVisibility(View.GONE);
            } else {
                binderLayout.setVisibility(View.GONE);
                binderSucceedLayout.setVisibility(View.VISIBLE);
                alipayAccountText.setText(info.alipayAccount);
                alipayNameText.setText(info.alipayAccountName);
            }
        }
    }

    /**
     * The response count is shown at once, then the summary is requested again so that
     * redPacketInfo is refreshed through onGetRedInfo.
     */
    private void showWithdrawSucceed(WithdrawRedSucceedInfo info) {
        toast(getString(R.string.redemption_success));
        if (info != null) {
            redNumText.setText(String.valueOf(info.getPacketNum()));
        }
        loadRedPacketInfo();
    }

}
