/*
 * Shows the family's games in a four-column grid with pull-to-refresh and load-more, and opens a
 * tapped game's link in a web view. onCreate wires the refresh layout, grid and adapter, then
 * checks whether the user's family still has games turned on and closes the screen if it does not.
 * Each onResume asks the presenter to refresh. Results arrive in showGames with a refreshType,
 * where 1 means a refresh that replaces the list and any other value means load-more, which
 * appends. onGameSelected uses the same type rule to stop the matching indicator.
 */
package com.dratavan.selnerex.family.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseMvpActivity;
import com.dratavan.selnerex.family.presenter.FamilyGameListPresenter;
import com.dratavan.selnerex.family.view.adapter.FamilyGameListAdapter;
import com.dratavan.selnerex.family.view.FamilyGameView;
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.family.bean.FamilyGameInfo;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.family.model.IFamilyModel;
import com.dratavan.xchat_android_library.base.presenter.CreatePresenter;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.List;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

@CreatePresenter(FamilyGameListPresenter.class)
public class FamilyGameListActivity extends BaseMvpActivity<FamilyGameView, FamilyGameListPresenter> implements FamilyGameView {

    private RecyclerView recyclerView;
    private FamilyGameListAdapter gameAdapter;
    private SmartRefreshLayout refreshLayout;

    /**
     * Does nothing when the user has no family. Otherwise it fetches the family's brief info and
     * closes the screen if games are off. The subscription is bound until DESTROY, so the callback
     * cannot act on a destroyed activity. Errors are ignored, so a failed check leaves the screen
     * open.
     */
    private void checkFamilyGameOpen() {
        if (ModelHelper.getModel(IFamilyModel.class).getMyFamily() == null) return;
        ModelHelper.getModel(IFamilyModel.class).loadFamilySimpleInfo(ModelHelper.getModel(IFamilyModel.class).getMyFamily().getFamilyId())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SingleObserver<FamilyInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(FamilyInfo familyInfo) {
                        // Games switched off for the family means the toast is shown and the
                        // activity is finished, so the list cannot be used.
                        if (!familyInfo.isOpenGame()) {
                            toast("已关闭家族游戏.");
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void showGames(List<FamilyGameInfo> data, int refreshType) {
        // An empty result only stops the indicator. The existing items and status view stay as
        // they are, so an empty refresh does not clear a list that was already shown.
        if (CollectionUtils2.isEmpty(data)) {
            if (refreshType == 1) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
            return;
        }

        // The status view is hidden only once there is real data to show.
        hideStatus();

        if (refreshType == 1) {
            // refreshType 1 replaces the adapter data with the first page.
            gameAdapter.setNewData(data);
            refreshLayout.finishRefresh();
        } else {
            // Any other refreshType appends the page, for example 8 items plus a next page of 8
            // gives 16.
            gameAdapter.addData(data);
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_game_list);
        initTitleBar(getString(R.string.family_games));

        refreshLayout = findViewById(R.id.swipe_refresh);
        // Both gestures go through the one listener below, and each branch must end its own
        // indicator or the spinner keeps running.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Without a network the refresh is ended at once instead of calling the presenter.
                if (!NetworkUtil.isNetAvailable(FamilyGameListActivity.this)) {
                    refreshLayout.finishRefresh();
                    return;
                }

                getMvpPresenter().refresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (!NetworkUtil.isNetAvailable(FamilyGameListActivity.this)) {
                    refreshLayout.finishLoadMore();
                    return;
                }

                // Load-more only continues from items already loaded. With an empty adapter it
                // just stops the indicator, and the first page has to come from refresh.
                if (CollectionUtils2.isEmpty(gameAdapter.getData())) {
                    refreshLayout.finishLoadMore();
                    return;
                }

                getMvpPresenter().loadGames();
            }
        });

        // The list id comes from a different module's R class than the layout set above.
        recyclerView = findViewById(com.dratavan.allo.R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));

        // The adapter starts with no data and is filled only through showGames.
        gameAdapter = new FamilyGameListAdapter(this, null);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_search_header, null, false);
        gameAdapter.addHeaderView(view);
        gameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                final FamilyGameInfo gameInfo = (FamilyGameInfo) adapter.getData().get(position);
                // Only users who belong to a family may open a game link. Others get a toast
                // instead.
                if (ModelHelper.getModel(IFamilyModel.class).getMyFamily() != null) {
                    FamilyGameInfo info = (FamilyGameInfo) adapter.getData().get(position);
                    CommonWebViewActivity.launch(FamilyGameListActivity.this, info.getLink());
                } else {
                    toast(BasicConfig.INSTANCE.getString(R.string.no_in_family_cant_play_family_game));
                }
            }
        });
        recyclerView.setAdapter(gameAdapter);

        checkFamilyGameOpen();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume reloads the first page, including after returning from the
        // game web view.
        getMvpPresenter().refresh();
    }

    @Override
    public void onGameSelected(String url, int type) {
        // Same convention as showGames: 1 ends the refresh indicator and anything else ends
        // load-more.
        if (type == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }

        toast(url);
    }
}
