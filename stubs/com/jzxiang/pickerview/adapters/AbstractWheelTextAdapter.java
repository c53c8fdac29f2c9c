// Stand-in for jzxiang TimePickerDialog (com.jzxiang.pickerview.adapters.AbstractWheelTextAdapter):
// a wheel adapter whose items are texts.
package com.jzxiang.pickerview.adapters;

import android.content.Context;

import com.jzxiang.pickerview.config.PickerConfig;

public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
    protected final Context context;
    protected PickerConfig mPickerConfig;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public void setConfig(PickerConfig config) {
        this.mPickerConfig = config;
    }

    @Override
    public abstract CharSequence getItemText(int index);
}
