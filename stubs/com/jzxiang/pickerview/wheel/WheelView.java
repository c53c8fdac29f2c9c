// Stand-in for jzxiang TimePickerDialog (com.jzxiang.pickerview.wheel.WheelView): a wheel of the
// adapter's items, built on the platform NumberPicker.
package com.jzxiang.pickerview.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.jzxiang.pickerview.adapters.WheelViewAdapter;
import com.jzxiang.pickerview.config.PickerConfig;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends NumberPicker {
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private WheelViewAdapter adapter;
    private PickerConfig config;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            for (OnWheelChangedListener l : changingListeners) {
                l.onChanged(this, oldVal, newVal);
            }
        });
    }

    public void setConfig(PickerConfig config) {
        this.config = config;
    }

    public PickerConfig getConfig() {
        return config;
    }

    public WheelViewAdapter getViewAdapter() {
        return adapter;
    }

    private final android.database.DataSetObserver dataObserver = new android.database.DataSetObserver() {
        @Override
        public void onChanged() {
            showItems();
        }

        @Override
        public void onInvalidated() {
            showItems();
        }
    };

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        if (adapter != null) adapter.unregisterDataSetObserver(dataObserver);
        this.adapter = viewAdapter;
        viewAdapter.registerDataSetObserver(dataObserver);
        showItems();
    }

    private void showItems() {
        WheelViewAdapter viewAdapter = adapter;
        int count = Math.max(1, viewAdapter.getItemsCount());
        String[] texts = new String[count];
        for (int i = 0; i < count; i++) {
            android.view.View item = viewAdapter.getItem(i, null, this);
            CharSequence t = item instanceof android.widget.TextView ? ((android.widget.TextView) item).getText() : null;
            texts[i] = t == null ? "" : t.toString();
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(count - 1);
        setDisplayedValues(texts);
    }

    public void setCyclic(boolean isCyclic) {
        setWrapSelectorWheel(isCyclic);
    }

    public int getCurrentItem() {
        return getValue();
    }

    /**
     * This stub ignores the animated flag and jumps straight to the item, whereas the library's
     * wheel scrolls there when the flag is true.
     */
    public void setCurrentItem(int index, boolean animated) {
        int old = getValue();
        setValue(index);
        if (old != getValue()) {
            for (OnWheelChangedListener l : changingListeners) {
                l.onChanged(this, old, getValue());
            }
        }
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }
}
