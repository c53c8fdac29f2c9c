/*
 * Shows a two-column paged list of rooms whose source is chosen by the homeRoomType extra, with
 * the title extra as its heading. onResume and pull-to-refresh reload from page 1, and the
 * adapter's load-more callback asks for the next page. Every request goes through
 * getRoomsObservable and lands in one SingleObserver that either replaces or appends to the
 * adapter's data. compositeDisposable holds only the request in flight, and tapping a room opens
 * it in AVRoomActivity.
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
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.home.model.IHomeModel;
import com.dratavan.xchat_android_core.room.member.IMemberModel;
import com.dratavan.xchat_android_core.room.model.inteface.IManagerModel;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class HomeRoomListActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private RelatedItemAdapter adapter;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Picks the request in getRoomsObservable; it is read from the homeRoomType extra and is 0
     * when absent, which falls to the empty default.
     */
    private int roomType;
    private String title;

    /**
     * Each branch requests the current page with a page size of 20. When no branch matches, the
     * method returns a locally built result with code 200 and an empty list, so onSuccess handles
     * it rather than onError.
     */
    private Single<ServiceResult<List<HomeRoom>>> getRoomsObservable() {
        Single<ServiceResult<List<HomeRoom>>> observable = null;
        // 2: managed rooms, 3: joined rooms, 7: visit history; other types get an empty list
        switch (roomType) {
            case 2:
                observable = ModelHelper.getModel(IManagerModel.class)
                        .getMyManageRooms(page, 20);
                break;
            case 3:
                observable = ModelHelper.getModel(IMemberModel.class)
                        .myJoinedRooms(page, 20).singleOrError();
                break;
            case 7:
                observable = ModelHelper.getModel(IHomeModel.class)
                        .getHistoryRooms(ModelHelper.getModel(IAuthModel.class).getCurrentUid(), String.valueOf(page), String.valueOf(20));
                break;
            default:
                break;
        }

        if (observable == null) {
            ServiceResult<List<HomeRoom>> serviceResult = new ServiceResult<>();
            serviceResult.setCode(200);
            serviceResult.setData(new ArrayList<>());
            observable = Single.just(serviceResult);
        }
        return observable;
    }


    public void initViews() {
        findViewById(R.id.null_10).setVisibility(View.GONE);
        refreshLayout = findViewById(R.id.swipe_refresh);
        recyclerView = findViewById(R.id.rv_main_home);
        // Opaque white background behind the list.
        refreshLayout.setBackgroundColor(0xffffffff);



        {
            adapter = new RelatedItemAdapter(false);
            // The lambda's own adapter parameter shadows the field, hence the use of this.adapter.
            adapter.setOnItemClickListener((adapter, view, position) -> {
                if (this.adapter == null || position < 0 || position >= this.adapter.getItemCount() || this.adapter.getItem(position) == null) {
                    return;
                }
                AVRoomActivity.startRoomWithInfo(this, this.adapter.getItem(position).getUid(), this.adapter.getItem(position));
            });
            // Load-more fetches the following page without resetting; refresh starts again at page
            // 1.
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
        roomType = getIntent().getIntExtra("homeRoomType", 0);
        title = getIntent().getStringExtra("title");
        initTitleBar(title);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Unlike clear, dispose also disposes anything added later, so a request that subscribes
        // after this point is dropped at once.
        getDialogManager().dismissDialog();
        compositeDisposable.dispose();
        super.onDestroy();
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(null);
            refreshLayout = null;
        }
    }

    /**
     * Next page to request. A reload resets it to 1, and it advances only after a successful
     * answer while load-more is enabled. Example: a reload returns 20 rooms for page 1, page
     * becomes 2, and the next scroll asks for page 2.
     */
    private int page = 1;

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes back to the front, so the list restarts at page 1.
        loadRooms(true);
    }

    public static void start(Context context, int type, String title) {
        Intent intent = new Intent(context, HomeRoomListActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("homeRoomType", type);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }


    public void loadRooms(boolean isReload) {
        // Both callbacks dismiss this dialog.
        getDialogManager().showProgressDialog();
        // A newer request replaces a pending one, so a late answer never lands on the new page count.
        compositeDisposable.clear();
        if (isReload) page = 1;

        getRoomsObservable()
                .subscribe(new SingleObserver<ServiceResult<List<HomeRoom>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(ServiceResult<List<HomeRoom>> listServiceResult) {
                        getDialogManager().dismissDialog();
                        refreshLayout.setRefreshing(false);
                        if (adapter == null) {
                            showNoData();
                            return;
                        }
                        // A failed load-more puts the adapter into its retry state. page is left
                        // as it was, so the retry asks for the same page.
                        if (!isReload && (listServiceResult == null || !listServiceResult.isSuccess())) {
                            adapter.loadMoreFail();
                        }
                        if (listServiceResult != null && listServiceResult.isSuccess()) {
                            List<HomeRoom> roomList = listServiceResult.getData();
                            // page still names the page that was just requested, because it
                            // advances only further down.
                            if (page == 1) {
                                if (CollectionUtils2.isEmpty(roomList)) {
                                    // An empty first page shows the empty state and returns before
                                    // the increment, so page stays 1.
                                    showNoData();
                                    return;
                                } else {
                                    adapter.setNewData(roomList);
                                }
                            } else {
                                if (CollectionUtils2.isEmpty(roomList)) {
                                    // An empty later page tells the adapter there is no more to
                                    // load.
                                    adapter.loadMoreEnd(true);
                                } else {
                                    adapter.addData(roomList);
                                    adapter.loadMoreComplete();
                                }
                            }
                            if (adapter.isLoadMoreEnable()) {
                                page++;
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
                        // A failed reload leaves the load-more state alone and only shows the
                        // network error.
                        if (!isReload) {
                            adapter.loadMoreFail();
                        }
                        showNetworkErr();
                    }
                });
    }
}
