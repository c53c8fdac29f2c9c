/*
 * Base screen for a paged bill list filtered by one day. Subclasses supply loadData and the
 * adapter, while this class holds the page counter, the selected day, pull-to-refresh, the date
 * picker and the error and empty views. init looks up the views, builds the picker, then attaches
 * click and refresh listeners. Each reload path (refresh, the today button, a picked date, the
 * status view's retry) sets page back to 1 before calling loadData.
 */
package com.dratavan.selnerex.bills.activities;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jzxiang.pickerview.TimePickerDialog.Builder;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.base.fragment.BaseNetFragment;
import com.dratavan.selnerex.base.fragment.NoDataFragment;
import com.dratavan.selnerex.bills.adapter.BillBaseAdapter;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_library.utils.DateUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单基类：含日期选择与下拉刷新
 */
public abstract class BillBaseActivity<T extends ViewDataBinding> extends BaseBindingActivity<T> implements OnDateSetListener, View.OnClickListener {

    protected RecyclerView recyclerView;
    protected BillBaseActivity activity;
    /**
     * 1-based page index that loadData requests; load-more raises it and onLoadError lowers it
     * again when a later page fails.
     */
    protected int page = 1;

    protected Builder datePicker;
    /**
     * Day whose bills are requested; it starts at the current time and is replaced by the today
     * button or the picker.
     */
    protected long selectedTime = System.currentTimeMillis();
    protected BillBaseAdapter adapter;

    //控制器相关
    protected SwipeRefreshLayout swipeRefresh;
    private TextView dateText;
    private ImageView todayButton;
    private ImageView dateSelector;

    /**
     * Rows shown by the list; subclasses hand this list to their adapter and clear it when page 1
     * arrives.
     */
    protected List<BillItemEntity> billItems = new ArrayList<>();

    protected void setListeners() {
        todayButton.setOnClickListener(this);
        dateSelector.setOnClickListener(this);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadData();
            }
        });
    }

    /**
     * Shows today's date and keeps a configured picker builder. The builder's callback is
     * activity, so init must assign that field before this runs.
     */
    protected void initPicker() {
        setDateText(System.currentTimeMillis());

        Builder result = new Builder();
        result.setType(Type.YEAR_MONTH_DAY);
        result.setTitleStringId(BasicConfig.INSTANCE.getString(R.string.data_choose));
        result.setThemeColor(getResources().getColor(R.color.line_background));
        result.setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color));
        result.setWheelItemTextSelectorColor(getResources().getColor(R.color.black));
        result.setCallBack(activity);

        datePicker = result;
    }

    protected void setDateText(long millisecond) {
        dateText.setText(DateUtils.formatDateSafely(millisecond, "yyyy-MM-dd"));
    }

    public void onLoadError(String error) {
        // A failure on page 1 swaps the screen for the network-error view. On later pages only the
        // load-more footer reports it, the rows already loaded stay, and page steps back so a
        // retry requests the same page.
        if (page == 1) {
            showNetworkErr();
        } else {
            page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public View.OnClickListener getLoadListener() {
        // Retry handler for the status views, also given to the no-data fragment: it restarts from
        // page 1 and shows the loading state before requesting.
        return view -> {
            page = 1;
            showLoading();
            loadData();
        };
    }

    @Override
    protected void init() {
        // Order matters: activity must be set before initPicker registers it as the picker
        // callback, and initView must run first because initPicker and setListeners use the views
        // it looks up.
        activity = this;
        initView();
        initPicker();
        setListeners();
    }


    protected abstract void loadData();

    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        dateText = findViewById(R.id.tv_date);
        todayButton = findViewById(R.id.iv_today_select);
        dateSelector = findViewById(R.id.tv_selector_date);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_today_select:
                page = 1;
                selectedTime = System.currentTimeMillis();
                setDateText(selectedTime);
                showLoading();
                loadData();
                break;
            case R.id.tv_selector_date:
                Builder tempPickDialog = datePicker;
                //显示弹出框
                tempPickDialog.build().show(getSupportFragmentManager(), "year_month_day");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Builder temp = datePicker;
        // Detaches the picker callback and the refresh listener so neither points back to this
        // activity once it is destroyed.
        if (temp != null) {
            temp.setCallBack((OnDateSetListener) null);
            datePicker = null;
        }
        SwipeRefreshLayout swipeRefresh = this.swipeRefresh;
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(null);
            this.swipeRefresh = null;
        }
    }

    @Override
    public void showNetworkErr() {
        // Stops the pull-to-refresh spinner first so a failed refresh does not leave it running
        // behind the error view.
        swipeRefresh.setRefreshing(false);
        super.showNetworkErr();
    }

    @Override
    public void showNoData(CharSequence hint) {
        showNoData(R.mipmap.ic_list_no_data, hint);
    }

    @SuppressLint("ResourceType")
    @Override
    public void showNoData(int imgResId, CharSequence hint) {
        if (!checkActivityValid()) {
            return;
        }

        final View view = findViewById(R.id.status_layout);
        // Without a status container that has a positive id there is nowhere to place the
        // fragment, so the call does nothing.
        if (view == null || view.getId() <= 0)
            return;
        BaseNetFragment fragment = NoDataFragment.newInstanceWithLayout(R.layout.fragment_no_data_large_iv, imgResId, hint);
        fragment.setClickListener(getLoadListener());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replaces whatever status view is in the container with the large-image empty view,
        // tagged STATUS_TAG; tapping it reloads page 1.
        transaction.replace(view.getId(), fragment, "STATUS_TAG");
        transaction.commit();
    }


    @Override
    public void onDateSet(com.jzxiang.pickerview.TimePickerDialog timePickerView, long millseconds) {
        // A picked date restarts paging from page 1 and shows the loading view before the request.
        selectedTime = millseconds;
        setDateText(selectedTime);
        page = 1;
        showLoading();
        loadData();
    }
}
