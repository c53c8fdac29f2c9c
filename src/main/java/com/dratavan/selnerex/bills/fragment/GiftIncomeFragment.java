/*
 * Shows the user's gift income for the chosen day, 50 records per page. After the base setup,
 * initiate wires a GiftIncomeAdapter to the shared items list and loads page 1 through
 * GiftIncomePresenter. The presenter replies through showIncomeList, which rebuilds the rows on
 * page 1 and appends them on later pages, or through showIncomeError. The day comes from
 * queryTime, which the base class changes on a date pick or a Today tap.
 */
package com.dratavan.selnerex.bills.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.bill.view.IncomeListView;
import com.dratavan.selnerex.bills.adapter.BillBaseAdapter;
import com.dratavan.selnerex.bills.adapter.GiftIncomeAdapter;
import com.dratavan.selnerex.bills.presenter.GiftIncomePresenter;
import com.dratavan.selnerex.ui.widget.RecyclerViewNoBugLinearLayoutManager;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.IncomeInfo;
import com.dratavan.xchat_android_core.bills.bean.IncomeListInfo;
import com.dratavan.xchat_android_library.base.presenter.CreatePresenter;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

@CreatePresenter(GiftIncomePresenter.class)
public class GiftIncomeFragment extends BaseBillFragment<IncomeListView, GiftIncomePresenter> implements IncomeListView {

    private BillBaseAdapter adapter;


    private void refresh() {
        page = 1;
        showLoading();
        loadData();
    }

    public static Fragment newInstance() {
        return new GiftIncomeFragment();
    }

    @Override
    public int getRootLayoutId() {
        // Returns the same layout as the base class, so the view ids looked up in onFindViews stay
        // valid.
        return R.layout.fragment_gift_income;
    }

    @Override
    public void showIncomeList(IncomeListInfo incomeListInfo) {
        // Runs before the null check, so a null reply still ends a pull-to-refresh.
        refreshLayout.setRefreshing(false);
        if (incomeListInfo != null) {
            if (page == 1) {
                hideStatus();
                // items is the list the adapter holds, so clearing it and calling setNewData drops
                // the previous day's rows.
                items.clear();
                adapter.setNewData(items);
            } else {
                adapter.loadMoreComplete();
            }

            // billList holds date-to-entries maps. They are walked in order, and a date whose list
            // is empty adds nothing, not even a header.
            List<Map<String, List<IncomeInfo>>> billList = incomeListInfo.getBillList();
            if (!billList.isEmpty()) {

                // On page 1 this is 0 after the clear, so every date gets a header. On later pages
                // a date is headed unless it equals the time of the last row already shown.
                int originalSize = items.size();
                List<BillItemEntity> addItems = new ArrayList<>();
                //重新构建成新数据
                for (int i = 0; i < billList.size(); i++) {
                    Map<String, List<IncomeInfo>> stringListMap = billList.get(i);
                    Set<String> dateSet = stringListMap.keySet();
                    for (String date : dateSet) {
                        List<IncomeInfo> list = stringListMap.get(date);
                        if (CollectionUtils2.isEmpty(list)) {
                            continue;
                        }
                        if (originalSize > 0) {
                            if (!TextUtils.equals(items.get(originalSize - 1).time, date)) {
                                addItems.add(new BillItemEntity(1, date));
                            }
                        } else {
                            addItems.add(new BillItemEntity(1, date));
                        }
                        for (IncomeInfo each : list) {
                            BillItemEntity billItemEntity = new BillItemEntity(2);
                            billItemEntity.mGiftInComeInfo = each;
                            billItemEntity.time = date;
                            addItems.add(billItemEntity);
                        }
                    }
                }
                // A first page with fewer than 50 rows, headers included, is taken to be the whole
                // result, so load-more is turned off.
                if (addItems.size() < 50 && page == 1) {
                    adapter.setEnableLoadMore(false);
                }
                adapter.addData(addItems);
            } else {
                if (page == 1) {
                    showNoData(R.mipmap.ic_gift_no_data, getString(R.string.no_gift_list));
                } else {
                    // Passing true ends paging once a later page comes back empty.
                    adapter.loadMoreEnd(true);
                }
            }
        }
    }

    /**
     * A page-1 failure replaces the list with the network-error view. A later failure only marks
     * the load-more footer failed. page steps back so a retry requests the failed page again.
     */
    @Override
    public void showIncomeError(String error) {
        if (page == 1) {
            showNetworkErr();
        } else {
            page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void initiate() {
        super.initiate();
        adapter = new GiftIncomeAdapter(items);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page is requested from the listener. A failure rolls page back in
                // showIncomeError.
                page ++;
                GiftIncomeFragment.this.loadData();
            }
        }, recyclerView);
        RecyclerViewNoBugLinearLayoutManager manager = new RecyclerViewNoBugLinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The base onDestroy may already have cleared and nulled refreshLayout, which the null
        // check allows for.
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(null);
            refreshLayout = null;
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadData() {
        // Requests the current page of 50 income records for the day in queryTime.
        getMvpPresenter().loadGiftIncome(page, 50, queryTime);
    }

    @Override
    public void showEmpty() {
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }
}
