/*
 * Shows the user's friends in a pull-to-refresh list and, when hosted by SelectFriendActivity in
 * type 4, lets the user pick friends. initiate reads the type from the arguments, uses it as the
 * adapter mode, wires the selection listener and then starts the first load. The list reloads on a
 * pull, 250 ms after a login user info update, and on relationship event code 2. loadFriends turns
 * the fetched list into a map keyed by uid, and onFriendsLoaded turns that map back into rows for
 * the adapter. Each selection change is posted as a SelectFriendEvent of type 0. Events of other
 * types, coming from elsewhere, update the adapter's selection here.
 */
package com.dratavan.selnerex.ui.im.friend;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseFragment;
import com.dratavan.selnerex.event.SelectFriendEvent;
import com.dratavan.selnerex.friend.view.SelectFriendActivity;
import com.dratavan.selnerex.base.fragment.BaseNetFragment;
import com.dratavan.selnerex.base.fragment.NoDataFragment;
import com.dratavan.xchat_android_core.im.friend.IMFriendModel;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RelationShipEvent;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.log.MLog;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendListFragment extends BaseFragment {

    /**
     * Set in onAttach only when the host is SelectFriendActivity, and stays null on other hosts,
     * such as FriendListActivity.
     */
    private SelectFriendActivity selectActivity;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private FriendListAdapter adapter = null;
    /**
     * Read from key_type in initiate. The value 4 turns on the 20-person selection cap in the
     * listener.
     */
    private int type = 0;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_fans_list;
    }

    private void loadFriends() {
        refreshLayout.setRefreshing(true);
        // bindUntilEvent(DESTROY) stops the result from reaching onSuccess or onError after the
        // fragment is destroyed. Those callbacks use refreshLayout, which onDestroy sets to null.
        IMFriendModel.get().getFriendList().compose(bindUntilEvent(FragmentEvent.DESTROY))
                .map(new Function<List<UserInfo>, LinkedHashMap<Long, UserInfo>>() {
                    @Override
                    public LinkedHashMap<Long, UserInfo> apply(List<UserInfo> userInfos) throws Exception {
                        // The LinkedHashMap removes duplicate uids but keeps the order of first
                        // appearance. For example, [A(1), B(2), A'(1)] becomes {1: A', 2: B},
                        // because a later entry replaces the value in its earlier position.
                        LinkedHashMap<Long, UserInfo> res = new LinkedHashMap<>();
                        if (CollectionUtils2.isEmpty((userInfos))) {
                            return res;
                        }
                        for (UserInfo userInfo : userInfos) {
                            res.put(userInfo.getUid(), userInfo);
                        }
                        return res;
                    }
                })
                .subscribe(new SingleObserver<LinkedHashMap<Long, UserInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(LinkedHashMap<Long, UserInfo> usersLiked) {
                        onFriendsLoaded(usersLiked);
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, the error message is shown as a toast and the network error
                        // state is displayed; the spinner is stopped in both outcomes.
                        toast(e.getMessage());
                        showNetworkErr();
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    private void setAdapterData(List<UserInfo> userList) {
        // A null or empty list shows the large no-data image instead of clearing the adapter.
        if (userList == null || userList.isEmpty()) {
            showNoData(R.mipmap.ic_friends_no_data, getString(R.string.no_frenids_text));
        } else {
            hideStatus();
            adapter.setNewData(userList);
        }
    }

    @Override
    public void initiate() {
        if (getArguments() != null) {
            type = getArguments().getInt("key_type");
        }
        refreshLayout.setOnRefreshListener(this::loadFriends);
        adapter = new FriendListAdapter(getActivity());
        if (getArguments() != null) {
            getArguments().getBoolean("isSend");
            // The same key_type value becomes the adapter mode, with 0 when it is missing, so the
            // fragment's type and the adapter's mode always match.
            adapter.setMode(getArguments().getInt("key_type", 0));
        }
        adapter.setOnFriendSelectListener(new FriendListAdapter.OnFriendSelectListener() {
            @Override
            public void onFriendSelected(UserInfo userInfo) {
                boolean isSelectedOk = true;
                if (selectActivity != null && type == 4) {
                    SelectFriendActivity activity = selectActivity;
                    // When 20 are already selected, a new friend is refused with a toast, but a
                    // friend who is already selected can still be deselected. For example, with a
                    // count of 20, tapping an unselected friend changes nothing, while tapping a
                    // selected one removes it.
                    if (activity.getSelectedCount() >= 20 && !adapter.isSelected(userInfo)) {
                        isSelectedOk = false;
                        toast(R.string.max_select_20_people);
                    }
                }
                if (isSelectedOk) {
                    if (selectActivity != null) {
                        if (userInfo != null) {
                            // The host is told about the tap before the adapter toggles its own
                            // selection.
                            selectActivity.onFriendItemSelected(String.valueOf(userInfo.getUid()), userInfo.getAvatar(), userInfo.getNick());
                        }
                    }
                    adapter.toggleSelect(userInfo);
                    if (userInfo != null) {
                        // Read after toggleSelect, so the event carries the new state: true if the
                        // friend was just added, false if just removed.
                        EventBus.getDefault().post(new SelectFriendEvent(userInfo.getUid(), adapter.isSelectedUid(userInfo.getUid()), 0));
                    }
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        loadFriends();
        // Relationship events reload the list only for event code 2; other codes are ignored.
        mCompositeDisposable.add(IMNetEaseManager.get().getRelationShipEventObservable().subscribe((Consumer<RelationShipEvent>) this::onRelationShipEvent));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof SelectFriendActivity) {
            selectActivity = (SelectFriendActivity) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so bus events reach this
        // fragment only between the two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (refreshLayout != null) {
            // The refresh listener is removed and the view reference dropped, so a pull can no
            // longer start loadFriends after destroy.
            refreshLayout.setOnRefreshListener(null);
            refreshLayout = null;
        }
    }

    @Override
    public void onFindViews() {
        refreshLayout = mView.findViewById(R.id.swipe_refresh);
        recyclerView = mView.findViewById(com.dratavan.allo.R.id.recycler_view);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoginUserInfoUpdateEvent event) {
        // The reload waits 250 ms and then runs only if the host activity still exists and is not
        // finishing; otherwise it only logs a debug line.
        recyclerView.postDelayed(() -> {
            if (getActivity() == null || getActivity().isFinishing()) {
                MLog.debug("界面已销毁");
            } else {
                loadFriends();
            }
        }, 250);
    }

    // Events posted by this list carry 0 and are skipped here
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectFriendEvent(SelectFriendEvent event) {
        // Other types update the checkboxes through setSelected, which matches the event's uid
        // against the loaded rows.
        if (event.type != 0) {
            adapter.setSelected(event.uid, event.selected);
        }
    }

    @Override
    public void onSetListener() {
    }

    /**
     * Returns without any change when the activity is not valid, the view is null, or
     * status_layout is missing or has no positive id. Otherwise, it puts a NoDataFragment with the
     * large image layout into status_layout. Using replace under STATUS_TAG means a repeated call
     * swaps the fragment instead of stacking another one.
     */
    @Override
    public void showNoData(View view, int resId, CharSequence message) {
        if (!checkActivityValid()) {
            return;
        }
        if (view == null) {
            return;
        }
        View vg = view.findViewById(R.id.status_layout);
        if (vg == null || vg.getId() <= 0) {
            return;
        }
        BaseNetFragment fragment = NoDataFragment.newInstanceWithLayout(R.layout.fragment_no_data_large_iv, resId, message);
        fragment.setClickListener(getLoadListener());
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(vg.getId(), fragment, "STATUS_TAG");
        ft.commit();
    }

    /**
     * type becomes both the fragment's type and the adapter mode, for example 4 for multi-select.
     */
    public static FriendListFragment newInstance(boolean isSend, int type) {
        FriendListFragment fragment = new FriendListFragment();
        Bundle args = new Bundle();
        args.putBoolean("isSend", isSend);
        args.putInt("key_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private void onRelationShipEvent(RelationShipEvent event) {
        if (event.event == 2) {
            loadFriends();
        }
    }

    /**
     * A non-empty map replaces the rows in map order. An empty map keeps the rows already in the
     * adapter, so a failed or empty fetch does not clear a filled list. setAdapterData shows the
     * no-data state only when those rows are also empty, and hideStatus runs first in either case.
     */
    public void onFriendsLoaded(LinkedHashMap<Long, UserInfo> usersLiked) {
        hideStatus();
        List<UserInfo> result = adapter != null ? adapter.getData() : null;
        int size = usersLiked.size();
        if (size > 0) {
            result = new ArrayList<>(size);
            for (Map.Entry<Long, UserInfo> it : usersLiked.entrySet()) {
                result.add(it.getValue());
            }
        }
        setAdapterData(result);
    }
}
