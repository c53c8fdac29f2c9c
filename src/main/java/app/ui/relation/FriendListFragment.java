/*
 * Shows the current user's friends from the IM friend model as a single unpaged, pull-to-refresh
 * list. loadFriends fetches the list and turns it into a LinkedHashMap keyed by uid. showUsers
 * then copies the map's values back into a list for showFriends, which fills the adapter or shows
 * an empty state. Reloads come from swipe refresh, from relationship events with code 2 on the IM
 * manager's stream, and 250 ms after a login-info update. initiate does all the view setup, builds
 * the adapter and starts the first load, so onSetListener is left empty.
 */
package app.ui.relation;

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
import com.dratavan.selnerex.ui.im.avtivity.RoomP2pMessageActivity;
import com.dratavan.tutu.room_chat.adapter.RoomMsgFriendListAdapter;
import com.dratavan.xchat_android_core.im.friend.IMFriendModel;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RelationShipEvent;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.log.MLog;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendListFragment extends BaseFragment {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Built in initiate; showUsers checks it for null before clearing it.
     */
    private RoomMsgFriendListAdapter adapter = null;

    private void loadFriends() {
        // Applies the shared scheduler helper and binds the request to the fragment's lifecycle
        // before mapping.
        IMFriendModel.get().getFriendList().compose(RxHelper.<List<UserInfo>>handleSchedulers())
                .compose(this.<List<UserInfo>>bindToLifecycle())
                .map(new Function<List<UserInfo>, LinkedHashMap<Long, UserInfo>>() {
                    @Override
                    public LinkedHashMap<Long, UserInfo> apply(List<UserInfo> userInfos) throws Exception {
                        // Keys entries by uid, so duplicates collapse: the list A(1), B(2), A'(1)
                        // gives 1 to A' and 2 to B, because a LinkedHashMap keeps a key's first
                        // position when its value is replaced.
                        LinkedHashMap<Long, UserInfo> userInfoMap = new LinkedHashMap<>();
                        // A null or empty list yields an empty map, which showUsers turns into the
                        // empty state.
                        if (CollectionUtils2.isEmpty(userInfos)) {
                            return userInfoMap;
                        }
                        for (UserInfo userInfo : userInfos) {
                            userInfoMap.put(userInfo.getUid(), userInfo);
                        }
                        return userInfoMap;
                    }
                })
                .subscribe(new SingleObserver<LinkedHashMap<Long, UserInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(LinkedHashMap<Long, UserInfo> longUserInfoLinkedHashMap) {
                        // Fills the list before stopping the spinner.
                        showUsers(longUserInfoLinkedHashMap);
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure, the error message is toasted, the network error state is
                        // shown and the spinner is stopped.
                        toast(throwable.getMessage());
                        showNetworkErr();
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    private void refreshData() {
        // Shows the swipe spinner; loadFriends turns it off on success or error.
        refreshLayout.setRefreshing(true);
        loadFriends();
    }

    private void showFriends(List<UserInfo> userInfos) {
        // A null or empty list leads to the no-data view with the friends image.
        if (userInfos == null || userInfos.isEmpty()) {
            showNoData(R.mipmap.ic_friends_no_data, getString(R.string.no_frenids_text));
        } else {
            hideStatus();
            adapter.setNewData(userInfos);
        }
    }

    public static FriendListFragment newInstance() {
        return new FriendListFragment();
    }

    @Override
    public void initiate() {
        // All setup happens here rather than in onSetListener, so the adapter exists before it is
        // attached and before the first response reaches showUsers.
        refreshLayout.setOnRefreshListener(this::refreshData);
        adapter = new RoomMsgFriendListAdapter(getActivity());
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            UserInfo info = (UserInfo) adapter.getItem(position);
            if (info != null) {
                // Tapping a friend opens a room private chat with their uid as text and their
                // nickname.
                RoomP2pMessageActivity.start(getContext(), String.valueOf(info.getUid()), info.getNick());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        refreshData();

        // Subscribes to the IM manager's relationship events and adds the disposable to
        // mCompositeDisposable with the others.
        Disposable disposable = IMNetEaseManager.get().getRelationShipEventObservable().subscribe(relationShipEvent -> onRelationShipEvent(relationShipEvent));
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with unregister in onDestroy for the login-info subscription.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(null);
            refreshLayout = null;
        }
    }

    @Override
    public void onFindViews() {
        refreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.swipe_refresh);
        recyclerView = (RecyclerView) mView.findViewById(R.id.recycler_view);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoginUserInfoUpdateEvent event) {
        // Waits 250 ms on the RecyclerView's handler, then reloads only if the host activity still
        // exists and is not finishing; otherwise it just logs.
        recyclerView.postDelayed(() -> {
            if (getActivity() == null || getActivity().isFinishing()) {
                MLog.debug("界面已销毁");
            } else {
                loadFriends();
            }

        }, 250);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_fans_list;
    }

    @Override
    public void onSetListener() {

    }

    /**
     * Builds the same large-image no-data view as the fans list. It exits early when the activity
     * check fails, the root is null, or status_layout is missing or has a non-positive id.
     * Otherwise it swaps a NoDataFragment into that container under STATUS_TAG.
     */
    @Override
    public void showNoData(View root, int resId, CharSequence content) {
        if (!checkActivityValid()) return;
        if (root == null) return;
        View container = root.findViewById(R.id.status_layout);
        if (container == null || container.getId() <= 0) return;
        BaseNetFragment netFragment =
                NoDataFragment.newInstanceWithLayout(R.layout.fragment_no_data_large_iv, resId, content);
        netFragment.setClickListener(getLoadListener());
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(container.getId(), netFragment, "STATUS_TAG");
        ft.commit();
    }

    private void onRelationShipEvent(RelationShipEvent relationShipEvent) {
        int event = relationShipEvent.event;
        // Only event code 2 reloads the list; any other code is ignored.
        if (event == 2) {
            loadFriends();
        }
    }

    /**
     * A non-empty map becomes a new list in map order. Otherwise the adapter's current data is
     * cleared. For example, 3 users give a new 3-item list, while an empty map with 5 users already
     * shown clears those 5. With an empty map, the empty state is shown.
     */
    public void showUsers(LinkedHashMap<Long, UserInfo> blackList) {
        // Clears the status view first; showFriends may put the no-data view back.
        hideStatus();
        List<UserInfo> userInfos = null;
        if (adapter != null) {
            // Emptying the adapter first means an empty map leaves no old rows behind.
            adapter.setNewData(new ArrayList<>());
        }
        if (blackList != null && blackList.size() > 0) {
            userInfos = new ArrayList<>(blackList.size());
            // Copies values in insertion order, so the shown order follows each uid's first
            // appearance in the fetched list.
            Iterator<Map.Entry<Long, UserInfo>> iterator = blackList.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Long, UserInfo> next = iterator.next();
                userInfos.add(next.getValue());
            }
        }
        showFriends(userInfos);
    }
}
