/*
 * Shows the signed-in user's followed accounts in a paged list with pull-to-refresh, fetching 20
 * per page from IAttentionModel. requestAttentionList captures the page it asked for and hands the
 * result to onLoadSuccess or onLoadError, which either replace the list and status views (page 1)
 * or append and update the load-more footer (later pages). Swipes, becoming visible, login-user
 * updates and successful praise events all restart from page 1, while load-more bumps the page.
 * When hosted by SelectFriendActivity, a row's send action toggles selection, reports it to the
 * activity and posts a SelectFriendEvent so other lists mirror it.
 */
package com.dratavan.selnerex.home.fragment;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.allo.R;
import com.dratavan.selnerex.avroom.activity.AVRoomActivity;
import com.dratavan.selnerex.base.BaseFragment;
import com.dratavan.selnerex.event.SelectFriendEvent;
import com.dratavan.selnerex.friend.view.SelectFriendActivity;
import com.dratavan.selnerex.ui.im.avtivity.RoomP2pMessageActivity;
import com.dratavan.selnerex.ui.relation.adapter.AttentionListAdapter;
import com.dratavan.selnerex.ui.user.UserInfoActivity;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.praise.event.PraiseEvent;
import com.dratavan.xchat_android_core.user.IAttentionModel;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.dratavan.xchat_android_library.utils.CollectionUtils2;

public class AttentionListFragment extends BaseFragment {


    private SwipeRefreshLayout refreshLayout;

    private RecyclerView recyclerView;
    private AttentionListAdapter adapter;
    /**
     * Handed to the adapter in onSetListener and cleared before a first-page result is shown.
     */
    private List<AttentionInfo> attentionList = new ArrayList<>();
    /**
     * Next page to request; set back to 1 by every refresh and rolled back by onLoadError when a
     * later page fails.
     */
    private int page = 1;
    /**
     * Read from the "key_type" argument; 0 when there are no arguments. Type 4 caps selection at
     * 20 and type 5 opens a chat on row click.
     */
    private int type;
    /**
     * Non-null only when the host activity is a SelectFriendActivity; onSend then reports
     * selections to it and applies the cap.
     */
    private SelectFriendActivity selectFriendActivity;

    @Override
    public int getRootLayoutId() {
        return com.dratavan.selnerex.R.layout.fragment_fans_list;
    }

