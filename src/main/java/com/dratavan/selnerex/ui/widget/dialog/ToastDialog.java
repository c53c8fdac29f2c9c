package com.dratavan.selnerex.ui.widget.dialog;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

import com.dratavan.xchat_android_library.utils.ToastUtils;

/**
 * The base of the room's pop-up dialogs: a themed dialog that can show a toast about what it does.
 */
public class ToastDialog extends AppCompatDialog {

    public ToastDialog(Context context) {
        super(context);
    }

    public ToastDialog(Context context, int theme) {
        super(context, theme);
    }

    protected void showToast(String message) {
        ToastUtils.show(message);
    }
}
