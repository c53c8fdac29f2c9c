/*
 * Shows the user's recharge bill history as a date-grouped, paged list and offers a shortcut to
 * the recharge screen. initPicker builds ChargeBillsAdapter over billItems, makes load-more
 * advance page, and starts the first request. loadData asks the bill model for 50 records of
 * selectedTime per page, checks the result's success flag and passes the data to showExpendBills.
 * That method resets the list on page 1 or appends to it, adding header rows (type 1) and charge
 * rows (type 2), and updates the adapter's load-more state. onCreate then installs a title bar
 * with a back arrow and a charge action.
 */
package com.dratavan.selnerex.bills.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.bills.adapter.ChargeBillsAdapter;
import com.dratavan.selnerex.databinding.ActivityBillsBinding;
import com.dratavan.selnerex.ui.pay.ChargeActivity;
import com.dratavan.selnerex.ui.widget.RecyclerViewNoBugLinearLayoutManager;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bills.IBillModel;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.ExpendInfo;
import com.dratavan.xchat_android_core.bills.bean.ExpendListInfo;
import com.dratavan.xchat_android_core.bills.result.ChargeResult;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.BiConsumer;

/**
 * 充值账单
 *
 */
@BindLayout(R.layout.activity_bills)
public class ChargeBillsActivity extends BillBaseActivity<ActivityBillsBinding> {
    private ImageView gotoTopView;
    /**
     * Held so initTitleBar can style the bar and add the charge action to it after the lookup.
     */
    private TitleBar titleBar;
    @Override
    protected void initPicker() {
        super.initPicker();
        adapter = new ChargeBillsAdapter(billItems);
        // The page must be incremented before loadData, since the request reads the shared page
        // field.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                loadData();
            }
        }, recyclerView);
        RecyclerViewNoBugLinearLayoutManager llm = new RecyclerViewNoBugLinearLayoutManager(activity);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);
        // The adapter is attached before the first request so the callback has a list to fill.
        showLoading();
        loadData();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void loadData() {
        // 50 is the page size sent to the model. The same number is the threshold showExpendBills
        // uses to switch off load-more after a short first page.
        ModelHelper.getModel(IBillModel.class).getChargeBills(page, 50, selectedTime)
                .compose(bindToLifecycle())
                .firstOrError().subscribe(new BiConsumer<ChargeResult, Throwable>() {
                    @Override
                    public void accept(ChargeResult chargeResult, Throwable throwable) throws Exception {
                        if (throwable != null) {
                            onLoadError(throwable.getMessage());
                            return;
                        }

                        // A result that arrives but is not successful reports its error text
                        // through onLoadError. A transport failure was already reported above with
                        // the throwable's message.
                        if (chargeResult != null&& chargeResult.isSuccess()) {
                            showExpendBills(chargeResult.getData());
                        } else if(chargeResult != null) {
                            onLoadError(chargeResult.getError());
                        }
                    }
                });
    }

    public void showExpendBills(ExpendListInfo info) {
        swipeRefresh.setRefreshing(false);
        if (info != null) {
            // On page 1 the previous rows are discarded and the empty list is handed back to the
            // adapter. Any later page just ends the adapter's loading state before its rows are
            // appended.
            if (page == 1) {
                hideStatus();
                billItems.clear();
                adapter.setNewData(billItems);
            } else {
                adapter.loadMoreComplete();
            }
            List<Map<String, List<ExpendInfo>>> mapList = info.getBillList();
            if (!mapList.isEmpty()) {
                // Captured before the loop, so only the last row shown before this page decides
                // whether the first date of this page needs a header.
                int billSize = billItems.size();
                List<BillItemEntity> items = new ArrayList<>();
                for (int i = 0; i < mapList.size(); i++) {
                    Map<String, List<ExpendInfo>> map = mapList.get(i);
                    for (String time : map.keySet()) {
                        List<ExpendInfo> list = map.get(time);
                        if (CollectionUtils2.isEmpty(list)) {
                            continue;
                        }
                        if (billSize > 0) {
                            // If the previous page ended on the same time key, this page's charges
                            // continue that group without a second header. Otherwise a type-1
                            // header for the time goes first.
                            if (!TextUtils.equals(billItems.get(billSize - 1).time, time)) {
                                items.add(new BillItemEntity(1, time));
                            }
                        } else {
                            items.add(new BillItemEntity(1, time));
                        }

                        for (ExpendInfo bill : list) {
                            BillItemEntity itemEntity = new BillItemEntity(2);
                            // Each type-2 row carries its charge record and its time key. The time
                            // is copied so the header check on the next page can read it from the
                            // last row.
                            itemEntity.mChargeExpendInfo = bill;
                            itemEntity.time = time;
                            items.add(itemEntity);
                        }
                    }
                }
                // Header rows count toward the 50, so one date with 40 charges gives 41 items on
                // page 1 and disables further loading.
                if (items.size() < 50 && page == 1) {
                    adapter.setEnableLoadMore(false);
                }
                adapter.addData(items);
            } else {
                if (page == 1) {
                    // An empty first page shows the empty-state image with the recharge-specific
                    // message. An empty later page ends paging and hides the footer.
                    showNoData(R.mipmap.ic_list_no_data, getString(R.string.charge_record_no_data));
                } else {
                    adapter.loadMoreEnd(true);
                }
            }
        }
    }

    @Override
    public void initTitleBar(String title) {
        // The bar is looked up by id and styled with a title, immersive mode, title colour and a
        // back arrow that closes the screen.
        titleBar= findViewById(com.dratavan.allo.R.id.title_bar);
        if (titleBar != null) {
            titleBar.setTitle(title);
            titleBar.setImmersive(true);
            titleBar.setTitleColor(getResources().getColor(R.color.back_font));
            titleBar.setLeftImageResource(R.drawable.arrow_left);
            titleBar.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        titleBar.setActionTextColor(getResources().getColor(R.color.text_tertiary));
        // Adds a text action on the right that opens ChargeActivity, so the user can top up from
        // the history screen.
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
        // The title bar is set up only after super.onCreate has run.
        initTitleBar(getString(R.string.charge_record));
    }
}
