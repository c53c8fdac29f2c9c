/*
 * Shows a paged list of like records fetched from the relationship core, with pull-to-refresh and
 * load-more. Both refresh and loadMore go through loadLikeList, which treats a cursor of zero as
 * "replace the list" and any other value as "append a page". The most recent response is kept in
 * the data binding, and its id becomes the cursor for the next page. Tapping like marks the row as
 * liked back at once, then clears the flag if the request returns false or fails.
 */
package com.dratavan.selnerex.ui.user;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selnerex.main.proto.PbHttpResp;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.databinding.ActivityPraiseRecordBinding;
import com.dratavan.selnerex.ui.user.adapter.PraiseRecordAdapter;
import com.dratavan.xchat_android_core.user.bean.UserLikeItem;
import com.dratavan.xchat_android_core.user.bean.UserLikeListResp;
import com.dratavan.xchat_android_core.user_relationship.IUserRelationshipCore;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.coremanager.CoreManager;
import com.dratavan.xchat_android_library.router.Router;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/Jump/Pager/user/user_like_record")
@BindLayout(R.layout.activity_praise_record)
public class UserLikeRecordActivity extends BaseBindingActivity<ActivityPraiseRecordBinding> {

    /**
     * Created in init; the click callbacks still check it for null before touching its data.
     */
    private PraiseRecordAdapter adapter;

    @Override
    public void initTitleBar() {
        super.initTitleBar(getString(R.string.PK_record));
    }

    public void refresh() {
        // Cursor zero asks for the first page, and loadLikeList then replaces the adapter rows
        // instead of appending.
        loadLikeList(0);
    }

    public void loadMore() {
        // With no response stored yet the cursor stays zero, so a load-more at that point behaves
        // like a refresh.
        long lastId = 0;
        if (mBinding.getUserLikeList() != null) {
            // The id of the last stored response is the paging cursor; for example, if the
            // previous page came back with id 57, the next request passes 57.
            lastId = mBinding.getUserLikeList().getId();
        }
        loadLikeList(lastId);
    }

    @Override
    protected void init() {
        mBinding.refreshLayout.setOnRefreshListener(this::refresh);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new PraiseRecordAdapter(this, null, new PraiseRecordAdapter.OnLikeClickListener() {
            @Override
            public void onLikeClick(final int position) {
                // The position comes from the adapter, so it is checked against the current list
                // before indexing.
                if (adapter == null || adapter.getData() == null || adapter.getData().size() <= position) {
                    return;
                }
                // The flag is set before the request so the row updates immediately; onSuccess
                // with false and onError both set it back.
                adapter.getData().get(position).setHasLikeBack(true);
                adapter.notifyDataSetChanged();
                // Without user info there is no uid to send, so no request is made.
                if (adapter.getData().get(position).getUserInfo() == null) return;
                // bindToLifecycle ties the request to this activity, so the callbacks do not run
                // after it is gone.
                CoreManager.get(IUserRelationshipCore.class).like(adapter.getData().get(position).getUserInfo().getUid())
                        .compose(UserLikeRecordActivity.this.bindToLifecycle())
                        .subscribe(new SingleObserver<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                // The list may have been replaced or shortened while the request
                                // was in flight, so the bounds are checked again.
                                if (adapter == null || adapter.getData() == null || adapter.getData().size() <= position) {
                                    return;
                                }
                                if (!aBoolean) {
                                    adapter.getData().get(position).setHasLikeBack(false);
                                    adapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The toast is shown before the bounds check, so the error is
                                // reported even if the row no longer exists.
                                UserLikeRecordActivity.this.toast(e.getMessage());
                                if (adapter == null || adapter.getData() == null || adapter.getData().size() <= position) {
                                    return;
                                }
                                adapter.getData().get(position).setHasLikeBack(false);
                                adapter.notifyDataSetChanged();
                            }
                        });
            }

            @Override
            public void onAvatarClick(int position) {
                if (adapter == null || adapter.getData() == null || adapter.getData().size() <= position){
                    return;
                }
                // The profile page receives the uid as a string under the key "userId".
                UserLikeItem item = (UserLikeItem) adapter.getItem(position);
                if (item != null && item.getUserInfo() != null){
                    Map<String,Object> map = new HashMap<>();
                    map.put("userId",String.valueOf(item.getUserInfo().getUid()));
                    Router.go("/Jump/Pager/user/user_info",map);
                }
            }
        });
        adapter.setEnableLoadMore(true);
        // Load-more fires from the recycler view's scroll and calls loadMore with the stored
        // cursor.
        adapter.setOnLoadMoreListener(this::loadMore, mBinding.recyclerView);
        mBinding.recyclerView.setAdapter(adapter);
        // Calling refresh() directly does not show the pull indicator, so it is switched on here
        // for the first load.
        mBinding.refreshLayout.setRefreshing(true);
        refresh();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == com.dratavan.allo.R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onReloadDate() {
        super.onReloadDate();
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the listener on destroy drops the layout's reference back to this activity.
        mBinding.refreshLayout.setOnRefreshListener(null);
    }

    /**
     * 加载数据
     *
     * @param lastId
     */
    public void loadLikeList(long lastId) {
        // Result handling depends only on whether lastId is zero, so every caller picks replace or
        // append through the cursor alone.
        CoreManager.get(IUserRelationshipCore.class).getLikeList(lastId)
                .compose(bindToLifecycle())
                .subscribe(new SingleObserver<PbHttpResp.PbLikeListResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(PbHttpResp.PbLikeListResp likeListResp) {
                        if (lastId == 0) {
                            mBinding.refreshLayout.setRefreshing(false);
                            // The stored response is replaced on every successful load, which
                            // moves the cursor forward for the next loadMore.
                            mBinding.setUserLikeList(UserLikeListResp.buildUserLikeListResp(likeListResp));
                            // On an empty first page the placeholder is shown and the adapter
                            // keeps whatever rows it already had.
                            if (CollectionUtils2.isEmpty(mBinding.getUserLikeList().getRows())) {
                                showNoData(R.mipmap.ic_list_no_data, getString(R.string.no_list_data));
                            } else {
                                adapter.setNewData(mBinding.getUserLikeList().getRows());
                            }
                        } else {
                            // Ends the adapter's loading state before new rows are added.
                            adapter.loadMoreComplete();
                            mBinding.setUserLikeList(UserLikeListResp.buildUserLikeListResp(likeListResp));
                            if (likeListResp != null && likeListResp.getRowsList() != null && likeListResp.getRowsList().size() > 0) {
                                adapter.addData(UserLikeListResp.buildUserLikeItems(likeListResp.getRowsList()));
                            }
                            // When the server reports no more pages, loadMoreEnd stops further
                            // load-more calls.
                            if (!likeListResp.getHasMore()) {
                                adapter.loadMoreEnd(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Whichever indicator this request started, pull-refresh or load-more, is
                        // stopped before the error is shown.
                        if (lastId == 0) {
                            mBinding.refreshLayout.setRefreshing(false);
                        } else {
                            adapter.loadMoreComplete();
                        }
                        toast(e.getMessage());
                    }
                });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen, for example from a profile page, reloads the first page so
        // like-back flags are current.
        loadLikeList(0);
    }
}
