/*
 * Shows the current user's fans as a paged list loaded 20 per request from IAttentionModel, and
 * also serves as a picker when hosted by SelectFriendActivity. Refresh, retry, load-more and the
 * result handlers share the page field, and each handler resets it from the page captured when its
 * request began. keyType comes from the arguments and sets the adapter's mode. It also turns on
 * the 20-person selection cap (4) and opens a room chat instead of the profile (5). EventBus ties
 * the rows to follow results, to selections made in other lists and to the SelectFriendEvent this
 * fragment posts.
 */
package com.dratavan.selnerex.ui.relation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseFragment;
import com.dratavan.selnerex.event.SelectFriendEvent;
import com.dratavan.selnerex.base.fragment.BaseNetFragment;
import com.dratavan.selnerex.base.fragment.NoDataFragment;
import com.dratavan.selnerex.friend.view.SelectFriendActivity;
import com.dratavan.selnerex.ui.im.avtivity.P2pMessageActivity;
import com.dratavan.selnerex.ui.im.avtivity.RoomP2pMessageActivity;
import com.dratavan.selnerex.ui.relation.adapter.FansViewAdapter;
import com.dratavan.selnerex.ui.user.UserInfoActivity;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.im.friend.IMFriendModel;
import com.dratavan.xchat_android_core.praise.IPraiseModel;
import com.dratavan.xchat_android_core.praise.event.PraiseEvent;
import com.dratavan.xchat_android_core.user.IAttentionModel;
import com.dratavan.xchat_android_core.user.bean.FansInfo;
import com.dratavan.xchat_android_core.user.bean.FansListInfo;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des:粉丝列表页
 */
public class FansListFragment extends BaseFragment {

    /**
     * Read from "page_type"; the result handlers apply a response only when the type they get
     * matches it.
     */
    private int pageType;
    /**
     * Read from "key_type"; it stays 0 when the fragment was built with newInstanceWithPageType.
     */
    private int keyType;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private int page = 1;
    /**
     * This instance goes to the adapter and back into setNewData, so clearing and refilling it
     * changes the rows shown.
     */
    private List<FansInfo> fansList = new ArrayList<>();
    private FansViewAdapter adapter;
    private Context context;
    /**
     * Set only when the host activity is a SelectFriendActivity; while null, onSend skips the
     * selection reporting and the cap.
     */
    private SelectFriendActivity selectActivity;

