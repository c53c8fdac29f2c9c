// Stand-in for jzxiang TimePickerDialog (com.jzxiang.pickerview.adapters.WheelViewAdapter): the items of a wheel.
package com.jzxiang.pickerview.adapters;

import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);
}
