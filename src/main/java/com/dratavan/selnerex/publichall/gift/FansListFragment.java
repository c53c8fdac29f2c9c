/*
 * Shows the current user's fans twenty per page, with checkable rows and load-more paging. The
 * first initiate builds the adapter and loads page 1, and load-more raises page before each
 * request. loadFans passes each reply, with the page field as it stands when the reply arrives, to
 * showFansList or showError. onReloadData restarts from page 1, and pull-to-refresh is kept
 * disabled.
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
import com.dratavan.selnerex.public_chat_hall.adapter.PublicChatHallFansViewAdapter;
import com.dratavan.selnerex.public_chat_hall.bean.ChatHallFanItem;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.user.IAttentionModel;
import com.dratavan.xchat_android_core.user.bean.FansInfo;
import com.dratavan.xchat_android_core.user.bean.FansListInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class FansListFragment extends BaseFragment {

    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;


    /**
     * The backing list given to the adapter at construction; it is cleared before the rows of a
     * first page are set.
     */
    private List<ChatHallFanItem> fansList = new ArrayList<>();
    private PublicChatHallFansViewAdapter adapter;
    private int page = 1;

    public static FansListFragment newInstance() {
        return new FansListFragment();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_fans_list;
    }

    @Override
    public void initiate() {
        // Guarded so a repeated initiate reuses the adapter and its rows instead of reloading; the
        // listeners and the adapter are still set on the RecyclerView each time.
        if (adapter == null) {
            adapter = new PublicChatHallFansViewAdapter(fansList);
            showLoading();
            loadFans();
        }

        // Toggles the checkbox in the row whose child view was tapped.
        adapter.setOnItemChildClickListener((adapter,view,position)->{
            Log.e("PCHFansListFragment","onSetListener: on item click in fans fragment---container");
            CheckBox checkBox = view.findViewById(R.id.cb_fans);
            checkBox.setChecked(!checkBox.isChecked());
        });

        adapter.setOnLoadMoreListener(() -> {
            // Raised before loading, so showError has to lower it when a later page fails.
            page++;
            loadFans();
        },recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContext();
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
        // Back to the first page, so the reply replaces every row instead of being appended.
        page = 1;
        showLoading();
        loadFans();
    }

    @Override
    public void onSetListener() {
        swipeRefresh.setEnabled(false);
    }

    private void loadFans() {
        // The page size of 20 matches the threshold in showFansList that turns load-more off.
        ModelHelper.getModel(IAttentionModel.class)
                .getFansList(ModelHelper.getModel(IAuthModel.class).getCurrentUid(), page, 20)
                .subscribe(new SingleObserver<FansListInfo>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mCompositeDisposable.add(disposable);
                    }

                    @Override
                    public void onSuccess(FansListInfo fansInfos) {
                        showFansList(fansInfos, page);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showError(throwable.getMessage(), page);
                    }
                });
    }

    public void showError(String msg, int page) {
        this.page = page;
        // A page 1 failure shows the network error state. Later pages step the counter back so a
        // retry requests the same page, mark the load-more footer failed and toast.
        if (this.page == 1) {
            swipeRefresh.setRefreshing(false);
            showNetworkErr();
        } else {
            // Example: if page 4 fails the field drops to 3, so the next load-more raises it to 4
            // and asks for that page again.
            this.page--;
            adapter.loadMoreFail();
            toast(msg);
        }
    }

    /**
     * Reads the rows from info.getFansList() and wraps each FansInfo in a ChatHallFanItem, keeping
     * their order. The rows of page 1 replace the list, and the rows of later pages are appended.
     */
    public void showFansList(FansListInfo info, int page) {
        this.page = page;
        if (!CollectionUtils2.isEmpty(info.getFansList())) {
            List<ChatHallFanItem> mFansList = new ArrayList<>();
            for (FansInfo fansInfo : info.getFansList()) {
                ChatHallFanItem item = new ChatHallFanItem();
                item.setFansInfo(fansInfo);
                mFansList.add(item);
            }
            if (this.page == 1) {
                hideStatus();
                swipeRefresh.setRefreshing(false);
                fansList.clear();
                adapter.setNewData(mFansList);

                // Fewer than 20 rows on page 1 is taken as the last page, so paging is switched
                // off; loadMoreComplete then resets the footer in either case.
                if (mFansList.size() < 20) {
                    adapter.setEnableLoadMore(false);
                }
                adapter.loadMoreComplete();

            } else {
                // The footer leaves its loading state before the rows are added.
                adapter.loadMoreComplete();
                adapter.addData(mFansList);
            }
        } else {
            // An empty first page shows the no-fans state, and an empty later page ends paging.
            if (this.page == 1) {
                swipeRefresh.setRefreshing(false);
                showNoData(getString(R.string.no_fan_text));
            } else {
                adapter.loadMoreEnd(true);
            }
        }
    }
}
