/*
 * Shows the current user's fans in a paged, pull-to-refresh list of 20 per page, with a page type
 * passed in through the fragment arguments. Initiate, swipe refresh, login-info updates and
 * onReloadData all reset page to 1 before calling loadFans, while the adapter's load-more callback
 * increments it first. Responses go to onFansLoaded or onFansLoadError along with the requested
 * page, which is written back into the page field. A page-1 result then replaces the list, and
 * later pages append to it. Praise events only dismiss the dialog and show a toast; they do not
 * reload. An empty first page shows a large-image no-data view built by the overridden showNoData.
 */
package app.ui.relation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratavan.allo.R;
import com.dratavan.selnerex.base.BaseFragment;
import com.dratavan.selnerex.base.fragment.BaseNetFragment;
import com.dratavan.selnerex.base.fragment.NoDataFragment;
import com.dratavan.selnerex.ui.im.avtivity.P2pMessageActivity;
import com.dratavan.selnerex.ui.im.avtivity.RoomP2pMessageActivity;
import com.dratavan.tutu.room_chat.adapter.RoomMsgFansViewAdapter;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.praise.event.PraiseEvent;
import com.dratavan.xchat_android_core.user.IAttentionModel;
import com.dratavan.xchat_android_core.user.bean.FansInfo;
import com.dratavan.xchat_android_core.user.bean.FansListInfo;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 粉丝列表
 */
