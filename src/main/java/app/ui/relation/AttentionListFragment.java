/*
 * Shows the current user's followed users in a paged, pull-to-refresh list of 20 per page. Several
 * paths reset page to 1 and call loadAttentions: initiate, swipe refresh, becoming visible,
 * login-info updates and successful praise events. The adapter's load-more callback increments
 * page before loading instead. Each response passes the page it asked for to onLoadSuccess or
 * onLoadError, which write it back into the page field and then either replace the list (page 1)
 * or append to it. The page field is the cursor these paths share, and onReloadData also resets it
 * while showing the base loading state.
 */
package app.ui.relation;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.allo.R;
import com.dratavan.selnerex.base.BaseFragment;
import com.dratavan.selnerex.ui.im.avtivity.RoomP2pMessageActivity;
import com.dratavan.tutu.room_chat.adapter.RoomMsgAttentionListAdapter;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.praise.event.PraiseEvent;
import com.dratavan.xchat_android_core.user.IAttentionModel;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 关注列表
 */
public class AttentionListFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Next page to request; page 1 means the list is replaced rather than appended.
     */
    private int page = 1;
    private RoomMsgAttentionListAdapter adapter;
    /**
     * Backing list given to the adapter in onSetListener; a page-1 success clears it.
     */
    private List<AttentionInfo> attentions = new ArrayList<>();

    /**
     * Fetches 20 followed users for the current uid. The callbacks use the page number captured
     * when the request starts.
     */
    private void loadAttentions() {
        // Captured so the handlers get the page this request was sent for even if page changes
        // while it is in flight; a load-more for page 3 still reports 3.
        final int requestPage = page;
        // The page size of 20 is also the threshold onLoadSuccess uses to decide whether more
        // pages exist.
        ModelHelper.getModel(IAttentionModel.class).getAttentionList(ModelHelper.getModel(IAuthModel.class).getCurrentUid(),
                page, 20)
                .compose(RxHelper.<List<AttentionInfo>>bindFragment(this))
                .subscribe(new SingleObserver<List<AttentionInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adds the subscription to the fragment's composite disposable only when
                        // that container exists.
                        if (mCompositeDisposable != null) {
                            mCompositeDisposable.add(d);
                        }
                    }

                    @Override
                    public void onSuccess(List<AttentionInfo> attentionInfos) {
                        onLoadSuccess(attentionInfos, requestPage);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        onLoadError(throwable.getMessage(), requestPage);
                    }
                });
    }

    public static AttentionListFragment newInstance() {
        return new AttentionListFragment();
    }

    @Override
    public void initiate() {
        // Needs the adapter created in onSetListener, so that callback must have run before this
        // one.
        recyclerView.setAdapter(adapter);
        // Every page-1 outcome in onLoadSuccess and onLoadError turns this spinner off again.
        refreshLayout.setRefreshing(true);
        refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with unregister in onDestroy, so the login-info and praise handlers receive events
        // only between the two.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (refreshLayout != null) {
            // Detaches the swipe listener and drops both it and the layout reference at destroy.
            refreshLayout.setOnRefreshListener(null);
            refreshListener = null;
            refreshLayout = null;
        }
    }

    @Override
    public void onFindViews() {
        recyclerView = (RecyclerView) mView.findViewById(R.id.recycler_view);
        refreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.swipe_refresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Reloads the list from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoginUserInfoUpdateEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraise(PraiseEvent event) {
        // Failed praise events are ignored; any other reloads from page 1.
        if (event.isFailed()) return;
        refresh();
    }

    @Override
    public void onReloadData() {
        super.onReloadData();
        // Unlike refresh, this path shows the base loading state instead of the swipe spinner.
        page = 1;
        showLoading();
        loadAttentions();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_fans_list;
    }

    /**
     * Kept in a field so onDestroy can clear it along with the layout.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = () -> refresh();

    @Override
    public void onSetListener() {
        refreshLayout.setOnRefreshListener(refreshListener);
        // The adapter is built on the attentions list; initiate attaches it to the RecyclerView.
        adapter = new RoomMsgAttentionListAdapter(attentions);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            AttentionInfo info = (AttentionInfo) adapter.getItem(position);
            if (info != null) {
                // Opens a room private chat with the tapped user's uid as text and their nickname;
                // a null item does nothing.
                RoomP2pMessageActivity.start(getActivity(), String.valueOf(info.getUid()),
                        info.getNick());
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances the cursor before loading; if that page fails, onLoadError steps it
                // back.
                page++;
                loadAttentions();
            }
        }, recyclerView);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads from page 1 every time the fragment becomes visible to the user.
        if (isVisibleToUser) {
            refresh();
        }
    }

    public void refresh() {
        page = 1;
        loadAttentions();
    }


    public void onLoadError(String error, int page) {
        // Restores the cursor to the failed request's page before deciding how to report it.
        this.page = page;
        if (this.page == 1) {
            refreshLayout.setRefreshing(false);
            // A first-page failure replaces the list area with the network error state.
            showNetworkErr();
        } else {
            // Steps back one page so the next load-more retries it: page 3 fails, page becomes 2,
            // and load-more raises it to 3 again.
            this.page = page - 1;
            adapter.loadMoreFail();
            toast(error);
        }
    }

    public void onLoadSuccess(List<AttentionInfo> attentionInfos, int page) {
        this.page = page;
        if (!CollectionUtils2.isEmpty(attentionInfos)) {
            if (this.page == 1) {
                hideStatus();
                refreshLayout.setRefreshing(false);
                // Clears the backing list before the adapter receives the fetched list as its new
                // data.
                attentions.clear();
                adapter.setNewData(attentionInfos);
                // A short first page means there are no further pages: 12 items disables
                // load-more, while exactly 20 leaves it on.
                if (attentionInfos.size() < 20) {
                    adapter.setEnableLoadMore(false);
                }
            } else {
                // Later pages close the load-more spinner, then append their items.
                adapter.loadMoreComplete();
                adapter.addData(attentionInfos);
            }
        } else {
            if (this.page == 1) {
                refreshLayout.setRefreshing(false);
                showNoData(R.mipmap.ic_common_no_data, getString(R.string.no_attention_text));
            } else {
                // An empty later page marks the end of paging.
                adapter.loadMoreEnd(true);
            }
        }
    }
}
