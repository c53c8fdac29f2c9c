/*
 * Shows rooms for one country in a two-column grid with pull-to-refresh and load-more, fetching 20
 * per page from IHomeModel. loadRooms(true) runs for the first load and for swipes and resets the
 * page. Load-more calls loadRooms(false), which advances the page and rolls it back on failure.
 * Subscriptions are kept in one CompositeDisposable that is cleared on destroy. Without a positive
 * country id, no request is made.
 */
package com.dratavan.selnerex.home.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratavan.allo.R;
import com.dratavan.selnerex.avroom.activity.AVRoomActivity;
import com.dratavan.selnerex.base.BaseFragment;
import com.dratavan.selnerex.common.widget.StatusLayout;
import com.dratavan.selnerex.home.adapter.CountryItemAdapter;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.home.model.IHomeModel;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CountryRoomFragment extends BaseFragment {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private CountryItemAdapter adapter;

    /**
     * -1 means unset. loadRooms refuses any value of zero or less.
     */
    private int countryId = -1;
    private int page = 1;

    private final CompositeDisposable disposables = new CompositeDisposable();

    public static Fragment newInstance(int countryId) {
        Fragment roomListFragment = new CountryRoomFragment();
        Bundle bundle = new Bundle();
        // Stored as a boxed Integer, which Bundle.getInt in initiate reads back.
        bundle.putSerializable("countryId", countryId);
        roomListFragment.setArguments(bundle);
        return roomListFragment;
    }

    @Override
    public int getRootLayoutId() {
        return com.dratavan.selnerex.R.layout.fragment_country_room;
    }

    @Override
    public void initiate() {
        Bundle arguments = getArguments();
        // Without arguments, neither the spinner nor the first load starts.
        if (arguments != null) {
            countryId = arguments.getInt("countryId", -1);
            refreshLayout.setRefreshing(true);
            loadRooms(true);
        }
    }

    @Override
    public void onFindViews() {
        super.onFindViews();
        // The shared layout's title bar is hidden for this screen.
        getView().findViewById(R.id.title_bar).setVisibility(View.GONE);
        StatusLayout statusLayout = getView().findViewById(com.dratavan.selnerex.R.id.sl_root);
        this.refreshLayout = getView().findViewById(com.dratavan.selnerex.R.id.swipe_refresh);
        this.recyclerView = getView().findViewById(com.dratavan.selnerex.R.id.rv_main_home);
        refreshLayout.setBackgroundColor(Color.WHITE);
        List<HomeRoom> recommendList = new ArrayList<>();
        adapter = new CountryItemAdapter(true);
        adapter.setOnItemClickListener((adapter, view, i) -> {
            // Checks that the index is in range and the item is not null before opening the room
            // with that item's uid and its full data.
            if (this.adapter != null && i >= 0 && i < this.adapter.getItemCount() && this.adapter.getItem(i) != null) {
                AVRoomActivity.startRoomWithInfo(getActivity(),this.adapter.getItem(i).getUid(),this.adapter.getItem(i) );
            }
        });

        adapter.setOnLoadMoreListener(()-> loadRooms(false), recyclerView);
        refreshLayout.setOnRefreshListener(()-> loadRooms(true));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(adapter);
    }

    public void loadRooms(boolean isRefresh) {
        // Covers the default -1 and any zero or negative id, so no request goes out.
        if (countryId <= 0) {
            return;
        }
        if (isRefresh) {
            page = 1;
        } else {
            // Incremented before the request and rolled back on error.
            page += 1;
        }
        ModelHelper.getModel(IHomeModel.class).getCountryRoomList(countryId, page, 20).subscribe(new SingleObserver<List<HomeRoom>>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(List<HomeRoom> roomInfoList) {
                refreshLayout.setRefreshing(false);
                if (adapter == null) {
                    showNoData();
                    return;
                }
                // Reads the field, so a first page either replaces the grid or shows the empty
                // view when nothing came back.
                if (page == 1) {
                    if (CollectionUtils2.isEmpty(roomInfoList)) {
                        showNoData();
                    } else {
                        adapter.setNewData(roomInfoList);
                    }
                } else {
                    // A later page appends its rooms. An empty page tells the footer that there is
                    // nothing more.
                    if (!CollectionUtils2.isEmpty(roomInfoList)) {
                        adapter.addData(roomInfoList);
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                refreshLayout.setRefreshing(false);
                // Only load-more failures roll back the page and mark the footer as failed. Both
                // kinds of failure show the network-error view.
                if (!isRefresh) {
                    page -= 1;
                    if (adapter != null) {
                        adapter.loadMoreFail();
                    }
                }
                showNetworkErr();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes any request still running, so its callbacks do not touch views after destroy.
        disposables.clear();

        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(null);
            refreshLayout = null;
        }

    }
}