    private void requestFansList() {
        // Captured so a late response is handled as the page that was requested, not whatever page
        // holds by then.
        final int requestPage = page;
        ModelHelper.getModel(IAttentionModel.class)
                .getFansList(ModelHelper.getModel(IAuthModel.class).getCurrentUid(), page, 20)
                .subscribe(new SingleObserver<FansListInfo>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Relies on the base class having created mCompositeDisposable; unlike the
                        // activity, this does not create it.
                        mCompositeDisposable.add(disposable);
                    }

                    @Override
                    public void onSuccess(FansListInfo fansListInfo) {
                        showFansList(fansListInfo, pageType, requestPage);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showFansError(throwable.getMessage(), pageType, requestPage);
                    }
                });
    }



    public void showFansList(FansListInfo fansListInfo, int type, int pageNum) {
        page = pageNum;
        if (type == pageType) {
            // Stops the swipe spinner for every outcome, empty or not.
            refreshLayout.setRefreshing(false);
            if (fansListInfo == null || CollectionUtils2.isEmpty(fansListInfo.getFansList())) {
                if (page == 1) {
                    // 配置数据为空显示
                    showNoData(R.mipmap.ic_list_no_data, getString(R.string.no_fan_text));
                } else {
                    // An empty later page ends paging; true hides the adapter's footer.
                    adapter.loadMoreEnd(true);
                }
            } else {
                hideStatus();
                if (page == 1) {
                    fansList.clear();
                    List<FansInfo> list = fansListInfo.getFansList();
                    fansList.addAll(list);
                    adapter.setNewData(fansList);
                    // Example: a first page of 12 fans is below the page size of 20, so load-more
                    // is switched off.
                    if (list.size() < 20){
                        adapter.setEnableLoadMore(false);
                    }
                } else {
                    adapter.loadMoreComplete();
                    adapter.addData(fansListInfo.getFansList());
                }
            }
        }
    }

    public void showFansError(String error, int type, int pageNum) {
        page = pageNum;
        if (type == pageType) {
            if (page == 1) {
                refreshLayout.setRefreshing(false);
                showNetworkErr();
            } else {
                // A failed load-more steps page back: if page 4 fails, page is left at 3, so the
                // next scroll asks for 4 again.
                page = pageNum - 1;
                adapter.loadMoreFail();
                toast(error);
            }
        }
    }

    @Override
    public void initiate() {
        // Shows the spinner and loads page 1; showFansList or showFansError turn the spinner off.
        refreshLayout.setRefreshing(true);
        page = 1;
        requestFansList();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof SelectFriendActivity) {
            this.selectActivity = (SelectFriendActivity) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        // Paired with unregister in onDestroy.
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
        recyclerView = mView.findViewById(com.dratavan.allo.R.id.recycler_view);
        refreshLayout = mView.findViewById(R.id.swipe_refresh);
    }

    @Override
    protected void onInitArguments(Bundle arguments) {
        super.onInitArguments(arguments);
        if (arguments != null) {
            pageType = arguments.getInt("page_type");
            keyType = arguments.getInt("key_type");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraise(PraiseEvent event) {
        // Closes the progress dialog that onFindHim opens, whatever the outcome.
        getDialogManager().dismissDialog();
        if (event.isFailed()) {
            toast(event.getError());
        } else {
            if (event.isPraise()) {
                toast(getString(R.string.fan_success));
            }
            // A successful follow marks every row with that uid as a friend in place and redraws,
            // with no reload; an unfollow with a positive uid reloads from page 1 instead.
            if (adapter != null && !CollectionUtils2.isEmpty(adapter.getData())
                    && event.getLikedUid() > 0 && event.isPraise()) {
                List<FansInfo> list = adapter.getData();
                for (FansInfo fansinfo : list) {
                    if (event.getLikedUid() == fansinfo.getUid()) {
                        fansinfo.setFriend(true);
                    }
                }
                adapter.notifyDataSetChanged();
            } else if (event.getLikedUid() > 0 && (!event.isPraise())) {
                page = 1;
                requestFansList();
            }
        }
    }

    @Override
    public void onReloadData() {
        super.onReloadData();
        page = 1;
        showLoading();
        requestFansList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectFriendEvent(SelectFriendEvent event) {
        // onSend posts type 2 after it has already toggled its own row, so only selections coming
        // from other lists are applied here by uid.
        if (event.type == 2) return;
        // 忽略本页自己发出的选择事件
        adapter.setSelectedByUid(event.uid, event.selected);
    }

    @Override
    public void onSetListener() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // 1.1 构造数据源
        adapter = new FansViewAdapter(fansList);
        adapter.setType(keyType);
        adapter.setOnLoadMoreListener(()->{
            // page is advanced before the request; showFansError rolls it back on failure.
            page++;
            requestFansList();
        }, recyclerView);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(() -> {
            page = 1;
            requestFansList();
        });
        // 1.2 设置Item点击监听
        adapter.setOnFansActionListener(new FansViewAdapter.OnFansActionListener() {
            @Override
            public void onSend(FansInfo fansInfo) {
                boolean canSelect = true;
                // The cap applies only in mode 4 inside SelectFriendActivity.
                if (selectActivity != null && keyType == 4) {
                    int currentCount = selectActivity.getSelectedCount();
                    int maxCount = 20;
                    // Deselecting is always allowed: with 20 already chosen, tapping a selected
                    // fan goes ahead and frees a slot, while tapping an unselected one is refused
                    // with a toast.
                    if (currentCount >= maxCount && !adapter.isSelected(fansInfo)) {
                        canSelect = false;
                        toast(R.string.max_select_20_people);
                    }
                }
                if (canSelect) {
                    // Reports uid, avatar and nick to the activity before the row's own selection
                    // flips.
                    if (selectActivity != null) {
                        // 保存当前的选择人，多选
                        selectActivity.onFriendItemSelected(String.valueOf(fansInfo.getUid()), fansInfo.getAvatar(), fansInfo.getNick());
                    }
                    adapter.toggleSelected(fansInfo);
                    // 广播选择状态
                    if (fansInfo != null) {
                        // Broadcasts the row's new state with type 2, so other lists can mirror it
                        // while this fragment ignores the event.
                        EventBus.getDefault().post(new SelectFriendEvent(fansInfo.getUid(), adapter.isUidSelected(fansInfo.getUid()), 2));
                    }
                }
            }

            @Override
            public void onItemClick(FansInfo fansInfo) {
                // The chat assistant and service accounts do nothing when tapped in this list.
                if (P2pMessageActivity.chatAssistantUid == fansInfo.getUid()
                        || P2pMessageActivity.chatServiceUid == fansInfo.getUid()) {
                    return;
                }
                // keyType 5 opens a room-scoped private chat with the fan; every other type opens
                // the profile.
                if (keyType == 5) {
                    RoomP2pMessageActivity.start(FansListFragment.this.getActivity(), String.valueOf(fansInfo.getUid()), fansInfo.getNick());
                } else {
                    UserInfoActivity.IntentLauncher.start(context, fansInfo.getUid());
                }
            }

            @Override
            public void onFindHim(FansInfo fansInfo) {
                // The subscriber below closes this dialog, and onPraise also closes it when a
                // PraiseEvent arrives.
                getDialogManager().showProgressDialog(context, getString(R.string.waiting_text));
                IMFriendModel.get().isMyFriend(String.valueOf(fansInfo.getUid()))
                        .flatMap(new Function<Boolean, SingleSource<String>>() {
                            @Override
                            public SingleSource<String> apply(Boolean isFriend) throws Exception {
                                // The praise call with true runs once the friend lookup succeeds,
                                // whatever isFriend is.
                                return ModelHelper.getModel(IPraiseModel.class).praise(fansInfo.getUid(), true);
                            }
                        }).subscribe(new BiConsumer<String, Throwable>() {
                    @Override
                    public void accept(String data, Throwable throwable) throws Exception {
                        getDialogManager().dismissDialog();
                        // Only failures are reported here; success feedback is left to onPraise.
                        if (throwable != null) {
                            toast(throwable.getMessage());
                        }
                    }
                });
            }

        });
    }

    @SuppressLint("ResourceType")
    @Override
    public void showNoData(View parentView, int imageResource, CharSequence text) {
        if (!checkActivityValid()) {
            return;
        }
        if (parentView == null) {
            return;
        }
        // Same checks as the activity's version, but it searches parentView and uses the child
        // fragment manager because the status container is inside this fragment's view.
        View view = parentView.findViewById(R.id.status_layout);
        if (view == null || view.getId() <= 0) {
            return;
        }

        BaseNetFragment noDataFragment = NoDataFragment.newInstanceWithLayout(R.layout.fragment_no_data_large_iv, imageResource, text);
        noDataFragment.setClickListener(getLoadListener());
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(view.getId(), noDataFragment, "STATUS_TAG");
        transaction.commit();
    }

    public static FansListFragment newInstanceWithPageType(int pageType) {
        FansListFragment fragment = new FansListFragment();
        Bundle args = new Bundle();
        args.putInt("page_type", pageType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets only "key_type", so pageType stays 0; newInstanceWithPageType likewise leaves keyType
     * at 0.
     */
    public static FansListFragment newInstanceWithKeyType(int keyType) {
        FansListFragment fragment = new FansListFragment();
        Bundle args = new Bundle();
        args.putInt("key_type", keyType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_fans_list;
    }

    /**
     * Subscribed but empty, so profile updates do not reload this list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoginUserInfoUpdateEvent event) {
    }
}
