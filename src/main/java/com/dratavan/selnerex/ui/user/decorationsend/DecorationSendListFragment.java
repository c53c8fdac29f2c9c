/*
 * Lists the current user's friends so one can be picked to receive a decoration, and hands the
 * tapped friend's uid and nick to the hosting DecorationSendActivity. Every load goes through
 * loadFriendList, which fetches from IMFriendModel and then either fills the adapter or shows a
 * no-friends or network-error status. That method runs on first setup, on pull-to-refresh, on
 * reload, 250 ms after a login-user-info update, and on relationship events with code 2. EventBus
 * registration spans onCreate to onDestroy, and the Rx subscriptions are tied to the fragment's
 * destroy event or its composite disposable.
 */
package com.dratavan.selnerex.ui.user.decorationsend;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseFragment;
import com.dratavan.xchat_android_core.im.friend.IMFriendModel;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RelationShipEvent;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p> 送装饰选择好友的界面 </p>
 *
 */
public class DecorationSendListFragment extends BaseFragment {
    /**
     * Set only in onAttach when the host is a DecorationSendActivity; under any other host it
     * stays null and row taps do nothing.
     */
    private DecorationSendActivity activity;
    private DSFriendListAdapter adapter = null;
    // 刷新状态
    private SwipeRefreshLayout refreshLayout;

    private RecyclerView recyclerView;
    /**
     * Each call to loadFriendList overwrites this, so onDestroy can dispose only the latest
     * request; earlier ones end through bindUntilEvent.
     */
    private Disposable friendListSubscription;

    public static DecorationSendListFragment newInstance() {
        DecorationSendListFragment fragment = new DecorationSendListFragment();
        return fragment;
    }

    private void loadFriendList() {
        // Binding to the DESTROY event stops the result from arriving after the fragment is
        // destroyed.
        friendListSubscription = IMFriendModel
                .get()
                .getFriendList()
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BiConsumer<List<UserInfo>, Throwable>() {
                    @Override
                    public void accept(List<UserInfo> list, Throwable e) throws Exception {
                        if (e == null) {
                            showFriendList(list);
                        } else {
                            toast(e.getMessage());
                            showNetworkErr();
                        }
                        // This runs after both success and error, so the pull-to-refresh spinner
                        // stops either way.
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    private void showFriendList(List<UserInfo> friendInfoList) {
        // Null and empty lists are treated alike: the no-friends status is shown and the adapter
        // keeps whatever rows it already had.
        if (friendInfoList == null || friendInfoList.isEmpty()) {
            showNoData(getString(R.string.no_frenids_text));
            return;
        }
        hideStatus();
        adapter.setNewData(friendInfoList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.frg_decoration_send_list;
    }

    @Override
    public void onFindViews() {
        refreshLayout = mView.findViewById(R.id.swipe_refresh);
        // This view id comes from a different package's R class than the other ids.
        recyclerView = mView.findViewById(com.dratavan.allo.R.id.recycler_view);
    }

    @Override
    public void onSetListener() {

    }

    @Override
    public void initiate() {
        refreshLayout.setOnRefreshListener(() -> loadFriendList());

        adapter = new DSFriendListAdapter(null);
        adapter.setEnableLoadMore(true);

        // The listener receives the tapped UserInfo; the tap is ignored if the host is not a
        // DecorationSendActivity or the item is null.
        adapter.setListener((info) -> {
            if (activity != null && info != null) {
                activity.sendDecoration(info.getUid(), info.getNick());
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // Initial fetch, which runs once the adapter is attached so results have somewhere to go.
        loadFriendList();

        // Held in mCompositeDisposable together with the fragment's other subscriptions.
        Disposable b1 = IMNetEaseManager.get().getRelationShipEventObservable()
                .subscribe(this::onRelationShipChanged);

        mCompositeDisposable.add(b1);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof DecorationSendActivity) {
            this.activity = (DecorationSendActivity) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onLoginUserInfoUpdateEvent to be delivered; it is paired with the unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Nulling refreshLayout here is what the delayed reload in onLoginUserInfoUpdateEvent
        // checks to skip work after destruction.
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(null);
            refreshLayout = null;
        }
        if (friendListSubscription != null && !friendListSubscription.isDisposed()) {
            friendListSubscription.dispose();
            friendListSubscription = null;
        }
    }

    /**
     * Delivered on the main thread; the reload is posted 250 ms later through recyclerView and is
     * skipped once refreshLayout has been cleared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoginUserInfoUpdateEvent event) {
        // 更新好友列表
        recyclerView.postDelayed(() -> {
            if (refreshLayout != null) {
                loadFriendList();
            }
        }, 250);
    }

    @Override
    public void onReloadData() {
        super.onReloadData();
        // Shows the loading status before fetching; showFriendList or showNetworkErr later
        // replaces it.
        showLoading();
        loadFriendList();
    }

    private void onRelationShipChanged(RelationShipEvent event) {
        // Only events whose code is 2 trigger a reload; every other relationship event is ignored.
        if (event.event == 2) {
            loadFriendList();
        }
    }
}
