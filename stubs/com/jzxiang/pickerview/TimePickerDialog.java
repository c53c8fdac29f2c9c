// Stand-in for jzxiang TimePickerDialog (com.jzxiang.pickerview.TimePickerDialog): a bottom dialog
// with wheels for the year, month and day the type names; "sure" reports the picked time.
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.jzxiang.pickerview.adapters.NumericWheelAdapter;
import com.jzxiang.pickerview.config.PickerConfig;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.jzxiang.pickerview.wheel.WheelView;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {
    private PickerConfig config;
    private WheelView year;
    private WheelView month;
    private WheelView day;
    private final Calendar min = Calendar.getInstance();
    private final Calendar max = Calendar.getInstance();
    private final Calendar current = Calendar.getInstance();

    private static TimePickerDialog newInstance(PickerConfig config) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.config = config;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (config == null) {
            config = new PickerConfig();
        }
        long now = System.currentTimeMillis();
        min.setTimeInMillis(config.mMinMillseconds > 0 ? config.mMinMillseconds : now - 20L * 365 * 24 * 3600 * 1000);
        max.setTimeInMillis(config.mMaxMillseconds > 0 ? config.mMaxMillseconds : now);
        current.setTimeInMillis(config.mCurrentMillseconds > 0 ? config.mCurrentMillseconds : now);
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(build());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        return dialog;
    }

    private View build() {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(requireContext());
        bar.setBackgroundColor(config.mThemeColor);
        Button cancel = new Button(requireContext());
        cancel.setText(config.mCancelString);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = new TextView(requireContext());
        title.setText(config.mTitleString);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(config.mToolBarTVColor);
        Button sure = new Button(requireContext());
        sure.setText(config.mSureString);
        sure.setOnClickListener(v -> {
            if (config.mCallBack != null) {
                config.mCallBack.onDateSet(this, getCurrentMillSeconds());
            }
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(sure);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(requireContext());
        wheels.setGravity(Gravity.CENTER);
        // This stub builds only year, month and day wheels, and only month and day follow the
        // type, so HOURS_MINS and MONTH_DAY_HOUR_MIN still get a year and month wheel. The
        // library's Type.ALL also shows hour and minute wheels, and its hour and minute types show
        // those wheels.
        year = wheel(wheels, new NumericWheelAdapter(requireContext(), min.get(Calendar.YEAR), max.get(Calendar.YEAR), "%d", ""),
                current.get(Calendar.YEAR) - min.get(Calendar.YEAR));
        if (config.mType != Type.YEAR) {
            month = wheel(wheels, new NumericWheelAdapter(requireContext(), 1, 12, "%02d", ""), current.get(Calendar.MONTH));
        }
        if (config.mType == Type.ALL || config.mType == Type.YEAR_MONTH_DAY) {
            // The day count is fixed from the starting month and does not change when the year or
            // month wheel turns, unlike the library, which refits the day wheel to the picked
            // month. Months and days here are also not held between the min and max dates.
            day = wheel(wheels, new NumericWheelAdapter(requireContext(), 1, current.getActualMaximum(Calendar.DAY_OF_MONTH),
                    "%02d", ""), current.get(Calendar.DAY_OF_MONTH) - 1);
        }
        root.addView(wheels);
        return root;
    }

    private WheelView wheel(LinearLayout parent, NumericWheelAdapter adapter, int index) {
        WheelView wheel = new WheelView(requireContext());
        wheel.setConfig(config);
        wheel.setViewAdapter(adapter);
        wheel.setCyclic(config.cyclic);
        wheel.setCurrentItem(Math.max(0, index), false);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /** The picked time: the first moment of the picked day, month or year. */
    public long getCurrentMillSeconds() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Hours and minutes are always zero in this stub: it keeps only year, month and day, even
        // for types whose library wheels pick a time of day.
        c.set(Calendar.YEAR, min.get(Calendar.YEAR) + (year == null ? 0 : year.getCurrentItem()));
        c.set(Calendar.MONTH, month == null ? 0 : month.getCurrentItem());
        c.set(Calendar.DAY_OF_MONTH, day == null ? 1 : day.getCurrentItem() + 1);
        return c.getTimeInMillis();
    }

    public static class Builder {
        private final PickerConfig config = new PickerConfig();

        public Builder setType(Type type) {
            config.mType = type;
            return this;
        }

        public Builder setThemeColor(int color) {
            config.mThemeColor = color;
            return this;
        }

        public Builder setCancelStringId(String left) {
            config.mCancelString = left;
            return this;
        }

        public Builder setSureStringId(String right) {
            config.mSureString = right;
            return this;
        }

        public Builder setTitleStringId(String title) {
            config.mTitleString = title;
            return this;
        }

        public Builder setToolBarTextColor(int color) {
            config.mToolBarTVColor = color;
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            config.mWheelTVNormalColor = color;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            config.mWheelTVSelectorColor = color;
            return this;
        }

        public Builder setWheelItemTextSize(int size) {
            config.mWheelTVSize = size;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            config.cyclic = cyclic;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            config.mMinMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            config.mMaxMillseconds = millseconds;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            config.mCurrentMillseconds = millseconds;
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            config.mCallBack = listener;
            return this;
        }

        public TimePickerDialog build() {
            return newInstance(config);
        }
    }
}
