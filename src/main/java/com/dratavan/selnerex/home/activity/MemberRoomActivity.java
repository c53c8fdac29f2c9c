/*
 * Shows the rooms the current user has joined as a two-column paged list titled myRoomMembers,
 * always loaded through IMemberModel.myJoinedRooms with 20 rooms a page. onResume and
 * pull-to-refresh reload from page 1, and the adapter's load-more callback fetches the next page.
 * Each answer is handled by one SingleObserver that replaces or appends to the adapter's data, and
 * roomsDisposables holds only the request in flight.
 */
package com.dratavan.selnerex.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.dratavan.xchat_android_core.room.member.IMemberModel;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class MemberRoomActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private RelatedItemAdapter adapter;
    private final CompositeDisposable roomsDisposables = new CompositeDisposable();
    public void initViews() {
        findViewById(R.id.null_10).setVisibility(View.VISIBLE);
        refreshLayout = findViewById(R.id.swipe_refresh);
        recyclerView = findViewById(R.id.rv_main_home);
        refreshLayout.setBackgroundColor(0xffffffff);



        {
            adapter = new RelatedItemAdapter(false);
            // The lambda's adapter parameter shadows the field, so the field is read through
            // this.adapter.
            adapter.setOnItemClickListener((adapter, view, position) -> {
                if (this.adapter == null || position < 0 || position >= this.adapter.getItemCount() || this.adapter.getItem(position) == null) {
                    return;
                }
                AVRoomActivity.startRoomWithInfo(this, this.adapter.getItem(position).getUid(), this.adapter.getItem(position));
            });
            adapter.setOnLoadMoreListener(() -> loadRooms(false), recyclerView);
            refreshLayout.setOnRefreshListener(() -> loadRooms(true));
        }



        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_recommend_padding_65);
        initTitleBar(getString(R.string.myRoomMembers));
        initViews();
    }

    @Override
    protected void onDestroy() {
        // clear cancels a pending request before teardown; unlike dispose, it leaves the container
        // usable.
        roomsDisposables.clear();
        getDialogManager().dismissDialog();
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(null);
            refreshLayout = null;
        }
        super.onDestroy();
    }

    /**
     * Page of the latest request; loadRooms moves it before each call.
     */
    private int page = 1;

    @Override
    protected void onResume() {
        super.onResume();
        loadRooms(true);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MemberRoomActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    /**
     * The page counter moves before the request, and a failed load-more moves it back and offers a retry. A reload sets it to 1, and
     * each load-more adds 1 first. For example, after a reload the first scroll requests page 2.
     */
    public void loadRooms(boolean isReload) {
        getDialogManager().showProgressDialog();
        // A newer request replaces a pending one, so a late answer never lands on the new page count.
        roomsDisposables.clear();
        if (isReload) page = 1;
        else page++;
        // singleOrError expects exactly one emission; zero items or several end in onError.
        ModelHelper.getModel(IMemberModel.class).myJoinedRooms(page, 20).singleOrError().subscribe(new SingleObserver<ServiceResult<List<HomeRoom>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                roomsDisposables.add(d);
            }

            @Override
            public void onSuccess(ServiceResult<List<HomeRoom>> listServiceResult) {
                getDialogManager().dismissDialog();
                refreshLayout.setRefreshing(false);
                if (adapter == null) {
                    showNoData();
                    return;
                }
                if (!isReload && (listServiceResult == null || !listServiceResult.isSuccess())) {
                    // Example: a load-more from page 2 moved the counter to 3, and a failed answer
                    // moves it back to 2, so the retry again asks for page 3.
                    page--;
                    adapter.loadMoreFail();
                }
                if (listServiceResult != null && listServiceResult.isSuccess()) {
                    List<HomeRoom> roomList = listServiceResult.getData();
                    // A reload has page 1 and replaces the data; a successful load-more has a
                    // higher page and appends.
                    if (page == 1) {
                        if (CollectionUtils2.isEmpty(roomList)) {
                            // Calls showNoData and leaves the adapter's data as it was.
                            showNoData();
                        } else {
                            adapter.setNewData(roomList);
                        }
                    } else {
                        if (CollectionUtils2.isEmpty(roomList)) {
                            // An empty later page tells the adapter that loading has ended.
                            adapter.loadMoreEnd(true);
                        } else {
                            adapter.addData(roomList);
                            adapter.loadMoreComplete();
                        }
                    }
                } else if (listServiceResult == null) {
                    toast(getString(R.string.netword_error));
                } else if (!TextUtils.isEmpty(listServiceResult.getErrorMessage())) {
                    toast(listServiceResult.getErrorMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                getDialogManager().dismissDialog();
                refreshLayout.setRefreshing(false);
                // Only a load-more undoes the counter; a reload has already set it to 1.
                if (!isReload) {
                    page--;
                    adapter.loadMoreFail();
                }
                showNetworkErr();
            }
        });
    }}
