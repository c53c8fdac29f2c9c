/*
 * Shows one family member's bill records as a paged list with sticky headers, pull-to-refresh,
 * load-more and a year-month picker. Each request sends the presenter two strings: requestTime, a
 * millisecond timestamp, and the member uid taken from the intent. Refresh and a picked month set
 * a new requestTime and reload from the first page, while load-more reuses the current one. The
 * presenter answers through showBills or showBillError. onResume starts the first load whenever
 * the presenter holds no items.
 */
package com.dratavan.selnerex.family.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jay.widget.StickyHeadersLinearLayoutManager;
import com.jzxiang.pickerview.TimePickerDialog.Builder;
import com.jzxiang.pickerview.data.Type;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseMvpActivity;
import com.dratavan.selnerex.family.presenter.FamilyMemberCurrencyPresenter;
import com.dratavan.selnerex.family.view.BillView;
import com.dratavan.selnerex.family.view.adapter.FamilyCurrencyBillAdapter;
import com.dratavan.xchat_android_core.family.bean.VMBillItemInfo;
import com.dratavan.xchat_android_library.base.presenter.CreatePresenter;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.List;

@CreatePresenter(FamilyMemberCurrencyPresenter.class)
public class FamilyMemberCurrencyActivity extends BaseMvpActivity<BillView, FamilyMemberCurrencyPresenter>
        implements BillView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener
                   ,com.jzxiang.pickerview.listener.OnDateSetListener{

    private SwipeRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    private FamilyCurrencyBillAdapter adapter;

    /**
     * 月份选择器
     */
    protected Builder datePicker;

    /**
     * Millisecond timestamp, as a decimal string, that anchors the bill query; load-more keeps it
     * so later pages come from the same query.
     */
    private String requestTime;

    /**
     * Read from the "KEY_EXTRA_1" extra; it is 0 when the extra is missing.
     */
    private long memberUid;

    public static void start(Context context, long uid) {
        Intent intent = new Intent(context, FamilyMemberCurrencyActivity.class);
        intent.putExtra("KEY_EXTRA_1", uid);
        context.startActivity(intent);
    }

    @Override
    public void showBillError(String error) {
        refreshLayout.setRefreshing(false);
        if (adapter.isLoading()) {
            adapter.loadMoreFail();
        }
        toast(error);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        memberUid = getIntent().getLongExtra("KEY_EXTRA_1", 0);
        setContentView(R.layout.activity_family_member_currency);
        initTitleBar(getString(R.string.family_currency));
        refreshLayout = findViewById(R.id.swipe_refresh);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = findViewById(R.id.rv_family_currency);
        recyclerView.setItemAnimator(null);
        // 1 is the vertical orientation and false means not reversed, so rows run top to bottom.
        recyclerView.setLayoutManager(new StickyHeadersLinearLayoutManager<FamilyCurrencyBillAdapter>(this, 1, false));
        // Starts with no data; the first page arrives through showBills with page 1.
        adapter = new FamilyCurrencyBillAdapter(this, null);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setDateClickListener(new FamilyCurrencyBillAdapter.OnDateClickListener() {
            @Override
            public void onDateClick() {
                // A new dialog is built from the shared builder on each header date click, so it
                // always uses the settings and callback set below.
                datePicker.build().show(getSupportFragmentManager(), "year_month");
            }
        });
        recyclerView.setAdapter(adapter);

        Builder datePickerView = new Builder();
        datePickerView.setType(Type.YEAR_MONTH);
        datePickerView.setTitleStringId(getString(R.string.data_choose));
        datePickerView.setThemeColor(getResources().getColor(R.color.line_background));
        datePickerView.setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color));
        datePickerView.setWheelItemTextSelectorColor(getResources().getColor(R.color.black));
        // The activity is the callback, so a chosen month arrives in onDateSet.
        datePickerView.setCallBack(this);
        datePicker = datePickerView;

        // The first load, started from onResume, queries from the moment the screen was created.
        requestTime = String.valueOf(System.currentTimeMillis());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(null);
            refreshLayout = null;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        getMvpPresenter().loadMoreBillRecords(requestTime,String.valueOf(memberUid));
    }

    @Override
    public void onRefresh() {
        // Refresh drops any picked month and queries from the current time again.
        requestTime = String.valueOf(System.currentTimeMillis());
        getMvpPresenter().refreshBillRecords(requestTime,String.valueOf(memberUid));
    }

    @Override
    public void onRefreshComplete() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter's item list decides this, so a screen that has data is not reloaded on
        // resume, while one that loaded nothing retries on each resume.
        if (CollectionUtils2.isEmpty(getMvpPresenter().getBillItems())) {
            refreshLayout.setRefreshing(true);
            getMvpPresenter().refreshBillRecords(requestTime,String.valueOf(memberUid));
        }
    }

    @Override
    public void onDateSet(com.jzxiang.pickerview.TimePickerDialog timePickerView, long millSeconds) {
        // The picker's milliseconds, for example 1234, become the string "1234" and the new
        // anchor; the load then starts over from the first page.
        requestTime = String.valueOf(millSeconds);
        getMvpPresenter().refreshBillRecords(requestTime,String.valueOf(memberUid));
    }

    @Override
    public void showBills(List<VMBillItemInfo> items, int page, int size) {
        // Page 1 replaces the adapter data. For a later page, a size above 0 completes the load
        // and redraws, while a size of 0 ends paging and hides the load-more footer.
        if (page == 1) {
            refreshLayout.setRefreshing(false);
            adapter.setNewData(items);
        } else {
            if (size > 0) {
                adapter.loadMoreComplete();
                adapter.notifyDataSetChanged();
            } else {
                adapter.loadMoreEnd(true);
            }
        }
    }
}
