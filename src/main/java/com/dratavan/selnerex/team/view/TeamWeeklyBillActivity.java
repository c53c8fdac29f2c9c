/*
 * Shows a team's weekly transaction records in a paged list below a summary header, for the team
 * id in the EXTRA_ID extra. loadBill fetches the page held in the shared page counter.
 * reloadFirstPage resets that counter to 1 on every resume and on pull-to-refresh. Each non-empty
 * response either replaces the list (page 1) or appends to it, then advances page. finishLoading
 * settles the refresh layout, and on an empty first page it switches to the empty view and turns
 * load-more off. The header's search row opens TeamWeeklyBillSearchActivity for the same team.
 */
package com.dratavan.selnerex.team.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.databinding.ActivityTeamWeeklyBillBinding;
import com.dratavan.selnerex.team.adapter.TeamWeeklyBillAdapter;
import com.dratavan.selnerex.viewmodel.TeamViewModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.family.model.IFamilyModel;
import com.dratavan.xchat_android_core.team.bean.TeamTransactionRecordInfo;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.ScoreFormatUtils;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

@BindLayout(R.layout.activity_team_weekly_bill)
public class TeamWeeklyBillActivity extends BaseBindingActivity<ActivityTeamWeeklyBillBinding> implements OnRefreshLoadMoreListener {

    private TeamWeeklyBillAdapter billAdapter;
    private TeamViewModel billRepository;
    private String teamId;
    private View headerView;
    /**
     * Next page to request, starting at 1. It advances only after a non-empty page is shown, so a
     * value of 1 means nothing has been loaded since the last reset.
     */
    private int page = 1;
    /**
     * Shown by finishLoading when the first page comes back empty.
     */
    private View emptyView;

    @Override
    protected void init() {
        initTitleBar(getString(R.string.title_team_statistics));
        // Passed as-is to the record queries and to the search screen.
        teamId = getIntent().getStringExtra("EXTRA_ID");
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        billAdapter = new TeamWeeklyBillAdapter(this);
        billAdapter.setEnableLoadMore(true);
        mBinding.recyclerView.setAdapter(billAdapter);
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(this);

        billRepository = new TeamViewModel();
        mBinding.setClickListener(this);

        // Inflated without a parent, so its layout params are set by hand before setEmptyView uses
        // it.
        emptyView = LayoutInflater.from(this).inflate(R.layout.fragment_no_data, null, false);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        emptyView.setLayoutParams(layoutParams);

        headerView = LayoutInflater.from(this).inflate(R.layout.header_team_currency_bill, null, false);
        billAdapter.addHeaderView(headerView);
        // Lets the summary header stay in the list while the empty view is shown.
        billAdapter.setHeaderAndEmpty(true);
        // Clicks on the search row go to onClick, which opens the search screen.
        headerView.findViewById(R.id.ll_search).setOnClickListener(this);
    }

