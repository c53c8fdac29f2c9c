/*
 * Shows the user's gift spending for the chosen day in pages of 50. initiate builds the adapter
 * over the shared items list and requests page 1 through GiftOutputPresenter, which answers with
 * showExpendList or showExpendError. Each reply is flattened into date header rows (type 1)
 * followed by entry rows (type 2), and scrolling to the end asks for the next page.
 */
package com.dratavan.selnerex.bills.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.bill.view.ExpendListView;
import com.dratavan.selnerex.bills.adapter.BillBaseAdapter;
import com.dratavan.selnerex.bills.adapter.GiftExpendAdapter;
import com.dratavan.selnerex.bills.presenter.GiftOutputPresenter;
import com.dratavan.selnerex.ui.widget.RecyclerViewNoBugLinearLayoutManager;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.ExpendInfo;
import com.dratavan.xchat_android_core.bills.bean.ExpendListInfo;
import com.dratavan.xchat_android_library.base.presenter.CreatePresenter;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

@CreatePresenter(GiftOutputPresenter.class)
public class GiftExpendFragment extends BaseBillFragment<ExpendListView, GiftOutputPresenter> implements ExpendListView {

    private BillBaseAdapter adapter;


    /**
     * Unlike a pull, this path shows the loading view because no swipe spinner is visible.
     */
    private void refresh() {
        page = 1;
        showLoading();
        loadData();
    }

    public static Fragment newInstance() {
        return new GiftExpendFragment();
    }

    @Override
    public void showExpendList(ExpendListInfo expendListInfo) {
        // Stops the swipe spinner on every reply, even a null one, which otherwise changes
        // nothing.
        refreshLayout.setRefreshing(false);
        if (expendListInfo != null) {
            if (page == 1) {
                hideStatus();
                // On page 1 the old rows are cleared and the adapter is rebound before the new
                // rows are added.
                items.clear();
                adapter.setNewData(items);
            } else {
                adapter.loadMoreComplete();
            }

            // Each map in billList links a date string to that day's entries, and each date with
            // entries adds a header and then those entries.
            List<Map<String, List<ExpendInfo>>> billList = expendListInfo.getBillList();
            if (!billList.isEmpty()) {
                //重新构建成新数据
                List<BillItemEntity> addItems = new ArrayList<>();
                // Captured before the loop, so headers are compared only with the last row from
                // earlier pages. For example, if the old rows end on date A and this page has A
                // and B, A gets no header and its entries continue under the existing one, while B
                // gets a header.
                int originalSize = items.size();
                for (int i = 0; i < billList.size(); i++) {
                    Map<String, List<ExpendInfo>> stringListMap = billList.get(i);
                    Set<String> dateSet = stringListMap.keySet();
                    for (String date : dateSet) {
                        List<ExpendInfo> list = stringListMap.get(date);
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
                        for (ExpendInfo each : list) {
                            BillItemEntity billItemEntity = new BillItemEntity(2);
                            billItemEntity.time = date;
                            billItemEntity.mGiftExpendInfo = each;
                            addItems.add(billItemEntity);
                        }
                    }
                }
                // The count includes header rows. For example, 48 entries spread over 3 dates
                // gives 51 rows, so load-more stays enabled.
                if (addItems.size() < 50 && page == 1) {
                    adapter.setEnableLoadMore(false);
                }
                adapter.addData(addItems);
            } else {
                if (page == 1) {
                    showNoData(R.mipmap.ic_gift_no_data, getString(R.string.no_gift_list));
                } else {
                    // An empty later page means the end of the data, so the adapter stops asking
                    // for more.
                    adapter.loadMoreEnd(true);
                }
            }
        }
    }

    /**
     * On page 1 a failure shows the network-error view. On later pages it only fails the load-more
     * footer, and page is rolled back so a retry requests the same page.
     */
    @Override
    public void showExpendError(String error) {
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
        adapter = new GiftExpendAdapter(items);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is raised before the request, and showExpendError lowers it if the request
                // fails.
                page ++;
                GiftExpendFragment.this.loadData();
            }
        }, recyclerView);
        RecyclerViewNoBugLinearLayoutManager manager = new RecyclerViewNoBugLinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        refresh();
    }


    @SuppressLint("CheckResult")
    @Override
    public void loadData() {
        // 50 is the page size, and it is also the row threshold in showExpendList that decides
        // whether load-more stays on.
        getMvpPresenter().loadGiftOutput(page, 50, queryTime);
    }

    @Override
    public void showEmpty() {
        // Scrolls back to the first row. The null check covers calls made before the views are
        // found.
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }
}
