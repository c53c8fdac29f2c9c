// Stand-in for jzxiang TimePickerDialog (com.jzxiang.pickerview.adapters.WheelViewAdapter): the items of a wheel.
package com.jzxiang.pickerview.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);

    default void registerDataSetObserver(DataSetObserver observer) {
    }

    default void unregisterDataSetObserver(DataSetObserver observer) {
    }
}
