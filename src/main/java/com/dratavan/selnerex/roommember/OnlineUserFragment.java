/*
 * Shows the current room's online users in a four-column grid that pages through
 * HomePartyUserListPresenter. refreshList resets page to 1 and requests it, and load-more requests
 * the current page. The presenter answers through showOnlineMembers when data arrives or
 * showMemberCount on failure, and those callbacks advance or reset page. Mic and manager changes
 * from the adapter's room events go to the presenter with the current page, while block, kick and
 * room-refresh events trigger a full reload. Tapping an entry opens a user card, or the noble
 * purchase dialog for entries without a user.
 */
package com.dratavan.selnerex.roommember;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dratavan.allo.R;
import com.dratavan.selnerex.avroom.adapter.OnlineUserAdapter;
import com.dratavan.selnerex.avroom.presenter.HomePartyUserListPresenter;
import com.dratavan.selnerex.base.BaseMvpFragment;
import com.dratavan.selnerex.event.UserBlockedEvent;
import com.dratavan.selnerex.event.UserKickedOutEvent;
import com.dratavan.selnerex.room.view.OnlineMemberView;
import com.dratavan.selnerex.ui.widget.UserInfoDialog;
import com.dratavan.selnerex.ui.widget.dialog.NobleOpenDialog;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.noble.NobleUtil;
import com.dratavan.xchat_android_core.room.bean.OnlineChatMember;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_library.base.presenter.CreatePresenter;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.log.MLog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 房间在线成员列表
 *
 */
