package com.dratavan.selnerex.ui.im.recent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.badger.Badger;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.listener.SimpleClickListener;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.team.view.RoomTeamMessageActivity;
import com.dratavan.selnerex.team.view.TeamMessageActivity;
import com.dratavan.selnerex.ui.im.avtivity.P2pMessageActivity;
import com.dratavan.selnerex.ui.im.avtivity.RoomP2pMessageActivity;
import com.dratavan.selnerex.ui.im.recent.adapter.RecentListAdapter;
import com.dratavan.xchat_android_core.module_im.IIMManager;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;
import com.dratavan.xchat_android_core.module_im.conversation.bean.RecentListBean;
import com.dratavan.xchat_android_core.module_im.event.UpDataCountEvent;
import com.dratavan.xchat_android_core.module_im.listener.impl.receive.OnIMMessageReceiveListener;
import com.dratavan.xchat_android_core.module_im.listener.impl.receive.OnSessionReceiveMessageListener;
import com.dratavan.xchat_android_core.team.bean.FamilyQuitEvent;
import com.dratavan.xchat_android_core.user.event.LoadLoginUserInfoEvent;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecentContactsFragment extends TFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    // data
    private List<RecentListBean> recentList;
    private List<RecentListBean> pendingList;

    // view
    private RecyclerView recyclerView;
    private RecentListAdapter adapter;
    private View emptyView;
    private TextView emptyHintView;

    private OnIMMessageReceiveListener messageReceiveListener;
    private boolean inRoom;

    private static Comparator<RecentListBean> recentComparator = (o1, o2) -> {
        // 先比较置顶tag
        long sticky = (o1.isTop() ? 1 : 0) - (o2.isTop() ? 1 : 0);
        if (sticky != 0) {
            return sticky > 0 ? -1 : 1;
        } else {
            long time = o1.getReceivedTime() - o2.getReceivedTime();
            return time == 0 ? 0 : (time > 0 ? -1 : 1);
        }
    };

    /**
     * 是否已加载过会话列表
     */
    private boolean loaded = false;

    private void initRecyclerView() {
        // adapter
        recentList = new ArrayList<>();
        adapter = new RecentListAdapter(recyclerView, recentList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addOnItemTouchListener(itemClickListener);
        recyclerView.setFocusable(false);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this);

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViews();
        initRecyclerView();
        reloadRecentList(false);
        registerMessageListener(true);
    }

    @Override
    public void onLoadMoreRequested() {
        loadNextPage();
    }

    private void loadNextPage() {
        if (CollectionUtils2.isEmpty(recentList)) {
            loadRecentList(0);
        } else {
            RecentListBean recent = recentList.get(recentList.size() - 1);
            if (recent != null) {
                loadRecentList(recent.getTime());
            } else {
                loadRecentList(0);
            }
        }
    }

    private void refreshEmptyView() {
        // emptyView
        adapter.notifyDataSetChanged();
        boolean showEmptyView = recentList.isEmpty() && loaded;
        emptyView.setVisibility(showEmptyView ? View.VISIBLE : View.GONE);
        emptyHintView.setHint(getString(R.string.recent_contacts_null_tips));
    }

    private void appendPendingList() {
        if (pendingList != null) {
            recentList.addAll(pendingList);
            pendingList = null;
        }

        refreshRecentList(true);
    }

    private void replaceWithPendingList() {
        recentList.clear();
        if (pendingList != null) {
            recentList.addAll(pendingList);
            pendingList = null;
        }

        refreshRecentList(true);
    }

    private void registerMessageListener(boolean register) {
        if (register) {
            if (messageReceiveListener == null) {
                new OnSessionReceiveMessageListener() {
                    @Override
                    public void onSessionMessageReceive(IMMessage message) {
                        reloadRecentList(false);
                    }
                }.attachLifecycle(this);
            }
            IIMManager.getInstance().addMessageReceiveListener(messageReceiveListener);
        } else if (messageReceiveListener != null) {
            IIMManager.getInstance().removeMessageReceiveListener(messageReceiveListener);
            messageReceiveListener = null;
        }
    }

    private void findViews() {
        // recycler view
        recyclerView = findView(com.dratavan.allo.R.id.recycler_view);
        emptyView = findView(R.id.emptyBg);
        emptyHintView = findView(R.id.message_list_empty_hint);
    }

    private void pinSpecialContacts(List<RecentListBean> recent) {
        if (CollectionUtils2.isEmpty(recent)) {
            return;
        }
        for (RecentListBean r : recent) {
            if (r.getTargetId().equals(String.valueOf(61004335L)) ||
                    r.getTargetId().equals(String.valueOf(70002101L)) ||
                    r.getTargetId().equals(String.valueOf(70005411L)) ||
                    r.getTargetId().equals(String.valueOf(70006809L)) ||
                    r.getTargetId().equals(String.valueOf(70250914L)) ||
                    r.getTargetId().equals(String.valueOf(70006516L)))
                r.setTop(true);
        }
    }

    private void sortRecentList(List<RecentListBean> list) {
        if (list.size() == 0) {
            return;
        }
        Collections.sort(list, recentComparator);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteRecentList(FamilyQuitEvent event) {
        if (event == null || TextUtils.isEmpty(event.getTid())) return;
        for (RecentListBean listedRecent : recentList) {
            if (TextUtils.equals(listedRecent.getTargetId(), event.getTid())
                    && listedRecent.getSessionType() == IMMessage.SessionType.GROUP) {
                recentList.remove(listedRecent);
                refreshRecentList(true);
                break;
            }
        }
    }


    private SimpleClickListener<RecentListAdapter> itemClickListener = new SimpleClickListener<RecentListAdapter>() {
        @Override
        public void onItemClick(RecentListAdapter adapter, View view, int position) {
            RecentListBean item = adapter.getItem(position);
            if (inRoom) {
                if (item.getSessionType() == IMMessage.SessionType.GROUP) {
                    RoomTeamMessageActivity.start(getContext(), item.getTargetId());
                } else if (item.getSessionType() == IMMessage.SessionType.PRIVATE) {
                    RoomP2pMessageActivity.start(getContext(), item.getTargetId(), item.getSenderName());
                }
            } else {
                if (item.getSessionType() == IMMessage.SessionType.GROUP) {
                    TeamMessageActivity.start(getContext(), item.getTargetId());
                } else if (item.getSessionType() == IMMessage.SessionType.PRIVATE) {
                    P2pMessageActivity.start(getActivity(), item.getTargetId());
                } else if (item.getSessionType() == IMMessage.SessionType.SYSTEM) {
                    P2pMessageActivity.start(getActivity(), item.getTargetId());
                }
            }
        }

        @Override
        public void onItemLongClick(RecentListAdapter adapter, View view, int position) {
            showDeleteDialog(adapter.getItem(position), position);
        }

        @Override
        public void onItemChildClick(RecentListAdapter adapter, View view, int position) {

        }

        @Override
        public void onItemChildLongClick(RecentListAdapter adapter, View view, int position) {

        }

    };


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoadLoginUserInfoEvent event) {
        reloadRecentList(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveRecentContactChanged(UpDataCountEvent event) {
        reloadRecentList(false);
    }


    private void refreshRecentList(boolean isNotifyBadge) {
        pinSpecialContacts(recentList);
        sortRecentList(recentList);
        refreshEmptyView();

        if (isNotifyBadge) {
            int count = 0;
            for (RecentListBean r : recentList) {
                count += r.getUnreadMessageCount();
            }
            Badger.updateBadgerCount(count);
        }

    }


    public void reloadRecentList(final boolean delay) {
        getHandler().postDelayed(() -> loadRecentList(0), delay ? 250 : 0);
    }


    /**
     * 删除会话
     */
    private void removeRecent(RecentListBean recent) {
        if (recent == null)
            return;

        IIMManager.getInstance().getRecentManager().removeRecent(recent).subscribe(new SingleObserver<RecentListBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(RecentListBean recentListBean) {
                if (recentListBean != null) {
                    for (RecentListBean listedRecent : recentList) {
                        if (TextUtils.equals(listedRecent.getTargetId(), recentListBean.getTargetId())
                                && listedRecent.getSessionType() == recentListBean.getSessionType()) {
                            recentList.remove(listedRecent);
                            refreshRecentList(true);
                            break;
                        }
                    }
                } else {
                    refreshRecentList(true);
                }

            }

            @Override
            public void onError(Throwable e) {
                if (!TextUtils.isEmpty(e.getMessage())) ToastUtils.show(e.getMessage());
            }
        });
    }


    public static RecentContactsFragment newInstance(boolean inRoom) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isInRoom", inRoom);
        RecentContactsFragment fragment = new RecentContactsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            inRoom = getArguments().getBoolean("isInRoom", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recent_contacts, container, false);
    }

    public void loadRecentList(long time) {
        IIMManager.getInstance().getRecentManager().getRecentList().subscribe(new SingleObserver<List<RecentListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<RecentListBean> recentListBeens) {
                if (isAdded()) {
                    pendingList = recentListBeens;
                    loaded = true;

                    if (time == 0) {
                        replaceWithPendingList();
                    } else {
                        appendPendingList();
                    }
                    if (recentListBeens.size() == 0)
                        adapter.setEnableLoadMore(false);
                    else {
                        adapter.setEnableLoadMore(true);
                    }
                    adapter.loadMoreEnd(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                adapter.setEnableLoadMore(false);
                adapter.loadMoreEnd(true);
                if (!TextUtils.isEmpty(e.getMessage())) {
                    ToastUtils.show(e.getMessage());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        registerMessageListener(false);
        EventBus.getDefault().unregister(this);
    }

    private void showDeleteDialog(final RecentListBean recent, final int index) {
        if (recent == null)
            return;
        if (TextUtils.isEmpty(recent.getRecentTitle())) return;
        CustomAlertDialog dialog = new CustomAlertDialog(getActivity() != null ? getActivity() : mContext);
        dialog.setTitle(recent.getRecentTitle());

        dialog.addItem(getString(R.string.main_msg_list_delete_chatting), () -> removeRecent(recent));
        dialog.show();
    }
}
