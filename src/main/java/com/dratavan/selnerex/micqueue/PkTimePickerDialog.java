/*
 * Dialog pinned to the bottom of the screen that lets the user pick a duration in minutes and
 * seconds and reports it as a total number of seconds. The minute wheel offers 0 to 30 and drives
 * the second wheel. Its listener rewrites the second wheel's items so that 0 minutes allows only
 * 30 seconds, 30 minutes allows only 0 seconds, and any other minute allows 0 or 30. Both wheel
 * listeners keep the minute and second fields current, and the OK button turns them into seconds
 * for the registered listener.
 */
package com.dratavan.selnerex.micqueue;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jzxiang.pickerview.adapters.NumericWheelAdapter;
import com.jzxiang.pickerview.wheel.WheelView;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.widget.dialog.ToastDialog;
import com.dratavan.xchat_android_library.utils.log.MLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 只能选择分钟和秒的 时间弹窗选择器
 */
public class PkTimePickerDialog extends ToastDialog implements View.OnClickListener {

    private WheelView wvMinute;     //分钟滚轮
    private NumericWheelAdapter minuteAdapter;
    private WheelView wvSecond; //秒数滚轮
    private SecondWheelAdapter secondAdapter;
    private TextView tvCancel;
    private TextView tvOk;

    /**
     * Current selection. The defaults of 0 minutes and 30 seconds match the wheels' initial
     * positions set in onCreate, so pressing OK without scrolling reports 30.
     */
    private int minute = 0; //默认选中时间第一项
    private int second = 30;


    /**
     * Full width, content height and bottom gravity are applied here in the constructor, before
     * the content view exists.
     */
    public PkTimePickerDialog(Context context) {
        super(context, R.style.bottom_dialog);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel closes without notifying the listener, while OK closes first and then reports.
        if (v.getId() == tvCancel.getId()) {
            dismiss();
        } else if (v.getId() == tvOk.getId()) {
            dismiss();
            MLog.debugDefaultTag("当前选择时间 "+minute+"分钟"+second+"秒", 0);
            if(listener!=null){
                // Converts to total seconds, e.g. 5 minutes and 30 seconds give 5*60+30 = 330. The
                // reachable range is 30 to 1800.
                listener.onTimeSelected(minute*60+second);
            }
        }
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_pk_pick_time);
        tvCancel = findViewById(R.id.tv_cancel);
        tvOk = findViewById(R.id.tv_ok);
        wvMinute = findViewById(R.id.wv_minute);
        wvSecond = findViewById(R.id.wv_second);
        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);

        /**
         *  分钟滚轮
         */
        final com.jzxiang.pickerview.config.PickerConfig config = new com.jzxiang.pickerview.config.PickerConfig();
        config.mWheelTVNormalColor = getContext().getResources().getColor(R.color.color_999999);
        config.mWheelTVSelectorColor = getContext().getResources().getColor(R.color.black);
        config.mWheelTVSize = 16;
        // The minute wheel wraps around, so scrolling past 30 returns to 0.
        config.cyclic = true;
        config.mThemeColor = getContext().getResources().getColor(R.color.color_FFFFFF);

        //默认展示0-30分
        minuteAdapter = new NumericWheelAdapter(getContext(), 0, 30, "%02d", getContext().getString(R.string.minute));
        minuteAdapter.setConfig(config);
        wvMinute.setConfig(config);
        wvMinute.setViewAdapter(minuteAdapter);
        wvMinute.setCurrentItem(minute, false);
        wvMinute.setCyclic(config.cyclic);
        // Registered after setCurrentItem, so the initial selection does not fire it. It reads
        // secondAdapter, which is only assigned further down in this method, so it must fire only
        // after onCreate completes.
        wvMinute.addChangingListener((wheel, oldPosition, newPosition) -> {
            minute = newPosition;
            // Each branch resets the second wheel to its first item and sets second to that item,
            // so the field always matches what the wheel shows. For example, moving from 29 to 30
            // minutes forces 0 seconds, giving 1800.
            if (minute == 0) {
                secondAdapter.setItems(Collections.singletonList(30));
                wvSecond.setCurrentItem(0,false);
                second = 30;
            }else if(minute == 30) {
                secondAdapter.setItems(Collections.singletonList(0));
                wvSecond.setCurrentItem(0,false);
                second = 0;
            }
            else {
                secondAdapter.setItems(Arrays.asList(0,30));
                wvSecond.setCurrentItem(0,false);
                second = 0;
            }
        });


        /**
         * 秒滚轮
         */
        final com.jzxiang.pickerview.config.PickerConfig secondConfig = new com.jzxiang.pickerview.config.PickerConfig();
        secondConfig.mWheelTVNormalColor = getContext().getResources().getColor(R.color.color_999999);
        secondConfig.mWheelTVSelectorColor = getContext().getResources().getColor(R.color.black);
        secondConfig.mWheelTVSize = 16;
        // The second wheel does not wrap and holds at most two items.
        secondConfig.cyclic = false;
        secondConfig.mThemeColor = getContext().getResources().getColor(R.color.color_FFFFFF);

        //默认展示30秒
        secondAdapter = new SecondWheelAdapter(getContext());
        // Starts with only 30 because the minute wheel starts at 0.
        secondAdapter.setItems(Collections.singletonList(30));
        secondAdapter.setConfig(secondConfig);
        wvSecond.setConfig(secondConfig);
        wvSecond.setViewAdapter(secondAdapter);
        wvSecond.setCurrentItem(0, false);
        wvSecond.setCyclic(secondConfig.cyclic);
        wvSecond.addChangingListener((wheel, oldPosition, newPosition) -> {
            // Positions on this wheel are not second values, so the position is mapped through the
            // current items list, e.g. position 1 of [0, 30] gives 30.
            second = secondAdapter.items.get(newPosition);
        });
    }


    /**
     * 秒选择滚轮
     */
    private class SecondWheelAdapter extends com.jzxiang.pickerview.adapters.AbstractWheelTextAdapter {
        /**
         * Second values currently offered. setItems replaces the whole list, and each wheel
         * position indexes into it.
         */
        List<Integer> items = new ArrayList<>();
        protected SecondWheelAdapter(Context context) {
            super(context);
        }

        @Override
        protected CharSequence getItemText(int index) {
            return String.format("%02d", items.get(index)) + PkTimePickerDialog.this.getContext().getString(R.string.second);
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        /**
         * Swaps the list and fires both the change and the invalidation events, so the wheel
         * redraws with the new count and labels.
         */
        public void setItems(List<Integer> items) {
            this.items = items;
            notifyDataChangedEvent();
            notifyDataInvalidatedEvent();
        }
    }

    private OnTimeSelectedListener listener;

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnTimeSelectedListener {
        /**
         * Receives the chosen duration as total seconds.
         */
        void onTimeSelected(long time);
    }
}
