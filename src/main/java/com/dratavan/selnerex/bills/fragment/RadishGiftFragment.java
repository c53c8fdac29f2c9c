/*
 * Pages through radish gift records of one type, read from the "type_radish" argument (default 2),
 * for the day shown in the date bar. It reuses the base date picker, Today button and
 * pull-to-refresh, but sends selectedTime rather than queryTime. Replies from RadishGiftPresenter
 * are turned into date header rows and entry rows in the shared items list, 50 per page.
 */
package com.dratavan.selnerex.bills.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.bill.view.RadishGiftListView;
import com.dratavan.selnerex.bills.adapter.BillBaseAdapter;
import com.dratavan.selnerex.bills.adapter.RadishGiftAdapter;
import com.dratavan.selnerex.bills.presenter.RadishGiftPresenter;
import com.dratavan.selnerex.ui.widget.RecyclerViewNoBugLinearLayoutManager;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.RadishGiftInfo;
import com.dratavan.xchat_android_core.bills.bean.RadishGiftListInfo;
import com.dratavan.xchat_android_library.base.presenter.CreatePresenter;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

@CreatePresenter(RadishGiftPresenter.class)
public class RadishGiftFragment extends BaseBillFragment<RadishGiftListView, RadishGiftPresenter> implements RadishGiftListView {

    private BillBaseAdapter adapter;

    /**
     * Starts at 2 and is replaced in initiate when an argument bundle is present. The adapter also
     * receives it.
     */
    private byte radishType = 2;

    private void refresh() {
        page = 1;
        showLoading();
        loadData();
    }

    /**
     * Stores the type in the arguments, so it is read back in initiate.
     */
    public static Fragment newInstance(byte type) {
        Fragment fragment = new RadishGiftFragment();
        Bundle bundle = new Bundle();
        bundle.putByte("type_radish", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void showRadishGiftError(String error) {
        // A first-page failure shows the network-error view. A later failure lowers page again so
        // the next load-more retries the same page.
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
        Bundle bundle = getArguments();

        if (bundle != null) {
            // The default of 2 also applies when the bundle lacks the key.
            radishType = bundle.getByte("type_radish", (byte) 2);
        }
        // radishType must be resolved before the adapter is built, because the adapter takes it as
        // a constructor argument.
        adapter = new RadishGiftAdapter(items, radishType);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page ++;
                loadData();
            }
        }, recyclerView);
        RecyclerViewNoBugLinearLayoutManager manager = new RecyclerViewNoBugLinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        refresh();
    }

    @Override
    public void loadData() {
        // selectedTime is set by showDate, which runs on start, on a date pick and on a Today tap,
        // so it follows the displayed day.
        getMvpPresenter().loadRadishRecord(page, 50, selectedTime, radishType);
    }

    @Override
    public void showRadishGiftList(RadishGiftListInfo radishGiftListInfo) {
        refreshLayout.setRefreshing(false);
        // A null reply is ignored apart from stopping the refresh spinner.
        if (radishGiftListInfo != null) {
            if (page == 1) {
                hideStatus();
                items.clear();
                adapter.setNewData(items);
            } else {
                adapter.loadMoreComplete();
            }

            List<Map<String, List<RadishGiftInfo>>> billList = radishGiftListInfo.getBillList();
            if (!billList.isEmpty()) {
                // Only the last row from earlier pages decides whether a date repeats. For
                // example, if the earlier rows end on date D and this page starts with D, its
                // entries join D's existing header.
                int originalSize = items.size();
                //重新构建成新数据
                List<BillItemEntity> addItems = new ArrayList<>();
                for (int i = 0; i < billList.size(); i++) {
                    Map<String, List<RadishGiftInfo>> stringListMap = billList.get(i);
                    Set<String> dateSet = stringListMap.keySet();
                    for (String date : dateSet) {
                        List<RadishGiftInfo> list = stringListMap.get(date);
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
                        for (RadishGiftInfo each : list) {
                            BillItemEntity billItemEntity = new BillItemEntity(2);
                            billItemEntity.mRadishGiftInfo = each;
                            billItemEntity.time = date;
                            addItems.add(billItemEntity);
                        }
                    }
                }
                // With fewer than 50 rows, headers counted, on the first page, no further page is
                // requested.
                if (addItems.size() < 50 && page == 1) {
                    adapter.setEnableLoadMore(false);
                }
                adapter.addData(addItems);
            } else {
                if (page == 1) {
                    showNoData(R.mipmap.ic_gift_no_data, getString(R.string.no_gift_list));
                } else {
                    // A later page with no data ends paging instead of showing the empty view.
                    adapter.loadMoreEnd(true);
                }
            }
        }
    }

    @Override
    public void showEmpty() {
        if (recyclerView != null) {
            // Scrolls the list to its first row when recyclerView exists.
            recyclerView.smoothScrollToPosition(0);
        }
    }
}
