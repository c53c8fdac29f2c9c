/*
 * List of prize records of one type, shown in a swipe-refresh recycler view. initiate builds the
 * view model and adapter from the type argument and starts the first load. Pull-to-refresh, reload
 * and load-more all go through loadRecords, which afterwards shows an empty message or hides the
 * status view.
 */
package com.dratavan.selnerex.avroom.treasurebox;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingFragment;
import com.dratavan.selnerex.bindadapter.BaseAdapter;
import com.dratavan.selnerex.databinding.FragmentRecyclerViewBindNoBgBinding;
import com.dratavan.xchat_android_core.room.bean.PrizeInfo;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

/**
 * 奖品记录
 */
@BindLayout(R.layout.fragment_recycler_view_bind_no_bg)
public class PrizeRecordFragment extends BaseBindingFragment<FragmentRecyclerViewBindNoBgBinding>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private PrizeRecordViewModel viewModel;
    private BaseAdapter<PrizeInfo> prizeAdapter;

    private void loadRecords(boolean isLoadMore) {
        // Results and errors are not handled here; doAfterTerminate runs after success or error,
        // and the adapter's item count then decides between the no-record message and hiding the
        // status.
        viewModel.loadData(isLoadMore)
                .compose(bindToLifecycle())
                .doAfterTerminate(() -> {
                    if (prizeAdapter.getItemCount() == 0) {
                        showNoData(BasicConfig.INSTANCE.getString(R.string.no_winning_record));
                    } else {
                        hideStatus();
                    }
                })
                .subscribe(result -> { }, throwable -> { });
    }

    public static PrizeRecordFragment newInstance(String type) {
        Bundle args = new Bundle();
        // Stored under "type"; initiate falls back to "time" when it is absent.
        args.putString("type", type);
        PrizeRecordFragment fragment = new PrizeRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initiate() {
        String type = getArguments().getString("type", "time");
        viewModel = new PrizeRecordViewModel(mBinding, type);
        // The third argument is true only for the "time" record type.
        prizeAdapter = new BoxRecordAdapter(R.layout.list_item_price_record, 15, "time".equals(type));
        mBinding.setTreasureBoxItem(viewModel);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.recyclerView.setAdapter(prizeAdapter);
        mBinding.refreshLayout.setOnRefreshListener(this);
        loadRecords(false);
        prizeAdapter.setOnLoadMoreListener(this, mBinding.recyclerView);
    }

    @Override
    public void onDestroy() {
        // Drops the fragment from the refresh layout's listener before teardown.
        if (mBinding.refreshLayout != null) {
            mBinding.refreshLayout.setOnRefreshListener(null);
        }
        super.onDestroy();
    }

    @Override
    public void onLoadMoreRequested() {
        loadRecords(true);
    }

    @Override
    public void onRefresh() {
        loadRecords(false);
    }

    @Override
    public void onReloadData() {
        // Loading is shown after the request starts; the terminate step later replaces it with the
        // no-data message or hides it.
        loadRecords(false);
        showLoading();
    }
}
