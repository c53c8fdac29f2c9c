/*
 * Shows the user's PK records in a paged list with pull-to-refresh. A refresh runs on creation, on
 * a swipe and on a reload from the error state. A refresh and a load-more each take a Single list
 * of records from the presenter, bound to this activity's DESTROY event. A refresh replaces the
 * adapter's data, or shows an empty state when nothing comes back. A load-more adds the new
 * records, or ends paging when the page is empty. No page number is passed from here, so the
 * presenter decides which page comes next.
 */
package com.dratavan.selnerex.avroom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.adapter.RecordForPKAdapter;
import com.dratavan.selnerex.avroom.presenter.RecordForPKPresenter;
import com.dratavan.selnerex.base.BaseMvpActivity;
import com.dratavan.selnerex.room.view.RoomContentView;
import com.dratavan.selnerex.ui.widget.marqueeview.DensityUtil;
import com.dratavan.selnerex.ui.widget.recyclerview.decoration.ColorDividerDecoration;
import com.dratavan.xchat_android_core.room.pk.bean.PKRecordInfo;
import com.dratavan.xchat_android_library.base.presenter.CreatePresenter;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * PK记录
 */
@CreatePresenter(RecordForPKPresenter.class)
public class RecordForPKActivity extends BaseMvpActivity<RoomContentView, RecordForPKPresenter> implements RoomContentView {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RecordForPKAdapter adapter;

    @Override
    public void initTitleBar() {
        initTitleBar(getString(R.string.PK_record));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_for_pk);
        refreshLayout = findViewById(R.id.srl_refresh_container);
        recyclerView = findViewById(R.id.rv_list);
        // A swipe calls refreshRecords. Both of its callbacks stop the spinner again.
        refreshLayout.setOnRefreshListener(this::refreshRecords);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // DensityUtil turns 10 dp into pixels for the current screen before the value is passed to
        // the divider.
        recyclerView.addItemDecoration(new ColorDividerDecoration(0,
                0, DensityUtil.dip2px(this, 10.f), true));
        // The adapter starts with no data; the first refresh fills it.
        adapter = new RecordForPKAdapter(this, null);
        adapter.setEnableLoadMore(true);
        // The adapter calls loadMoreRecords when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this::loadMoreRecords, recyclerView);
        recyclerView.setAdapter(adapter);
        // Calling setRefreshing(true) from code does not fire the refresh listener, so the spinner
        // is shown by hand and the first load is started directly.
        refreshLayout.setRefreshing(true);
        refreshRecords();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(null);
            refreshLayout = null;
        }
    }

    /**
     * The base reload hook runs first, then a full refresh from the first page.
     */
    @Override
    public void onReloadDate() {
        super.onReloadDate();
        refreshRecords();
    }

    public void refreshRecords() {
        // bindUntilEvent ties the request to the activity lifecycle, so delivery is cut off once
        // DESTROY is emitted.
        getMvpPresenter().refreshRecords()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SingleObserver<List<PKRecordInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<PKRecordInfo> list) {
                        // The spinner is stopped before the data is checked, in both success and
                        // error, so it never keeps spinning after a response.
                        refreshLayout.setRefreshing(false);
                        // An empty result shows the no-data state and leaves the adapter's current
                        // items as they are.
                        if (CollectionUtils2.isEmpty(list)) {
                            showNoData(R.mipmap.ic_list_no_data, getString(R.string.no_pk_record));
                        } else {
                            // setNewData replaces all current items with this first page.
                            adapter.setNewData(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshLayout.setRefreshing(false);
                        // Shows the network error state, with the exception message as a toast.
                        showNetworkErr();
                        toast(e.getMessage());
                    }
                });
    }

    private void loadMoreRecords() {
        getMvpPresenter().loadMoreRecords()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SingleObserver<List<PKRecordInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<PKRecordInfo> list) {
                        // The footer's loading state is always ended first. A non-empty page is
                        // then added, and an empty page calls loadMoreEnd so no further load-more
                        // is asked for.
                        adapter.loadMoreComplete();
                        if (!CollectionUtils2.isEmpty(list)) {
                            adapter.addData(list);
                        } else {
                            adapter.loadMoreEnd(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only ends the footer's loading state; paging is not ended, so
                        // load-more stays enabled.
                        adapter.loadMoreComplete();
                        toast(e.getMessage());
                    }
                });
    }

    /**
     * Unlike PhotoViewActivity.start, this adds no NEW_TASK flag, so the context passed in should
     * be an Activity.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, RecordForPKActivity.class));
    }

}