@CreatePresenter(HomePartyUserListPresenter.class)
public class OnlineUserFragment extends BaseMvpFragment<OnlineMemberView, HomePartyUserListPresenter>
        implements BaseQuickAdapter.OnItemClickListener, OnlineMemberView, OnlineUserAdapter.OnRoomEventListener {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private OnlineUserAdapter onlineAdapter;
    /**
     * Page number sent with the next request. After a successful non-empty load it holds the page
     * after the last one shown.
     */
    private int page = 1;
    /**
     * Set once any page result arrives; onRoomNeedRefresh ignores refreshes until then.
     */
    private boolean loaded = false;

    private void requestPage() {
        getMvpPresenter().loadOnlinePage(page);
    }

    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public int getRootLayoutId() {
        return com.dratavan.selnerex.R.layout.common_refresh_recycler_view;
    }

    @Override
    public void initiate() {
        // Four columns; each item's own span size decides how many of them it covers.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        recyclerView.setLayoutManager(layoutManager);
        onlineAdapter = new OnlineUserAdapter(mContext, true);
        //按数据设置每项所占列数，无数据时占满一行
        onlineAdapter.setSpanSizeLookup((gridLayoutManager, position) -> {
            List<OnlineChatMember> data = onlineAdapter.getData();
            if (CollectionUtils2.isEmpty(data)) {
                // With no data the empty view takes one position and spans all 4 columns.
                return 4;
            }
            int type = data.get(position).getSpanSize();

            return type;
        });

        recyclerView.setAdapter(onlineAdapter);
        onlineAdapter.setOnItemClickListener(this);
        onlineAdapter.setRoomEventListener(this);
        refreshList();

        // Registered at the end of setup; onDestroy checks isRegistered before unregistering.
        EventBus.getDefault().register(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlockEventEvent(UserBlockedEvent event) {
        refreshList();
    }

    @Override
    public void onDestroy() {
        if (onlineAdapter != null) {
            // 取消订阅房间事件
            onlineAdapter.unsubscribeRoomEvents();
        }
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onFindViews() {
        recyclerView = mView.findViewById(R.id.recycler_view);
        refreshLayout = mView.findViewById(R.id.refresh_layout);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps are ignored outside a room or while the list is empty.
        if (AvRoomDataManager.get().getCurrentRoomInfo() == null) {
            return;
        }
        List<OnlineChatMember> data = onlineAdapter.getData();
        if (CollectionUtils2.isEmpty(data)) {
            return;
        }
        OnlineChatMember onlineItemInfo = data.get(position);
        // An entry counts as a real user when it has user info or a non-zero uid.
        if (onlineItemInfo.userInfo != null || onlineItemInfo.uid != 0) {
            if (onlineItemInfo.nobleUsers != null && onlineItemInfo.nobleUsers.isNobleEnterHide()) {
                return;
            }
            // The card opens unless the enterHide resource is Boolean true or the string "1".
            Object enter = NobleUtil.getResource("enterHide", onlineItemInfo.userInfo);
            //enter true值，enter 1 值
            if (!((enter instanceof Boolean && (Boolean) enter)
                    || (enter instanceof String && enter.equals("1")))) {
                new UserInfoDialog(mContext, onlineItemInfo.getUid(), false, true, null).show();
            }
        } else {
            // Entries with no user info and uid 0 open the noble dialog. If the logged-in user
            // already has noble data, a toast is shown instead, and item type 5 does nothing.
            IUserModel userModel = ModelHelper.getModel(IUserModel.class);
            if (userModel.getCacheLoginUserInfo().getNobleUsers() != null) {
                toast(com.dratavan.selnerex.R.string.already_noble);
                return;
            } else if(onlineItemInfo.getItemType()==5){
                return;
            }
            new NobleOpenDialog(mContext, 0, 0, null).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKickedOutEvent(UserKickedOutEvent event) {
        refreshList();
    }

    @Override
    public void onMemberDownUpMic(String roomId, boolean on, List<OnlineChatMember> mics) {
        // Mic changes reach the presenter only while the fragment is resumed, and they carry the
        // current page value.
        if (!isResumed()) return;
        getMvpPresenter().updateMicMembers(roomId, on, mics, page);
    }

    @Override
    public void onMemberLeft(String roomId, List<OnlineChatMember> names) {

    }

    @Override
    public void onMemberKicked(String roomId, List<OnlineChatMember> list) {

    }

    @Override
    public void onSetListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            //刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // When offline, the spinner stops at once and no request goes out.
                if (!NetworkUtil.isNetAvailable(mContext)) {
                    OnlineUserFragment.this.refreshLayout.finishRefresh();
                    return;
                }
                refreshList();
            }

            //加载更多
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (!NetworkUtil.isNetAvailable(mContext)) {
                    OnlineUserFragment.this.refreshLayout.finishLoadMore();
                    return;
                }
                // With nothing loaded there is no page to continue from, so load-more just ends.
                if (CollectionUtils2.isEmpty(onlineAdapter.getData())) {
                    OnlineUserFragment.this.refreshLayout.finishLoadMore();
                } else {
                    requestPage();
                }
            }
        });
    }

    @Override
    public void onUpdateMemberManager(String roomId, boolean on, List<OnlineChatMember> mics) {
        if (!isResumed()) return;
        getMvpPresenter().updateManagerMembers(roomId, mics, on, page);
    }

    @Override
    public void onRoomNeedRefresh() {
        if (!isResumed()) return;
        // Skipped until a first result has arrived, so an early room event does not start a second
        // initial load.
        if (!isLoaded()) return;
        refreshList();
    }

    public void refreshList() {
        page = 1;
        requestPage();
    }

    @Override
    public void showOnlineMembers(List<OnlineChatMember> editModels, int page) {
        // Example: the presenter returns 20 members for page 1, so the adapter data is replaced
        // and page becomes 2. Members returned for page 2 are appended and page becomes 3. An
        // empty result leaves page as reported, so the next load-more asks for the same page
        // again.
        this.page = page;
        loaded = true;
        if (!CollectionUtils2.isEmpty(editModels)) {
            if (this.page == 1) {
                refreshLayout.finishRefresh();
                onlineAdapter.setNewData(editModels);
            } else {
                refreshLayout.finishLoadMore(0);
                onlineAdapter.addData(editModels);
            }
            this.page++;
        } else {
            if (this.page == 1) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore(0);
            }

        }

    }

    /**
     * Failure callback, as its log line says. Page is set to the page that failed and only the
     * matching refresh or load-more indicator is stopped; the list is left as it was.
     */
    @Override
    public void showMemberCount(String roomId, int page) {
        MLog.debugDefaultTag("获取到数据失败,page=" + page);
        this.page = page;
        if (this.page == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore(0);
        }
    }
}
