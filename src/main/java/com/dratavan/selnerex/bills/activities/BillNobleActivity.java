/*
 * Shows the user's noble-purchase bill history as a paged list grouped by date. When initPicker
 * runs, it builds the adapter over the inherited billItems list, ties load-more to advancing page,
 * and fires the first request. loadData fetches one page for selectedTime and hands the result to
 * showNobleBills. showNobleBills flattens the date-keyed groups into header rows (type 1) and bill
 * rows (type 2). The shared page field decides whether a response replaces the list (page 1) or is
 * appended to it.
 */
package com.dratavan.selnerex.bills.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.bills.adapter.NobleBillAdapter;
import com.dratavan.selnerex.databinding.ActivityBillsBinding;
import com.dratavan.selnerex.ui.widget.RecyclerViewNoBugLinearLayoutManager;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bills.IBillModel;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.NobleBillListInfo;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@BindLayout(R.layout.activity_bills)
public class BillNobleActivity extends BillBaseActivity<ActivityBillsBinding> {
    /**
     * Typed adapter over billItems; showNobleBills drives both its rows and its load-more state
     * through this field.
     */
    private NobleBillAdapter nobleBillAdapter;
    private ImageView gotoTopView;
    @Override
    protected void initPicker() {
        super.initPicker();
        nobleBillAdapter = new NobleBillAdapter(billItems);
        // Runs when the list is scrolled to its end; page is advanced before loadData because
        // loadData reads it to choose the next page.
        nobleBillAdapter.setOnLoadMoreListener(() -> {
            page++;
            loadData();
        }, recyclerView);
        RecyclerViewNoBugLinearLayoutManager llm = new RecyclerViewNoBugLinearLayoutManager(activity);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(nobleBillAdapter);
        showLoading();
        loadData();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void loadData() {
        // firstOrError turns the stream into one result, so the callback gets either data or a
        // throwable. bindToLifecycle stops delivery once the screen's lifecycle ends. Unlike the
        // other bill screens, the data is passed on without a success check.
        ModelHelper.getModel(IBillModel.class).loadNobleBillRecords(selectedTime, page)
                .compose(bindToLifecycle())
                .firstOrError().subscribe((nobleBillData, throwable) -> {
                    if (throwable != null) {
                        onLoadError(throwable.getMessage());
                        return;
                    }
                    showNobleBills(nobleBillData);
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
        initTitleBar(getString(R.string.bill_noble_open));
    }

    /**
     * 开通贵族的账单列表
     */
    public void showNobleBills(NobleBillListInfo nobleBillListInfo) {
        swipeRefresh.setRefreshing(false);
        if (nobleBillListInfo != null) {
            // Page 1 is a fresh load: status views are hidden and old rows dropped. Later pages
            // only close the adapter's pending load-more.
            if (page == 1) {
                hideStatus();
                billItems.clear();
                nobleBillAdapter.setNewData(billItems);
            } else {
                nobleBillAdapter.loadMoreComplete();
            }
            List<Map<String, List<NobleBillListInfo.NobleBillInfo>>> mapList =
                    nobleBillListInfo.billList;
            if (!mapList.isEmpty()) {
                // This is the row count before this page. Only the last row already shown is
                // compared with the new date keys; on page 1 the count is 0 after the clear, so
                // every group gets a header.
                int billSize = billItems.size();
                List<BillItemEntity> items = new ArrayList<>();
                for (int i = 0; i < mapList.size(); i++) {
                    Map<String, List<NobleBillListInfo.NobleBillInfo>> map = mapList.get(i);
                    for (String time : map.keySet()) {
                        List<NobleBillListInfo.NobleBillInfo> list = map.get(time);
                        if (CollectionUtils2.isEmpty(list)) {
                            continue;
                        }
                        // A header is skipped only when the last existing row has the same time,
                        // as when one date continues from the previous page. For example, if the
                        // list ends on a row for time T and this page opens with T, its bills join
                        // that group.
                        if (billSize > 0) {
                            if (!TextUtils.equals(billItems.get(billSize - 1).time, time)) {
                                items.add(new BillItemEntity(1, time));
                            }
                        } else {
                            items.add(new BillItemEntity(1, time));
                        }
                        for (NobleBillListInfo.NobleBillInfo bill : list) {
                            BillItemEntity itemEntity = new BillItemEntity(2);
                            itemEntity.nobleBillInfo = bill;
                            itemEntity.time = time;
                            items.add(itemEntity);
                        }
                    }
                }
                // The count includes header rows, so a first page of 3 dates with 10 bills each
                // gives 33 items, below 50, and load-more is switched off.
                if (items.size() < 50 && page == 1) {
                    nobleBillAdapter.setEnableLoadMore(false);
                }
                nobleBillAdapter.addData(items);
            } else {
                // An empty group list means no data at all on page 1. On a later page
                // loadMoreEnd(true) marks the end and hides the load-more footer.
                if (page == 1) {
                    showNoData(R.mipmap.ic_list_no_data, getResources().getString(R.string.bill_no_data_text));
                } else {
                    nobleBillAdapter.loadMoreEnd(true);
                }
            }
        }
    }
}
