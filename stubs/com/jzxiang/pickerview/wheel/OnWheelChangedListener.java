// Stand-in for jzxiang TimePickerDialog (com.jzxiang.pickerview.wheel.OnWheelChangedListener).
package com.jzxiang.pickerview.wheel;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
