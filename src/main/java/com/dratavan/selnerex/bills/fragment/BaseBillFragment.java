/*
 * Backs day-filtered, paged bill lists whose subclasses supply loadData and turn each reply into
 * rows. The shared state is the 1-based page, the query time and the items list that subclass
 * adapters wrap. Picking a date, tapping Today and pulling to refresh all set page back to 1
 * before calling loadData, so the reply replaces the list instead of extending it. onFindViews
 * fills the view fields from mView, and onSetListener dereferences them, so the views must be
 * found before listeners are set.
 */
package com.dratavan.selnerex.bills.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseMvpFragment;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.radish.IRadishModel;
import com.dratavan.xchat_android_library.base.IMvpBaseView;
import com.dratavan.xchat_android_library.base.MvpPresenterBase;
import com.dratavan.xchat_android_library.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBillFragment<V extends IMvpBaseView, P extends MvpPresenterBase<V>>
        extends BaseMvpFragment<V ,P> implements View.OnClickListener, OnDateSetListener {

    /**
     * Subclasses raise this for each load-more request and lower it again when that request fails.
     */
    protected int page = 1; ///从1开始
    /**
     * Gift income and expenditure loads send this value. The radish list sends selectedTime
     * instead.
     */
    protected long queryTime = System.currentTimeMillis(); ///需要查询的时间
    private ImageView dateSelector; //时间选择器
    private ImageView todayButton; ///今天按钮
    /**
     * Set only through showDate, so it always matches the date currently shown in dateView.
     */
    protected long selectedTime;        ///选择的时间戳
    private TextView dateView; ///时间显示
    /**
     * Subclass adapters are built over this same list, so clearing or appending here changes what
     * they hold.
     */
    protected List<BillItemEntity> items = new ArrayList<>();
    protected RecyclerView recyclerView; ///recyclerView
    protected SwipeRefreshLayout refreshLayout; ///刷新控件
    private View dateLayout;

    //时间选择器
    protected com.jzxiang.pickerview.TimePickerDialog.Builder datePicker;

    @Override
    public void onDateSet(com.jzxiang.pickerview.TimePickerDialog timePickerView, long millseconds) {
        // The picked time becomes the new query. Resetting page makes the reply replace the
        // current rows.
        queryTime = millseconds;
        showDate(millseconds);
        page = 1; ///这里需要 重置
        showLoading();
        loadData();
    }

    protected void showDate(long millseconds) {
        // Updating selectedTime here keeps it in step with every date that is shown, including
        // today's date at start.
        selectedTime = millseconds;
        dateView.setText(DateUtils.formatDateSafely(millseconds, "yyyy-MM-dd"));
    }

    protected void setDateBackground(int color) {
        // rly_date may be absent from a subclass layout, in which case findViewById returned null
        // and the color is ignored.
        if (dateLayout != null) {
            dateLayout.setBackgroundColor(color);
        }
    }

    /**
     * Shows today's date and prepares a year-month-day picker whose result comes back to
     * onDateSet.
     */
    protected void initData() {
        showDate(System.currentTimeMillis());
        com.jzxiang.pickerview.TimePickerDialog.Builder yearMonthPickerDialog = new com.jzxiang.pickerview.TimePickerDialog.Builder();
        yearMonthPickerDialog.setType(Type.YEAR_MONTH_DAY);
        yearMonthPickerDialog.setTitleStringId(getString(R.string.data_choose));
        yearMonthPickerDialog.setThemeColor(getResources().getColor(R.color.line_background));
        yearMonthPickerDialog.setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color));
        yearMonthPickerDialog.setWheelItemTextSelectorColor(getResources().getColor(R.color.black));
        yearMonthPickerDialog.setCallBack(this);
        datePicker = yearMonthPickerDialog;
    }

    @Override
    public void initiate() {
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_selector_date: ///时间选择
                // Builds a new dialog from the stored builder on every tap, shown through the
                // child fragment manager.
                datePicker.build().show(getChildFragmentManager(), "year_month_day");
                break;

            case R.id.iv_today_select: ///今天
                // Same reset path as a date pick, but the query time becomes the current moment.
                page = 1;
                queryTime = System.currentTimeMillis();
                showDate(queryTime);
                showLoading();
                loadData();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (datePicker != null) {
            // Detaches this fragment as the picker callback so the builder no longer refers to it.
            datePicker.setCallBack((OnDateSetListener) null);
            datePicker = null;
        }
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(null);
            refreshLayout = null;
        }
    }

    @Override
    public void onFindViews() {
        dateView = mView.findViewById(R.id.tv_date);
        recyclerView =  mView.findViewById(R.id.recyclerView);
        refreshLayout = mView.findViewById(R.id.swipe_refresh);
        todayButton = mView.findViewById(R.id.iv_today_select);
        dateSelector = mView.findViewById(R.id.tv_selector_date);
        dateLayout = mView.findViewById(R.id.rly_date);
    }

    @Override
    public void onSetListener() {
        todayButton.setOnClickListener(this);
        dateSelector.setOnClickListener(this);
        // A pull shows the swipe spinner itself, so no showLoading call is made. Only page is
        // reset; queryTime stays as it was.
        refreshLayout.setOnRefreshListener(new androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                //放射豆刷新
                ModelHelper.getModel(IRadishModel.class).updateRadishWallet().subscribe();
                loadData();
            }
        });
    }
    /**
     * Implementations read page and the query time and send a request whose reply comes back
     * through the subclass view methods.
     */
    public abstract void loadData();

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_gift_income;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }
}
