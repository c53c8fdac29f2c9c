/*
 * Searches a team's weekly transaction records by the typed key and pages through the results. A
 * search starts from the search button (an empty key only gives a toast), from pull-to-refresh, or
 * from load-more. Each call to search reads the current input text and requests the shared page
 * number, which startSearch and reloadFirstPage reset to 1. Non-empty responses either replace the
 * results (page 1) or append to them, then advance page. finishLoading settles the refresh layout
 * and shows the no-data status while page is still 1. The clear button is visible only while the
 * input holds text.
 */
package com.dratavan.selnerex.team.view;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.databinding.ActivityTeamWeeklyBillSearchBinding;
import com.dratavan.selnerex.team.adapter.TeamWeeklyBillAdapter;
import com.dratavan.selnerex.viewmodel.TeamViewModel;
import com.dratavan.xchat_android_core.team.bean.TeamTransactionRecordInfo;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

@BindLayout(R.layout.activity_team_weekly_bill_search)
public class TeamWeeklyBillSearchActivity extends BaseBindingActivity<ActivityTeamWeeklyBillSearchBinding> implements OnRefreshLoadMoreListener {

    private TeamWeeklyBillAdapter searchAdapter;
    private TeamViewModel searchRepository;
    private String teamId;
    /**
     * Next page to request. It advances only after a non-empty response is shown.
     */
    private int page = 1;

    /**
     * Only toggles the clear button's visibility; searching is never triggered by typing.
     */
    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s.toString())) {
                mBinding.clearButton.setVisibility(View.GONE);
            } else {
                mBinding.clearButton.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void init() {
        teamId = getIntent().getStringExtra("EXTRA_ID");
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        searchAdapter = new TeamWeeklyBillAdapter(this);
        searchAdapter.setEnableLoadMore(true);
        mBinding.recyclerView.setAdapter(searchAdapter);
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(this);

        searchRepository = new TeamViewModel();
        View header = LayoutInflater.from(this).inflate(R.layout.layout_search_header, null, false);
        searchAdapter.addHeaderView(header);
        mBinding.searchInput.addTextChangedListener(searchWatcher);
        mBinding.searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Starts hidden, because the watcher reacts only to later text changes.
        mBinding.clearButton.setVisibility(View.GONE);
        mBinding.setClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == mBinding.backButton.getId()) {
            hideIME();
            finish();
        } else if (viewId == mBinding.searchButton.getId()) {
            // startSearch returns true for an empty key; in that case the keyboard is left open so
            // the user can type.
            if (startSearch(mBinding.searchInput.getText().toString())) return;
            hideIME();
        } else if (viewId == mBinding.clearButton.getId()) {
            // Setting empty text fires the watcher, which hides the clear button again.
            mBinding.searchInput.setText("");
        }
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
        // With no results shown, load-more only stops its indicator.
        if (CollectionUtils2.isEmpty(searchAdapter.getData())) {
            mBinding.refreshLayout.finishLoadMore();
            return;
        }

        // search reads the input box again, so the next page is requested for whatever key is
        // typed there now.
        search();
    }

    public static void start(Context context, String teamId) {
        Intent intent = new Intent(context, TeamWeeklyBillSearchActivity.class);
        intent.putExtra("EXTRA_ID", teamId);
        context.startActivity(intent);
    }

    // returns true when the search key is empty and nothing was searched
    private boolean startSearch(String key) {
        if (TextUtils.isEmpty(key)) {
            Toast.makeText(this, R.string.please_enter_search_content, Toast.LENGTH_SHORT).show();
            return true;
        }
        // Resets to page 1 and shows the loading status before the request goes out.
        page = 1;
        showLoading();
        search();
        return false;
    }

    private void search() {
        // Unlike startSearch, the refresh and load-more paths reach here without checking for an
        // empty key.
        String key = mBinding.searchInput.getText().toString();
        searchRepository.searchTeamTransactionRecords(teamId, key, page).compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {
                    // An error or null result goes straight to finishLoading. On page 1 that shows
                    // the no-data status without clearing the rows.
                    if (throwable != null || result == null) {
                        finishLoading();
                        return;
                    }
                    List<TeamTransactionRecordInfo> data = result.getWeekRecords();
                    if (CollectionUtils2.isEmpty(data)) {
                        // An empty first page replaces the old results with the empty list. An
                        // empty later page keeps what is already shown.
                        if (page == 1) {
                            searchAdapter.setNewData(data);
                        }
                        finishLoading();
                        return;
                    }
                    // Clears the loading or no-data status before rows are shown.
                    hideStatus();
                    if (page == 1) {
                        searchAdapter.setNewData(data);
                        mBinding.refreshLayout.finishRefresh();
                    } else {
                        searchAdapter.addData(data);
                        mBinding.refreshLayout.finishLoadMore();
                    }
                    // Because page is advanced first, the finishLoading below never reaches
                    // showNoData after data arrives. For example, after page 1, page is 2 and only
                    // finishLoadMore runs.
                    ++page;
                    finishLoading();
                });
    }

    private void finishLoading() {
        if (page == 1) {
            showNoData();
            mBinding.refreshLayout.finishRefresh();
        } else {
            mBinding.refreshLayout.finishLoadMore();
        }
    }

    private void reloadFirstPage() {
        page = 1;
        search();
    }
}
