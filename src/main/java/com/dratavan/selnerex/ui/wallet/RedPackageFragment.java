/*
 * Shows the user's red packet bills for queryTime, 50 per request, as a flat list in which a time
 * entry leads each group of bills. initiate builds the adapter over the base fragment's items list
 * and loads page 1. loadData fetches the current page and either hands the data to showRedBagBills
 * or rolls the page back. showRedBagBills clears items on page 1 and appends on later pages. It
 * skips a group's time entry when that group continues the time of the last row already shown.
 */
package com.dratavan.selnerex.ui.wallet;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.bills.adapter.RedBagBillsAdapter;
import com.dratavan.selnerex.bills.fragment.BaseBillFragment;
import com.dratavan.selnerex.ui.widget.RecyclerViewNoBugLinearLayoutManager;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bills.IBillModel;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.RedBagInfo;
import com.dratavan.xchat_android_core.bills.bean.RedBagListInfo;
import com.dratavan.xchat_android_library.base.IMvpBaseView;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The wallet's red packet page: the user's red packet bills of the chosen day, a date header before
 * each day's rows, 50 rows a page (as RedBagBillsActivity shows them).
 */
public class RedPackageFragment extends BaseBillFragment<IMvpBaseView, BaseMvpPresenter<IMvpBaseView>> {

    private RedBagBillsAdapter adapter;

    @Override
    public void initiate() {
        super.initiate();
        adapter = new RedBagBillsAdapter(items);
        adapter.setOnLoadMoreListener(() -> {
            page++;
            loadData();
        }, recyclerView);
        recyclerView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        page = 1;
        showLoading();
        loadData();
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadData() {
        // Only a reply with no error, a non-null result and isSuccess() counts; firstOrError takes
        // just the first emission. Any other outcome shows the network error on page 1. On a later
        // page it steps page back, so the next load-more retries that page.
        ModelHelper.getModel(IBillModel.class).getRedBagBills(page, 50, queryTime)
                .compose(bindToLifecycle())
                .firstOrError()
                .subscribe((result, throwable) -> {
                    if (throwable == null && result != null && result.isSuccess()) {
                        showRedBagBills(result.getData());
                    } else if (page == 1) {
                        refreshLayout.setRefreshing(false);
                        showNetworkErr();
                    } else {
                        page--;
                        adapter.loadMoreFail();
                    }
                });
    }

    private void showRedBagBills(RedBagListInfo info) {
        refreshLayout.setRefreshing(false);
        // A null payload only stops the refresh spinner and leaves the list as it was.
        if (info == null) {
            return;
        }
        if (page == 1) {
            hideStatus();
            // Page 1 starts from an empty list, so billSize below is 0 and every group gets its
            // time entry.
            items.clear();
            adapter.setNewData(items);
        } else {
            adapter.loadMoreComplete();
        }
        List<Map<String, List<RedBagInfo>>> mapList = info.getBillList();
        if (CollectionUtils2.isEmpty(mapList)) {
            if (page == 1) {
                showNoData(getString(R.string.redbag_record_no_data));
            } else {
                adapter.loadMoreEnd(true);
            }
            return;
        }
        // The size before this page's rows are added. The header check below therefore compares
        // against the last row of earlier pages, not against rows added in this pass.
        int billSize = items.size();
        List<BillItemEntity> addItems = new ArrayList<>();
        for (Map<String, List<RedBagInfo>> map : mapList) {
            for (String time : map.keySet()) {
                List<RedBagInfo> list = map.get(time);
                if (CollectionUtils2.isEmpty(list)) {
                    continue;
                }
                // Example: the previous page ended with a bill of time A, and this page holds
                // group A and then group B. A's bills follow on without a new time entry, and B
                // gets a type-1 entry first.
                if (billSize == 0 || !TextUtils.equals(items.get(billSize - 1).time, time)) {
                    addItems.add(new BillItemEntity(1, time));
                }
                for (RedBagInfo bill : list) {
                    BillItemEntity itemEntity = new BillItemEntity(2);
                    itemEntity.mRedBagInfo = bill;
                    itemEntity.time = time;
                    addItems.add(itemEntity);
                }
            }
        }
        // The count includes the time entries: 30 bills over 2 times make 32 entries, which is
        // under 50, so page 1 turns load-more off.
        if (addItems.size() < 50 && page == 1) {
            adapter.setEnableLoadMore(false);
        }
        adapter.addData(addItems);
    }
}
