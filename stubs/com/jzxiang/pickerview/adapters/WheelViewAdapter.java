// Stand-in for jzxiang TimePickerDialog (com.jzxiang.pickerview.adapters.WheelViewAdapter): the items of a wheel.
package com.jzxiang.pickerview.adapters;

public interface WheelViewAdapter {
    int getItemsCount();

    CharSequence getItemText(int index);
}
