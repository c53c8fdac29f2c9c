// Stand-in for jzxiang TimePickerDialog (com.jzxiang.pickerview.adapters.AbstractWheelTextAdapter):
// a wheel adapter whose items are texts.
package com.jzxiang.pickerview.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
}
