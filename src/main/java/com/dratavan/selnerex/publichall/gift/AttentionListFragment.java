/*
 * Shows the current user's attention list twenty rows per page, with checkable rows and load-more
 * paging. The first initiate builds the adapter and loads page 1, and the load-more listener
 * raises page before each request. loadAttention hands each reply to showAttentionList or
 * showError, which read the page field as it is at callback time, not at request time.
 * onReloadData restarts from page 1. Pull-to-refresh stays disabled, so the refresh layout only
 * ever has its spinner stopped.
 */
package com.dratavan.selnerex.publichall.gift;

import android.os.Bundle;
import android.util.Log;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseFragment;
import com.dratavan.selnerex.public_chat_hall.adapter.PublicChatHallAttentionListAdapter;
import com.dratavan.selnerex.public_chat_hall.bean.ChatHallAttentionItem;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.user.IAttentionModel;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class AttentionListFragment extends BaseFragment {

    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    /**
     * This list is given to the adapter at construction and emptied before the rows of a first
     * page are set; rows from later pages are added through the adapter.
     */
    private List<ChatHallAttentionItem> attentionList = new ArrayList<>();
    private PublicChatHallAttentionListAdapter adapter;
    private int page = 1;

    public static AttentionListFragment newInstance() {
        return new AttentionListFragment();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_public_chat_hall_attention;
    }

    @Override
    public void initiate() {
        // Only the first initiate creates the adapter and starts loading. A later call keeps the
        // loaded rows and only reattaches the listeners and the adapter.
        if (adapter == null) {
            adapter = new PublicChatHallAttentionListAdapter(attentionList);
            showLoading();
            loadAttention();
        }
        // Tapping a child view of a row flips the checkbox inside that row.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            Log.e("PCHAttentionFragment", "onSetListener: on item click in attention fragment---container");
            CheckBox checkBox = view.findViewById(R.id.cb_attention);
            checkBox.setChecked(!checkBox.isChecked());
        });

        adapter.setOnLoadMoreListener(() -> {
            // Raised before the request; showError lowers it again if that page fails.
            page++;
            loadAttention();
        }, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(null);
            swipeRefresh = null;
        }
    }

    @Override
    public void onFindViews() {
        recyclerView = mView.findViewById(com.dratavan.allo.R.id.recycler_view);
        swipeRefresh = mView.findViewById(R.id.swipe_refresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onReloadData() {
        super.onReloadData();
        // Reset so the reply is handled as a first page and replaces all rows.
        page = 1;
        showLoading();
        loadAttention();
    }

    @Override
    public void onSetListener() {
        swipeRefresh.setEnabled(false);
    }


    private void loadAttention() {
        ModelHelper.getModel(IAttentionModel.class)
                .getAttentionList(ModelHelper.getModel(IAuthModel.class).getCurrentUid(), page, 20)
                .subscribe(new SingleObserver<List<AttentionInfo>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mCompositeDisposable.add(disposable);
                    }

                    @Override
                    public void onSuccess(List<AttentionInfo> attentionInfoList) {
                        showAttentionList(attentionInfoList, page);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showError(throwable.getMessage(), page);
                    }
                });
    }


    public void showError(String msg, int page) {
        // Example: a failure while page is 3 sets it to 2, so the next load-more raises it back to
        // 3 and asks for the same page. A failure on page 1 leaves it at 1 and shows the network
        // error state.
        this.page = page;
        if (this.page == 1) {
            swipeRefresh.setRefreshing(false);
            showNetworkErr();
        } else {
            this.page--;
            adapter.loadMoreFail();
            toast(msg);
        }
    }

    /**
     * Wraps each AttentionInfo in a ChatHallAttentionItem, keeping their order. The rows of page 1
     * replace the list, and the rows of later pages are appended. An empty result shows the
     * no-data state on page 1 and ends paging on later pages.
     */
    public void showAttentionList(List<AttentionInfo> fansList, int page) {
        this.page = page;
        if (!CollectionUtils2.isEmpty(fansList)) {
            List<ChatHallAttentionItem> mFansList = new ArrayList<>();
            for (AttentionInfo info : fansList) {
                ChatHallAttentionItem item = new ChatHallAttentionItem();
                item.setAttentionInfo(info);
                mFansList.add(item);
            }
            if (this.page == 1) {
                hideStatus();
                swipeRefresh.setRefreshing(false);
                attentionList.clear();
                adapter.setNewData(mFansList);

                // A first page under 20 rows is taken as the last page, so load-more is switched
                // off. Exactly 20 leaves it on, and an empty next page then ends paging.
                if (fansList.size() < 20) {
                    adapter.setEnableLoadMore(false);
                }
            } else {
                // Clears the footer's loading state before the new rows are appended.
                adapter.loadMoreComplete();
                adapter.addData(mFansList);
            }
        } else {
            if (this.page == 1) {
                swipeRefresh.setRefreshing(false);
                showNoData(getString(R.string.no_attention_text));
            } else {
                // Ends paging once a later page comes back empty.
                adapter.loadMoreEnd(true);
            }
        }
    }
}
