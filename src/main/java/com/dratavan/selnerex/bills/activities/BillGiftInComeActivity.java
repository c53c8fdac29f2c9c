/*
 * Lists the user's gift income for the selected day in pages of 50, with the gold balance above
 * and a button that scrolls back to the first row. Each date gets a header row followed by one row
 * per record. The inherited init builds views and the picker; the picker step here also creates
 * the adapter and calls reloadData, and the title bar is set up afterwards. reloadData resets to
 * page 1, refreshes the balance and requests, and onIncomeLoaded then either rebuilds the list
 * from page 1 or appends a later page.
 */
package com.dratavan.selnerex.bills.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.bills.adapter.GiftIncomeAdapter;
import com.dratavan.selnerex.databinding.ActivityBillsGiftBinding;
import com.dratavan.selnerex.ui.pay.ChargeActivity;
import com.dratavan.selnerex.ui.widget.RecyclerViewNoBugLinearLayoutManager;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bills.IBillModel;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.IncomeInfo;
import com.dratavan.xchat_android_core.bills.bean.IncomeListInfo;
import com.dratavan.xchat_android_core.pay.IPayModel;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 账单 礼物收入
 */
@BindLayout(R.layout.activity_bills_gift)
public class BillGiftInComeActivity extends BillBaseActivity<ActivityBillsGiftBinding> {


    private TextView goldNumView;
    private ImageView gotoTopView;

    /**
     * Full restart used at startup and by onReloadDate: page 1, the loading view, a fresh balance,
     * then the request.
     */
    private void reloadData() {
        page = 1;
        showLoading();
        updateGoldNum();
        loadData();
    }

    /**
     * Uses the wallet info the pay model already holds; with none, the balance label keeps its
     * previous text.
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

        adapter = new GiftIncomeAdapter(billItems);
        // Load more bumps page and requests it; if that request fails, onLoadError lowers page
        // again.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            public void onLoadMoreRequested() {
                page += 1;
                loadData();
            }
        },
                recyclerView);

        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        reloadData();
    }

    @Override
    @SuppressLint("CheckResult")
    protected void loadData() {
        // firstOrError turns the stream into one result bound to this activity's lifecycle. Errors
        // and unsuccessful responses both end in onLoadError with a message, and success ends in
        // onIncomeLoaded.
        ModelHelper.getModel(IBillModel.class).getGiftIncomeBills(page, 50, selectedTime).compose(bindToLifecycle())
                .firstOrError().subscribe((result, throwable) -> {
                    if (throwable != null) {
                        onLoadError(throwable.getMessage());
                    } else if (result != null && result.isSuccess()) {
                        onIncomeLoaded(result.getData());
                    } else if (result != null) {
                        onLoadError(result.getError());
                    }
                });
    }

    @Override
    protected void init() {
        super.init();
        // The title is set after super.init, so the first request has already been sent by
        // initPicker when the title bar is built.
        initTitleBar(getString(R.string.bill_gift_income));
    }

    @Override
    public void initTitleBar(String title) {
        TitleBar titleBar = findViewById(com.dratavan.allo.R.id.title_bar);
        if (titleBar != null) {
            titleBar.setTitle(title);
            titleBar.setImmersive(true);
            titleBar.setTitleColor(getResources().getColor(R.color.back_font));
            titleBar.setLeftImageResource(R.drawable.arrow_left);
            titleBar.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        titleBar.setActionTextColor(getResources().getColor(R.color.text_tertiary));
        // The charge action opens the charge screen from this bill list.
        titleBar.addAction(new TitleBar.TextAction(getString(R.string.charge)) {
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
        gotoTopView = findViewById(R.id.iv_goto_top);
        // Scrolls the list smoothly back to the first row; any exception from the scroll is only
        // printed.
        gotoTopView.setOnClickListener(view -> {
            try {
                recyclerView.smoothScrollToPosition(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onReloadDate() {
        super.onReloadDate();
        reloadData();
    }


    public void onIncomeLoaded(IncomeListInfo incomeListInfo) {
        // The spinner stops even when the response carries no data.
        swipeRefresh.setRefreshing(false);
        if (incomeListInfo == null) {
            return;
        }
        // 清空数据
        if (page == 1) {
            hideStatus();
            billItems.clear();
            adapter.setNewData(billItems);
        } else {
            adapter.loadMoreComplete();
        }

        List<Map<String, List<IncomeInfo>>> datas = incomeListInfo.getBillList();
        if (!datas.isEmpty()) {
            // Number of rows shown before this page. It stays fixed during the loop, so every date
            // of this page is compared with the same last shown row.
            int lastPosition = this.billItems.size();
            List<BillItemEntity> billItems = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                Map<String, List<IncomeInfo>> mapData = datas.get(i);

                for (Iterator<String> dateIterator = mapData.keySet().iterator(); dateIterator.hasNext(); ) {
                    String time = dateIterator.next();
                    List<IncomeInfo> incomeInfos = mapData.get(time);
                    if (CollectionUtils2.isEmpty(incomeInfos)) {
                        continue;
                    }
                    // Skips the header when a page starts on the date the previous page ended on.
                    // Example: shown rows end in date D, and this page has D with 3 records and E
                    // with 2. The page then appends 3 record rows, an E header and 2 record rows,
                    // 6 in all.
                    if (lastPosition > 0) {
                        if (!TextUtils.equals(this.billItems.get(lastPosition - 1).time, time)) {
                            billItems.add(new BillItemEntity(1, time));
                        }
                    } else {
                        billItems.add(new BillItemEntity(1, time));
                    }
                    for (IncomeInfo bean : incomeInfos) {
                        BillItemEntity billItem = new BillItemEntity(2);
                        billItem.mGiftInComeInfo = bean;
                        billItem.time = time;
                        billItems.add(billItem);
                    }
                }
            }
            // Header rows count toward this limit, so page 1 needs at least 50 rows of either kind
            // for load more to stay enabled; a shorter first page turns it off.
            if (billItems.size() < 50 && page == 1) {
                adapter.setEnableLoadMore(false);
            }
            adapter.addData(billItems);
        } else {
            // With no groups, page 1 shows the gift empty view and a later page marks the end of
            // the list.
            if (page == 1) {
                showNoData(R.mipmap.ic_gift_no_data, getString(R.string.no_gift_list));
            } else {
                adapter.loadMoreEnd(true);
            }
        }
    }
}
