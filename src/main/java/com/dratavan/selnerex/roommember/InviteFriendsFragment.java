/*
 * Shows the current user's friend list. IMFriendModel fetches it on RxHelper's schedulers, and
 * each UserInfo is wrapped in a FriendItem before it goes to the adapter. An empty result shows a
 * no-friends status instead. The list is fetched again when a relationship event with code 2
 * arrives, or when any UserInfo is posted on the default EventBus. Every Rx subscription is
 * collected in mCompositeDisposable from the base class.
 */
package com.dratavan.selnerex.roommember;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.adapter.InviteFriendListAdapter;
import com.dratavan.selnerex.base.BaseFragment;
import com.dratavan.selnerex.public_chat_hall.bean.FriendItem;
import com.dratavan.xchat_android_core.im.friend.IMFriendModel;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RelationShipEvent;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InviteFriendsFragment extends BaseFragment{
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Created only on the first initiate and then kept, so a later initiate reattaches the same
     * data without fetching again.
     */
    private InviteFriendListAdapter adapter = null;

    private void reloadFriends() {
        loadFriendList();
    }

    /**
     * Null and empty are treated alike and show the no-data text. The adapter must already exist,
     * so this runs only after initiate.
     */
    private void showFriends(@Nullable List<FriendItem> friends) {
        if (friends == null || friends.isEmpty()) {
            showNoData(getString(R.string.no_frenids_text));
        } else {
            hideStatus();
            adapter.setNewData(friends);
        }
    }

    private void loadFriendList() {
        IMFriendModel.get()
                .getFriendList()
                .compose(RxHelper.<List<UserInfo>>handleSchedulers())
                .subscribe(new SingleObserver<List<UserInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The request joins the fragment's other subscriptions, so it is disposed
                        // along with them.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(List<UserInfo> userInfos) {
                        // A null or empty result goes through showFriends(null) and ends in the
                        // no-friends status.
                        if (CollectionUtils2.isEmpty(userInfos)) {
                            showFriends(null);
                        } else {
                            // One FriendItem per UserInfo, in the same order; three users give
                            // three items.
                            List<FriendItem> friendItems = new ArrayList<>();
                            for (UserInfo userInfo : userInfos) {
                                FriendItem friendItem = new FriendItem();
                                friendItem.setUserInfo(userInfo);
                                friendItems.add(friendItem);
                            }
                            showFriends(friendItems);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only shows the message, so the list and status keep whatever
                        // they showed before.
                        toast(e.getMessage());
                    }
                });
    }

    @Override
    public void onFindViews() {
        refreshLayout = mView.findViewById(R.id.swipe_refresh);
        // This id comes from com.dratavan.allo.R, while the refresh layout id comes from this
        // module's R.
        recyclerView = mView.findViewById(com.dratavan.allo.R.id.recycler_view);
    }

    @Override
    public void onSetListener() {

    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_fans_list;
    }

    @Override
    public void initiate() {
        // Pull-to-refresh is turned off, so new fetches come only from the first initiate and from
        // the events below.
        refreshLayout.setEnabled(false);
        // On the first call this fetches the list. On later calls it only gives the existing
        // adapter a fresh layout manager.
        if (adapter == null) {
            adapter = new InviteFriendListAdapter(getActivity());
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);

            reloadFriends();
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
        }

        // A new subscription is made on every initiate call, and each one is added to
        // mCompositeDisposable.
        Disposable d = IMNetEaseManager.get().getRelationShipEventObservable().subscribe(relationShipEvent -> {
            onRelationChanged(relationShipEvent);
        });

        mCompositeDisposable.add(d);
    }

    private void onRelationChanged(RelationShipEvent event) {
        // Only code 2 triggers a refetch; every other event code is ignored.
        if (event.event == 2) {
            loadFriendList();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the @Subscribe method receives events
        // for the fragment's whole life.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentUserInfoUpdate(UserInfo userInfo) {
        loadFriendList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // refreshLayout is still null if onFindViews never ran.
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(null);
        }
    }
}