    private void requestAttentionList() {
        IAttentionModel attentionModel = ModelHelper.getModel(IAttentionModel.class);
        IAuthModel authModel = ModelHelper.getModel(IAuthModel.class);
        // Captured as a final local so the callbacks report the page this request was for, even if
        // page changes before the response arrives.
        final int requestPage = page;
        attentionModel.getAttentionList(authModel.getCurrentUid(), requestPage, 20)
                .subscribe(new SingleObserver<List<AttentionInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Created on first use so the subscription can be added to it.
                        if (mCompositeDisposable == null) {
                            mCompositeDisposable = new CompositeDisposable();
                        }
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(List<AttentionInfo> infoList) {
                        onLoadSuccess(infoList, requestPage );
                    }

                    @Override
                    public void onError(Throwable e) {
                        onLoadError(e.getMessage(), requestPage );
                    }
                });
    }

    @Override
    public void initiate() {
        // The adapter is built in onSetListener, so that must run before this method.
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshing(true);
        refreshData();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if(activity instanceof SelectFriendActivity){
            selectFriendActivity  = (SelectFriendActivity) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy so the @Subscribe handlers stop receiving events
        // once the fragment is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops the adapter and refresh listeners and their references once the fragment is
        // destroyed.
        if (adapter != null) {
            adapter.setOnLoadMoreListener(null);
            adapter.setOnAttentionActionListener(null);
            adapter = null;
        }
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(null);
            refreshListener = null;
            refreshLayout = null;
        }

    }

    @Override
    public void onFindViews() {
        if(getArguments() != null){
            type = getArguments().getInt("key_type");
        }
        this.recyclerView = mView.findViewById(R.id.recycler_view);
        this.refreshLayout = mView.findViewById(com.dratavan.selnerex.R.id.swipe_refresh);
        LinearLayoutManager mLayoutManger = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManger);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoginUserInfoUpdateEvent event) {
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraise(PraiseEvent praiseEvent) {
        // A failed praise leaves the list unchanged, so no reload is made.
        if (praiseEvent.isFailed()) {
            return;
        }
        refreshData();
    }

    @Override
    public void onReloadData() {
        super.onReloadData();
        // Starts over from the first page and shows the loading status instead of the swipe
        // spinner.
        page=1;
        showLoading();
        requestAttentionList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectFriendEvent(SelectFriendEvent selectFriendEvent){

        // Events with type 1 are the ones posted from onSend, so this fragment ignores its own
        // toggles. Events from other sources update the matching row's selection.
        if(selectFriendEvent.type==1){
            return;
        }else{
            adapter.setSelectedByUid(selectFriendEvent.uid, selectFriendEvent.selected);
        }
    }

    @Override
    public void onSetListener() {
        refreshLayout.setOnRefreshListener(refreshListener);
        adapter = new AttentionListAdapter(attentionList);
        adapter.setType(type);
        adapter.setOnAttentionActionListener(new AttentionListAdapter.OnAttentionActionListener() {
            @Override
            public void onSend(AttentionInfo userInfo ) {
                boolean  isSingle = true;
                // The 20-person cap applies only to type 4 inside SelectFriendActivity. With 20
                // already selected, tapping an unselected row shows a toast and changes nothing,
                // while tapping a selected row still goes through so it can be deselected.
                if(selectFriendActivity!=null&& type == 4){
                    if(selectFriendActivity.getSelectedCount()>=20 && !adapter.isSelected(userInfo)){
                        isSingle =false;
                        toast(com.dratavan.selnerex.R.string.max_select_20_people);
                    }
                }
                if(isSingle){
                    if(selectFriendActivity!=null){
                        selectFriendActivity.onFriendItemSelected(String.valueOf(userInfo.getUid())
                                ,userInfo.avatar,userInfo.getNick());
                    }
                    // Toggles first, so isUidSelected below reads the new state. The event is
                    // posted with type 1, which this fragment's own handler ignores.
                    adapter.toggleSelected(userInfo);
                    if(userInfo!=null){
                        SelectFriendEvent event = new SelectFriendEvent(userInfo.getUid(), adapter.isUidSelected(userInfo.getUid()), 1);
                        EventBus.getDefault().post(event);
                    }
                }

            }

            @Override
            public void onItemClick(AttentionInfo userInfo) {
                // Type 5 opens a one-to-one message screen. Every other type opens the user's
                // profile.
                if (type == 5) {
                    RoomP2pMessageActivity.start(getActivity(), String.valueOf(userInfo.getUid()), userInfo.getNick());
                } else {
                    UserInfoActivity.IntentLauncher.start(getContext(), userInfo.getUid());
                }
            }

            @Override
            public void onFindHim(AttentionInfo userInfo) {
                // Opens the room only when the user is currently in one.
                if (userInfo.getUserInRoom() != null) {
                    AVRoomActivity.startRoom(getContext(), userInfo.getUserInRoom().getUid());
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advanced before the request. onLoadError steps it back if this page fails.
                page++;
                requestAttentionList();
            }
        }, recyclerView);
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads page 1 every time the fragment becomes visible in its pager.
        if(isVisibleToUser){
            refreshData();
        }
    }

    public void refreshData() {
        page = 1;
        requestAttentionList();
    }




    public static AttentionListFragment newInstance(int type){
        AttentionListFragment fragment = new AttentionListFragment();
        Bundle args = new Bundle();
        args.putInt("key_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Also used by onDestroy, which clears it from the layout.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = this::refreshData;

    /**
     * A failed first page stops the spinner and shows the network-error view. A failed later page
     * steps the counter back, so a failed page 3 leaves page at 2 and the next load-more asks for
     * 3 again.
     */
    public void onLoadError(String error, int page) {
        this.page = page;
        if (this.page == 1) {
            refreshLayout.setRefreshing(false);
            showNetworkErr();
        } else {
            this.page = page - 1;
            adapter.loadMoreFail();
            toast(error);
        }
    }

    public void onLoadSuccess(List<AttentionInfo> infos, int page) {
        this.page = page;
        // Empty and non-empty results are handled separately for the first page and for later
        // pages.
        if (!CollectionUtils2.isEmpty(infos)) {
            //success
            if (this.page == 1) {
                hideStatus();
                refreshLayout.setRefreshing(false);
                attentionList.clear();
                adapter.setNewData(infos);
                // A short first page means there is nothing more to load. For example, 12 items
                // out of a page size of 20 turns load-more off.
                if (infos.size() < 20) {
                    adapter.setEnableLoadMore(false);
                }
            } else {
                adapter.loadMoreComplete();
                adapter.addData(infos);
            }
        } else {
            if (this.page == 1) {
                refreshLayout.setRefreshing(false);
                showNoData(com.dratavan.selnerex.R.mipmap.ic_common_no_data, getString(com.dratavan.selnerex.R.string.no_attention_text));
            } else {
                // An empty later page marks the end of the list in the load-more footer.
                adapter.loadMoreEnd(true);
            }
        }
    }
}