    @Override
    public void initTitleBar(String title) {
        // Replaces the base title bar setup with family colours and a family back arrow. Immersive
        // mode is turned on only from KitKat onward and only when needSteepStateBar allows it.
        mTitleBar = findViewById(com.dratavan.allo.R.id.title_bar);
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && needSteepStateBar()) {
                mTitleBar.setImmersive(true);
            }
            mTitleBar.setTitleColor(getResources().getColor(R.color.color_family_title_text));
            mTitleBar.setLeftImageResource(R.mipmap.ic_family_left_arrow);
            mTitleBar.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLeftClickListener();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ll_search) {
            TeamWeeklyBillSearchActivity.start(this, teamId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the foreground reloads from page 1, and this also performs the first
        // load after init.
        reloadFirstPage();
    }

    public static void start(Context context, String teamId) {
        Intent intent = new Intent(context, TeamWeeklyBillActivity.class);
        intent.putExtra("EXTRA_ID", teamId);
        context.startActivity(intent);
    }

    private void reloadFirstPage() {
        page = 1;
        loadBill();
    }


    // refresh
    @Override
    public void onRefresh(final com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // When offline, only the spinner is stopped; no request is made.
        if (!NetworkUtil.isNetAvailable(this)) {
            mBinding.refreshLayout.finishRefresh();
            return;
        }
        reloadFirstPage();
    }

    // load more
    @Override
    public void onLoadMore(final com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        if (!NetworkUtil.isNetAvailable(this)) {
            mBinding.refreshLayout.finishLoadMore();
            return;
        }
        // With no rows loaded there is no page to continue from, so load-more only stops its
        // indicator.
        if (CollectionUtils2.isEmpty(billAdapter.getData())) {
            mBinding.refreshLayout.finishLoadMore();
            return;
        }

        loadBill();
    }

    private void loadBill() {
        // bindToLifecycle ties the request to the activity's lifecycle. Results are observed on
        // the main thread because the handler updates views.
        billRepository.queryTeamTransactionRecords(teamId, page).compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {
                    if (throwable != null) {
                        // On error, only the indicator that matches the request kind is stopped.
                        // The list and page stay unchanged, so the next attempt asks for the same
                        // page again.
                        if (page == 1) {
                            mBinding.refreshLayout.finishRefresh();
                        } else {
                            mBinding.refreshLayout.finishLoadMore();
                        }
                        return;
                    }
                    // The header is refreshed from every successful response, even one with no
                    // records.
                    showSummary(ScoreFormatUtils.formatAmount(result.getWeekAmount()), ScoreFormatUtils.formatAmount(result.getTotalAmount()));

                    List<TeamTransactionRecordInfo> data = result.getWeekRecords();
                    // An empty page 1 shows the empty view. An empty later page only ends the
                    // load-more indicator and keeps the rows already shown.
                    if (CollectionUtils2.isEmpty(data)) {
                        finishLoading();
                        return;
                    }
                    // Re-enables load-more, because an earlier empty first page may have disabled
                    // it in both the adapter and the layout.
                    billAdapter.setEnableLoadMore(true);
                    mBinding.refreshLayout.setEnableLoadMore(true);
                    if (page == 1) {
                        billAdapter.setNewData(data);
                        mBinding.refreshLayout.finishRefresh();
                    } else {
                        billAdapter.addData(data);
                        mBinding.refreshLayout.finishLoadMore();
                    }
                    // Because page is advanced first, the finishLoading call below never takes its
                    // empty branch here. For example, after page 1 is shown, page is 2 and only
                    // finishLoadMore runs.
                    ++page;
                    finishLoading();
                });
    }

    private void finishLoading() {
        // Reached with page 1 only when the first page is empty. In that case the data is cleared,
        // the empty view is set, and load-more is disabled everywhere.
        if (page == 1) {
            mBinding.refreshLayout.finishRefresh();
            billAdapter.setNewData(null);
            billAdapter.setEmptyView(emptyView);
            billAdapter.setEnableLoadMore(false);
            mBinding.refreshLayout.setEnableLoadMore(false);
        } else {
            mBinding.refreshLayout.finishLoadMore();
        }
    }

    public void showSummary(String thisWeekIncome, String lastWeekIncome) {
        // Reads the currency name from the current family model on each call. It is used in the
        // header title and as a suffix on the second amount only.
        String moneyName = ModelHelper.getModel(IFamilyModel.class).getMyFamily().getMoneyName();
        TextView tvCurrentTeam = headerView.findViewById(R.id.tv_team_currency_weekly_bill);
        tvCurrentTeam.setText(getString(R.string.text_team_currency_weekly_bill, moneyName));
        TextView tvThisWeekIncome = headerView.findViewById(R.id.tv_team_currency_balance);
        tvThisWeekIncome.setText(thisWeekIncome);
        TextView tvLastWeekIncome = headerView.findViewById(R.id.tv_team_currency_income);
        tvLastWeekIncome.setText(lastWeekIncome + moneyName);
    }

}
