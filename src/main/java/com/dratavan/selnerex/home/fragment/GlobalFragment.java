/*
 * Builds a discovery screen with three sections: a horizontal strip of active users, a five-column
 * country grid ending in a "more" tile, and hot rooms, where the first three rooms go into
 * dedicated views and the rest into a three-column grid. A swipe refresh, onResume or un-hiding
 * asks the presenter for all three data sets. Those paths share lastRefreshTime, so another reload
 * within 5000 ms is skipped. The presenter answers through the HomeRoomsView callbacks below.
 * Paging uses pageIndex: reaching the bottom of the scroll view requests the next hot-room page,
 * and it advances only when a non-empty page arrives.
 */
package com.dratavan.selnerex.home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseMvpFragment;
import com.dratavan.selnerex.home.activity.HomeCountryListActivity;
import com.dratavan.selnerex.home.activity.HomeCountryRoomListActivity;
import com.dratavan.selnerex.home.adapter.GlobalActiveAdapter;
import com.dratavan.selnerex.home.adapter.GlobalCountryAdapter;
import com.dratavan.selnerex.home.adapter.GlobalItemAdapter;
import com.dratavan.selnerex.home.presenter.GlobalFragmentPresenter;
import com.dratavan.selnerex.home.view.HomeRoomsView;
import com.dratavan.selnerex.ui.widget.PopularRoomItemView;
import com.dratavan.xchat_android_core.base.listener.OnItemClickListener;
import com.dratavan.xchat_android_core.home.bean.ActiveUser;
import com.dratavan.xchat_android_core.home.bean.CountryInfo;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_library.base.presenter.CreatePresenter;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(GlobalFragmentPresenter.class)
public class GlobalFragment extends BaseMvpFragment<HomeRoomsView, GlobalFragmentPresenter> implements HomeRoomsView {

    private SwipeRefreshLayout refreshLayout;
    private NestedScrollView scrollView;
    private LinearLayout
            activeLayout,
            countryLayout,
            popularLayout;
    private RecyclerView
            activeRecycler,
            countryRecycler,
            popularRecycler;
    private View
            activeDivider,
            countryDivider,
            popularDivider;
    private SuperTextView
            activeTitle,
            countryTitle,
            popularTitle;

    private GlobalActiveAdapter activeAdapter;
    private GlobalCountryAdapter countryAdapter;

    private PopularRoomItemView
            room1View,
            room2View,
            room3View;
    private ConstraintLayout top3Layout;

    private GlobalItemAdapter itemAdapter;
    /**
     * Last hot-room page that returned data; loadRooms(true) asks for pageIndex + 1, and only
     * showRoomList moves it forward.
     */
    private int pageIndex = 1;
    /**
     * Shared by the swipe and resume paths. Starting at 0 makes the first onResume always pass the
     * 5000 ms check, because the current epoch time is far larger.
     */
    private long lastRefreshTime = 0;
    private long refreshIntervalMs = 5000;

