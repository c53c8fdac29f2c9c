/*
 * Shows the weekly family ranking board as a divided vertical list, with swipe-to-refresh and a
 * search action in the title bar. onResume loads the ranking only while the adapter is empty,
 * while a swipe reloads it at any time. Both paths handle the result the same way: stop the
 * spinner, show the no-data state for a null or empty list, or else hide the status and replace
 * the list. Tapping a row opens that family's home page by its id.
 */
package com.dratavan.selnerex.family.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseMvpActivity;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.family.presenter.FamilyListPresenter;
import com.dratavan.selnerex.family.view.adapter.FamilyWeeklyRankBoardAdapter;
import com.dratavan.selnerex.family.view.FamilyMemberListView;
import com.dratavan.selnerex.ui.widget.recyclerview.decoration.ColorDividerDecoration;
import com.dratavan.xchat_android_core.family.bean.response.RankingFamilyInfo;
import com.dratavan.xchat_android_library.base.presenter.CreatePresenter;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.DensityUtils;

import java.util.List;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

@CreatePresenter(FamilyListPresenter.class)
public class FamilyListActivity extends BaseMvpActivity<FamilyMemberListView, FamilyListPresenter> implements
        FamilyMemberListView,
        SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private FamilyWeeklyRankBoardAdapter rankAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_list);
        initTitleBar(getString(R.string.family_weekly_rank_board));

        // The search icon in the title bar opens the family search screen.
        mTitleBar.addAction(new TitleBar.ImageAction(R.mipmap.ic_family_search) {
            @Override
            public void performAction(View view) {
                FamilySearchActivity.start(FamilyListActivity.this);
            }
        });

        refreshLayout = findViewById(R.id.swipe_refresh);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = findViewById(com.dratavan.allo.R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The divider is added only when none exists yet, so decorations do not stack. The 16dp
        // spacing, converted to pixels, is passed for both insets.
        if (recyclerView.getItemDecorationCount() == 0) {
            int space = DensityUtils.dpToPx(this, 16f);
            recyclerView.addItemDecoration(
                    new ColorDividerDecoration(getResources().getColor(R.color.color_F1F1F1), 0, 1, false, space, space));
        }

        // The adapter starts empty. Load-more is turned off because the whole board comes back
        // from one request.
        rankAdapter = new FamilyWeeklyRankBoardAdapter(this, null);
        rankAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Uses the ranking entry's id to open that family's home page.
            FamilyHomeActivity.launch(this, rankAdapter.getData().get(position).getId());
        });
        rankAdapter.setEnableLoadMore(false);
        recyclerView.setAdapter(rankAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the listener and drops the reference, so no callback reaches the layout after
        // destroy.
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(null);
            refreshLayout = null;
        }
    }

    @Override
    public void onRefresh() {
        // A swipe always reloads the full board, whatever is already shown.
        getMvpPresenter().getRankingFamilies()
                .subscribe(new SingleObserver<List<RankingFamilyInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(List<RankingFamilyInfo> data) {
                        // The spinner is stopped before checking the data, so it ends whether the
                        // result is empty or not.
                        refreshLayout.setRefreshing(false);
                        // Null or zero entries switch to the no-data state and keep the previous
                        // adapter contents.
                        if (data == null || data.size() <= 0) {
                            showNoData();
                            return;
                        }
                        hideStatus();
                        rankAdapter.setNewData(data);
                        rankAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        refreshLayout.setRefreshing(false);
                        // Shows the network error state and also toasts the error's message.
                        showNetworkErr();
                        toast(throwable.getMessage());
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads only when the list is empty, so returning from a family home page keeps the board
        // without a reload. The spinner is started by hand because no swipe started it.
        if (CollectionUtils2.isEmpty(rankAdapter.getData())) {
            refreshLayout.setRefreshing(true);
            getMvpPresenter().getRankingFamilies()
                    .subscribe(new SingleObserver<List<RankingFamilyInfo>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mCompositeDisposable.add(d);
                        }

                        @Override
                        public void onSuccess(List<RankingFamilyInfo> data) {
                            refreshLayout.setRefreshing(false);
                            if (data == null || data.size() <= 0) {
                                showNoData();
                                return;
                            }
                            hideStatus();
                            rankAdapter.setNewData(data);
                            rankAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            refreshLayout.setRefreshing(false);
                            showNetworkErr();
                            toast(throwable.getMessage());
                        }
                    });
        }
    }
}
