// Stand-in for jzxiang TimePickerDialog (com.jzxiang.pickerview.adapters.AbstractWheelTextAdapter):
// a wheel adapter whose items are texts.
package com.jzxiang.pickerview.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jzxiang.pickerview.config.PickerConfig;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
    protected final Context context;
    protected PickerConfig mPickerConfig;
    private final List<DataSetObserver> observers = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public void setConfig(PickerConfig config) {
        this.mPickerConfig = config;
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        text.setText(index >= 0 && index < getItemsCount() ? getItemText(index) : null);
        if (mPickerConfig != null) {
            text.setTextColor(mPickerConfig.mWheelTVSelectorColor);
            text.setTextSize(mPickerConfig.mWheelTVSize);
        }
        return text;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    /** Tells the wheels showing this adapter that its items changed. */
    protected void notifyDataChangedEvent() {
        for (DataSetObserver o : new ArrayList<>(observers)) o.onChanged();
    }

    protected void notifyDataInvalidatedEvent() {
        for (DataSetObserver o : new ArrayList<>(observers)) o.onInvalidated();
    }
}
