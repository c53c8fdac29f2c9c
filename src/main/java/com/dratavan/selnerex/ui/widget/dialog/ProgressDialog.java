package com.dratavan.selnerex.ui.widget.dialog;

import android.content.Context;

/**
 * A progress dialog that shows its message and cannot be cancelled by touch.
 */
public class ProgressDialog extends android.app.ProgressDialog {

    public ProgressDialog(Context context, String message) {
        super(context);
        setMessage(message);
        setCanceledOnTouchOutside(false);
    }

    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }
}
