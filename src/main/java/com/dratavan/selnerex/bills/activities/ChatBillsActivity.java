/*
 * Shows the user's chat income bill history as a paged list grouped by time key. initPicker
 * creates ChatBillsAdapter over the inherited billItems, hooks load-more to advance page, and
 * issues the first request. loadData requests 50 records per page for selectedTime and, when the
 * result reports success, passes its data to showIncomeBills. showIncomeBills turns each
 * time-keyed group into a header row (type 1) followed by income rows (type 2). Whether the rows
 * replace or extend the list depends on whether page is 1.
 */
package com.dratavan.selnerex.bills.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.bills.adapter.ChatBillsAdapter;
import com.dratavan.selnerex.databinding.ActivityBillsBinding;
import com.dratavan.selnerex.ui.widget.RecyclerViewNoBugLinearLayoutManager;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bills.IBillModel;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.IncomeInfo;
import com.dratavan.xchat_android_core.bills.bean.IncomeListInfo;
import com.dratavan.xchat_android_core.bills.result.IncomedResult;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.BiConsumer;

/**
 * 聊天收入账单
 *
 */
@BindLayout(R.layout.activity_bills)
public class ChatBillsActivity extends BillBaseActivity<ActivityBillsBinding> {
    private ImageView gotoTopView;
    @Override
    protected void initPicker() {
        super.initPicker();
        adapter = new ChatBillsAdapter(billItems);
        // Fired by the adapter at the end of the list; bumping page first makes loadData fetch the
        // following page.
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
        // The loading state is shown before the request, and the adapter is already attached so
        // the response has somewhere to go.
        showLoading();
        loadData();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void loadData() {
        // bindToLifecycle ends delivery with the activity's lifecycle, and firstOrError reduces
        // the stream to one value or one error for the BiConsumer.
        ModelHelper.getModel(IBillModel.class).getChatBills(page, 50, selectedTime)
                .compose(bindToLifecycle())
                .firstOrError().subscribe(new BiConsumer<IncomedResult, Throwable>() {
                    @Override
                    public void accept(IncomedResult incomedResult, Throwable throwable) throws Exception {
                        if (throwable != null) {
                            onLoadError(throwable.getMessage());
                            return;
                        }

                        // A result that arrives but is not successful reports its error text
                        // through onLoadError. A null result with no throwable changes nothing on
                        // screen.
                        if (incomedResult != null&& incomedResult.isSuccess()) {
                            showIncomeBills(incomedResult.getData());
                        } else if(incomedResult != null) {
                            onLoadError(incomedResult.getError());
                        }
                    }
                });
    }

    public void showIncomeBills(IncomeListInfo info) {
        swipeRefresh.setRefreshing(false);
        if (info != null) {
            // A first-page response replaces everything shown so far; a later page first ends the
            // adapter's pending load-more.
            if (page == 1) {
                hideStatus();
                billItems.clear();
                adapter.setNewData(billItems);
            } else {
                adapter.loadMoreComplete();
            }
            List<Map<String, List<IncomeInfo>>> mapList = info.getBillList();
            if (!mapList.isEmpty()) {
                // Only the last row that existed before this page is checked against the incoming
                // time keys. On page 1 the value is 0, so each group opens with a header.
                int billSize = billItems.size();
                List<BillItemEntity> items = new ArrayList<>();
                for (int i = 0; i < mapList.size(); i++) {
                    Map<String, List<IncomeInfo>> map = mapList.get(i);
                    for (String time : map.keySet()) {
                        List<IncomeInfo> list = map.get(time);
                        if (CollectionUtils2.isEmpty(list)) {
                            continue;
                        }
                        // A header is added unless the previous page ended on the same time key.
                        // In that case the continuing income rows attach to the header already
                        // shown.
                        if (billSize > 0) {
                            if (!TextUtils.equals(billItems.get(billSize - 1).time, time)) {
                                items.add(new BillItemEntity(1, time));
                            }
                        } else {
                            items.add(new BillItemEntity(1, time));
                        }

                        for (IncomeInfo bill : list) {
                            BillItemEntity itemEntity = new BillItemEntity(2);
                            // The income record and its time key are stored on each type-2 row;
                            // the time on the last row is what the next page's header check
                            // compares.
                            itemEntity.mChatInComeInfo = bill;
                            itemEntity.time = time;
                            items.add(itemEntity);
                        }
                    }
                }
                // Headers are included in this count. For example, two dates with 20 records each
                // give 42 items on page 1, so load-more is disabled.
                if (items.size() < 50 && page == 1) {
                    adapter.setEnableLoadMore(false);
                }
                adapter.addData(items);
            } else {
                if (page == 1) {
                    // The empty state here shows only a message, with no image argument.
                    showNoData(getResources().getString(R.string.bill_no_data_text));
                } else {
                    adapter.loadMoreEnd(true);
                }
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        gotoTopView = findViewById(R.id.iv_goto_top);
        gotoTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A failure during the scroll is printed and swallowed, so a tap on the
                    // go-to-top button cannot crash the screen.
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
        initTitleBar(getString(R.string.menu_my_auction));
    }
}