    /**
     * A swipe reloads only when the network is available and more than refreshIntervalMs has
     * passed since the last load. Otherwise the spinner is stopped at once, because no presenter
     * callback will come to stop it.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            if (NetworkUtil.isNetAvailable(mContext) && System.currentTimeMillis() - lastRefreshTime > refreshIntervalMs) {
                lastRefreshTime = System.currentTimeMillis();
                getMvpPresenter().loadActiveUsers();
                getMvpPresenter().loadCountryList();
                loadRooms(false);
            } else {
                refreshLayout.setRefreshing(false);
            }
        }
    };

    public static Fragment newInstance() {
        return new GlobalFragment();
    }

    private void setupActiveList() {
        activeAdapter = new GlobalActiveAdapter();
        // Horizontal, not reversed, so active users scroll sideways inside the vertical
        // NestedScrollView.
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        activeRecycler.setLayoutManager(manager);
        activeRecycler.setAdapter(activeAdapter);
        activeAdapter.setEnableLoadMore(false);
    }

    private void setupCountryList() {
        countryAdapter = new GlobalCountryAdapter();
        // Five columns: showCountries supplies at most ten countries plus the "more" tile, so
        // there are at most three rows.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 5);
        countryRecycler.setLayoutManager(manager);
        countryRecycler.setAdapter(countryAdapter);
        countryAdapter.setItemClickListener(new OnItemClickListener<CountryInfo>() {
            @Override
            public void onItemClick(View view, int position, CountryInfo data) {
                // The "more" tile opens the full country list and is not reported. Real countries
                // open their room list and report their grid position.
                if (data.isMore()) {
                    HomeCountryListActivity.start(mContext);
                } else {
                    HomeCountryRoomListActivity.start(mContext, data);
                    reportCountryClick(position);
                }
            }
        });
    }

    private void setupItemList() {
        itemAdapter = new GlobalItemAdapter(true);
        // The true flag is passed through unchanged; its meaning lives in GlobalItemAdapter.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        popularRecycler.setLayoutManager(manager);
        popularRecycler.setAdapter(itemAdapter);
        itemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
            }
        }, popularRecycler);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Matches only when the scroll offset equals content height minus viewport height,
                // the exact bottom. For example, with 3000 px of content in a 1800 px viewport it
                // fires at scrollY 1200, and each time it does, a further page is requested.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {  //滑到底部，请求下一页数据
                    loadRooms(true);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the swipe listener and drops the references once the view hierarchy goes away.
        // The null check skips this when onFindViews never ran.
        if (null != refreshLayout) {
            refreshLayout.setOnRefreshListener(null);
            refreshListener = null;
            refreshLayout = null;
        }
    }

    @Override
    public void onSetListener() {
        refreshLayout.setOnRefreshListener(refreshListener);
    }

    @Override
    public void onFindViews() {
        // The views are looked up on mView, so this must run before initiate and before any
        // presenter callback touches these fields.
        refreshLayout = mView.findViewById(R.id.swipe_refresh);
        scrollView = mView.findViewById(com.dratavan.allo.R.id.scroll_view);
        activeLayout = mView.findViewById(R.id.ll_active);
        activeRecycler = mView.findViewById(R.id.rv_active);
        countryLayout = mView.findViewById(R.id.ll_country);
        countryRecycler = mView.findViewById(R.id.rv_country);
        popularLayout = mView.findViewById(R.id.ll_popular);
        popularRecycler = mView.findViewById(R.id.rv_popular);
        // 三个推荐区域
        View activeView = mView.findViewById(R.id.include_active);
        // The three section headers are included layouts that share ids v_line and tv_title. Each
        // one is looked up inside its own include so the ids do not collide, and the lookup is
        // skipped if the include is absent.
        if (null != activeView) {
            activeDivider = activeView.findViewById(R.id.v_line);
            activeTitle = activeView.findViewById(R.id.tv_title);
        }
        View countryView = mView.findViewById(R.id.include_country);
        if (null != countryView) {
            countryDivider = countryView.findViewById(R.id.v_line);
            countryTitle = countryView.findViewById(R.id.tv_title);
        }
        View popularView = mView.findViewById(R.id.include_popular);
        if (null != popularView) {
            popularDivider = popularView.findViewById(R.id.v_line);
            popularTitle = popularView.findViewById(R.id.tv_title);
        }

        //top3
        top3Layout = mView.findViewById(R.id.cl_top3);
        room1View = mView.findViewById(R.id.prv_room_view1);
        room2View = mView.findViewById(R.id.prv_room_view2);
        room3View = mView.findViewById(R.id.prv_room_view3);
        // The three top-room listeners only record a statistics event per slot; the room data is
        // not used here.
        room1View.setOnItemClickListener(new OnItemClickListener<HomeRoom>() {
            @Override
            public void onItemClick(View view, int position, HomeRoom data) {
                //A0713-发现页1号位房间点击次数=用户在点击发现页1号位房间的次数
                StatisticManager.Instance().umengEvent("ExplorePage_Explore_HotRoom1Click", "A0713-发现页1号位房间点击次数");
            }
        });
        room2View.setOnItemClickListener(new OnItemClickListener<HomeRoom>() {
            @Override
            public void onItemClick(View view, int position, HomeRoom data) {
                //A0714-发现页2号位房间点击次数=用户在点击发现页2号位房间的次数
                StatisticManager.Instance().umengEvent("ExplorePage_Explore_HotRoom2Click", "A0714-发现页2号位房间点击次数");

            }
        });
        room3View.setOnItemClickListener(new OnItemClickListener<HomeRoom>() {
            @Override
            public void onItemClick(View view, int position, HomeRoom data) {
                //A0715-发现页3号位房间点击次数=用户在点击发现页3号位房间的次数
                StatisticManager.Instance().umengEvent("ExplorePage_Explore_HotRoom3Click", "A0715-发现页3号位房间点击次数");
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // 恢复页面的时候刷新
            if (System.currentTimeMillis() - lastRefreshTime > refreshIntervalMs) {
                lastRefreshTime = System.currentTimeMillis();
                getMvpPresenter().loadActiveUsers();
                getMvpPresenter().loadCountryList();
                loadRooms(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume is sent through the same path as becoming visible, so both share one throttle.
        onHiddenChanged(false);
    }

    @Override
    public void onEmpty() {
        // Hides the active-user section only when nothing is already shown, so an empty response
        // keeps users from an earlier load on screen.
        if (activeAdapter == null || CollectionUtils.isEmpty(activeAdapter.getData())) {
            activeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String message) {
        hideStatus();
        refreshLayout.setRefreshing(false);
        // The spinner must be stopped here, since no data callback will follow. Only the hot-room
        // section is hidden; active users and countries stay as they were.
        popularLayout.setVisibility(View.GONE);
    }

    @Override
    public void initiate() {
        // Each section gets its own divider colour. The null checks match the optional includes
        // found in onFindViews.
        if (null != activeDivider) {
            activeDivider.setBackgroundResource(R.drawable.bg_yellow_round_3);
        }
        if (null != countryDivider) {
            countryDivider.setBackgroundResource(R.drawable.bg_green_round_3);
        }
        if (null != popularDivider) {
            popularDivider.setBackgroundResource(R.drawable.bg_purple_round_3);
        }
        if (null != activeTitle) {
            activeTitle.setText(R.string.active_user);
        }
        if (null != countryTitle) {
            countryTitle.setText(mContext.getString(R.string.countries_regions));
        }
        if (null != popularTitle) {
            popularTitle.setText(R.string.hot_room);
        }
        // The adapters are created once here. The show* callbacks recreate them if they are still
        // null when data arrives.
        setupActiveList();
        setupCountryList();
        setupItemList();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_global;
    }

    private void loadRooms(boolean isLoadMore) {
        // A refresh always asks for page 1 and resets pageIndex. A load-more asks for the next
        // page without changing pageIndex, so a failed or empty request leaves it where it was.
        int page = isLoadMore ? pageIndex + 1 : 1;
        if (!isLoadMore) {
            pageIndex = 1;
        }
        getMvpPresenter().loadHotRooms(page);
    }

    @Override
    public void showActiveUsers(List<ActiveUser> activeUsers) {
        activeLayout.setVisibility(View.VISIBLE);
        if (activeAdapter == null) {
            setupActiveList();
        }
        // Replaces the whole list; active users are not paged.
        activeAdapter.setNewData(activeUsers);
    }

    @Override
    public void showCountries(List<CountryInfo> countryInfos) {
        countryLayout.setVisibility(View.VISIBLE);
        if (countryAdapter == null) {
            setupCountryList();
        }
        // The synthetic "more" tile is always appended, so even an empty country list shows one
        // tile. For example, 14 countries give 10 countries plus "more", 11 items in the grid.
        CountryInfo moreInfo = new CountryInfo();
        moreInfo.setMore(true);
        moreInfo.setCountryName(getString(R.string.home_more));
        List<CountryInfo> list = new ArrayList<>();
        // Both bounds are needed: the size check stops a short list at its end, and 10 caps the
        // grid at two full rows of five.
        for (int i = 0; i < countryInfos.size() && i < 10; i++) {
            list.add(countryInfos.get(i));
        }
        list.add(moreInfo);
        countryAdapter.setNewData(list);
    }

    @Override
    public void showRecommendedRooms(List<HomeRoom> recommend) {
        hideStatus();
        refreshLayout.setRefreshing(false);
        // An empty result hides both the top three and the grid, and it clears the grid so rooms
        // from an earlier load do not stay behind the hidden section.
        if (CollectionUtils.isEmpty(recommend)) {
            top3Layout.setVisibility(View.GONE);
            popularLayout.setVisibility(View.GONE);
            if (itemAdapter != null) {
                itemAdapter.setNewData(new ArrayList<HomeRoom>());
            }
            return;
        } else {
            top3Layout.setVisibility(View.VISIBLE);
        }
        // All three slots are hidden first, so a shorter list than last time leaves no stale room
        // visible. For example, two rooms show slots 1 and 2 while slot 3 stays hidden.
        room1View.setVisibility(View.GONE);
        room2View.setVisibility(View.GONE);
        room3View.setVisibility(View.GONE);
        if (recommend.size() >= 1) {
            room1View.setVisibility(View.VISIBLE);
            // The font colour is cleared on the room object itself before binding, so the caller's
            // list entries are changed too.
            recommend.get(0).setFontColor("");
            room1View.bindRoom(recommend.get(0));
            TextView title = room1View.findViewById(com.dratavan.allo.R.id.stv_title);
            // Only the first slot gets a larger title; TextView.setTextSize(float) takes scaled
            // pixels.
            title.setTextSize(16);
        }
        if (recommend.size() >= 2) {
            room2View.setVisibility(View.VISIBLE);
            recommend.get(1).setFontColor("");
            room2View.bindRoom(recommend.get(1));
        }
        if (recommend.size() >= 3) {
            room3View.setVisibility(View.VISIBLE);
            recommend.get(2).setFontColor("");
            room3View.bindRoom(recommend.get(2));
        }
        List<HomeRoom> data;
        if (recommend.size() > 3) {
            // subList is a view backed by recommend, so the grid shares storage with that list.
            // For example, 5 rooms put indexes 3 and 4 in the grid, and 3 or fewer rooms give an
            // empty grid while the section stays visible.
            data = recommend.subList(3, recommend.size());
        } else {
            data = new ArrayList<>();
        }
        popularLayout.setVisibility(View.VISIBLE);
        if (itemAdapter == null) {
            setupItemList();
        }
        itemAdapter.setNewData(data);
    }

    @Override
    public void showRoomList(List<HomeRoom> roomList) {
        // Only a non-empty page moves pageIndex forward. An empty page marks load-more as ended,
        // so the next bottom-scroll asks for the same page number again.
        if (!CollectionUtils.isEmpty(roomList)) {
            pageIndex++;
        } else {
            itemAdapter.loadMoreEnd(true);
        }
        hideStatus();
        refreshLayout.setRefreshing(false);
        if (itemAdapter != null) {
            // Appends rather than replaces, so pages accumulate below the rows set by
            // showRecommendedRooms.
            itemAdapter.addData(roomList);
            itemAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showToast(String message) {
        // Hides the country section; the message text is not displayed.
        countryLayout.setVisibility(View.GONE);
    }

    @Override
    public void onLoadComplete() {
        countryLayout.setVisibility(View.GONE);
    }

    @Override
    public void onRefreshComplete() {
        hideStatus();
        refreshLayout.setRefreshing(false);
        // Hides both hot-room areas and stops the spinner, leaving the active-user and country
        // sections untouched.
        top3Layout.setVisibility(View.GONE);
        popularLayout.setVisibility(View.GONE);
    }

    private void reportCountryClick(int position) {
        // Positions 0 to 8 each report their own event. Position 9, the tenth country, falls
        // through to default and reports nothing, and the "more" tile never reaches here.
        switch (position) {
            case 0:
                //A0704-发现页国家1点击次数=用户在点击发现页国家1的次数
                StatisticManager.Instance().umengEvent("ExplorePage_Explore_Country1Click", "A0704-发现页国家1点击次数");
                break;
            case 1:
                //A0705-发现页国家2点击次数=用户在点击发现页国家2的次数
                StatisticManager.Instance().umengEvent("ExplorePage_Explore_Country2Click", "A0705-发现页国家2点击次数");
                break;
            case 2:
                //A0706-发现页国家3点击次数=用户在点击发现页国家3的次数
                StatisticManager.Instance().umengEvent("ExplorePage_Explore_Country3Click", "A0706-发现页国家3点击次数");
                break;
            case 3:
                //A0707-发现页国家4点击次数=用户在点击发现页国家4的次数
                StatisticManager.Instance().umengEvent("ExplorePage_Explore_Country4Click", "A0707-发现页国家4点击次数");
                break;
            case 4:
                //A0708-发现页国家5点击次数=用户在点击发现页国家5的次数
                StatisticManager.Instance().umengEvent("ExplorePage_Explore_Country5Click", "A0708-发现页国家5点击次数");
                break;
            case 5:
                //A0709-发现页国家6点击次数=用户在点击发现页国家6的次数
                StatisticManager.Instance().umengEvent("ExplorePage_Explore_Country6Click", "A0709-发现页国家6点击次数");
                break;
            case 6:
                //A0710-发现页国家7点击次数=用户在点击发现页国家7的次数
                StatisticManager.Instance().umengEvent("ExplorePage_Explore_Country7Click", "A0710-发现页国家7点击次数");
                break;
            case 7:
                //A0711-发现页国家8点击次数=用户在点击发现页国家8的次数
                StatisticManager.Instance().umengEvent("ExplorePage_Explore_Country8Click", "A0711-发现页国家8点击次数");
                break;
            case 8:
                //A0712-发现页国家9点击次数=用户在点击发现页国家9的次数
                StatisticManager.Instance().umengEvent("ExplorePage_Explore_Country9Click", "A0712-发现页国家9点击次数");
                break;
            default:
                break;
        }
    }

}
