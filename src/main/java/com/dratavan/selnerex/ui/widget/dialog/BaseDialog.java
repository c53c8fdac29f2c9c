/*
 * Passes the theme resource straight to Dialog; toast hands the message to ToastUtils, which needs
 * no Context here.
 */
package com.dratavan.selnerex.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import com.dratavan.xchat_android_library.utils.ToastUtils;

/**
 * A themed dialog that can toast.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void toast(String message) {
        ToastUtils.show(message);
    }
}
