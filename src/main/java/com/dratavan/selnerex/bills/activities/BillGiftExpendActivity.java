/*
 * Lists the user's gift spending for the selected day, 50 records per request, with the current
 * gold balance above the list. Each date gets a header row followed by one row per record. Startup
 * runs through the inherited initPicker, which here also builds the title bar and the adapter with
 * its load-more hook, then sends the first request. loadData routes each response to
 * onExpendLoaded or onLoadError, and onExpendLoaded either resets the list for page 1 or appends
 * to it.
 */
package com.dratavan.selnerex.bills.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.bills.adapter.GiftExpendAdapter;
import com.dratavan.selnerex.databinding.ActivityBillsGiftBinding;
import com.dratavan.selnerex.ui.pay.ChargeActivity;
import com.dratavan.selnerex.ui.widget.RecyclerViewNoBugLinearLayoutManager;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bills.IBillModel;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.ExpendInfo;
import com.dratavan.xchat_android_core.bills.bean.ExpendListInfo;
import com.dratavan.xchat_android_core.pay.IPayModel;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 礼物支出界面
 */
@BindLayout(R.layout.activity_bills_gift)
public class BillGiftExpendActivity extends BillBaseActivity<ActivityBillsGiftBinding> {

    private TextView goldNumView;

    /**
     * Fills the balance label from the wallet info the pay model already holds; if there is none
     * the label keeps its text. In this screen it runs only once, at startup.
     */
    private void updateGoldNum() {
        WalletInfo walletInfo = ModelHelper.getModel(IPayModel.class).getCurrentWalletInfo();
        if (walletInfo == null) {
            return;
        }
        goldNumView.setText(getString(R.string.bill_gift_gold_num, walletInfo.getGoldNum()));
    }

    @Override
    protected void initPicker() {
        super.initPicker();
        initTitleBar(getString(R.string.bill_gift_expend));
        adapter = new GiftExpendAdapter(billItems);
        // Load more advances page before requesting; a failed request steps it back in
        // onLoadError, so the next attempt asks for the same page.
        adapter.setOnLoadMoreListener(() -> {
                    page++;
                    loadData();
                },
                recyclerView);

        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        showLoading();
        updateGoldNum();
        loadData();
    }

    @Override
    @SuppressLint("CheckResult")
    protected void loadData() {
        // Takes only the first emission as one result, bound to this activity's lifecycle. An
        // exception or an unsuccessful response goes to onLoadError, and a successful one goes to
        // onExpendLoaded.
        ModelHelper.getModel(IBillModel.class).getGiftExpendBills(page, 50, selectedTime).compose(bindToLifecycle())
                .firstOrError().subscribe((result, throwable) -> {
                    if (throwable != null) {
                        onLoadError(throwable.getMessage());
                    } else if (result != null && result.isSuccess()) {
                        onExpendLoaded(result.getData());
                    } else if (result != null) {
                        onLoadError(result.getError());
                    }
                });
    }

    @Override
    public void initTitleBar(String title) {
        mTitleBar = findViewById(com.dratavan.allo.R.id.title_bar);
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
            mTitleBar.setImmersive(true);
            mTitleBar.setTitleColor(getResources().getColor(R.color.back_font));
            mTitleBar.setLeftImageResource(R.drawable.arrow_left);
            mTitleBar.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        mTitleBar.setActionTextColor(getResources().getColor(R.color.text_tertiary));
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.charge)) {
            @Override
            public void performAction(View view) {
                startActivity(new Intent(activity, ChargeActivity.class));
            }
        });
    }


    @Override
    protected void initView() {
        super.initView();
        goldNumView = findViewById(R.id.tv_gold_num);
    }

    public void onExpendLoaded(ExpendListInfo expendListInfo) {
        // The spinner is stopped before the null check, so a response with no data still ends a
        // pull-to-refresh.
        swipeRefresh.setRefreshing(false);
        if (expendListInfo == null) {
            return;
        }
        // Page 1 replaces everything: the status view is hidden, and the shared list is cleared
        // and handed back to the adapter. Later pages only close the load-more footer.
        if (page == 1) {
            hideStatus();
            billItems.clear();
            adapter.setNewData(billItems);
        } else {
            adapter.loadMoreComplete();
        }
        List<Map<String, List<ExpendInfo>>> datas = expendListInfo.getBillList();
        if (!datas.isEmpty()) {
            List<BillItemEntity> billItems = new ArrayList<>();
            // Size of the shown list before this page is appended. It stays fixed for the whole
            // loop, so each date in this page is compared with the same last shown row.
            int lastPosition = this.billItems.size();
            for (int i = 0; i < datas.size(); i++) {
                Map<String, List<ExpendInfo>> mapData = datas.get(i);
                String time;
                for (Iterator dateIterator = mapData.keySet().iterator(); dateIterator.hasNext(); ) {
                    time = (String) dateIterator.next();
                    List<ExpendInfo> expendinfos = mapData.get(time);
                    // A date with no records adds neither a header nor rows.
                    if (CollectionUtils2.isEmpty(expendinfos)) {
                        continue;
                    }
                    // A date gets a header row unless it matches the date of the last row already
                    // shown, so a day split across two pages keeps one header. Example: shown rows
                    // end in date D and this page holds D and E; D's records append under the
                    // existing header and E gets a new one. On page 1 the list was just cleared,
                    // so each date gets a header.
                    if (lastPosition > 0) {
                        if (!TextUtils.equals(this.billItems.get(lastPosition - 1).time, time)) {
                            billItems.add(new BillItemEntity(1, time));
                        }
                    } else {
                        billItems.add(new BillItemEntity(1, time));
                    }
                    for (ExpendInfo bean : expendinfos) {
                        BillItemEntity billItem = new BillItemEntity(2);
                        billItem.time = time;
                        billItem.mGiftExpendInfo = bean;
                        billItems.add(billItem);
                    }
                }
            }
            // The count includes header rows. For example, 48 records on one date give 49 rows and
            // turn load more off, while 50 records give 51 rows and leave it on.
            if (billItems.size() < 50 && page == 1) {
                adapter.setEnableLoadMore(false);
            }
            adapter.addData(billItems);
        } else {
            // An empty first page shows the gift empty view; an empty later page ends load more.
            if (page == 1) {
                showNoData(R.mipmap.ic_gift_no_data, BasicConfig.INSTANCE.getString(R.string.no_gift_list));
            } else {
                adapter.loadMoreEnd(true);
            }
        }
    }
}
