/*
 * Lists withdrawal records in pages of 50 through a data-binding fragment, calling IBillModel
 * directly instead of a presenter. The query date starts at the current time and changes only
 * through a DateChangeEvent of type 0 on EventBus. A ScrollTopEvent at position 0 scrolls to the
 * top. The subscription runs from onStart to onStop. Replies are flattened into date header rows
 * and entry rows in items. The empty state is a NoDataFragment placed in status_layout, and
 * tapping it reloads page 1.
 */
package com.dratavan.selnerex.bills.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingFragment;
import com.dratavan.selnerex.event2.DateChangeEvent;
import com.dratavan.selnerex.event2.ScrollTopEvent;
import com.dratavan.selnerex.bills.adapter.WithdrawBillsAdapter;
import com.dratavan.selnerex.databinding.FragmentXrexylerviewBinding;
import com.dratavan.selnerex.base.fragment.BaseNetFragment;
import com.dratavan.selnerex.base.fragment.NoDataFragment;
import com.dratavan.selnerex.ui.widget.RecyclerViewNoBugLinearLayoutManager;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bills.IBillModel;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.IncomeInfo;
import com.dratavan.xchat_android_core.bills.bean.IncomeListInfo;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindLayout(R.layout.fragment_xrexylerview)
public class WithdrawBillsFragment extends BaseBindingFragment<FragmentXrexylerviewBinding> {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Captured in onCreate and later used to build the layout manager in initiate.
     */
    private Context context;
    private WithdrawBillsAdapter adapter;
    private List<BillItemEntity> items = new ArrayList<>();
    protected int page = 1; ///从1开始
    /**
     * The query time for withdrawals. No picker exists here, so only onDateInfoEvent changes it.
     */
    protected long date = System.currentTimeMillis();

    @SuppressLint("CheckResult")
    private void loadBills() {
        // bindToLifecycle ties the request to the fragment lifecycle. firstOrError takes the first
        // emission as a Single, so exactly one of result and throwable reaches the callback.
        ModelHelper.getModel(IBillModel.class).getWithdrawBills(page, 50, date)
                .compose(this.bindToLifecycle())
                .firstOrError().subscribe((incomeInfoServiceResult, throwable) -> {
                    if (throwable != null) {
                        showError(throwable.getMessage());
                    } else if (incomeInfoServiceResult != null
                            && incomeInfoServiceResult.isSuccess()) {
                        showBills(incomeInfoServiceResult.getData());
                    } else if (incomeInfoServiceResult != null) {
                        showError(incomeInfoServiceResult.getError());
                    }
                });
    }

    /**
     * Called with the data of a successful result. On page 1 it replaces the rows; on later pages
     * it appends them.
     */
    public void showBills(IncomeListInfo incomeListInfo) {
        refreshLayout.setRefreshing(false);
        if (incomeListInfo != null) {
            if (page == 1) {
                hideStatus();
                items.clear();
                adapter.setNewData(items);
            } else {
                adapter.loadMoreComplete();
            }

            List<Map<String, List<IncomeInfo>>> billList = incomeListInfo.getBillList();
            if (!billList.isEmpty()) {
                // Headers for this page are decided against the last row already shown. For
                // example, if the old rows end on date A and the page holds A and B, only B gets a
                // header.
                int originalSize = items.size();
                //重新构建成新数据
                List<BillItemEntity> addItems = new ArrayList<>();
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
                            billItemEntity.mWithdrawInfo = each;
                            billItemEntity.time = date;
                            addItems.add(billItemEntity);
                        }
                    }
                }
                // Rows include headers, so a first page of 40 records over 2 dates gives 42 rows
                // and turns load-more off.
                if (addItems.size() < 50 && page == 1) {
                    adapter.setEnableLoadMore(false);
                }
                adapter.addData(addItems);
            } else {
                if (page == 1) {
                    // Uses this fragment's own showNoData override, which places the large-image
                    // empty view in status_layout.
                    showNoData(R.mipmap.ic_list_no_data, getString(R.string.withdraw_record_no_data));
                } else {
                    adapter.loadMoreEnd(true);
                }
            }
        }
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                showLoading();
                loadBills();
            }
        };
    }

    /**
     * Page 1 shows the network-error view. Later pages fail the load-more footer and step the
     * page back so a retry requests the same page.
     */
    public void showError(String error) {
        refreshLayout.setRefreshing(false);
        // A first-page failure swaps in the network-error view. A later failure lowers page so the
        // load-more retry asks for the same page.
        if (page == 1) {
            refreshLayout.setRefreshing(false);
            showNetworkErr();
        } else {
            page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDateInfoEvent(DateChangeEvent event) {
        // Only type 0 events are acted on. They reset to page 1 for the new date.
        if (event != null && event.type == 0) {
            date = event.date;
            page = 1;
            showLoading();
            loadBills();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the refresh listener and drops the view reference.
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(null);
            refreshLayout = null;
        }
    }

    @Override
    public void initiate() {
        // Does not call a super initiate. It builds the adapter over items, binds the RecyclerView
        // and loads page 1 itself.
        adapter = new WithdrawBillsAdapter(items);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is raised before the request, and showError lowers it again if the request
                // fails.
                page ++;
                loadBills();
            }
        }, recyclerView);
        RecyclerViewNoBugLinearLayoutManager manager = new RecyclerViewNoBugLinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        showLoading();
        loadBills();
    }

    @Override
    public void onFindViews() {
        // Both views come from the generated binding for fragment_xrexylerview.
        recyclerView = mBinding.recyclerView;
        refreshLayout = mBinding.swipeRefresh;
    }

    @Override
    public void onSetListener() {
        // A pull shows its own spinner, so only page is reset and the current date is reloaded.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadBills();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means events posted while the fragment is
        // stopped are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopEvent(ScrollTopEvent event) {
        // Only position 0 triggers a scroll. Any exception from the scroll is printed and
        // swallowed.
        if (event != null && event.position == 0) {
            try {
                recyclerView.smoothScrollToPosition(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    @SuppressLint("ResourceType")
    public void showNoData(View nullLayout, int resId, CharSequence text) {
        // Returns early when the activity check fails or no layout is given, and nothing is shown.
        if (!checkActivityValid()) {
            return;
        }
        if (nullLayout == null) {
            return;
        }
        View placeView = nullLayout.findViewById(R.id.status_layout);
        // A positive id is required because the id is used as the container for the fragment
        // transaction.
        if (placeView != null && placeView.getId() > 0) {
            BaseNetFragment noDataFragment = NoDataFragment.newInstanceWithLayout(R.layout.fragment_no_data_large_iv, resId, text);
            noDataFragment.setClickListener(getLoadListener());
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            // Replacing under "STATUS_TAG" swaps out any status fragment already in that
            // container.
            fragmentTransaction.replace(placeView.getId(), noDataFragment, "STATUS_TAG");
            fragmentTransaction.commit();
        }
    }
}
