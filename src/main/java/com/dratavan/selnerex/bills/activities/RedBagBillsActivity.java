/*
 * Shows the user's red-packet bill history as a paged, date-grouped list, with a title-bar
 * shortcut to the recharge screen. initPicker creates RedBagBillsAdapter over billItems, makes
 * load-more increment page, and makes the first call. loadData requests 50 records of selectedTime
 * per page and, on success, passes the data to showRedBagBills. That method rebuilds the list on
 * page 1 or appends to it, emitting a header row (type 1) per new time key and one row (type 2)
 * per record. onCreate styles the title bar taken from the data binding.
 */
package com.dratavan.selnerex.bills.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.bills.adapter.RedBagBillsAdapter;
import com.dratavan.selnerex.databinding.ActivityBillsBinding;
import com.dratavan.selnerex.ui.pay.ChargeActivity;
import com.dratavan.selnerex.ui.widget.RecyclerViewNoBugLinearLayoutManager;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bills.IBillModel;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.RedBagInfo;
import com.dratavan.xchat_android_core.bills.bean.RedBagListInfo;
import com.dratavan.xchat_android_core.bills.result.RedBagResult;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.BiConsumer;

/**
 * 红包账单
 *
 */
@BindLayout(R.layout.activity_bills)
public class RedBagBillsActivity extends BillBaseActivity<ActivityBillsBinding> {
    private ImageView gotoTopView;
    @Override
    protected void initPicker() {
        super.initPicker();
        adapter = new RedBagBillsAdapter(billItems);
        // A lambda load-more listener; page is incremented before loadData so the next request
        // asks for the following page.
        adapter.setOnLoadMoreListener(() -> {
            page++;
            loadData();
        }, recyclerView);
        RecyclerViewNoBugLinearLayoutManager llm = new RecyclerViewNoBugLinearLayoutManager(activity);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);
        showLoading();
        // The first request starts only after the adapter and layout manager are attached, so the
        // response can be shown straight away.
        loadData();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void loadData() {
        // The 50 sent as page size is also the threshold showRedBagBills uses to decide that a
        // short first page is the whole history.
        ModelHelper.getModel(IBillModel.class).getRedBagBills(page, 50, selectedTime)
                .compose(bindToLifecycle())
                .firstOrError().subscribe(new BiConsumer<RedBagResult, Throwable>() {
                    @Override
                    public void accept(RedBagResult result, Throwable throwable) throws Exception {
                        // Network or stream errors arrive as the throwable and are shown through
                        // onLoadError with its message.
                        if (throwable != null) {
                            onLoadError(throwable.getMessage());
                            return;
                        }

                        // A result that arrives but is not successful reports its own error text
                        // instead of its data.
                        if (result != null && result.isSuccess()) {
                            showRedBagBills(result.getData());
                        } else if (result != null) {
                            onLoadError(result.getError());
                        }
                    }
                });
    }

    @Override
    public void initTitleBar(String title) {
        // The bar comes from the generated binding rather than a view lookup, and is stored in the
        // inherited mTitleBar.
        mTitleBar = mBinding.titleBar;
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
            mTitleBar.setImmersive(true);
            mTitleBar.setTitleColor(getResources().getColor(R.color.back_font));
            mTitleBar.setLeftImageResource(R.drawable.icon_user_back_black);
            // The back icon finishes the activity, returning to the previous screen.
            mTitleBar.setLeftClickListener(view -> finish());
        }
        mTitleBar.setActionTextColor(getResources().getColor(R.color.text_tertiary));
        // A text action on the right opens ChargeActivity from this screen.
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.charge)) {
            @Override
            public void performAction(View view) {
                startActivity(new Intent(RedBagBillsActivity.this, ChargeActivity.class));
            }
        });
    }
    @Override
    protected void initView() {
        super.initView();
        gotoTopView = findViewById(R.id.iv_goto_top);
        gotoTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    recyclerView.smoothScrollToPosition(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The red-packet title is applied after super.onCreate, once the base activity has been
        // created.
        initTitleBar(getString(R.string.bill_red));
    }
    public void showRedBagBills(RedBagListInfo info) {
        swipeRefresh.setRefreshing(false);
        if (info != null) {
            // Page 1 clears earlier rows and hides status views. Any later page only ends the
            // adapter's load-more spinner before appending.
            if (page == 1) {
                hideStatus();
                billItems.clear();
                adapter.setNewData(billItems);
            } else {
                adapter.loadMoreComplete();
            }
            List<Map<String, List<RedBagInfo>>> mapList = info.getBillList();
            if (!mapList.isEmpty()) {
                // This is the size before this page's rows are added. It decides whether the
                // incoming first date continues the group the list already ends with.
                int billSize = billItems.size();
                List<BillItemEntity> items = new ArrayList<>();
                for (int i = 0; i < mapList.size(); i++) {
                    Map<String, List<RedBagInfo>> map = mapList.get(i);
                    for (String time : map.keySet()) {
                        List<RedBagInfo> list = map.get(time);
                        if (CollectionUtils2.isEmpty(list)) {
                            continue;
                        }
                        if (billSize > 0) {
                            // A header is skipped only when the last shown row has the same time.
                            // For example, if page 1 ends on time T and page 2 starts with T, the
                            // new packets follow the existing T header.
                            if (!TextUtils.equals(billItems.get(billSize-1).time, time)) {
                                items.add(new BillItemEntity(1, time));
                            }
                        } else {
                            items.add(new BillItemEntity(1, time));
                        }

                        for (RedBagInfo bill : list) {
                            BillItemEntity itemEntity = new BillItemEntity(2);
                            // Each type-2 row keeps its red-packet record and its time key; the
                            // stored time is what the next page's continuation check reads.
                            itemEntity.mRedBagInfo = bill;
                            itemEntity.time = time;
                            items.add(itemEntity);
                        }
                    }
                }
                // Header rows are counted too, so a page-1 response of 5 dates with 4 packets each
                // gives 25 items and stops further loading.
                if (items.size() < 50 && page == 1) {
                    adapter.setEnableLoadMore(false);
                }
                adapter.addData(items);
            } else {
                if (page == 1) {
                    // An empty first page shows the red-packet empty message. An empty later page
                    // marks the end and hides the footer.
                    showNoData(getString(R.string.redbag_record_no_data));
                } else {
                    adapter.loadMoreEnd(true);
                }
            }
        }
    }
}
