// Stand-in for jzxiang TimePickerDialog (com.jzxiang.pickerview.config.PickerConfig): the look
// and range of a picker.
package com.jzxiang.pickerview.config;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

public class PickerConfig {
    public Type mType = Type.ALL;
    public int mThemeColor = 0xFFE60012;
    public String mCancelString = "Cancel";
    public String mSureString = "Sure";
    public String mTitleString = "";
    public int mWheelTVNormalColor = 0xFF999999;
    public int mWheelTVSelectorColor = 0xFF404040;
    public int mWheelTVSize = 12;
    public boolean cyclic = true;
    public int mToolBarTVColor = 0xFFFFFFFF;
    public long mMinMillseconds;
    public long mMaxMillseconds;
    public long mCurrentMillseconds;
    public OnDateSetListener mCallBack;
}
