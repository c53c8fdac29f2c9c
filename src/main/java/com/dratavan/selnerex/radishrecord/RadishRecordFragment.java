/*
 * Shows a paged list of radish records grouped under time headers, requested 50 at a time through
 * the presenter. initiate reads the record type from the arguments that newInstance stores, wires
 * the adapter and its load-more listener, and asks for page 1. The presenter answers through
 * showRecords or showError. Both callbacks branch on the inherited page counter: page 1 replaces
 * the list or shows an empty or error view, while later pages append rows or close load-more. The
 * adapter wraps the inherited items list, so clearing items and adding data change what is shown.
 */
package com.dratavan.selnerex.radishrecord;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.bills.adapter.BillBaseAdapter;
import com.dratavan.selnerex.bills.fragment.BaseBillFragment;
import com.dratavan.selnerex.radish.adapter.RadishRecordAdapter;
import com.dratavan.selnerex.radish.presenter.RadishRecordFrgPresenter;
import com.dratavan.selnerex.reward.record.RadishRecordView;
import com.dratavan.selnerex.ui.widget.RecyclerViewNoBugLinearLayoutManager;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.RadishRecordInfo;
import com.dratavan.xchat_android_core.bills.bean.RadishRecordListInfo;
import com.dratavan.xchat_android_library.base.presenter.CreatePresenter;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

@CreatePresenter(RadishRecordFrgPresenter.class)
public class RadishRecordFragment extends BaseBillFragment<RadishRecordView, RadishRecordFrgPresenter> implements RadishRecordView {

    /**
     * Record type sent with every request. It stays 2 unless the arguments carry another value
     * under "type_radish".
     */
    private byte radishType = 2;
    private BillBaseAdapter adapter;

    /**
     * Resets to page 1 before requesting, so showRecords and showError treat the answer as a fresh
     * list rather than a further page.
     */
    private void reloadFirstPage() {
        page = 1;
        showLoading();
        loadData();
    }

    @Override
    public void showError(String err) {
        // A failed first page swaps the whole list for the network error view. A failed later page
        // steps the page number back and marks load-more as failed, so the rows already shown stay
        // and a retry asks for the same page again.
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
        setDateBackground(ContextCompat.getColor(mContext, R.color.color_F8F9FB));
        //获取传进来的数据
        Bundle arguments = getArguments();
        if (arguments != null) {
            //默认设置为2
            radishType = arguments.getByte("type_radish", (byte) 2);
        }

        adapter = new RadishRecordAdapter(items,radishType);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request. If that request fails, showError steps
                // it back, so a retry asks for the same page again.
                page++;
                loadData();
            }
        }, recyclerView);

        RecyclerView.LayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);

        reloadFirstPage();
    }

    @Override
    public void loadData() {
        //获取数据
        getMvpPresenter().loadRadishRecord(page, 50, selectedTime, radishType);
    }

    public static Fragment newInstance(byte type) {
        Fragment fragment = new RadishRecordFragment();
        Bundle bundle = new Bundle();
        //赋值
        bundle.putByte("type_radish", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showRecords(RadishRecordListInfo radishRecordListInfo) {
        //停止下拉,显示数据
        refreshLayout.setRefreshing(false);

        // A null result only stops the refresh spinner; the list and load-more state are left as
        // they were.
        if (radishRecordListInfo != null) {
            if (page == 1) {
                //清除状态数据
                hideStatus();
                items.clear();
                // Rebinds the adapter to the now empty items list before this page's rows are
                // added.
                adapter.setNewData(items);
            } else {
                adapter.loadMoreComplete();
            }

            List<Map<String, List<RadishRecordInfo>>> billList = radishRecordListInfo.getBillList();

            if (!billList.isEmpty()) {
                // Captured before appending. A time key gets a header row unless the last row
                // already shown has the same time. For example, if the shown list ends with rows
                // of time A and this page starts with key A, those rows join the existing group
                // with no second header. On page 1, items was just cleared, so every non-empty key
                // gets a header.
                int size = items.size();
                List<BillItemEntity> list = new ArrayList<>();
                for (int i = 0; i < billList.size(); i++) {
                    Map<String, List<RadishRecordInfo>> map = billList.get(i);
                    Set<String> strings = map.keySet();
                    for (String time : strings) {
                        List<RadishRecordInfo> billItemEntities = map.get(time);
                        if (ListUtils.isListEmpty(billItemEntities)) {
                            continue;
                        }
                        //增加时间头
                        if (size > 0) {
                            if (!TextUtils.equals(items.get(size - 1).time, time))
                                list.add(new BillItemEntity(1, time));
                        } else {
                            list.add(new BillItemEntity(1, time));
                        }

                        for (RadishRecordInfo info : billItemEntities) {
                            BillItemEntity billItemEntity = new BillItemEntity(2);
                            billItemEntity.mRadishRecordInfo = info;
                            billItemEntity.time = time;
                            list.add(billItemEntity);
                        }
                    }
                }

                // The count includes header rows. For example, 40 records under 2 headers give 42,
                // which is under 50, so load-more is turned off after a short first page.
                if (list.size() < 50 && page == 1) {
                    adapter.setEnableLoadMore(false);
                }

                adapter.addData(list);
            } else {
                // An empty page 1 shows the empty view with its tip; an empty later page ends
                // load-more.
                if (page == 1) {
                    showNoData(R.mipmap.ic_gift_no_data, mContext.getString(R.string.tips_radish_record_empty));
                } else {
                    adapter.loadMoreEnd(true);
                }
            }
        }
    }
}
