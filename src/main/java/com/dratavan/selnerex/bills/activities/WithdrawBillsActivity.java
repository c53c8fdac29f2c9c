/*
 * Shows the withdrawal bill list in a fragment and lets the user choose which day it covers. init
 * finds the views, adds the fragment, seeds the stored dates, prepares the date picker builder and
 * then attaches click listeners. A date chosen with the "today" button or the picker is stored per
 * bill type in timeByType, shown in the date label and posted on the default EventBus as a
 * DateChangeEvent. The go-to-top button posts a ScrollTopEvent instead. The activity never calls
 * the fragment directly, so the fragment must subscribe to these events to react.
 */
package com.dratavan.selnerex.bills.activities;

import android.content.Intent;
import android.util.SparseLongArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.jzxiang.pickerview.data.Type;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.event2.DateChangeEvent;
import com.dratavan.selnerex.event2.ScrollTopEvent;
import com.dratavan.selnerex.bills.fragment.WithdrawBillsFragment;
import com.dratavan.selnerex.databinding.ActivityWithdrawBillsBinding;
import com.dratavan.selnerex.ui.pay.ChargeActivity;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.utils.DateUtils;

import org.greenrobot.eventbus.EventBus;

@BindLayout(R.layout.activity_withdraw_bills)
public class WithdrawBillsActivity extends BaseBindingActivity<ActivityWithdrawBillsBinding> implements View.OnClickListener,
        com.jzxiang.pickerview.listener.OnDateSetListener {
    private ImageView todaySelectView;
    private ImageView dateSelectorView;
    private ImageView gotoTopView;
    private TextView dateText;
    private TitleBar titleBar;
    private com.jzxiang.pickerview.TimePickerDialog.Builder datePicker;
    /**
     * Starts at the activity's creation time and seeds both timeByType entries in setupContent.
     */
    private long selectedTime = System.currentTimeMillis();
    /**
     * Maps a bill type key to the last chosen date in epoch milliseconds, sized for keys 0 and 1.
     */
    private SparseLongArray timeByType = new SparseLongArray(2);
    /**
     * Used as the key into timeByType and as the type tag on every DateChangeEvent and
     * ScrollTopEvent posted here.
     */
    private int billType;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the callback drops the builder's reference to this activity, so no date result
        // is delivered to a destroyed screen.
        if (this.datePicker != null) {
            this.datePicker.setCallBack((com.jzxiang.pickerview.listener.OnDateSetListener) null);
            this.datePicker = null;
        }
    }

    private void setupContent() {
        initTitleBar(getString(R.string.bill_withdraw));
        WithdrawBillsFragment fragment = new WithdrawBillsFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, fragment, WithdrawBillsFragment.class.getName());
        // commitAllowingStateLoss does not throw if the activity state was already saved, but the
        // add may then be lost on restore.
        transaction.commitAllowingStateLoss();

        // Both keys are seeded because SparseLongArray.get returns 0 for a missing key, which
        // updateDateText would format as the epoch date.
        timeByType.put(0, selectedTime);
        timeByType.put(1, selectedTime);
        updateDateText();

        // Only the builder is kept; each tap on the date selector builds and shows a fresh dialog
        // from it.
        com.jzxiang.pickerview.TimePickerDialog.Builder picker = new com.jzxiang.pickerview.TimePickerDialog.Builder();
        picker.setType(Type.YEAR_MONTH_DAY);
        picker.setTitleStringId(getString(R.string.data_choose));
        picker.setThemeColor(getResources().getColor(R.color.line_background));
        picker.setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color));
        picker.setWheelItemTextSelectorColor(getResources().getColor(R.color.black));
        picker.setCallBack(this);
        this.datePicker = picker;
    }

    private void updateDateText() {
        // Reads the stored date for the current bill type, so switching type would show that
        // type's own last date.
        long timeStamp = this.timeByType.get(this.billType);
        this.dateText.setText(DateUtils.formatDateSafely(timeStamp, "yyyy-MM-dd"));
    }

    private void bindClickListeners() {
        this.dateSelectorView.setOnClickListener(this);
        this.todaySelectView.setOnClickListener(this);
        this.gotoTopView.setOnClickListener(this);
    }

    private void initView() {
        FrameLayout contentLayout = this.findViewById(R.id.fragment_container);
        this.dateText = this.findViewById(R.id.tv_date);
        this.todaySelectView = this.findViewById(R.id.iv_today_select);
        this.dateSelectorView = this.findViewById(R.id.tv_selector_date);
        this.gotoTopView = this.findViewById(R.id.iv_goto_top);
    }

    @Override
    protected void init() {
        // initView must run first because setupContent writes to dateText through updateDateText,
        // and listeners are bound last so the date picker builder already exists when a click
        // arrives.
        this.initView();
        this.setupContent();
        this.bindClickListeners();
    }

    @Override
    public void initTitleBar(String title) {
        // The title bar comes from the generated binding for activity_withdraw_bills.
        titleBar = mBinding.titleBar;
        if (titleBar != null) {
            titleBar.setTitle(title);
            titleBar.setImmersive(true);
            titleBar.setTitleColor(getResources().getColor(R.color.back_font));
            titleBar.setLeftImageResource(R.drawable.icon_user_back_black);
            titleBar.setLeftClickListener(view -> finish());
        }
        titleBar.setActionTextColor(getResources().getColor(R.color.text_tertiary));
        // Adds a right-side text action that opens ChargeActivity on top of this screen.
        titleBar.addAction(new TitleBar.TextAction(getString(R.string.charge)) {
            @Override
            public void performAction(View view) {
                startActivity(new Intent(WithdrawBillsActivity.this, ChargeActivity.class));
            }
        });
    }
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Any click other than go-to-top falls into the switch, which handles only the today and
        // date selector views.
        if (id != R.id.iv_goto_top) {
            switch (id) {
                case R.id.iv_today_select:
                    // Resets the date to now, stores it for the current type and refreshes the
                    // label before notifying subscribers.
                    this.selectedTime = System.currentTimeMillis();
                    this.timeByType.put(billType, this.selectedTime);
                    this.updateDateText();
                    EventBus.getDefault().post(new DateChangeEvent(this.selectedTime, billType));
                    break;
                case R.id.tv_selector_date:
                    // The tag names the dialog in the fragment manager; its result arrives in
                    // onDateSet.
                    this.datePicker.build().show(this.getSupportFragmentManager(), "year_month_day");
                    break;
            }
        } else {
            EventBus.getDefault().post(new ScrollTopEvent(billType));
        }
    }

    @Override
    public void onDateSet(com.jzxiang.pickerview.TimePickerDialog timePickerView, long millseconds) {
        // The picker reports the chosen day in epoch milliseconds, handled exactly like the today
        // button.
        this.selectedTime = millseconds;
        this.timeByType.put(billType, this.selectedTime);
        this.updateDateText();
        EventBus.getDefault().post(new DateChangeEvent(millseconds, this.billType));
    }
}
