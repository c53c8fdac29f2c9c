package com.dratavan.selnerex.module_hall.hall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.module_hall.hall.bean.AuthInfo;

/**
 * One permission's row on the permission settings: its name and a check box, checked while the
 * manager is to hold it (status 1).
 */
public class AuthSettingAdapter {

    private final AuthInfo authInfo;
    private final View view;
    private final CheckBox checkBox;

    public AuthSettingAdapter(Context context, ViewGroup parent, AuthInfo authInfo) {
        this.authInfo = authInfo;
        view = LayoutInflater.from(context).inflate(R.layout.item_auth_setting, parent, false);
        checkBox = view.findViewById(R.id.cb_auth);
        checkBox.setText(authInfo.getName());
        checkBox.setChecked(authInfo.getStatus() == 1);
    }

    public View getView() {
        return view;
    }

    public String getCode() {
        return authInfo.getCode();
    }

    public int getStatus() {
        return checkBox.isChecked() ? 1 : 0;
    }

    /**
     * The code when checked, else "".
     */
    public String getSelectedCode() {
        return checkBox.isChecked() ? authInfo.getCode() : "";
    }
}
