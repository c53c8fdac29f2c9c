/*
 * Lists the rooms returned by IManagerModel.getMyManageRooms in a two-column grid, with
 * pull-to-refresh and load-more paging. Tapping a room opens it in AVRoomActivity. onResume
 * reloads from page 1 each time the screen returns, swipe refresh also resets to page 1, and the
 * adapter's load-more hook requests the next page. loadRooms disposes of the previous request
 * before starting another, so only the latest one delivers results. When a load-more fails it
 * rolls page back, so the same page is requested again next time.
 */
package com.dratavan.selnerex.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.activity.AVRoomActivity;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.selnerex.home.adapter.RelatedItemAdapter;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.room.model.inteface.IManagerModel;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class AdminRoomActivity extends BaseActivity {
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    private RelatedItemAdapter adapter;
    /**
     * The last page requested, counting from 1, at 20 rooms per page.
     */
    private int page = 1;
    private Disposable roomsDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_recommend_padding_65);
        initTitleBar(getString(R.string.myRoomAdmin));
        initViews();
    }

    public void initViews() {
        findViewById(R.id.null_10).setVisibility(View.VISIBLE);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        recyclerView = findViewById(R.id.rv_main_home);
        swipeRefresh.setBackgroundColor(Color.WHITE);

        adapter = new RelatedItemAdapter(false);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // Guards against stale positions or missing items before reading the room's uid.
            if (this.adapter == null || position < 0 || position >= this.adapter.getItemCount() || this.adapter.getItem(position) == null) {
                return;
            }
            AVRoomActivity.start(AdminRoomActivity.this, this.adapter.getItem(position).getUid(), this.adapter.getItem(position));
        });
        // Load-more passes false, so loadRooms advances page instead of resetting it.
        adapter.setOnLoadMoreListener(() -> loadRooms(false), recyclerView);
        swipeRefresh.setOnRefreshListener(() -> loadRooms(true));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        if (roomsDisposable != null) {
            // Cancels an in-flight request so its callbacks do not run against a destroyed screen.
            roomsDisposable.dispose();
        }
        getDialogManager().dismissDialog();
        super.onDestroy();
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(null);
            swipeRefresh = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadRooms(true);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AdminRoomActivity.class);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void loadRooms(final boolean flag) {
        getDialogManager().showProgressDialog();
        // Dropping the previous request stops a slow earlier page from landing after a newer
        // refresh.
        if (roomsDisposable != null) {
            roomsDisposable.dispose();
        }
        // Example: a refresh sets page to 1, and a load-more after page 1 sets it to 2 before the
        // request is built.
        if (flag) {
            page = 1;
        } else {
            page = page + 1;
        }
        // A newer request or onDestroy disposes this request; its callbacks still null-check
        // swipeRefresh, which onDestroy clears.
        ModelHelper.getModel(IManagerModel.class)
                .getMyManageRooms(page, 20)
                .subscribe(new SingleObserver<ServiceResult<List<HomeRoom>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Kept so the next loadRooms call or onDestroy can cancel this request.
                        roomsDisposable = disposable;
                    }

                    @Override
                    public void onSuccess(ServiceResult<List<HomeRoom>> listServiceResult) {
                        getDialogManager().dismissDialog();
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                        if (adapter == null) {
                            showNoData();
                            return;
                        }
                        // Example: a load-more moved page from 2 to 3 and failed. page returns to
                        // 2, so the next load-more asks for page 3 again.
                        if (!flag && (listServiceResult == null || !listServiceResult.isSuccess())) {
                            page--;
                            adapter.loadMoreFail();
                        }
                        if (listServiceResult != null && listServiceResult.isSuccess()) {
                            List<HomeRoom> list = listServiceResult.getData();
                            // Page 1 replaces the adapter contents, or shows the no-data state if
                            // the list is empty. Later pages append, and an empty later page ends
                            // paging through loadMoreEnd(true).
                            if (page == 1) {
                                if (CollectionUtils2.isEmpty(list)) {
                                    showNoData();
                                } else {
                                    adapter.setNewData(list);
                                }
                            } else if (CollectionUtils2.isEmpty(list)) {
                                adapter.loadMoreEnd(true);
                            } else {
                                adapter.addData(list);
                                adapter.loadMoreComplete();
                            }
                        } else if (listServiceResult == null) {
                            toast(getString(R.string.netword_error));
                        } else if (!TextUtils.isEmpty(listServiceResult.getErrorMessage())) {
                            toast(listServiceResult.getErrorMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        getDialogManager().dismissDialog();
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                        // Mirrors the rollback in onSuccess. A failed refresh leaves page at 1.
                        if (!flag && adapter != null) {
                            page--;
                            adapter.loadMoreFail();
                        }
                        showNetworkErr();
                    }
                });
    }
}