public class FansListFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Backing list owned by this fragment; a page-1 success clears it, refills it and passes it to
     * the adapter.
     */
    private List<FansInfo> fans = new ArrayList<>();
    private RoomMsgFansViewAdapter adapter;
    /**
     * Captured in onCreate and used in onSetListener for the layout manager.
     */
    private Context context;

    /**
     * Fetches 20 fans for the current uid. The callbacks pass the page requested and the current
     * pageType field to the handlers.
     */
    private void loadFans() {
        // Fixed at call time so each response reports the page it asked for; a load-more for page
        // 4 still calls back with 4.
        final int requestPage = page;
        ModelHelper.getModel(IAttentionModel.class).getFansList(ModelHelper.getModel(IAuthModel.class).getCurrentUid(),
                page, 20)
                .subscribe(new SingleObserver<FansListInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Collects the subscription in the fragment's composite disposable.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(FansListInfo fansListInfo) {
                        onFansLoaded(fansListInfo, pageType, requestPage);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        onFansLoadError(throwable.getMessage(), pageType, requestPage);
                    }
                });
    }

    /**
     * The page type travels under the key page_type and is read back in onInitArguments.
     */
    public static FansListFragment newInstance(int pageType) {
        FansListFragment fragment = new FansListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page_type", pageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initiate() {
        // The swipe spinner is switched off by onFansLoaded or by onFansLoadError on the first
        // page.
        refreshLayout.setRefreshing(true);
        page = 1;
        loadFans();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored once here so that onSetListener can use it later.
        context = getContext();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unhooks the swipe listener and drops the layout reference at destroy.
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(null);
            refreshLayout = null;
        }
    }

    @Override
    public void onFindViews() {
        recyclerView = (RecyclerView) mView.findViewById(R.id.recycler_view);
        refreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.swipe_refresh);
    }

    /**
     * Read from the arguments; stays 0 when no bundle or key is present.
     */
    private int pageType;
    /**
     * Next page to request; page 1 means replace rather than append.
     */
    private int page = 1;

    @Override
    protected void onInitArguments(Bundle bundle) {
        super.onInitArguments(bundle);
        if (bundle != null) {
            pageType = bundle.getInt("page_type");
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoginUserInfoUpdateEvent event) {
        page = 1;
        loadFans();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraise(PraiseEvent event) {
        // Dismisses whatever dialog the manager holds, then reports the praise result by toast;
        // the fan list is not reloaded.
        getDialogManager().dismissDialog();
        if (event.isFailed()) {
            toast(event.getError());
        } else {
            toast(getString(R.string.fan_success));
        }
    }

    @Override
    public void onReloadData() {
        super.onReloadData();
        page = 1;
        // Shows the base loading state instead of the swipe spinner.
        showLoading();
        loadFans();

    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_fans_list;
    }

    @Override
    public void onSetListener() {
        // The layout manager uses the context saved in onCreate.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RoomMsgFansViewAdapter(fans);
        // Moves the cursor forward before loading; onFansLoadError steps it back on failure.
        adapter.setOnLoadMoreListener(() -> {
            page++;
            loadFans();
        }, recyclerView);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(() -> {
            page = 1;
            loadFans();
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            FansInfo info = (FansInfo) adapter.getItem(position);
            if (info != null) {
                // Skips the chat assistant and service uids; any other fan opens a room private
                // chat with their uid as text and their nickname.
                if (P2pMessageActivity.chatAssistantUid != info.getUid()) {
                    if (P2pMessageActivity.chatServiceUid != info.getUid()) {
                        RoomP2pMessageActivity.start(getActivity(), String.valueOf(info.getUid()), info.getNick());
                    }
                }
            }
        });
    }

    /**
     * Swaps a NoDataFragment using the large-image layout into the status_layout container under
     * the tag STATUS_TAG, with taps going to getLoadListener. It returns without effect when the
     * activity check fails, the root is null, or the container is missing or has no positive id,
     * because the transaction needs a real container id.
     */
    @SuppressLint("ResourceType")
    @Override
    public void showNoData(View root, int resId, CharSequence content) {
        if (!checkActivityValid()) return;
        if (root == null) return;
        View container = root.findViewById(R.id.status_layout);
        if (container == null || container.getId() <= 0) return;
        BaseNetFragment netFragment = NoDataFragment.newInstanceWithLayout(
                R.layout.fragment_no_data_large_iv, resId, content);
        netFragment.setClickListener(getLoadListener());
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(container.getId(), netFragment, "STATUS_TAG");
        ft.commit();
    }

    public void onFansLoaded(FansListInfo info, int pageType, int page) {
        this.page = page;
        if (pageType == this.pageType) {
            // The spinner stops for every handled response, whether or not it has data.
            refreshLayout.setRefreshing(false);
            if (info != null && !CollectionUtils2.isEmpty(info.getFansList())) {
                hideStatus();
                if (this.page == 1) {
                    // Clears and refills the owned list, then hands that same list to the adapter.
                    fans.clear();
                    List<FansInfo> fansInfoList = info.getFansList();
                    fans.addAll(fansInfoList);
                    adapter.setNewData(fans);
                    // Fewer than 20 fans on the first page means no more pages: 8 disables
                    // load-more, while 20 keeps it.
                    if (fansInfoList.size() < 20) {
                        adapter.setEnableLoadMore(false);
                    }
                } else {
                    // Later pages close the load-more spinner and append their items.
                    adapter.loadMoreComplete();
                    adapter.addData(info.getFansList());
                }
            } else {
                if (this.page == 1) {
                    // A null response or an empty first page shows the no-data view.
                    showNoData(R.mipmap.ic_list_no_data, getString(R.string.no_fan_text));
                } else {
                    // An empty later page ends paging.
                    adapter.loadMoreEnd(true);
                }
            }
        }
    }

    public void onFansLoadError(String error, int pageType, int page) {
        // Restores the cursor to the failed request's page.
        this.page = page;
        if (pageType == this.pageType) {
            if (this.page == 1) {
                refreshLayout.setRefreshing(false);
                showNetworkErr();
            } else {
                // Steps back one page so the next load-more retries it: page 2 fails, page becomes
                // 1, and the next load-more asks for 2 again.
                this.page = page - 1;
                adapter.loadMoreFail();
                toast(error);
            }
        }
    }
}
