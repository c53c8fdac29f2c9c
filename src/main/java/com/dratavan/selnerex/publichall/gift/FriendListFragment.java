/*
 * Lists the user's friends in a RecyclerView without paging and keeps the list current from
 * relationship events. The first initiate builds the adapter and fetches the friend list through
 * setupAdapter. Every initiate reattaches the adapter and subscribes to the relationship event
 * stream. An event with code 2 makes loadFriends fetch profiles for the accounts the event
 * carries, then replace the rows through showFriends. The fragment stays registered with EventBus
 * from onCreate until onDestroy.
 */
package com.dratavan.selnerex.publichall.gift;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseFragment;
import com.dratavan.selnerex.public_chat_hall.adapter.PublicChatHallFriendListAdapter;
import com.dratavan.selnerex.public_chat_hall.bean.FriendItem;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.im.friend.IMFriendModel;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RelationShipEvent;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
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

public class FriendListFragment extends BaseFragment {

    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    private PublicChatHallFriendListAdapter adapter = null;

    public FriendListFragment() {
    }

    public static FriendListFragment create() {
        return new FriendListFragment();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_fans_list;
    }

    @Override
    public void initiate() {
        // Pull-to-refresh stays off; rows change only through setupAdapter and relationship
        // events.
        swipeRefresh.setEnabled(false);
        if (adapter == null) {
            adapter = new PublicChatHallFriendListAdapter(getActivity());
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
            setupAdapter();
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
        }
        // Subscribed on each initiate call and added to the fragment's composite disposable.
        mCompositeDisposable.add(IMNetEaseManager.get().getRelationShipEventObservable()
                .subscribe(event -> FriendListFragment.this.onRelationShipEvent(event)));


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so event delivery covers the whole
        // fragment lifetime, not only the time its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(null);
            swipeRefresh = null;
        }
    }


    @Override
    public void onFindViews() {
        swipeRefresh = mView.findViewById(R.id.swipe_refresh);
        recyclerView = mView.findViewById(com.dratavan.allo.R.id.recycler_view);
    }

    @Override
    public void onSetListener() {
    }

    private void setupAdapter() {
        // the user's friends, as the app's other friend lists load them; rows follow the list's order
        mCompositeDisposable.add(IMFriendModel.get().getFriendList().compose(RxHelper.<List<UserInfo>>handleSchedulers())
                .subscribe(userInfos -> {
                    // Each UserInfo becomes one FriendItem in the same order; an empty result
                    // reaches the no-friends state through showFriends.
                    List<FriendItem> items = new ArrayList<>();
                    for (UserInfo info : userInfos) {
                        FriendItem item = new FriendItem();
                        item.setUserInfo(info);
                        items.add(item);
                    }
                    showFriends(items);
                }, throwable -> toast(throwable.getMessage())));
    }

    private void showFriends(List<FriendItem> items) {
        // A null or empty list shows the no-friends state and leaves the adapter's data unchanged.
        if (items == null || items.isEmpty()) {
            showNoData(getString(R.string.no_frenids_text));
        } else {
            hideStatus();
            adapter.setNewData(items);
            adapter.notifyDataSetChanged();
        }
    }

    private void onRelationShipEvent(RelationShipEvent event) {
        // Other event codes are ignored; only 2 triggers a reload from the event's account list.
        if (event.event == 2) {
            loadFriends(event.accounts);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoginUserInfoUpdateEvent event) {
    }

    private void loadFriends(List<String> uids) {
        // An empty account list shows the no-friends state without making a request.
        if (CollectionUtils2.isEmpty(uids)) {
            showNoData(getString(R.string.no_frenids_text));
            return;
        }
        ArrayList<Long> uidList = new ArrayList<>(uids.size());
        for (String uid : uids) {
            // Long.valueOf throws NumberFormatException for any id that is not a decimal long,
            // which stops the reload before any request is made.
            uidList.add(Long.valueOf(uid));
        }
        // Profiles for all the ids are requested in a single call.
        ModelHelper.getModel(IUserModel.class)
                .loadUserInfoByUidsByPb(uidList)
                .subscribe(new SingleObserver<List<UserInfo>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mCompositeDisposable.add(disposable);
                    }

                    @Override
                    public void onSuccess(List<UserInfo> userInfoList) {
                        List<FriendItem> res = new ArrayList<>();
                        for (UserInfo info : userInfoList) {
                            FriendItem item = new FriendItem();
                            item.setUserInfo(info);
                            res.add(item);
                        }
                        // Rows follow the order of the returned profiles and replace the previous
                        // list; an empty reply shows the no-friends state.
                        showFriends(res);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure only a toast appears, and the rows already shown stay.
                        toast(throwable.getMessage());
                    }
                });
    }
}
